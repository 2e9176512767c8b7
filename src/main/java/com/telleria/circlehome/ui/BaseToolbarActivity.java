package com.telleria.circlehome.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.valsaro.familycontrols.R;

/**
 * Base of the home-router screens with a toolbar: the screen's own layout
 * (getContentLayoutResId) sits below a toolbar that setToolbar fills from a ToolbarBuilder.
 * initViews runs once the views exist.
 */
public abstract class BaseToolbarActivity extends LockableActivity {

    protected Toolbar toolbar;
    /** The back (or close) view; the screens name it by each of these names. */
    protected ImageView backButton;
    protected ImageView toolbarBackView;
    protected ImageView toolbarBackButton;
    protected ImageView mToolbarNavView;
    protected ImageView mImgBack;
    /** The title; also known as titleText. */
    protected TextView titleView;
    protected TextView titleText;
    protected TextView alternateTitleView;
    /** The done text button; also known as toolbarDoneView and toolbarDoneButton. */
    protected TextView doneButton;
    protected TextView toolbarDoneView;
    protected TextView toolbarDoneButton;
    /** The done text button where a screen labels it cancel. */
    protected TextView cancelButton;
    /** The toolbar's back button where a screen shows it as a close (X) button. */
    protected ImageView closeButton;
    protected TextView editButton;
    /** The action image button; also known as toolbarActionButton. */
    protected ImageView actionButton;
    protected ImageView toolbarActionButton;
    protected View toolbarExtraView;
    /** The toolbar's action button where the filter screen offers its custom filters. */
    protected View customFilterContainer;
    /** The help icon; hidden until a screen shows it. */
    protected ImageView helpButton;

    protected ToolbarBuilder toolbarBuilder;

    protected abstract int getContentLayoutResId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_toolbar);
        ViewGroup content = findViewById(R.id.baseToolbarContent);
        getLayoutInflater().inflate(getContentLayoutResId(), content, true);

        toolbar = findViewById(R.id.baseToolbar);
        backButton = findViewById(R.id.baseToolbarBack);
        toolbarBackView = backButton;
        toolbarBackButton = backButton;
        mToolbarNavView = backButton;
        mImgBack = backButton;
        closeButton = backButton;
        titleView = findViewById(R.id.baseToolbarTitle);
        titleText = titleView;
        alternateTitleView = findViewById(R.id.baseToolbarAltTitle);
        doneButton = findViewById(R.id.baseToolbarDone);
        toolbarDoneView = doneButton;
        toolbarDoneButton = doneButton;
        cancelButton = doneButton;
        editButton = findViewById(R.id.baseToolbarEdit);
        actionButton = findViewById(R.id.baseToolbarAction);
        toolbarActionButton = actionButton;
        customFilterContainer = actionButton;
        toolbarExtraView = findViewById(R.id.baseToolbarExtra);
        helpButton = findViewById(R.id.baseToolbarHelp);

        initViews();
    }

    /** Shows the alternate title (for example "Paused") in place of the title while showAlternate is true. */
    protected void animateTitles(boolean showAlternate) {
        titleView.setVisibility(showAlternate ? View.GONE : View.VISIBLE);
        alternateTitleView.setVisibility(showAlternate ? View.VISIBLE : View.GONE);
    }

    /** Fills the toolbar from the builder: what the builder leaves unset stays hidden or default. */
    protected void setToolbar(ToolbarBuilder builder) {
        toolbarBuilder = builder;
        if (builder.title != null) {
            titleView.setText(builder.title);
        } else if (builder.titleResId != 0) {
            titleView.setText(builder.titleResId);
        }
        if (builder.alternateTitleStrResId != 0) {
            alternateTitleView.setText(builder.alternateTitleStrResId);
        }
        if (builder.textColorResId != 0) {
            int color = ContextCompat.getColor(this, builder.textColorResId);
            titleView.setTextColor(color);
            doneButton.setTextColor(color);
            editButton.setTextColor(color);
        }
        if (builder.tbBackgroundResId != 0) {
            toolbar.setBackgroundResource(builder.tbBackgroundResId);
        }
        if (builder.iconResId != 0) {
            backButton.setImageResource(builder.iconResId);
        }
        if (builder.iconColorResId != 0) {
            tint(backButton, builder.iconColorResId);
        }
        if (builder.doneStrResId != 0) {
            doneButton.setText(builder.doneStrResId);
            doneButton.setVisibility(View.VISIBLE);
        }
        if (builder.editStrResId != 0) {
            editButton.setText(builder.editStrResId);
            editButton.setVisibility(View.VISIBLE);
        }
        if (builder.actionImgResId != 0) {
            actionButton.setImageResource(builder.actionImgResId);
            actionButton.setVisibility(View.VISIBLE);
            if (builder.actionColorResId > 0) {
                tint(actionButton, builder.actionColorResId);
            }
        }
    }

    /**
     * Asks whether to drop unsaved changes (ConfirmCancelChangesActivity); its answer comes back to
     * onActivityResult under requestCode. statusBarColor keeps the status bar as this screen has it.
     */
    protected void startConfirmCancelChangesForResult(int requestCode, int statusBarColor) {
        Intent intent = new Intent(this, ConfirmCancelChangesActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_COLOR", statusBarColor);
        startActivityForResult(intent, requestCode);
    }

    /** Shows a close (X) icon in place of the back arrow, tinted with the given colour. */
    protected void setCancelIcon(int colorResId) {
        backButton.setImageResource(R.drawable.ic_close_white_24dp);
        tint(backButton, colorResId);
    }

    private void tint(ImageView view, int colorResId) {
        ImageViewCompat.setImageTintList(view,
                ColorStateList.valueOf(ContextCompat.getColor(this, colorResId)));
    }

    /** What the toolbar of a screen shows; 0 (or null) leaves a part unset. */
    public static class ToolbarBuilder {
        int titleResId;
        String title;
        int alternateTitleStrResId;
        int textColorResId;
        int iconColorResId;
        int iconResId;
        int tbBackgroundResId;
        int doneStrResId;
        int editStrResId;
        int actionImgResId;
        int actionColorResId;

        public ToolbarBuilder setTitle(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public ToolbarBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ToolbarBuilder setAlternateTitleStrResId(int resId) {
            this.alternateTitleStrResId = resId;
            return this;
        }

        public ToolbarBuilder setTextColorResId(int resId) {
            this.textColorResId = resId;
            return this;
        }

        public ToolbarBuilder setIconColorResId(int resId) {
            this.iconColorResId = resId;
            return this;
        }

        public ToolbarBuilder setIconResId(int resId) {
            this.iconResId = resId;
            return this;
        }

        public ToolbarBuilder setTBBackgroundResId(int resId) {
            this.tbBackgroundResId = resId;
            return this;
        }

        public ToolbarBuilder setDoneStr(int resId) {
            this.doneStrResId = resId;
            return this;
        }

        public ToolbarBuilder setEditStr(int resId) {
            this.editStrResId = resId;
            return this;
        }

        public ToolbarBuilder setActionImgResId(int resId) {
            this.actionImgResId = resId;
            return this;
        }

        /** -1 keeps the action image's own colours. */
        public ToolbarBuilder setActionColorResId(int resId) {
            this.actionColorResId = resId;
            return this;
        }
    }
}
