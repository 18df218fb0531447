/*
 * Binds the lesson-loading layout: a LinearLayout root with a start Button, a modality ImageView,
 * a description container and TextViews for instructions, score and title. inflate builds the tree
 * and passes its root to bind. bind checks the six children in a fixed order, then casts the root
 * and builds the holder. It throws a NullPointerException naming the first missing id. Two of the
 * ids are read from com.engen.android.R rather than the app's own R class.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class LayoutLessonLoadingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed for callers to attach behavior; this class sets no listeners or text on it.
   */
  @NonNull
  public final Button btnLessonLoadingActivityStart;

  @NonNull
  public final ImageView imgLessonLoadingActivityModalityImg;

  @NonNull
  public final LinearLayout lessonLoadingActivityDescriptionContainer;

  @NonNull
  public final TextView txtLessonLoadingActivityTypeInstructions;

  @NonNull
  public final TextView txtLessonLoadingActivityTypeScore;

  @NonNull
  public final TextView txtLessonLoadingActivityTypeTitle;

  private LayoutLessonLoadingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLessonLoadingActivityStart,
      @NonNull ImageView imgLessonLoadingActivityModalityImg,
      @NonNull LinearLayout lessonLoadingActivityDescriptionContainer,
      @NonNull TextView txtLessonLoadingActivityTypeInstructions,
      @NonNull TextView txtLessonLoadingActivityTypeScore,
      @NonNull TextView txtLessonLoadingActivityTypeTitle) {
    this.rootView = rootView;
    this.btnLessonLoadingActivityStart = btnLessonLoadingActivityStart;
    this.imgLessonLoadingActivityModalityImg = imgLessonLoadingActivityModalityImg;
    this.lessonLoadingActivityDescriptionContainer = lessonLoadingActivityDescriptionContainer;
    this.txtLessonLoadingActivityTypeInstructions = txtLessonLoadingActivityTypeInstructions;
    this.txtLessonLoadingActivityTypeScore = txtLessonLoadingActivityTypeScore;
    this.txtLessonLoadingActivityTypeTitle = txtLessonLoadingActivityTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonLoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the view is attached below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_lesson_loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonLoadingActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is start button, image, description container, instructions, score, title.
      // The first absent child in that order is the one reported.
      id = R.id.btn_lesson_loading_activity_start;
      Button btnLessonLoadingActivityStart = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonLoadingActivityStart == null) {
        break missingId;
      }

      id = R.id.img_lesson_loading_activity_modality_img;
      ImageView imgLessonLoadingActivityModalityImg = ViewBindings.findChildViewById(rootView, id);
      if (imgLessonLoadingActivityModalityImg == null) {
        break missingId;
      }

      // This id comes from com.engen.android.R instead of com.fennotra.news.R. findChildViewById
      // matches the numeric value, so the inflated tree must contain a view whose id equals that
      // constant.
      id = com.engen.android.R.id.lesson_loading_activity_description_container;
      LinearLayout lessonLoadingActivityDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonLoadingActivityDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.txt_lesson_loading_activity_type_instructions;
      TextView txtLessonLoadingActivityTypeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonLoadingActivityTypeInstructions == null) {
        break missingId;
      }

      id = R.id.txt_lesson_loading_activity_type_score;
      TextView txtLessonLoadingActivityTypeScore = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonLoadingActivityTypeScore == null) {
        break missingId;
      }

      // Like the description container, the title's id is taken from com.engen.android.R. The same
      // numeric-match rule applies.
      id = com.engen.android.R.id.txt_lesson_loading_activity_type_title;
      TextView txtLessonLoadingActivityTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonLoadingActivityTypeTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new LayoutLessonLoadingActivityBinding((LinearLayout) rootView,
          btnLessonLoadingActivityStart, imgLessonLoadingActivityModalityImg,
          lessonLoadingActivityDescriptionContainer, txtLessonLoadingActivityTypeInstructions,
          txtLessonLoadingActivityTypeScore, txtLessonLoadingActivityTypeTitle);
    }
    // The name is resolved through the root's Resources. For the two ids from com.engen.android.R,
    // the reported name is whatever those Resources hold for that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
