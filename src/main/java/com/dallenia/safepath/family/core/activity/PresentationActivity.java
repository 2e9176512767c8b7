package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.SlideItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import activitybase.OnboardingActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.expired.TutorialStartClickListener;

/**
 * The tutorial shown before sign-in: slides that scroll by themselves, and a start button that
 * opens the create-or-join choice. Flavours give their own slides through getSlideItems.
 */
public class PresentationActivity extends OnboardingActivity {

    @Inject
    public AnalyticsTracker analytics;
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectPresentation(this);
        super.onCreate(savedInstanceState);
        Button start = contentView.findViewById(R.id.presentation_start_button);
        start.setOnClickListener(new TutorialStartClickListener(this));
    }

    @Override
    public View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_presentation, null, false);
        return contentView;
    }

    @Override
    public ViewPager2 getViewPager() {
        return contentView.findViewById(R.id.slide_pager);
    }

    @Override
    public TabLayout getTabLayout() {
        return contentView.findViewById(R.id.tab_dots);
    }

    @Override
    public SlideType getSlideType() {
        return SlideType.PRESENTATION;
    }

    @Override
    public List<SlideItem> getSlides() {
        return getSlideItems();
    }

    public List<SlideItem> getSlideItems() {
        List<SlideItem> slides = new ArrayList<>();
        Collections.addAll(slides,
                new SlideItem(R.drawable.img_slide01,
                        getString(R.string.presentation_general_slide_title),
                        getString(R.string.presentation_general_slide_description)),
                new SlideItem(R.drawable.img_slide02,
                        getString(R.string.presentation_location_slide_title),
                        getString(R.string.presentation_location_slide_description)));
        return slides;
    }
}
