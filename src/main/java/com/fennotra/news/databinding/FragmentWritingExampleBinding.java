/*
 * Binds the writing-example screen's layout, rooted at a ConstraintLayout, to typed references for
 * its back, close, title, text and source views and a content container. bind looks up six
 * children by ID in order and throws naming the first one missing. The remaining reference, vRoot,
 * is the root itself rather than a child.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentWritingExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView exampleScreenTitle;

  @NonNull
  public final TextView exampleText;

  @NonNull
  public final TextView source;

  /**
   * The same object as rootView, but public, whereas rootView is private and reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  private FragmentWritingExampleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ImageView close, @NonNull LinearLayout contentView,
      @NonNull TextView exampleScreenTitle, @NonNull TextView exampleText, @NonNull TextView source,
      @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.contentView = contentView;
    this.exampleScreenTitle = exampleScreenTitle;
    this.exampleText = exampleText;
    this.source = source;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_writing_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingExampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // back is a TextView while close is an ImageView; a layout using another widget class for
      // either ID fails with a ClassCastException at the assignment.
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.exampleScreenTitle;
      TextView exampleScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (exampleScreenTitle == null) {
        break missingId;
      }

      id = R.id.exampleText;
      TextView exampleText = ViewBindings.findChildViewById(rootView, id);
      if (exampleText == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only the
      // descendants of rootView and would not return the root for its own ID.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new FragmentWritingExampleBinding((ConstraintLayout) rootView, back, close,
          contentView, exampleScreenTitle, exampleText, source, vRoot);
    }
    // Example: a layout lacking exampleText leaves id at R.id.exampleText, so the message names
    // exampleText and source is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
