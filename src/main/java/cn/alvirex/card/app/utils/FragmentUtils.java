/*
 * Switches fragments with hide and show instead of replace, so a fragment keeps its view and state
 * while hidden. loadFragments sets up the whole set once, and showFragment later switches between
 * the fragments sharing a container. findFragment finds them again by the class-name tag, which
 * assumes one fragment per class in a manager.
 */
package cn.alvirex.card.app.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Keeps a set of fragments in one container and switches them by hide/show, so each fragment's
 * onHiddenChanged runs on every switch. Fragments are tagged with their class name.
 */
public class FragmentUtils {

  public static Fragment findFragment(FragmentManager fm, Class<? extends Fragment> cls) {
    // Matches the tag that loadFragments gives, so it finds only fragments added through that
    // method.
    return fm.findFragmentByTag(cls.getName());
  }

  /** Adds the fragments not yet added and shows only the one at showIndex. */
  public static void loadFragments(FragmentManager fm, List<Fragment> fragments, int containerId, int showIndex) {
    FragmentTransaction transaction = fm.beginTransaction();
    for (int i = 0; i < fragments.size(); i++) {
      Fragment fragment = fragments.get(i);
      // Skipping fragments that are already added lets loadFragments be called again on the same
      // list without adding duplicates.
      if (!fragment.isAdded()) {
        transaction.add(containerId, fragment, fragment.getClass().getName());
      }
      // A showIndex outside the list hides every fragment.
      if (i == showIndex) {
        transaction.show(fragment);
      } else {
        transaction.hide(fragment);
      }
    }
    // commit is asynchronous, so the fragments are not yet added when this method returns.
    transaction.commit();
  }

  /** Shows this fragment and hides the others in its container. */
  public static void showFragment(Fragment fragment) {
    // The fragment must already be added, or it has no manager to switch through.
    FragmentManager fm = fragment.getFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    for (Fragment other : fm.getFragments()) {
      // getId is the container id the fragment was added to, so only fragments in the same
      // container are hidden.
      if (other != fragment && other.getId() == fragment.getId()) {
        transaction.hide(other);
      }
    }
    transaction.show(fragment).commit();
  }
}
