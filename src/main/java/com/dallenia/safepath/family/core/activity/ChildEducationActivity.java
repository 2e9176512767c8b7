/*
 * Shows the child-device onboarding pager: four fixed slides about location, time limits, rewards
 * and bedtime, with tab dots and a continue button. The methods that override OnboardingActivity
 * supply the content view, slide type, slides, pager and tab layout. createContentView inflates
 * the layout, checks each required view and keeps them in a TabPagerBinding2, which the other
 * methods read. onCreate injects dependencies, subscribes to the profile repository's async result
 * with a profile consumer and an error consumer, keeps that subscription in a CompositeDisposable,
 * and wires the continue button.
 */
package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import activitybase.OnboardingActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.expired.ChildProfileConsumer;
import app.expired.DashboardExplanationClickListener;
import app.expired.ErrorLogConsumer;
import app.family.devicetracking.OnboardingRouter;
import app.family.devices.ProfileRepository;
import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.TabPagerBinding2;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.data.model.SlideItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class ChildEducationActivity extends OnboardingActivity {
    public static final int INITIAL_PAGE = 0;

    public ProfileRepository dataManager;
    public OnboardingRouter viewModel;
    public AnalyticsTracker analytics;

    /**
     * Created with the instance, so it exists before onCreate adds the subscription.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public TabPagerBinding2 binding;

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(LayoutIds.activity_child_device, null, false);
        // id follows each lookup, so a missing view leaves it naming that view for the exception
        // at the end.
        int id = ViewIds.child_device_location_continue;
        Button              button      = (Button)rootView.findViewById(id);
        if (button != null) {
            id = ViewIds.child_device_location_title;
            TextView            text        = (TextView)rootView.findViewById(id);
            if (text != null) {
                id = ViewIds.guideline_child_top;
                Guideline           topGuideline                = (Guideline)rootView.findViewById(id);
                if (topGuideline != null) {
                    id = ViewIds.slide_pager;
                    ViewPager2      pager       = (ViewPager2)rootView.findViewById(id);
                    if (pager != null) {
                        id = ViewIds.tab_dots;
                        TabLayout           tabs        = (TabLayout)rootView.findViewById(id);
                        if (tabs != null) {
                            id = ViewIds.topDotsGuideline;
                            Guideline           topDotsGuideline            = (Guideline)rootView.findViewById(id);
                            if (topDotsGuideline != null) {
                                binding = new TabPagerBinding2((ConstraintLayout)rootView, button, text, topGuideline, pager, tabs, topDotsGuideline);
                                // Returns the root without setting it as content; attaching it is
                                // left to the caller.
                                return rootView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public SlideType getSlideType() {
        return SlideType.CHILD_DEVICE;
    }

    @Override
    public List<SlideItem> getSlides() {
        // A new list on every call, with strings loaded from resources in the current
        // configuration.
        List<SlideItem> slidesList = new ArrayList<>();

        // Argument order is page order: location, time limits, rewards, bedtime. Each slide takes
        // a drawable, a subtitle and a description, in that order.
        Collections.addAll(slidesList,

            new SlideItem(
                    DrawableResources.img_location,
                    getResources().getString(StringResources.child_device_welcome_screen_location_subtitle),
                    getResources().getString(StringResources.child_device_welcome_screen_location_description)
            ),
            new SlideItem(
                    DrawableResources.img_time_limits,
                    getResources().getString(StringResources.child_device_welcome_screen_time_subtitle),
                    getResources().getString(StringResources.child_device_welcome_screen_time_description)
            ),
            new SlideItem(
                    DrawableResources.img_rewards,
                    getResources().getString(StringResources.child_device_welcome_screen_rewards_subtitle),
                    getResources().getString(StringResources.child_device_welcome_screen_rewards_description)
            ),
            new SlideItem(
                    DrawableResources.img_bedtime,
                    getResources().getString(StringResources.child_device_welcome_screen_bedtime_subtitle),
                    getResources().getString(StringResources.child_device_welcome_screen_bedtime_description)
            )

        );

        return slidesList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; dataManager is read below but never assigned in this
        // class.
        getActivityComponent().injectChildEducation(this);
        super.onCreate(savedInstanceState);
        // Errors go to ErrorLogConsumer.instance, so a failing source is handled by that consumer
        // rather than surfacing to RxJava as an unhandled error.
        disposables.add(dataManager.getAsync()
                .subscribe(
                    new ChildProfileConsumer(this),
                    ErrorLogConsumer.instance)
        );
        // binding is assigned only in createContentView, so this line needs that to have run
        // during super.onCreate, or binding is null here.
        binding.button.setOnClickListener(new DashboardExplanationClickListener(this));
    }

    @Override
    public ViewPager2 getViewPager() {
        // Like getTabLayout, this returns null until createContentView has set binding.
        return binding.tabPagerViewPager;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding.tabs;
    }
}
