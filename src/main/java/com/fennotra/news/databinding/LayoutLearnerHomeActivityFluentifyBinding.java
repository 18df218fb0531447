/*
 * Wraps the Fluentify home-entry layout, a ConstraintLayout root with one required ImageView.
 * inflate builds the tree and defers to bind. bind finds that single child, then casts the root
 * and constructs the holder, or throws a NullPointerException naming the missing id.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class LayoutLearnerHomeActivityFluentifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.fluentify_next. The field name is the camel-case form of that snake-case id.
   */
  @NonNull
  public final ImageView fluentifyNext;

  private LayoutLearnerHomeActivityFluentifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fluentifyNext) {
    this.rootView = rootView;
    this.fluentifyNext = fluentifyNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnerHomeActivityFluentifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnerHomeActivityFluentifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root. An attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_learner_home_activity_fluentify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnerHomeActivityFluentifyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The only required child. If it is missing, binding fails and no holder is created.
      id = R.id.fluentify_next;
      ImageView fluentifyNext = ViewBindings.findChildViewById(rootView, id);
      if (fluentifyNext == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutLearnerHomeActivityFluentifyBinding((ConstraintLayout) rootView,
          fluentifyNext);
    }
    // id here can only be R.id.fluentify_next, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
