/*
 * Binds the reading-quiz screen's inflated layout, whose root is a ConstraintLayout, to typed
 * references; three of them are nested bindings for included layouts rather than views. inflate
 * creates the view tree and passes it to bind, which looks up each ID in order and either builds
 * the instance or throws, naming the first ID it could not find.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentReadingQuizMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rqLessonProgress;

  @NonNull
  public final FrameLayout rqMainResourceFragmentContainer;

  /**
   * A nested binding whose root is the view with R.id.rqTask; the views inside that included
   * layout are reached through it.
   */
  @NonNull
  public final LayoutReadingQuizTaskBinding rqTask;

  @NonNull
  public final LayoutToolbarActivityLabBinding rqTaskTitleContainer;

  @NonNull
  public final LayoutActivityLabWordCardBinding rqWordCard;

  @NonNull
  public final ScrollView scrollView;

  private FragmentReadingQuizMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rqLessonProgress,
      @NonNull FrameLayout rqMainResourceFragmentContainer,
      @NonNull LayoutReadingQuizTaskBinding rqTask,
      @NonNull LayoutToolbarActivityLabBinding rqTaskTitleContainer,
      @NonNull LayoutActivityLabWordCardBinding rqWordCard, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.rqLessonProgress = rqLessonProgress;
    this.rqMainResourceFragmentContainer = rqMainResourceFragmentContainer;
    this.rqTask = rqTask;
    this.rqTaskTitleContainer = rqTaskTitleContainer;
    this.rqWordCard = rqWordCard;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingQuizMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingQuizMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching is done separately below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reading_quiz_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingQuizMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rqLessonProgress;
      LinearLayout rqLessonProgress = ViewBindings.findChildViewById(rootView, id);
      if (rqLessonProgress == null) {
        break missingId;
      }

      id = R.id.rqMainResourceFragmentContainer;
      FrameLayout rqMainResourceFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rqMainResourceFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rqTask;
      // Included layouts such as this one are found as plain View, then wrapped by their own
      // binding's bind before the next lookup runs.
      View rqTask = ViewBindings.findChildViewById(rootView, id);
      if (rqTask == null) {
        break missingId;
      }
      LayoutReadingQuizTaskBinding binding_rqTask = LayoutReadingQuizTaskBinding.bind(rqTask);

      id = R.id.rqTaskTitleContainer;
      View rqTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rqTaskTitleContainer == null) {
        break missingId;
      }
      LayoutToolbarActivityLabBinding binding_rqTaskTitleContainer = LayoutToolbarActivityLabBinding.bind(rqTaskTitleContainer);

      id = R.id.rqWordCard;
      View rqWordCard = ViewBindings.findChildViewById(rootView, id);
      if (rqWordCard == null) {
        break missingId;
      }
      LayoutActivityLabWordCardBinding binding_rqWordCard = LayoutActivityLabWordCardBinding.bind(rqWordCard);

      // The ID here is R.id.scroll_view, so the layout must use that exact name even though the
      // field is scrollView.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentReadingQuizMainBinding((ConstraintLayout) rootView, rqLessonProgress,
          rqMainResourceFragmentContainer, binding_rqTask, binding_rqTaskTitleContainer,
          binding_rqWordCard, scrollView);
    }
    // Example: if rqTask is absent, id equals R.id.rqTask at the break, so the message names
    // rqTask, and the lookups for rqTaskTitleContainer, rqWordCard and scroll_view are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
