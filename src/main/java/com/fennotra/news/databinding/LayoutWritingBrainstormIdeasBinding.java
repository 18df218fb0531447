/*
 * Binds six required views of the layout_writing_brainstorm_ideas layout, whose root is a
 * LinearLayout. The six are two text blocks, an ExpandableLayout, a ConstraintLayout container, a
 * title and an image. inflate builds the tree from the layout and always hands its root to bind.
 * bind searches under the root for each id in turn and stops at the first one missing. It builds
 * the instance only when all six are present, so callers never see a partly filled binding. The
 * file depends on the net.cachapa ExpandableLayout class, which must be the type declared in the
 * layout under brainstormExpandableLayout.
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

import net.cachapa.expandablelayout.ExpandableLayout;

public final class LayoutWritingBrainstormIdeasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brainstormDescription;

  @NonNull
  public final TextView brainstormExamples;

  @NonNull
  public final ExpandableLayout brainstormExpandableLayout;

  @NonNull
  public final ConstraintLayout brainstormIdeasContainer;

  @NonNull
  public final TextView brainstormIdeasTitle;

  @NonNull
  public final ImageView brainstormImage;

  private LayoutWritingBrainstormIdeasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brainstormDescription, @NonNull TextView brainstormExamples,
      @NonNull ExpandableLayout brainstormExpandableLayout,
      @NonNull ConstraintLayout brainstormIdeasContainer, @NonNull TextView brainstormIdeasTitle,
      @NonNull ImageView brainstormImage) {
    this.rootView = rootView;
    this.brainstormDescription = brainstormDescription;
    this.brainstormExamples = brainstormExamples;
    this.brainstormExpandableLayout = brainstormExpandableLayout;
    this.brainstormIdeasContainer = brainstormIdeasContainer;
    this.brainstormIdeasTitle = brainstormIdeasTitle;
    this.brainstormImage = brainstormImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWritingBrainstormIdeasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached tree whose root the caller must add
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWritingBrainstormIdeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is this layout's root;
    // the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_writing_brainstorm_ideas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWritingBrainstormIdeasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six checks in field order: description, examples, expandable layout, container, title,
      // image. If the examples and the image are both absent, the message names only
      // brainstormExamples.
      id = R.id.brainstormDescription;
      TextView brainstormDescription = ViewBindings.findChildViewById(rootView, id);
      if (brainstormDescription == null) {
        break missingId;
      }

      id = R.id.brainstormExamples;
      TextView brainstormExamples = ViewBindings.findChildViewById(rootView, id);
      if (brainstormExamples == null) {
        break missingId;
      }

      id = R.id.brainstormExpandableLayout;
      // The assignment casts to ExpandableLayout, so a different view type under this id throws
      // ClassCastException instead of the missing-view exception.
      ExpandableLayout brainstormExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (brainstormExpandableLayout == null) {
        break missingId;
      }

      id = R.id.brainstormIdeasContainer;
      ConstraintLayout brainstormIdeasContainer = ViewBindings.findChildViewById(rootView, id);
      if (brainstormIdeasContainer == null) {
        break missingId;
      }

      id = R.id.brainstormIdeasTitle;
      TextView brainstormIdeasTitle = ViewBindings.findChildViewById(rootView, id);
      if (brainstormIdeasTitle == null) {
        break missingId;
      }

      id = R.id.brainstormImage;
      ImageView brainstormImage = ViewBindings.findChildViewById(rootView, id);
      if (brainstormImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the final cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutWritingBrainstormIdeasBinding((LinearLayout) rootView,
          brainstormDescription, brainstormExamples, brainstormExpandableLayout,
          brainstormIdeasContainer, brainstormIdeasTitle, brainstormImage);
    }
    // getResourceName resolves the id of the failed lookup to its "package:id/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
