/*
 * Wraps the lab word-card layout, a ConstraintLayout root with an audio ImageButton, a close
 * ImageView, title and description TextViews and a Guideline. inflate builds the view tree and
 * hands the root to bind. bind finds all five children in a fixed order and only then casts the
 * root and constructs the holder. If any child is absent it throws a NullPointerException naming
 * the first missing id, and nothing is returned.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class LayoutActivityLabWordCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton alWordCardAudioBtn;

  @NonNull
  public final ImageView alWordCardClose;

  @NonNull
  public final TextView alWordCardDescription;

  @NonNull
  public final TextView alWordCardTitle;

  /**
   * The Guideline is bound like any other child, so removing it from the layout makes bind throw
   * even though it has no visible content.
   */
  @NonNull
  public final Guideline guideline;

  private LayoutActivityLabWordCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton alWordCardAudioBtn, @NonNull ImageView alWordCardClose,
      @NonNull TextView alWordCardDescription, @NonNull TextView alWordCardTitle,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.alWordCardAudioBtn = alWordCardAudioBtn;
    this.alWordCardClose = alWordCardClose;
    this.alWordCardDescription = alWordCardDescription;
    this.alWordCardTitle = alWordCardTitle;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityLabWordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLabWordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to parent happens below and only when
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_lab_word_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLabWordCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order matters only for the error report: audio button, close, description, title,
      // guideline, and the first one absent is the one named.
      id = R.id.alWordCardAudioBtn;
      ImageButton alWordCardAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (alWordCardAudioBtn == null) {
        break missingId;
      }

      id = R.id.alWordCardClose;
      ImageView alWordCardClose = ViewBindings.findChildViewById(rootView, id);
      if (alWordCardClose == null) {
        break missingId;
      }

      id = R.id.alWordCardDescription;
      TextView alWordCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (alWordCardDescription == null) {
        break missingId;
      }

      id = R.id.alWordCardTitle;
      TextView alWordCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (alWordCardTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of another type
      // surfaces as ClassCastException here rather than as a missing view.
      return new LayoutActivityLabWordCardBinding((ConstraintLayout) rootView, alWordCardAudioBtn,
          alWordCardClose, alWordCardDescription, alWordCardTitle, guideline);
    }
    // Translates the numeric id kept from the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
