/*
 * Binds the root and three required children of the layout_reading_quiz_task layout: the rqAnswers
 * LinearLayout, the rqConfirm button and the rqTaskTitle text. Callers get an instance from
 * inflate or bind. bind fails fast with a NullPointerException naming the first missing id, so no
 * instance is ever built with an empty field.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class LayoutReadingQuizTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rqAnswers;

  @NonNull
  public final Button rqConfirm;

  @NonNull
  public final TextView rqTaskTitle;

  private LayoutReadingQuizTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rqAnswers, @NonNull Button rqConfirm, @NonNull TextView rqTaskTitle) {
    this.rootView = rootView;
    this.rqAnswers = rqAnswers;
    this.rqConfirm = rqConfirm;
    this.rqTaskTitle = rqTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadingQuizTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadingQuizTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, so the returned root is
    // the quiz layout itself.
    View root = inflater.inflate(R.layout.layout_reading_quiz_task, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadingQuizTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order rqAnswers, rqConfirm, rqTaskTitle; the first null ends the block
      // with id still set to that view's id.
      id = R.id.rqAnswers;
      LinearLayout rqAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rqAnswers == null) {
        break missingId;
      }

      id = R.id.rqConfirm;
      Button rqConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rqConfirm == null) {
        break missingId;
      }

      id = R.id.rqTaskTitle;
      TextView rqTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (rqTaskTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all three children were found.
      return new LayoutReadingQuizTaskBinding((LinearLayout) rootView, rqAnswers, rqConfirm,
          rqTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
