/*
 * Shows an upsell screen for the account plan: a transparent toolbar with an up arrow, two texts
 * taken from the launching intent, and a button handled by UpsellLearnMoreClickListener. onCreate
 * injects dependencies, builds the binding from the inflated layout and records a screen view
 * before filling in the text.
 */
package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.AppSettings;
import app.ui.binding.ButtonFormBinding;
import app.ui.binding.ToolbarBinding;
import app.family.devicetracking.ToolbarBuilder;
import app.expired.UpsellLearnMoreClickListener;
import activitybase.SecureActivity;

public class UpsellingActivity extends SecureActivity {

    public AnalyticsTracker analyticsTracker;
    public AppSettings planHandler;

    public ButtonFormBinding binding;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.from(this);
        toolbarBuilder.setStyle(StyleIds.SafePath_Toolbar_Transparent_ColorH);
        toolbarBuilder.setTitle(StringResources.upselling_toolbar_title);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectUpselling(this);
        super.onCreate(savedInstanceState);

        // Each requireView throws with the missing id's resource name, so a layout lacking any of
        // these views fails at creation.
        View root = getLayoutInflater().inflate(LayoutIds.activity_upselling, null, false);
        TextView descriptionText = (TextView) requireView(root, ViewIds.description_text_view);
        Button footerButton = (Button) requireView(root, ViewIds.footer_button);
        Guideline guideline = (Guideline) requireView(root, ViewIds.guideline);
        ImageView imageView = (ImageView) requireView(root, ViewIds.image_view);
        TextView titleTextView = (TextView) requireView(root, ViewIds.title_text_view);
        Toolbar toolbar = (Toolbar) requireView(root, ViewIds.toolbar);
        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new ButtonFormBinding(rootLayout, descriptionText, footerButton, guideline, imageView,
                titleTextView, toolbarBinding);
        setContentView(rootLayout);

        analyticsTracker.trackScreen(this, "AccountPlanUpsellPgView", null);

        // Both extras are optional; getStringExtra returns null when one is absent.
        final String title = getIntent().getStringExtra("EXTRA_TITLE");
        final String description = getIntent().getStringExtra("EXTRA_DESCRIPTION");

        // An absent or empty extra hides its text view, so a launch with only EXTRA_TITLE shows
        // just subtitleText. EXTRA_TITLE goes to subtitleText and EXTRA_DESCRIPTION to titleText.
        binding.subtitleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.subtitleText.setText(title);
        binding.titleText.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        binding.titleText.setText(description);
        // The button's behavior lives entirely in UpsellLearnMoreClickListener, which is given
        // this activity.
        binding.actionButton.setOnClickListener(new UpsellLearnMoreClickListener(this));
    }

    // Looks up a view of the inflated layout and fails the same way view binding does when it is missing.
    private static View requireView(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }
}
