/*
 * Wraps the lesson row layout's root LinearLayout in a ViewBinding. inflate creates the row, and
 * bind only checks and casts the root, since no child of the row is looked up by id.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennotra.news.R;

/**
 * Typed holder for R.layout.catalog_course_lesson_item, a lesson row that stands in while a unit's
 * lessons load. It has no child lookups.
 */
public final class CatalogCourseLessonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CatalogCourseLessonItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogCourseLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogCourseLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.catalog_course_lesson_item, parent, false);
    // attachToParent is only valid with a parent; true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogCourseLessonItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", because the cast below would let
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CatalogCourseLessonItemBinding((LinearLayout) rootView);
  }
}
