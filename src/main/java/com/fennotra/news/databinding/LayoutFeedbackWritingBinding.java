/*
 * Binds the writing-feedback layout: a LinearLayout root with a main feedback TextView and
 * description container, plus three sections for grammatical accuracy, task completion and
 * vocabulary. Each section is a title TextView, an included description layout and an
 * ExpandableLayout. bind looks up children in a fixed order. For each included description it
 * finds the view and hands it straight to LayoutWritingFeedbackDescriptionBinding.bind, so those
 * three fields hold nested bindings rather than views. Any missing id throws a
 * NullPointerException naming it, and failures inside a nested bind propagate out of this one.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class LayoutFeedbackWritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grammaticalAccuracy;

  /**
   * A nested binding whose getRoot is the included view. Reach the description's own children
   * through this object.
   */
  @NonNull
  public final LayoutWritingFeedbackDescriptionBinding grammaticalAccuracyDescription;

  /**
   * One of three ExpandableLayout fields, one per section. Each pairs with the TextView and
   * description binding of the same prefix.
   */
  @NonNull
  public final ExpandableLayout grammaticalAccuracyExpandable;

  @NonNull
  public final TextView mainFeedback;

  /**
   * A plain LinearLayout, unlike the three section descriptions, so no nested binding is created
   * for it.
   */
  @NonNull
  public final LinearLayout mainFeedbackDescription;

  @NonNull
  public final TextView taskCompletion;

  @NonNull
  public final LayoutWritingFeedbackDescriptionBinding taskCompletionDescription;

  @NonNull
  public final ExpandableLayout taskCompletionExpandable;

  @NonNull
  public final TextView vocabulary;

  @NonNull
  public final LayoutWritingFeedbackDescriptionBinding vocabularyDescription;

  @NonNull
  public final ExpandableLayout vocabularyExpandable;

  private LayoutFeedbackWritingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grammaticalAccuracy,
      @NonNull LayoutWritingFeedbackDescriptionBinding grammaticalAccuracyDescription,
      @NonNull ExpandableLayout grammaticalAccuracyExpandable, @NonNull TextView mainFeedback,
      @NonNull LinearLayout mainFeedbackDescription, @NonNull TextView taskCompletion,
      @NonNull LayoutWritingFeedbackDescriptionBinding taskCompletionDescription,
      @NonNull ExpandableLayout taskCompletionExpandable, @NonNull TextView vocabulary,
      @NonNull LayoutWritingFeedbackDescriptionBinding vocabularyDescription,
      @NonNull ExpandableLayout vocabularyExpandable) {
    this.rootView = rootView;
    this.grammaticalAccuracy = grammaticalAccuracy;
    this.grammaticalAccuracyDescription = grammaticalAccuracyDescription;
    this.grammaticalAccuracyExpandable = grammaticalAccuracyExpandable;
    this.mainFeedback = mainFeedback;
    this.mainFeedbackDescription = mainFeedbackDescription;
    this.taskCompletion = taskCompletion;
    this.taskCompletionDescription = taskCompletionDescription;
    this.taskCompletionExpandable = taskCompletionExpandable;
    this.vocabulary = vocabulary;
    this.vocabularyDescription = vocabularyDescription;
    this.vocabularyExpandable = vocabularyExpandable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate path as the other bindings: params come from parent, and attaching happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feedback_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackWritingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.grammaticalAccuracy;
      TextView grammaticalAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (grammaticalAccuracy == null) {
        break missingId;
      }

      id = R.id.grammaticalAccuracyDescription;
      // Found as a plain View because only the nested binding's bind knows this subtree's root
      // type and children.
      View grammaticalAccuracyDescription = ViewBindings.findChildViewById(rootView, id);
      if (grammaticalAccuracyDescription == null) {
        break missingId;
      }
      // The nested bind runs immediately, before later ids are checked. An exception from inside
      // the included description therefore propagates first, even if later children of this layout
      // are also missing.
      LayoutWritingFeedbackDescriptionBinding binding_grammaticalAccuracyDescription = LayoutWritingFeedbackDescriptionBinding.bind(grammaticalAccuracyDescription);

      id = R.id.grammaticalAccuracyExpandable;
      ExpandableLayout grammaticalAccuracyExpandable = ViewBindings.findChildViewById(rootView, id);
      if (grammaticalAccuracyExpandable == null) {
        break missingId;
      }

      id = R.id.mainFeedback;
      TextView mainFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedback == null) {
        break missingId;
      }

      id = R.id.mainFeedbackDescription;
      LinearLayout mainFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedbackDescription == null) {
        break missingId;
      }

      id = R.id.taskCompletion;
      TextView taskCompletion = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletion == null) {
        break missingId;
      }

      id = R.id.taskCompletionDescription;
      View taskCompletionDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionDescription == null) {
        break missingId;
      }
      // The second nested binding, built the same way as the grammatical-accuracy one.
      LayoutWritingFeedbackDescriptionBinding binding_taskCompletionDescription = LayoutWritingFeedbackDescriptionBinding.bind(taskCompletionDescription);

      id = R.id.taskCompletionExpandable;
      ExpandableLayout taskCompletionExpandable = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionExpandable == null) {
        break missingId;
      }

      id = R.id.vocabulary;
      TextView vocabulary = ViewBindings.findChildViewById(rootView, id);
      if (vocabulary == null) {
        break missingId;
      }

      id = R.id.vocabularyDescription;
      View vocabularyDescription = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyDescription == null) {
        break missingId;
      }
      // The third and last nested binding. After it only vocabularyExpandable remains to be
      // checked.
      LayoutWritingFeedbackDescriptionBinding binding_vocabularyDescription = LayoutWritingFeedbackDescriptionBinding.bind(vocabularyDescription);

      id = R.id.vocabularyExpandable;
      ExpandableLayout vocabularyExpandable = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyExpandable == null) {
        break missingId;
      }

      // The three description arguments are the nested bindings, not the raw views found above.
      return new LayoutFeedbackWritingBinding((LinearLayout) rootView, grammaticalAccuracy,
          binding_grammaticalAccuracyDescription, grammaticalAccuracyExpandable, mainFeedback,
          mainFeedbackDescription, taskCompletion, binding_taskCompletionDescription,
          taskCompletionExpandable, vocabulary, binding_vocabularyDescription, vocabularyExpandable);
    }
    // For example, if vocabularyExpandable is absent, id is R.id.vocabularyExpandable when the
    // loop of checks breaks, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
