/*
 * Binds an app bar that contains a toolbar, wrapping the toolbar in its own ToolbarBinding, which
 * this class exposes as a field. bind() checks that the toolbar exists, builds that inner binding
 * and then this one. a() returns the app bar root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarAppBarBinding implements s2.f0.a {
    public final AppBarLayout rootView;

    /**
     * Nested binding for the toolbar; callers reach the toolbar's views through it.
     */
    public final ToolbarBinding toolbarBinding;

    public ToolbarAppBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View a() {
        return rootView;
    }

    /**
     * Requires that the view is an AppBarLayout and that a descendant with the toolbar id exists;
     * otherwise it throws ClassCastException or NullPointerException, the latter naming the
     * missing id.
     */
    public static ToolbarAppBarBinding bind(View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        int id = ViewIds.toolbar;
        View toolbar = view.findViewById(id);
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast is to the AppCompat Toolbar, so a platform Toolbar or any other view type
        // carrying this id throws ClassCastException here.
        Toolbar toolbarVal = (Toolbar) toolbar;
        // The same Toolbar object is passed as both ToolbarBinding arguments.
        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarVal, toolbarVal);
        // As in TabBarBinding, the one app bar view fills both the root and the app bar
        // parameters.
        return new ToolbarAppBarBinding((AppBarLayout) view, appBarLayout, toolbarBinding);
    }
}
