/*
 * Serializes a value with Java serialization, encodes the bytes as Base64 text and writes them
 * with apply; get reverses those steps. Both methods print and swallow failures: put then stores
 * nothing, and get returns null.
 */
package cn.alvirex.card.app.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps a Serializable object in a SharedPreferences file, under a key, as Base64 of its
 * serialized bytes.
 */
public class ObjectStore {

  public static void put(Context context, String file, String key, Object value) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // The value and everything it references must be Serializable, or writeObject throws and the
      // catch leaves the old entry in place.
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(value);
      out.close();
      context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
          .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** The object stored under the key, or null when none is (or it can't be read back). */
  public static Object get(Context context, String file, String key) {
    String text = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    if (text == null) {
      return null;
    }
    try {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
      // The stored class must still match what was written; otherwise readObject throws and get
      // returns null.
      return in.readObject();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
