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
  public final androidx.fragment.app.FragmentActivity activity;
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
   * Otherwise call {@link #ErrorDialogBuilder(androidx.fragment.app.FragmentActivity, int)} to use the provided id.
   *
   * @param activity The activity instance
   */
  public ErrorDialogBuilder(androidx.fragment.app.FragmentActivity activity) {
    this(activity, ViewIds.fragment_container);
  }

  /**
   * Used if there is a custom fragment container view id to use, instead of the usual fragment
   * container id. ID should be passed as an integer (ex R.id.some_id OR ViewIds.some_id)
   *
   * @param activity The activity instance
   * @param container The id as an integer of the container
   */
  public ErrorDialogBuilder(androidx.fragment.app.FragmentActivity activity, int container) {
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
      androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

      // Unlike replace, add sets no transition, makes no addToBackStack call and has no zero-ID check.
      transaction.add(containerId, fragment, tagOf(fragment));

      transaction.commit();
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
  public final androidx.fragment.app.FragmentManager getFragmentManager() {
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
      androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
      // NONE matches no case and leaves the animation fields untouched. A null transition throws
      // NullPointerException here.
      switch (transition) {
        case SLIDE_HORIZONTAL:
          transaction.setCustomAnimations(AnimRes.enter_from_right, AnimRes.exit_to_left,
              AnimRes.enter_from_left, AnimRes.exit_to_right);
          break;
        case FADE:
          transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
              android.R.anim.fade_in, android.R.anim.fade_out);
          break;
      }
      // Checked before anything is committed, so a zero ID leaves no pending change.
      if (containerId == 0) {
        throw new IllegalArgumentException("Must use non-zero containerViewId");
      }
      transaction.replace(containerId, fragment, tagOf(fragment));
      // Uses the same class-name tag as the transaction above.
      transaction.addToBackStack(tagOf(fragment));
      transaction.commit();
    }
  }

  /** Other names callers use: show/showFragment(fragment) add it, with a transition they replace. */
  public void show(Fragment fragment) {
    add(fragment);
  }

  public void showFragment(Fragment fragment) {
    add(fragment);
  }

  public void show(Fragment fragment, Transition transition) {
    replace(fragment, transition);
  }

  public void showFragment(Fragment fragment, Transition transition) {
    replace(fragment, transition);
  }
}
