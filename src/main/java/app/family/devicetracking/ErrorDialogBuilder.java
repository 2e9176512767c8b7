package app.family.devicetracking;

import androidx.fragment.app.Fragment;

import app.resources.AnimRes;
import app.resources.ViewIds;

/**
 * Class that helps with activities where single fragment transactions are commonly conducted and
 * shown at a time in a single container.
 */
public class ErrorDialogBuilder {

  /**
   * The fragment manager is fetched from this activity on every call rather than kept.
   */
  public final s2.p.d.d activity;
  public final int containerId;

  /**
   * The enum containing types of transitions.
   */
  public enum Transition {
    /** The default horizontal slide */
    SLIDE_HORIZONTAL,
    /** A simple fade animation, uses fade in and fade out */
    FADE,
    /** Has no animation */
    NONE
  }

  /**
   * Used if there is only 1 fragment container ({@link ViewIds#fragment_container}) to be used.
   * Otherwise call {@link #ErrorDialogBuilder(s2.p.d.d, int)} to use the provided id.
   *
   * @param activity The activity instance
   */
  public ErrorDialogBuilder(s2.p.d.d activity) {
    this(activity, ViewIds.fragment_container);
  }

  /**
   * Used if there is a custom fragment container view id to use, instead of the usual fragment
   * container id. ID should be passed as an integer (ex R.id.some_id OR ViewIds.some_id)
   *
   * @param activity The activity instance
   * @param container The id as an integer of the container
   */
  public ErrorDialogBuilder(s2.p.d.d activity, int container) {
    this.activity = activity;
    this.containerId = container;
  }

  /**
   * Adds this fragment to the container of this activity
   *
   * @param fragment The fragment to add
   */
  public void add(Fragment fragment) {
    // Keep it simple and make sure there's a fragment that aren't null
    if (fragment != null) {
      s2.p.d.z transaction = getFragmentManager().beginTransaction();

      // Unlike replace, add sets no transition, makes no c(tag) call and has no zero-ID check.
      transaction.i(containerId, fragment, tagOf(fragment), 1);

      transaction.d();
    }
  }

  /**
   * Finds and returns the current fragment from the fragment container view id.
   *
   * @return The current fragment being displayed
   */
  public Fragment currentFragment() {
    return getFragmentManager().findFragmentById(containerId);
  }

  /**
   * @return instance of this activities fragment manager
   */
  public final s2.p.d.q getFragmentManager() {
    return activity.getSupportFragmentManager();
  }

  /**
   * Get the tag of a fragment by using it's class name
   *
   * @param fragment The fragment the tag is wanted for
   * @return The tag generated for this fragment
   */
  public final String tagOf(Fragment fragment) {
    // The tag is the simple class name, so two fragments of the same class share a tag.
    return fragment.getClass().getSimpleName();
  }

  /**
   * Replaces the current fragment with the new one using the given transition and adds the
   * transaction to the back stack
   *
   * @param fragment The fragment to show
   * @param transition The transition to use in the animation for showing the fragment
   */
  public void replace(Fragment fragment, Transition transition) {
    // Keep it simple and make sure there's a fragment that aren't null
    if (fragment != null) {
      s2.p.d.z transaction = getFragmentManager().beginTransaction();
      // NONE matches no case and leaves the animation fields untouched. A null transition throws
      // NullPointerException here.
      switch (transition) {
        case SLIDE_HORIZONTAL:
          transaction.b_4 = AnimRes.enter_from_right;
          transaction.c = AnimRes.exit_to_left;
          transaction.d = AnimRes.enter_from_left;
          transaction.e = AnimRes.exit_to_right;
          break;
        case FADE:
          transaction.b_4 = android.R.anim.fade_in;
          transaction.c = android.R.anim.fade_out;
          transaction.d = android.R.anim.fade_in;
          transaction.e = android.R.anim.fade_out;
          break;
      }
      // Checked before anything is committed, so a zero ID leaves no pending change.
      if (containerId == 0) {
        throw new IllegalArgumentException("Must use non-zero containerViewId");
      }
      transaction.i(containerId, fragment, tagOf(fragment), 2);
      // Uses the same class-name tag as the transaction above.
      transaction.c(tagOf(fragment));
      transaction.d();
    }
  }
}
