/*
 * Binds the evaluation, score and suggestions text views of the
 * layout_writing_feedback_description layout under a LinearLayout root. inflate builds the tree
 * and passes it to bind. bind looks up the three ids in order and throws a NullPointerException
 * naming the first one absent, so every field of a built instance is non-null.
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

public final class LayoutWritingFeedbackDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView evaluation;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView suggestions;

  private LayoutWritingFeedbackDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView evaluation, @NonNull TextView score, @NonNull TextView suggestions) {
    this.rootView = rootView;
    this.evaluation = evaluation;
    this.score = score;
    this.suggestions = suggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWritingFeedbackDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWritingFeedbackDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_writing_feedback_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWritingFeedbackDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order evaluation, score, suggestions decides which id the error names when more than
      // one is missing.
      id = R.id.evaluation;
      TextView evaluation = ViewBindings.findChildViewById(rootView, id);
      if (evaluation == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.suggestions;
      TextView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      // The final cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new LayoutWritingFeedbackDescriptionBinding((LinearLayout) rootView, evaluation, score,
          suggestions);
    }
    // For a missing score view the message ends in ":id/score", the entry name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
