/*
 * Inflates the activity_invite_contacts_list layout and checks for its app bar, manual-add button,
 * toolbar, tab strip and view pager. It exposes the button, the tabs and the pager. Lookups run
 * one after another inside a labeled block, and the first missing id breaks out to a single
 * exception that names it. The toolbar is checked as a plain View, then cast and wrapped in a
 * ToolbarBinding before the remaining lookups continue.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class InviteContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public InviteContactsBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appbar,
      @NonNull Button addButton, @NonNull ToolbarBinding contentBinding,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.addButton = addButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the tree detached, leaving attachment to the caller, for example
    // through setContentView with getRoot.
    View root = inflater.inflate(LayoutIds.activity_invite_contacts_list, null, false);
    int id;
    // Each step sets id before its lookup, so after a break id names the failed view. For example,
    // a layout without view_contacts_tabs is reported as that id even though the toolbar before it
    // was found.
    missingId: {
      id = ViewIds.appbar;
      AppBarLayout appbar = root.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.invite_contact_add_manually_button;
      Button addButton = root.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View contentBinding = root.findViewById(id);
      if (contentBinding == null) {
        break missingId;
      }
      // The null check comes before the cast, so an absent toolbar gives the named
      // NullPointerException rather than a cast failure.
      Toolbar toolbar = (Toolbar) contentBinding;
      // One Toolbar instance serves as both ToolbarBinding arguments.
      ToolbarBinding binding_contentBinding = new ToolbarBinding(toolbar, toolbar);

      id = ViewIds.view_contacts_tabs;
      TabLayout tabLayout = root.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_contacts_view_pager;
      ViewPager viewPager = root.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new InviteContactsBinding((LinearLayout) root, appbar, addButton, binding_contentBinding, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
