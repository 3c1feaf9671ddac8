/*
 * Appends a whitespace-removing filter after the box's existing input filters.
 */
package cn.alvirex.card.app.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input filters for edit boxes.
 */
public class InputFilterUtils {

  /** Drops whitespace as it is typed or pasted, keeping the box's other filters (max length …). */
  public static void setNoSpaceFilter(EditText editText) {
    InputFilter[] filters = editText.getFilters();
    // Copying into an array one longer keeps the existing filters in order and puts the new one
    // last. Calling this twice adds a second filter.
    InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
    newFilters[filters.length] = (source, start, end, dest, dstart, dend) -> {
      String text = source.subSequence(start, end).toString();
      String noSpace = text.replaceAll("\\s", "");
      // Returning null accepts the input unchanged; otherwise the stripped text replaces it, so
      // pasting "a b" enters "ab".
      return noSpace.equals(text) ? null : noSpace;
    };
    editText.setFilters(newFilters);
  }
}
