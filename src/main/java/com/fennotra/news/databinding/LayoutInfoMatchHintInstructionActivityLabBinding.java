/*
 * Binds the match-hint instruction layout: three LinearLayout hint containers under a LinearLayout
 * root. inflate builds the tree and calls bind. bind requires all three containers, checked in
 * order 1, 2, 3. The first absent one aborts with a NullPointerException that names it.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class LayoutInfoMatchHintInstructionActivityLabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three containers are separate fields rather than a collection, so code that treats them
   * uniformly must name each one.
   */
  @NonNull
  public final LinearLayout imHintContainer1;

  @NonNull
  public final LinearLayout imHintContainer2;

  @NonNull
  public final LinearLayout imHintContainer3;

  private LayoutInfoMatchHintInstructionActivityLabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imHintContainer1, @NonNull LinearLayout imHintContainer2,
      @NonNull LinearLayout imHintContainer3) {
    this.rootView = rootView;
    this.imHintContainer1 = imHintContainer1;
    this.imHintContainer2 = imHintContainer2;
    this.imHintContainer3 = imHintContainer3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoMatchHintInstructionActivityLabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoMatchHintInstructionActivityLabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_info_match_hint_instruction_activity_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoMatchHintInstructionActivityLabBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If container 1 and container 3 are both missing, only container 1 is reported, because the
      // check breaks out at the first failure.
      id = R.id.imHintContainer1;
      LinearLayout imHintContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (imHintContainer1 == null) {
        break missingId;
      }

      id = R.id.imHintContainer2;
      LinearLayout imHintContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (imHintContainer2 == null) {
        break missingId;
      }

      id = R.id.imHintContainer3;
      LinearLayout imHintContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (imHintContainer3 == null) {
        break missingId;
      }

      // The root is cast only once all three containers exist. A non-LinearLayout root throws
      // ClassCastException here.
      return new LayoutInfoMatchHintInstructionActivityLabBinding((LinearLayout) rootView,
          imHintContainer1, imHintContainer2, imHintContainer3);
    }
    // Turns the id kept from the failed lookup into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
