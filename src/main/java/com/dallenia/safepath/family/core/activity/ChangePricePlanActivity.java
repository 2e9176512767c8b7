/*
 * Shows a price-plan screen for one device group read from the launching intent. onCreate injects
 * dependencies, reads the group, inflates the layout, checks each required view and builds a
 * ButtonCardBinding. It then wires the learn-more listener, loads the group's image through
 * requestManager when an image signature exists, and puts the group name into the description
 * text. setupViews titles the toolbar with the group name, or with a fixed string resource when
 * the name is empty.
 */
package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import activitybase.BaseActivity;

import app.expired.PricePlanInfoClickListener;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.ButtonCardBinding;

import b.g.a.j;
import b.g.a.s.g;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;

public class ChangePricePlanActivity extends BaseActivity {

    /**
     * Null when the intent carries no "EXTRA_DEVICE_GROUP"; onCreate checks for that, setupViews
     * does not.
     */
    public DeviceProvisionGroup deviceGroup;
    public j requestManager;
    public ButtonCardBinding binding;

    @Override
    public void setupViews() {
        // Dereferences deviceGroup directly, so it needs a non-null group when called; a null or
        // empty name selects the resource title instead.
        if (!TextUtils.isEmpty(deviceGroup.getName())) {
            ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
            toolbarBuilder.homeAsUpEnabled = true;
            toolbarBuilder.title = deviceGroup.getName();
            toolbarBuilder.build();
        } else {
            ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
            toolbarBuilder.homeAsUpEnabled = true;
            toolbarBuilder.setTitle(StringResources.change_price_plan_toolbar_title);
            toolbarBuilder.build();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectChangePricePlan(this);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // getParcelableExtra returns null when the key is absent, leaving deviceGroup null.
            deviceGroup = getIntent().getParcelableExtra("EXTRA_DEVICE_GROUP");
        }
        View rootView = getLayoutInflater().inflate(LayoutIds.activity_change_price_plan, null, false);
        // id tracks the current lookup, so the throw at the end names the first view found
        // missing.
        int id = ViewIds.change_price_plan_bottom_container;
        ConstraintLayout    change_price_plan_bottom_container      = (ConstraintLayout)rootView.findViewById(id);
        if (change_price_plan_bottom_container != null) {
            id = ViewIds.change_price_plan_bottom_description_text_view;
            TextView            change_price_plan_bottom_description_text_view          = (TextView)rootView.findViewById(id);
            if (change_price_plan_bottom_description_text_view != null) {
                id = ViewIds.change_price_plan_learn_more_button;
                Button              change_price_plan_learn_more_button         = (Button)rootView.findViewById(id);
                if (change_price_plan_learn_more_button != null) {
                    id = ViewIds.change_price_plan_top_container;
                    ConstraintLayout    change_price_plan_top_container                 = (ConstraintLayout)rootView.findViewById(id);
                    if (change_price_plan_top_container != null) {
                        id = ViewIds.change_price_plan_top_image_view;
                        ImageView           change_price_plan_top_image_view                = (ImageView)rootView.findViewById(id);
                        if (change_price_plan_top_image_view != null) {
                            id = ViewIds.change_price_plan_top_title_text_view;
                            TextView            change_price_plan_top_title_text_view           = (TextView)rootView.findViewById(id);
                            if (change_price_plan_top_title_text_view != null) {
                                id = ViewIds.guideline3;
                                Guideline           guideline3          = (Guideline)rootView.findViewById(id);
                                if (guideline3 != null) {
                                    id = ViewIds.guideline4;
                                    Guideline           guideline4          = (Guideline)rootView.findViewById(id);
                                    if (guideline4 != null) {
                                        binding = new ButtonCardBinding((ConstraintLayout)rootView, change_price_plan_bottom_container, change_price_plan_bottom_description_text_view, change_price_plan_learn_more_button, change_price_plan_top_container, change_price_plan_top_image_view, change_price_plan_top_title_text_view, guideline3, guideline4);
                                        setContentView(rootView);

                                        binding.button.setOnClickListener(new PricePlanInfoClickListener(this));

                                        // Only the signature chain is checked, so getProperties()
                                        // and getImageUrls() must be non-null whenever a signature
                                        // exists. When the check fails, the image view keeps
                                        // whatever the layout defines.
                                        if (deviceGroup != null && deviceGroup.getImage() != null && deviceGroup.getImage().getSignature() != null) {
                                            // Passes the signature through g.M and the result
                                            // image URL through V, ending with O on binding.image.
                                            requestManager.i()
                                                .J_2(g.M(deviceGroup.getImage().getSignature()))
                                                .V(deviceGroup.getProperties().getImageUrls().getResultImageUrl())
                                                .O(binding.image);
                                        }

                                        // Inserts the group name into the description format
                                        // string; with no group or an empty name, the inflated
                                        // text stays.
                                        if ( deviceGroup != null && !TextUtils.isEmpty(deviceGroup.getName()) ) {
                                            binding.title.setText(getString(StringResources.change_price_plan_bottom_description, deviceGroup.getName()));
                                        }

                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Reached only when a lookup returned null, and names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
