/*
 * Binds the layout_sliding_tabs_container_with_side_nav tree, whose root is a DrawerLayout, to a
 * nested toolbar binding, the tab strip and the view pager. inflate builds the tree and calls
 * bind. bind looks up the toolbar first and wraps it with ToolbarBinding.bind. It then takes the
 * drawer directly from the root and looks up the tabs and the pager. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennotra.news.R;

public final class LayoutSlidingTabsContainerWithSideNavBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final DrawerLayout vDrawer;

  @NonNull
  public final TabLayout vSlidingTabs;

  @NonNull
  public final ViewPager viewpager;

  private LayoutSlidingTabsContainerWithSideNavBinding(@NonNull DrawerLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull DrawerLayout vDrawer,
      @NonNull TabLayout vSlidingTabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vDrawer = vDrawer;
    this.vSlidingTabs = vSlidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidingTabsContainerWithSideNavBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidingTabsContainerWithSideNavBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when requested, and a
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_sliding_tabs_container_with_side_nav, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidingTabsContainerWithSideNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar and tab ids come from com.engen.android.R, while viewpager uses
      // com.fennotra.news.R. All three are searched under the same root.
      id = com.engen.android.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the tab and pager checks, so anything ToolbarBinding.bind throws surfaces
      // before those ids are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Cast without an id lookup, so a root that is not a DrawerLayout fails here with
      // ClassCastException rather than with the missing-view message.
      DrawerLayout vDrawer = (DrawerLayout) rootView;

      id = com.engen.android.R.id.vSlidingTabs;
      TabLayout vSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (vSlidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after toolbar, tabs and pager were all found; rootView and vDrawer refer to
      // the same object.
      return new LayoutSlidingTabsContainerWithSideNavBinding((DrawerLayout) rootView,
          binding_toolbar, vDrawer, vSlidingTabs, viewpager);
    }
    // id still holds whichever of the three lookup ids failed, possibly one from the other R
    // class, and getResourceName resolves it to its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
