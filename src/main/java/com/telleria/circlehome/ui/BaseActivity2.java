package com.telleria.circlehome.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.valsaro.familycontrols.R;

/**
 * Frame of the older home-router screens: the toolbar of activity_base_toolbar (a left button,
 * the title and a right text button) above the screen's own layout (getLayoutResId). The screen
 * fills the toolbar in setupToolbar, or with an ActionBarBuilder.
 */
public abstract class BaseActivity2 extends LockableActivity {

    protected Toolbar toolbar;
    protected ImageView leftButton;
    protected ImageView backButton;
    protected TextView titleView;
    protected TextView rightButton;

    /** The screen's own layout below the toolbar; 0 for screens that set their whole layout themselves. */
    protected int getLayoutResId() {
        return 0;
    }

    /** Sets up the toolbar's title, colors and buttons; called once the views exist. */
    protected void setupToolbar() {
    }

    /** Screens that fill the toolbar with an ActionBarBuilder do it here; runs after setupToolbar. */
    protected void setupHeader() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() == 0) {
            return;
        }
        setContentView(R.layout.activity_base_toolbar);
        ViewGroup content = findViewById(R.id.baseToolbarContent);
        getLayoutInflater().inflate(getLayoutResId(), content, true);
        toolbar = findViewById(R.id.baseToolbar);
        leftButton = findViewById(R.id.baseToolbarBack);
        backButton = leftButton;
        titleView = findViewById(R.id.baseToolbarTitle);
        rightButton = findViewById(R.id.baseToolbarDone);
        leftButton.setOnClickListener(v -> onBackPressed());
        setupToolbar();
        setupHeader();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Colors the toolbar with a color resource. */
    protected void setToolbarColor(int colorResId) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorResId));
    }

    /** Fills the toolbar from the builder: title, right button text (shown) and left button text. */
    protected void setActionBar(ActionBarBuilder builder) {
        if (builder.titleResId != 0) {
            setTitle(builder.titleResId);
        }
        if (builder.rightButtonTextResId != 0) {
            rightButton.setText(builder.rightButtonTextResId);
            rightButton.setVisibility(View.VISIBLE);
        }
        if (builder.negativeTextResId != 0) {
            leftButton.setContentDescription(getString(builder.negativeTextResId));
        }
    }

    /** Same as setActionBar. */
    protected void setActionBarConfig(ActionBarBuilder builder) {
        setActionBar(builder);
    }

    /** What the toolbar shows, set by the screen. */
    public static class ActionBarBuilder {
        int titleResId;
        int negativeTextResId;
        int rightButtonTextResId;

        public ActionBarBuilder setTitle(int resId) {
            titleResId = resId;
            return this;
        }

        /** The left (cancel) button's label. */
        public ActionBarBuilder setNegativeText(int resId) {
            negativeTextResId = resId;
            return this;
        }

        public ActionBarBuilder setRightButtonText(int resId) {
            rightButtonTextResId = resId;
            return this;
        }
    }
}
