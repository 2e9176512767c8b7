/*
 * Base screen for swipeable onboarding slides: subclasses supply the content view, pager, tab
 * strip, slide list and slide type, and onCreate wires them into a SlidesAdapter. A main-thread
 * handler drives auto-scrolling by posting AutoScrollTask after a five-second delay. One run
 * advances one page, and the page-change callback re-arms the delay only when the first page is
 * selected and cancels it on any other page. Pausing removes the pending task and resuming
 * restarts the countdown, while SlideFragment also stops and re-posts it through the shared
 * handler and task fields when a slide is touched.
 */
package activitybase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.avatar.ui.ChildDeviceSlideFragment;
import app.avatar.ui.PresentationSlideFragment;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.data.model.SlideItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class OnboardingActivity extends BaseActivity {
    public static final int FIRST_PAGE = 0;
    /**
     * 5000 ms, the delay used for every auto-scroll post here and in SlideFragment.
     */
    public static final long AUTO_SCROLL_DELAY_MS = TimeUnit.SECONDS.toMillis(5);

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Bound to the main looper, so AutoScrollTask always changes the pager on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Reaching the first page, including the wrap from the last slide, schedules another
            // advance; any other page cancels a pending one, so runs do not chain past the first
            // page.
            if (position == FIRST_PAGE) {
                handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
            } else {
                stopAutoScroll();
            }
        }
    };
    /**
     * Kept as one instance because removeCallbacks cancels only the same Runnable object that was
     * posted.
     */
    public final Runnable autoScrollTask = new AutoScrollTask(this);
    public SlidesAdapter slidesAdapter;

    /**
     * Also called by SlideFragment when a finger touches a slide.
     */
    public final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are already set when base-class
        // creation runs.
        getActivityComponent().injectOnboarding(this);
        super.onCreate(savedInstanceState);
        // The layout is set before the abstract getters below run, so subclasses can look views up
        // in it.
        setContentView(createContentView());
        tabLayout = getTabLayout();
        viewPager = getViewPager();
        slidesAdapter = new SlidesAdapter(getSupportFragmentManager(), getLifecycle(), getSlides(), getSlideType());
        viewPager.setAdapter(slidesAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        new b.l.a.c.m0.e(tabLayout, viewPager, true, NoOpTabConfigurator.instance).a();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback added in onCreate, so page events no longer reach this
        // destroyed activity.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending advance so nothing scrolls while the screen is not in the
        // foreground.
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first avoids a second pending copy, then the five-second countdown restarts
        // from the moment of resuming.
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
    }

    public abstract ViewPager2 getViewPager();

    public abstract TabLayout getTabLayout();

    public abstract View createContentView();

    public abstract List<SlideItem> getSlides();

    public abstract SlideType getSlideType();

    @Override
    public void setupViews() {
    }

    /**
     * Chooses which fragment class SlidesAdapter builds for each slide.
     */
    public enum SlideType {
        PRESENTATION,
        CHILD_DEVICE
    }

    /**
     * Pager adapter with one page per SlideItem from getSlides; the list is read for every count
     * and page creation.
     */
    public static class SlidesAdapter extends FragmentStateAdapter {
        public final List<SlideItem> slides;
        public final SlideType slideType;

        public SlidesAdapter(androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle, List<SlideItem> slides, SlideType slideType) {
            super(fragmentManager, lifecycle);
            this.slides = slides;
            this.slideType = slideType;
        }

        @Override
        public int getItemCount() {
            return slides.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Both branches pass the same four arguments, and only the fragment class differs;
            // SlideFragment.onCreate reads the image, title and description keys.
            SlideItem slide = slides.get(position);
            if (this.slideType == SlideType.CHILD_DEVICE) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_IMAGE_ID", slide.getImageResource());
                bundle.putString("EXTRA_TITLE", slide.getTitle());
                bundle.putString("EXTRA_DESCRIPTION", slide.getDescription());
                bundle.putInt("EXTRA_POSITION", position);
                Fragment fragment = new ChildDeviceSlideFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_IMAGE_ID", slide.getImageResource());
            bundle.putString("EXTRA_TITLE", slide.getTitle());
            bundle.putString("EXTRA_DESCRIPTION", slide.getDescription());
            bundle.putInt("EXTRA_POSITION", position);
            Fragment fragment = new PresentationSlideFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
