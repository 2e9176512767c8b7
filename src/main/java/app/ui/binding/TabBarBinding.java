/*
 * Binds an app bar that contains a tab layout. bind() checks for the tab child and then builds the
 * instance, while the constructor can also be called directly. a() returns the app bar root.
 */
package app.ui.binding;

import android.view.View;

import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabBarBinding implements s2.f0.a {
    public final AppBarLayout rootView;

    public final TabLayout tabLayout;

    /**
     * Receives the root and the app bar separately even though bind() passes the same object for
     * both; only the root and the tab layout become fields.
     */
    public TabBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout, TabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    public View a() {
        return rootView;
    }

    /**
     * Requires that the passed view is itself an AppBarLayout and that a descendant with the tabs
     * id exists.
     */
    public static TabBarBinding bind(View view) {
        // Casting first means a view of the wrong type fails with ClassCastException before any
        // child lookup is attempted.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        int id = ViewIds.tabs;
        // findViewById also checks the view itself and searches its descendants; a null result
        // means the tabs child is missing from this hierarchy.
        View tabLayout = view.findViewById(id);
        if (tabLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same view object serves as both the root and the app bar argument; a non-TabLayout
        // child carrying the tabs id would throw ClassCastException here.
        return new TabBarBinding((AppBarLayout) view, appBarLayout, (TabLayout) tabLayout);
    }
}
