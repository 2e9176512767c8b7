/*
 * Asks the activity's input method service to show the soft keyboard for the stored view. The
 * service is looked up by its name, and nothing happens when it is unavailable.
 */
package app.family.devicetracking;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowSoftInputActivityRunnable implements Runnable {
    public final Activity activity;
    public final View view;

    public ShowSoftInputActivityRunnable(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, marking the request as not made by an
            // explicit user action.
            inputMethodManager.showSoftInput(this.view, 1);
        }
    }
}
