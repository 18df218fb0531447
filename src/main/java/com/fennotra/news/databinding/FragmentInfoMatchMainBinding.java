/*
 * Binds fragment_info_match_main, a ConstraintLayout root with a FrameLayout, a ScrollView and
 * three children that get their own binding objects: LayoutToolbarActivityLabBinding,
 * LayoutInfoMatchTaskBinding and LayoutActivityLabWordCardBinding. Both inflate overloads end in
 * bind. bind finds each child by id in field order, wraps each of the three as soon as it is
 * found, and throws naming the first id it cannot find, so the private constructor only receives
 * non-null views.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentInfoMatchMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id is wrapped in the toolbar binding class, so its inner views are reached
   * through this field rather than directly.
   */
  @NonNull
  public final LayoutToolbarActivityLabBinding alTaskTitleContainer;

  /**
   * Only the FrameLayout itself is bound; views placed inside it later are not tracked by this
   * object.
   */
  @NonNull
  public final FrameLayout imMainResourceFragmentContainer;

  @NonNull
  public final LayoutInfoMatchTaskBinding imTask;

  @NonNull
  public final LayoutActivityLabWordCardBinding imWordCard;

  @NonNull
  public final ScrollView scrollView;

  private FragmentInfoMatchMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarActivityLabBinding alTaskTitleContainer,
      @NonNull FrameLayout imMainResourceFragmentContainer,
      @NonNull LayoutInfoMatchTaskBinding imTask, @NonNull LayoutActivityLabWordCardBinding imWordCard,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.alTaskTitleContainer = alTaskTitleContainer;
    this.imMainResourceFragmentContainer = imMainResourceFragmentContainer;
    this.imTask = imTask;
    this.imWordCard = imWordCard;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoMatchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, if asked, is done by addView after an unattached inflate, so bind always receives
   * the ConstraintLayout root; parent must be non-null in that case.
   */
  @NonNull
  public static FragmentInfoMatchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_match_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go below rootView, which must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentInfoMatchMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alTaskTitleContainer;
      View alTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (alTaskTitleContainer == null) {
        break missingId;
      }
      // Sub-bindings are created right after each presence check, before later ids are tried; if a
      // later id is missing, those already made are dropped with the exception.
      LayoutToolbarActivityLabBinding binding_alTaskTitleContainer = LayoutToolbarActivityLabBinding.bind(alTaskTitleContainer);

      id = R.id.imMainResourceFragmentContainer;
      FrameLayout imMainResourceFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (imMainResourceFragmentContainer == null) {
        break missingId;
      }

      id = R.id.imTask;
      View imTask = ViewBindings.findChildViewById(rootView, id);
      if (imTask == null) {
        break missingId;
      }
      LayoutInfoMatchTaskBinding binding_imTask = LayoutInfoMatchTaskBinding.bind(imTask);

      id = R.id.imWordCard;
      View imWordCard = ViewBindings.findChildViewById(rootView, id);
      if (imWordCard == null) {
        break missingId;
      }
      LayoutActivityLabWordCardBinding binding_imWordCard = LayoutActivityLabWordCardBinding.bind(imWordCard);

      // The id is scroll_view while the field is scrollView.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentInfoMatchMainBinding((ConstraintLayout) rootView, binding_alTaskTitleContainer,
          imMainResourceFragmentContainer, binding_imTask, binding_imWordCard, scrollView);
    }
    // id still holds the id that was not found; if only imTask is absent, it is R.id.imTask and
    // the message ends with id/imTask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
