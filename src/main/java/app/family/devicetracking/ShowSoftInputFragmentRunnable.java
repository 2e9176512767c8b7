/*
 * Makes the same keyboard request as ShowSoftInputActivityRunnable, but looks the input method
 * service up through the fragment's context at run time. The fragment must therefore still be
 * attached when this runs.
 */
package app.family.devicetracking;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public final class ShowSoftInputFragmentRunnable implements Runnable {
    public final Fragment fragment;
    public final View view;

    public ShowSoftInputFragmentRunnable(Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.fragment.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.view, 1);
        }
    }
}
