package com.dallenia.safepath.family.core.activity.main;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps the main screen's content above the navigation bar: the view's bottom padding follows the
 * bottom system-window inset. The insets go on unchanged to the view's children.
 */
public final class BottomInsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public static final BottomInsetsDispatcher INSTANCE = new BottomInsetsDispatcher();

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
        return insets;
    }
}
