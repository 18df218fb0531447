/*
 * Binds the fragment_bottom_sheet_activity_lab_filters layout, a LinearLayout root holding a
 * MaterialButton, a Button, an ImageButton, a TextView, a LinearLayout, an ExpandableLayout from
 * the net.cachapa.expandablelayout library and a ScrollView. inflate builds the tree without
 * attaching it through the inflater, optionally adds it to the given parent by hand, then hands it
 * to bind. bind resolves the seven children by id in a fixed order and stops at the first one not
 * found, turning its id into a resource name for the exception message, so a returned binding has
 * all seven set.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fennotra.news.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentBottomSheetActivityLabFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton alFilterByType;

  @NonNull
  public final Button alFiltersApply;

  @NonNull
  public final ImageButton alFiltersBack;

  @NonNull
  public final TextView alFiltersClearAll;

  @NonNull
  public final LinearLayout alFiltersContainer;

  /**
   * Third-party ExpandableLayout; only its presence under the root is checked here, and nothing
   * about its expanded state is read.
   */
  @NonNull
  public final ExpandableLayout alFiltersLayout;

  @NonNull
  public final ScrollView scroll;

  /**
   * Private, reached only from bind once all seven children are found.
   */
  private FragmentBottomSheetActivityLabFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton alFilterByType, @NonNull Button alFiltersApply,
      @NonNull ImageButton alFiltersBack, @NonNull TextView alFiltersClearAll,
      @NonNull LinearLayout alFiltersContainer, @NonNull ExpandableLayout alFiltersLayout,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.alFilterByType = alFilterByType;
    this.alFiltersApply = alFiltersApply;
    this.alFiltersBack = alFiltersBack;
    this.alFiltersClearAll = alFiltersClearAll;
    this.alFiltersContainer = alFiltersContainer;
    this.alFiltersLayout = alFiltersLayout;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentBottomSheetActivityLabFiltersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetActivityLabFiltersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent without adding
    // it, and keeps the return value the root so that bind can cast it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_activity_lab_filters, parent, false);
    // addView is called on parent here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found with ViewBindings.findChildViewById below rootView; rootView itself must be
   * a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentBottomSheetActivityLabFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alFilterByType;
      MaterialButton alFilterByType = ViewBindings.findChildViewById(rootView, id);
      if (alFilterByType == null) {
        break missingId;
      }

      id = R.id.alFiltersApply;
      Button alFiltersApply = ViewBindings.findChildViewById(rootView, id);
      if (alFiltersApply == null) {
        break missingId;
      }

      id = R.id.alFiltersBack;
      ImageButton alFiltersBack = ViewBindings.findChildViewById(rootView, id);
      if (alFiltersBack == null) {
        break missingId;
      }

      id = R.id.alFiltersClearAll;
      TextView alFiltersClearAll = ViewBindings.findChildViewById(rootView, id);
      if (alFiltersClearAll == null) {
        break missingId;
      }

      id = R.id.alFiltersContainer;
      LinearLayout alFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (alFiltersContainer == null) {
        break missingId;
      }

      id = R.id.alFiltersLayout;
      ExpandableLayout alFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (alFiltersLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new FragmentBottomSheetActivityLabFiltersBinding((LinearLayout) rootView, alFilterByType,
          alFiltersApply, alFiltersBack, alFiltersClearAll, alFiltersContainer, alFiltersLayout,
          scroll);
    }
    // id holds the last value assigned before the break; if only the ScrollView is missing, it is
    // R.id.scroll and the message ends with id/scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
