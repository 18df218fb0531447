/*
 * Binds fragment_meaning_match_main, a ConstraintLayout root whose ten children range from plain
 * widgets to two views wrapped in FooterItemBinding and LayoutToolbarActivityLabBinding. Callers
 * inflate it, optionally attaching to a parent by hand, or pass an existing view to bind. bind
 * checks the ids in field order, wraps each of those two views as soon as it is found, and on the
 * first missing id throws a NullPointerException naming that resource, so the private constructor
 * only ever sees non-null views.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentMeaningMatchMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mmAnswers;

  @NonNull
  public final Button mmConfirm;

  /**
   * Nested binding for the footer; its inner views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final FooterItemBinding mmFooter;

  @NonNull
  public final TextView mmKeyword;

  /**
   * A nested ConstraintLayout found by id, separate from rootView even though it has the same
   * class.
   */
  @NonNull
  public final ConstraintLayout mmKeywordLayout;

  @NonNull
  public final LinearLayout mmLessonProgress;

  @NonNull
  public final TextView mmResult;

  /**
   * Nested binding for the toolbar child, the same class used for a differently named child in
   * another fragment layout.
   */
  @NonNull
  public final LayoutToolbarActivityLabBinding mmTaskTitleContainer;

  @NonNull
  public final ImageView mmWordAudioBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private FragmentMeaningMatchMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mmAnswers, @NonNull Button mmConfirm, @NonNull FooterItemBinding mmFooter,
      @NonNull TextView mmKeyword, @NonNull ConstraintLayout mmKeywordLayout,
      @NonNull LinearLayout mmLessonProgress, @NonNull TextView mmResult,
      @NonNull LayoutToolbarActivityLabBinding mmTaskTitleContainer,
      @NonNull ImageView mmWordAudioBtn, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.mmAnswers = mmAnswers;
    this.mmConfirm = mmConfirm;
    this.mmFooter = mmFooter;
    this.mmKeyword = mmKeyword;
    this.mmKeywordLayout = mmKeywordLayout;
    this.mmLessonProgress = mmLessonProgress;
    this.mmResult = mmResult;
    this.mmTaskTitleContainer = mmTaskTitleContainer;
    this.mmWordAudioBtn = mmWordAudioBtn;
    this.scrollView = scrollView;
  }

  /**
   * Returns the ConstraintLayout that bind was handed, the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeaningMatchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeaningMatchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach flag stays false so inflate returns the root rather than the parent; attaching then
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meaning_match_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found below rootView with ViewBindings.findChildViewById; the final cast requires
   * rootView to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentMeaningMatchMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mmAnswers;
      LinearLayout mmAnswers = ViewBindings.findChildViewById(rootView, id);
      if (mmAnswers == null) {
        break missingId;
      }

      id = R.id.mmConfirm;
      Button mmConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mmConfirm == null) {
        break missingId;
      }

      id = R.id.mmFooter;
      View mmFooter = ViewBindings.findChildViewById(rootView, id);
      if (mmFooter == null) {
        break missingId;
      }
      // The footer is wrapped right after its presence check, so a later missing id discards this
      // wrapper along with the failed bind.
      FooterItemBinding binding_mmFooter = FooterItemBinding.bind(mmFooter);

      id = R.id.mmKeyword;
      TextView mmKeyword = ViewBindings.findChildViewById(rootView, id);
      if (mmKeyword == null) {
        break missingId;
      }

      id = R.id.mmKeywordLayout;
      ConstraintLayout mmKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mmKeywordLayout == null) {
        break missingId;
      }

      id = R.id.mmLessonProgress;
      LinearLayout mmLessonProgress = ViewBindings.findChildViewById(rootView, id);
      if (mmLessonProgress == null) {
        break missingId;
      }

      id = R.id.mmResult;
      TextView mmResult = ViewBindings.findChildViewById(rootView, id);
      if (mmResult == null) {
        break missingId;
      }

      id = R.id.mmTaskTitleContainer;
      View mmTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mmTaskTitleContainer == null) {
        break missingId;
      }
      // Same pattern as the footer: only the child's presence is checked here, and its inner views
      // are handled by LayoutToolbarActivityLabBinding.bind.
      LayoutToolbarActivityLabBinding binding_mmTaskTitleContainer = LayoutToolbarActivityLabBinding.bind(mmTaskTitleContainer);

      id = R.id.mmWordAudioBtn;
      ImageView mmWordAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (mmWordAudioBtn == null) {
        break missingId;
      }

      // Last lookup; the id is scroll_view while the field is scrollView.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Arguments follow field order, with the two wrapped bindings in place of their raw views.
      return new FragmentMeaningMatchMainBinding((ConstraintLayout) rootView, mmAnswers, mmConfirm,
          binding_mmFooter, mmKeyword, mmKeywordLayout, mmLessonProgress, mmResult,
          binding_mmTaskTitleContainer, mmWordAudioBtn, scrollView);
    }
    // id holds the value set just before the break; if mmResult and scroll_view are both absent,
    // the check on mmResult comes first, so the message ends with id/mmResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
