/*
 * Wraps the lab header layout, whose root is a ConstraintLayout, and keeps typed references to its
 * container, title and image children so callers need not look them up again. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order and builds the holder
 * only when every child is found. A missing child stops binding with a NullPointerException that
 * names that id's resource name.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class LayoutActivityLabHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root view into this field, so it is the same object that
   * rootView and getRoot hold.
   */
  @NonNull
  public final ConstraintLayout alHeader;

  @NonNull
  public final LinearLayoutCompat alHeaderContainer;

  @NonNull
  public final TextView alTitle;

  @NonNull
  public final ImageView imageView;

  private LayoutActivityLabHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alHeader, @NonNull LinearLayoutCompat alHeaderContainer,
      @NonNull TextView alTitle, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.alHeader = alHeader;
    this.alHeaderContainer = alHeaderContainer;
    this.alTitle = alTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityLabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Attaching is done separately below, so bind always receives the
    // inflated root itself. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_activity_lab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLabHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException before any child is checked.
      ConstraintLayout alHeader = (ConstraintLayout) rootView;

      id = R.id.alHeaderContainer;
      LinearLayoutCompat alHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (alHeaderContainer == null) {
        break missingId;
      }

      id = R.id.alTitle;
      TextView alTitle = ViewBindings.findChildViewById(rootView, id);
      if (alTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new LayoutActivityLabHeaderBinding((ConstraintLayout) rootView, alHeader,
          alHeaderContainer, alTitle, imageView);
    }
    // id still holds the last id tried. For example, if the title is absent, id is R.id.alTitle,
    // so the message names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
