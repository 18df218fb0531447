/*
 * Binds the layout_toolbar_activity_lab tree, whose root is a ConstraintLayout, to a title
 * container, a title icon, a title text and a close button. inflate builds the tree and passes the
 * root to bind, the only way an instance is made. bind takes the container from the root itself
 * and looks up the other three by id, throwing on the first one missing.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;
import com.fennotra.news.view.custom.UnderlineTextView;

public final class LayoutToolbarActivityLabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alTaskTitleContainer;

  @NonNull
  public final ImageView alTaskTitleIcon;

  @NonNull
  public final UnderlineTextView alTaskTitleText;

  @NonNull
  public final ImageButton closeButton;

  private LayoutToolbarActivityLabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alTaskTitleContainer, @NonNull ImageView alTaskTitleIcon,
      @NonNull UnderlineTextView alTaskTitleText, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.alTaskTitleContainer = alTaskTitleContainer;
    this.alTaskTitleIcon = alTaskTitleIcon;
    this.alTaskTitleText = alTaskTitleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarActivityLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarActivityLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the ConstraintLayout as the returned root, which bind
    // requires; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.layout_toolbar_activity_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarActivityLabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Done before any lookup, so a wrong root type throws ClassCastException before the
      // missing-view message can ever be produced.
      ConstraintLayout alTaskTitleContainer = (ConstraintLayout) rootView;

      // Lookups go icon, text, close button; when several are missing, the exception names the
      // first of these.
      id = R.id.alTaskTitleIcon;
      ImageView alTaskTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (alTaskTitleIcon == null) {
        break missingId;
      }

      id = R.id.alTaskTitleText;
      UnderlineTextView alTaskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (alTaskTitleText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the root and once as the title container.
      return new LayoutToolbarActivityLabBinding((ConstraintLayout) rootView,
          alTaskTitleContainer, alTaskTitleIcon, alTaskTitleText, closeButton);
    }
    // Runs only after a break, when id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
