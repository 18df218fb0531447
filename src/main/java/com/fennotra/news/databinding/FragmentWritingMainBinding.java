/*
 * Wraps the writing exercise screen. inflate creates it, and bind finds nine views beneath the
 * ConstraintLayout root; five of them are roots of included layouts, and each of those is wrapped
 * by its own binding class. bind checks the views one by one in a fixed order and stops at the
 * first missing one, reporting its resource name in a NullPointerException, so a screen either
 * binds completely or not at all. Code then reaches views inside an include through two levels,
 * such as wMainAreaLayout followed by a field of LayoutMainAreaWritingBinding.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binding for fragment_writing_main. Five of its fields are nested bindings of included layouts:
 * the toolbar, the brainstorm panel, the answer area, the feedback and the word card.
 */
public final class FragmentWritingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding: its own views are reached through its fields, not through this class.
   */
  @NonNull
  public final LayoutWritingBrainstormIdeasBinding wBrainstormIdeasLayout;

  @NonNull
  public final LayoutFeedbackWritingBinding wFeedbackLayout;

  /**
   * A plain view from the ExpandableLayout library, not a nested binding, even though its name
   * follows wFeedbackLayout.
   */
  @NonNull
  public final ExpandableLayout wFeedbackLayoutExpandable;

  @NonNull
  public final LayoutMainAreaWritingBinding wMainAreaLayout;

  @NonNull
  public final Button wSendProgress;

  @NonNull
  public final LayoutToolbarActivityLabBinding wTaskTitleContainer;

  @NonNull
  public final LayoutActivityLabWordCardBinding wWordCard;

  @NonNull
  public final TextView wWritingPrompt;

  private FragmentWritingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull LayoutWritingBrainstormIdeasBinding wBrainstormIdeasLayout,
      @NonNull LayoutFeedbackWritingBinding wFeedbackLayout,
      @NonNull ExpandableLayout wFeedbackLayoutExpandable,
      @NonNull LayoutMainAreaWritingBinding wMainAreaLayout, @NonNull Button wSendProgress,
      @NonNull LayoutToolbarActivityLabBinding wTaskTitleContainer,
      @NonNull LayoutActivityLabWordCardBinding wWordCard, @NonNull TextView wWritingPrompt) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.wBrainstormIdeasLayout = wBrainstormIdeasLayout;
    this.wFeedbackLayout = wFeedbackLayout;
    this.wFeedbackLayoutExpandable = wFeedbackLayoutExpandable;
    this.wMainAreaLayout = wMainAreaLayout;
    this.wSendProgress = wSendProgress;
    this.wTaskTitleContainer = wTaskTitleContainer;
    this.wWordCard = wWordCard;
    this.wWritingPrompt = wWritingPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped until it is added somewhere with
    // its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_writing_main, parent, false);
    // True needs a parent; with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // The layout id is scroll_view; the field and the local variable use its camel-case form.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.wBrainstormIdeasLayout;
      // An included layout is found as a plain View, then bound with its own binding.
      View wBrainstormIdeasLayout = ViewBindings.findChildViewById(rootView, id);
      if (wBrainstormIdeasLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so any exception from it leaves this
      // method at once, before the later ids are checked.
      LayoutWritingBrainstormIdeasBinding binding_wBrainstormIdeasLayout = LayoutWritingBrainstormIdeasBinding.bind(wBrainstormIdeasLayout);

      id = R.id.wFeedbackLayout;
      View wFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (wFeedbackLayout == null) {
        break missingId;
      }
      LayoutFeedbackWritingBinding binding_wFeedbackLayout = LayoutFeedbackWritingBinding.bind(wFeedbackLayout);

      id = R.id.wFeedbackLayoutExpandable;
      ExpandableLayout wFeedbackLayoutExpandable = ViewBindings.findChildViewById(rootView, id);
      if (wFeedbackLayoutExpandable == null) {
        break missingId;
      }

      id = R.id.wMainAreaLayout;
      View wMainAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (wMainAreaLayout == null) {
        break missingId;
      }
      LayoutMainAreaWritingBinding binding_wMainAreaLayout = LayoutMainAreaWritingBinding.bind(wMainAreaLayout);

      id = R.id.wSendProgress;
      Button wSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (wSendProgress == null) {
        break missingId;
      }

      id = R.id.wTaskTitleContainer;
      View wTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (wTaskTitleContainer == null) {
        break missingId;
      }
      LayoutToolbarActivityLabBinding binding_wTaskTitleContainer = LayoutToolbarActivityLabBinding.bind(wTaskTitleContainer);

      id = R.id.wWordCard;
      View wWordCard = ViewBindings.findChildViewById(rootView, id);
      if (wWordCard == null) {
        break missingId;
      }
      LayoutActivityLabWordCardBinding binding_wWordCard = LayoutActivityLabWordCardBinding.bind(wWordCard);

      id = R.id.wWritingPrompt;
      TextView wWritingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (wWritingPrompt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new FragmentWritingMainBinding((ConstraintLayout) rootView, scrollView,
          binding_wBrainstormIdeasLayout, binding_wFeedbackLayout, wFeedbackLayoutExpandable,
          binding_wMainAreaLayout, wSendProgress, binding_wTaskTitleContainer, binding_wWordCard,
          wWritingPrompt);
    }
    // Example: if wFeedbackLayout is absent, id still holds R.id.wFeedbackLayout when the block is
    // left, so the message ends in that id's full resource name, <package>:id/wFeedbackLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
