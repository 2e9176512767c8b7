/*
 * Base screen built on ViewPager2. After each setContentView, setupViewPager asks the subclass for
 * the pager and tab views, the tab list and page suppliers. It then attaches a fragment adapter
 * over those suppliers and links the tabs to the pager through a TabLayoutMediator. Page changes
 * are forwarded to onPageSelected through one callback, which is registered at setup and
 * unregistered in onDestroy. Back steps to the previous page before leaving the screen.
 */
package activitybase;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.function.Supplier;

public abstract class ViewPagerActivity extends BaseActivity {
    /**
     * The same instance is registered in setupViewPager and unregistered in onDestroy.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int i) {
            ViewPagerActivity.this.onPageSelected(i);
        }
    };
    public TabFragmentAdapter pagerAdapter;
    public TabLayout tabLayout;
    public List<TabConfigurator> tabs;
    public ViewPager2 viewPager;

    /**
     * The page count is the size of the supplier list, which is held as given. createFragment
     * calls the supplier each time a page is needed, so each supplier should return a new
     * fragment.
     */
    public static class TabFragmentAdapter extends FragmentStateAdapter {
        public List<FragmentSupplier> pages;

        public TabFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<FragmentSupplier> list) {
            super(fragmentManager, lifecycle);
            this.pages = list;
        }

        @Override
        public int getItemCount() {
            return this.pages.size();
        }

        @Override
        public Fragment createFragment(int i) {
            return this.pages.get(i).get();
        }
    }

    public interface FragmentSupplier extends Supplier<Fragment> {
    }

    public interface TabConfigurator {
        void configureTab(TabLayout.Tab tab);
    }

    public abstract List<FragmentSupplier> createPages();

    public abstract List<TabConfigurator> createTabs();

    public abstract TabLayout createTabLayoutView();

    public abstract ViewPager2 createViewPagerView();

    /**
     * Needs setupViewPager to have run, since viewPager is null until then.
     */
    public int getCurrentPage() {
        return this.viewPager.getCurrentItem();
    }

    public abstract void onPageSelected(int i);

    public void setupViewPager() {
        // The third TabLayoutMediator argument, true, makes the tabs refresh when the adapter's
        // data changes. The mediator is attached only after the adapter is set.
        this.viewPager = createViewPagerView();
        this.tabLayout = createTabLayoutView();
        this.tabs = createTabs();
        this.pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), getLifecycle(), createPages());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
        new TabLayoutMediator(this.tabLayout, this.viewPager, true, new activitybase.TabConfigurator(this)).attach();
    }

    @Override
    public void onBackPressed() {
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem > 0) {
            this.viewPager.setCurrentItem(currentItem - 1, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        setupViewPager();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupViewPager();
    }
}
