package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.R;

import com.google.android.material.tabs.TabLayout;

/**
 * The family hub: the home base banners and the internet-paused notice on top, the profile pages
 * (pulled to refresh) with their page dots, and the degraded-state text with the add-member button.
 */
public final class FragmentFamilyBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ViewHubBannerBinding hbOfflineBannerContainer;

    public final ViewHubBannerBinding hbOnboardBannerContainer;

    public final TextView internetPausedDialog;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final ViewPager2 viewPager;

    public final TextView degradedDescriptionTextView;

    public final Button addFirstMemberButton;

    public final Group degradedGroup;

    public final TabLayout intoTabLayout;

    public FragmentFamilyBinding(ConstraintLayout root, ViewHubBannerBinding hbOfflineBannerContainer,
            ViewHubBannerBinding hbOnboardBannerContainer, TextView internetPausedDialog,
            SwipeRefreshLayout swipeRefreshLayout, ViewPager2 viewPager, TextView degradedDescriptionTextView,
            Button addFirstMemberButton, Group degradedGroup, TabLayout intoTabLayout) {
        this.root = root;
        this.hbOfflineBannerContainer = hbOfflineBannerContainer;
        this.hbOnboardBannerContainer = hbOnboardBannerContainer;
        this.internetPausedDialog = internetPausedDialog;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewPager = viewPager;
        this.degradedDescriptionTextView = degradedDescriptionTextView;
        this.addFirstMemberButton = addFirstMemberButton;
        this.degradedGroup = degradedGroup;
        this.intoTabLayout = intoTabLayout;
    }

    public static FragmentFamilyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_family, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.hb_offline_banner_container, R.id.hb_onboard_banner_container, R.id.internet_paused_dialog,
                R.id.swipe_refresh_layout, R.id.view_pager, R.id.degraded_description_text_view,
                R.id.add_first_member_button, R.id.degraded_group, R.id.into_tab_layout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                String resourceName = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        return new FragmentFamilyBinding((ConstraintLayout) root, ViewHubBannerBinding.bind(views[0]),
                ViewHubBannerBinding.bind(views[1]), (TextView) views[2], (SwipeRefreshLayout) views[3],
                (ViewPager2) views[4], (TextView) views[5], (Button) views[6], (Group) views[7],
                (TabLayout) views[8]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
