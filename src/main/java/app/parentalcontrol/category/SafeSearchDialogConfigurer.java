package app.parentalcontrol.category;

import app.R;

import x2.o.b.l;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state, so the shared INSTANCE can serve every caller.
 */
public final class SafeSearchDialogConfigurer implements l {

  // region Fields
  public static final SafeSearchDialogConfigurer INSTANCE = new SafeSearchDialogConfigurer();
  // endregion

  // region Implemented methods
  @Override
  public final Object d(Object o) {
    // Unchecked cast: any argument other than a MaterialDialog throws ClassCastException.
    MaterialDialog builder = (MaterialDialog) o;
    builder.message(R.string.parental_control_category_safe_search_message, null, null);
    builder.positiveButton(R.string.ok, null, null);
    return builder;
  }
  // endregion
}
