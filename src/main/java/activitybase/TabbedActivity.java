/*
 * Base screen for a two-tab contacts picker. After each setContentView, setupTabs builds a pager
 * adapter, attaches it to the subclass's ViewPager and links the subclass's TabLayout to it. The
 * adapter creates a favourites list for the first tab and a full list for the second. Both lists
 * are configured through the activity's isMultiSelect and isHeaderEnabled hooks, and each has its
 * own empty-state text and icon. The adapter also keeps the fragments it currently holds, indexed
 * by position. A menu item's search view can be hooked up with setupSearchView.
 */
package activitybase;

import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.resources.DrawableResources;
import app.resources.StringResources;
import ui.contacts.ContactViewHolder.ContactConfirmListener;
import ui.contacts.ContactViewHolder.ContactSelectionListener;
import app.contacts.BaseContactsFragment;
import app.contacts.ContactsListFragment;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.data.model.ContactsListType;
import com.dallenia.safepath.family.core.data.model.UIContact;

import java.util.HashMap;

public abstract class TabbedActivity extends BaseActivity implements ContactConfirmListener, ContactSelectionListener {
    public HashMap<String, UIContact> contactsById = new HashMap<>();
    public ContactsPagerAdapter pagerAdapter;
    public SearchView searchView;
    public ViewPager viewPager;

    /**
     * fragmentCache is filled in instantiateItem and cleared in destroyItem, so it only holds
     * fragments the pager has not destroyed.
     */
    public class ContactsPagerAdapter extends s2.p.d.x {
        public SparseArray<BaseContactsFragment> fragmentCache = new SparseArray<>();

        public ContactsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, 1);
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            this.fragmentCache.remove(i);
            super.destroyItem(viewGroup, i, obj);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            if (i == 0) {
                return TabbedActivity.this.getString(StringResources.contacts_header_first_tab);
            }
            if (i != 1) {
                return null;
            }
            return TabbedActivity.this.getString(StringResources.contacts_header_second_tab);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            BaseContactsFragment baseContactsFragment = (BaseContactsFragment) super.instantiateItem(viewGroup, i);
            this.fragmentCache.put(i, baseContactsFragment);
            return baseContactsFragment;
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return ContactsListFragment.newInstance(ContactsListType.FAVOURITES, TabbedActivity.this.isMultiSelect(), TabbedActivity.this.isHeaderEnabled(), true, false, StringResources.contacts_first_tab_empty, DrawableResources.ic_star_grey_600_48dp);
            }
            return ContactsListFragment.newInstance(ContactsListType.ALL, TabbedActivity.this.isMultiSelect(), TabbedActivity.this.isHeaderEnabled(), true, false, StringResources.contacts_second_tab_empty, DrawableResources.ic_person_grey_600_48dp);
        }
    }

    public abstract TabLayout createTabLayout();

    public abstract ViewPager createViewPager();

    /**
     * Read each time getItem builds a fragment; subclasses override it to hide the list header.
     */
    public boolean isHeaderEnabled() {
        return true;
    }

    /**
     * Read each time getItem builds a fragment; subclasses override it to allow selecting more
     * than one contact.
     */
    public boolean isMultiSelect() {
        return false;
    }

    /**
     * Both text callbacks return false, so the SearchView keeps its default handling and the query
     * text is not used here. Focus changes go to a SearchFocusListener built with this activity
     * and the menu item.
     */
    public void setupSearchView(MenuItem menuItem) {
        this.searchView = (SearchView) menuItem.getActionView();
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                return false;
            }
        });
        this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, menuItem));
    }

    public void setupTabs() {
        // The adapter exists before the pager is created and attached. Linking the tabs comes
        // last, so their titles come from getPageTitle.
        this.pagerAdapter = new ContactsPagerAdapter(getSupportFragmentManager());
        this.viewPager = createViewPager();
        this.viewPager.setAdapter(this.pagerAdapter);
        TabLayout createTabLayout = createTabLayout();
        createTabLayout.setTabMode(1);
        createTabLayout.setTabGravity(0);
        createTabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        setupTabs();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupTabs();
    }
}
