/*
 * Binds the information-matching task layout: a LinearLayout root holding a FlexboxLayout of
 * answers, a confirm Button, a LinearLayout of questions and a title TextView. inflate produces
 * the view tree and passes its root to bind. bind checks the four children in a fixed order and
 * constructs the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.google.android.flexbox.FlexboxLayout;
import com.fennotra.news.R;

public final class LayoutInfoMatchTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Flexbox container that wraps its children across lines. This class only exposes the
   * container and adds nothing to it.
   */
  @NonNull
  public final FlexboxLayout imAnswers;

  @NonNull
  public final Button imConfirm;

  @NonNull
  public final LinearLayout imQuestions;

  @NonNull
  public final TextView imTaskTitle;

  private LayoutInfoMatchTaskBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout imAnswers, @NonNull Button imConfirm,
      @NonNull LinearLayout imQuestions, @NonNull TextView imTaskTitle) {
    this.rootView = rootView;
    this.imAnswers = imAnswers;
    this.imConfirm = imConfirm;
    this.imQuestions = imQuestions;
    this.imTaskTitle = imTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoMatchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoMatchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added to parent only below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_info_match_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoMatchTaskBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in the order answers, confirm, questions, title. That order decides which id the
      // error names when several are missing.
      id = R.id.imAnswers;
      FlexboxLayout imAnswers = ViewBindings.findChildViewById(rootView, id);
      if (imAnswers == null) {
        break missingId;
      }

      id = R.id.imConfirm;
      Button imConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imConfirm == null) {
        break missingId;
      }

      id = R.id.imQuestions;
      LinearLayout imQuestions = ViewBindings.findChildViewById(rootView, id);
      if (imQuestions == null) {
        break missingId;
      }

      id = R.id.imTaskTitle;
      TextView imTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (imTaskTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up as ClassCastException rather
      // than as a missing view.
      return new LayoutInfoMatchTaskBinding((LinearLayout) rootView, imAnswers, imConfirm,
          imQuestions, imTaskTitle);
    }
    // The message carries the resource name of the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
