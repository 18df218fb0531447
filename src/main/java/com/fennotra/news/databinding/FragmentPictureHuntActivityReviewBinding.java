/*
 * Wraps the picture hunt review layout in typed final fields: a close button, a done button, a
 * positive feedback container, a word list, and nested bindings for the included header and
 * footer. inflate builds the tree and passes the root to bind, which finds each child by id and
 * throws on the first one missing.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentPictureHuntActivityReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button phDoneBtn;

  @NonNull
  public final LinearLayout phFeedbackPositive;

  /**
   * Nested bindings built in bind from the included footer and header roots, not the raw views.
   */
  @NonNull
  public final FooterItemBinding phFooter;

  @NonNull
  public final LayoutActivityLabHeaderBinding phHeader;

  @NonNull
  public final RecyclerView phWordList;

  private FragmentPictureHuntActivityReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button phDoneBtn,
      @NonNull LinearLayout phFeedbackPositive, @NonNull FooterItemBinding phFooter,
      @NonNull LayoutActivityLabHeaderBinding phHeader, @NonNull RecyclerView phWordList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.phDoneBtn = phDoneBtn;
    this.phFeedbackPositive = phFeedbackPositive;
    this.phFooter = phFooter;
    this.phHeader = phHeader;
    this.phWordList = phWordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureHuntActivityReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureHuntActivityReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's own root for bind; it is added to
    // parent only on request.
    View root = inflater.inflate(R.layout.fragment_picture_hunt_activity_review, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureHuntActivityReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.phDoneBtn;
      Button phDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phDoneBtn == null) {
        break missingId;
      }

      id = R.id.phFeedbackPositive;
      LinearLayout phFeedbackPositive = ViewBindings.findChildViewById(rootView, id);
      if (phFeedbackPositive == null) {
        break missingId;
      }

      id = R.id.phFooter;
      View phFooter = ViewBindings.findChildViewById(rootView, id);
      if (phFooter == null) {
        break missingId;
      }
      FooterItemBinding binding_phFooter = FooterItemBinding.bind(phFooter);

      id = R.id.phHeader;
      View phHeader = ViewBindings.findChildViewById(rootView, id);
      if (phHeader == null) {
        break missingId;
      }
      // The header root is wrapped here, so the constructor receives its nested binding.
      LayoutActivityLabHeaderBinding binding_phHeader = LayoutActivityLabHeaderBinding.bind(phHeader);

      id = R.id.phWordList;
      // The result is cast to RecyclerView, so a view of another class under this id throws
      // ClassCastException instead of a missing-view error.
      RecyclerView phWordList = ViewBindings.findChildViewById(rootView, id);
      if (phWordList == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, and this is checked only after every
      // child has been found.
      return new FragmentPictureHuntActivityReviewBinding((ConstraintLayout) rootView, closeButton,
          phDoneBtn, phFeedbackPositive, binding_phFooter, binding_phHeader, phWordList);
    }
    // getResourceName converts the failing id into a readable name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
