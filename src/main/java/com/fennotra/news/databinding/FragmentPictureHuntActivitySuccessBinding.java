/*
 * Wraps the picture hunt success layout in typed final fields: the close and next buttons, a
 * background image, a tint view, a good-job container, and nested bindings for the included header
 * and footer. inflate creates the tree and calls bind. bind looks up each required child by id in
 * a fixed order and throws on the first one missing. A complete lookup returns an immutable holder
 * for that one tree.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentPictureHuntActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested header binding, built in bind from the view found under this id.
   */
  @NonNull
  public final LayoutActivityLabHeaderBinding alHeader;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView phBackgroundImage;

  @NonNull
  public final FooterItemBinding phFooter;

  @NonNull
  public final LinearLayout phGoodJobContainer;

  @NonNull
  public final Button phSuccessNextButton;

  @NonNull
  public final View phTintView;

  private FragmentPictureHuntActivitySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivityLabHeaderBinding alHeader, @NonNull ImageButton closeButton,
      @NonNull ImageView phBackgroundImage, @NonNull FooterItemBinding phFooter,
      @NonNull LinearLayout phGoodJobContainer, @NonNull Button phSuccessNextButton,
      @NonNull View phTintView) {
    this.rootView = rootView;
    this.alHeader = alHeader;
    this.closeButton = closeButton;
    this.phBackgroundImage = phBackgroundImage;
    this.phFooter = phFooter;
    this.phGoodJobContainer = phGoodJobContainer;
    this.phSuccessNextButton = phSuccessNextButton;
    this.phTintView = phTintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureHuntActivitySuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureHuntActivitySuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind, while parent can
    // still supply layout params.
    View root = inflater.inflate(R.layout.fragment_picture_hunt_activity_success, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureHuntActivitySuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.alHeader;
      View alHeader = ViewBindings.findChildViewById(rootView, id);
      if (alHeader == null) {
        break missingId;
      }
      // The header root is wrapped immediately, before the remaining lookups run.
      LayoutActivityLabHeaderBinding binding_alHeader = LayoutActivityLabHeaderBinding.bind(alHeader);

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.phBackgroundImage;
      ImageView phBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (phBackgroundImage == null) {
        break missingId;
      }

      id = R.id.phFooter;
      View phFooter = ViewBindings.findChildViewById(rootView, id);
      if (phFooter == null) {
        break missingId;
      }
      // The footer root is wrapped the same way, and the constructor stores this nested binding.
      FooterItemBinding binding_phFooter = FooterItemBinding.bind(phFooter);

      id = R.id.phGoodJobContainer;
      LinearLayout phGoodJobContainer = ViewBindings.findChildViewById(rootView, id);
      if (phGoodJobContainer == null) {
        break missingId;
      }

      id = R.id.phSuccessNextButton;
      // The result is cast to Button, so a view of another class under this id throws
      // ClassCastException instead of a missing-view error.
      Button phSuccessNextButton = ViewBindings.findChildViewById(rootView, id);
      if (phSuccessNextButton == null) {
        break missingId;
      }

      id = R.id.phTintView;
      View phTintView = ViewBindings.findChildViewById(rootView, id);
      if (phTintView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentPictureHuntActivitySuccessBinding((ConstraintLayout) rootView,
          binding_alHeader, closeButton, phBackgroundImage, binding_phFooter, phGoodJobContainer,
          phSuccessNextButton, phTintView);
    }
    // getResourceName turns the failing id into a readable name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
