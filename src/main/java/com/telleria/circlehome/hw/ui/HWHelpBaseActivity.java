package com.telleria.circlehome.hw.ui;

import android.view.View;
import android.widget.TextView;

import com.telleria.circlehome.extensions.ExtensionsKt;
import com.valsaro.familycontrols.R;

/**
 * Base of the router help screens: a toolbar with a back arrow over the screen's own layout, whose
 * help texts each start with a heading line (formatHelpSpans). Its cancel button, when a screen
 * shows it, closes the screen.
 */
public abstract class HWHelpBaseActivity extends BaseHwActivity {

    @Override
    protected void initViews() {
        setToolbar(new ToolbarBuilder());
        backButton.setOnClickListener(v -> onBackPressed());
        View cancel = findViewById(R.id.btnCancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> finish());
        }
    }

    /** Sets the first line of each text (up to its first newline) as its heading. */
    protected void formatHelpSpans(TextView... views) {
        for (TextView view : views) {
            ExtensionsKt.formatHelpSpan(view);
        }
    }
}
