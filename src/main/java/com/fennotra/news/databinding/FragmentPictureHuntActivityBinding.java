/*
 * Wraps the picture hunt activity layout so callers reach its views through typed final fields
 * instead of repeated id lookups. An instance comes from inflate, which creates the view tree and
 * passes its root to bind, or from bind on a root the caller already holds. bind resolves each
 * required child by id and stops at the first absent one with an exception. The three included
 * layouts are each wrapped in their own nested binding. The fields are set once in the
 * constructor, so each instance stays tied to a single inflated tree.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;
import com.fennotra.news.view.custom.UnderlineTextView;

public final class FragmentPictureHuntActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout lessonProgressContainer;

  @NonNull
  public final ImageView phBackgroundImage;

  @NonNull
  public final LinearLayout phFeedbackNegative;

  @NonNull
  public final ImageView phFeedbackNegativeIcon;

  @NonNull
  public final TextView phFeedbackNegativeMessage;

  @NonNull
  public final LinearLayout phFeedbackPositive;

  /**
   * Holds a nested binding rather than a view: bind wraps the found footer root with
   * FooterItemBinding.bind, and callers reach the footer's children through this object.
   */
  @NonNull
  public final FooterItemBinding phFooter;

  @NonNull
  public final ImageView phTaskImage;

  @NonNull
  public final RelativeLayout phTaskImageWrapper;

  @NonNull
  public final ConstraintLayout phTaskTitleContainer;

  @NonNull
  public final ImageView phTaskTitleIcon;

  @NonNull
  public final UnderlineTextView phTaskTitleText;

  @NonNull
  public final View phTintView;

  @NonNull
  public final AppCompatTextView phTitleText;

  /**
   * Like phFooter, this is a nested binding built from the included card's root, not the raw view.
   */
  @NonNull
  public final PictureHuntWordCardBinding phWordCard;

  @NonNull
  public final TextView phWordCounter;

  /**
   * A second word card under the same root, wrapped with a different binding class than
   * phWordCard.
   */
  @NonNull
  public final LayoutActivityLabWordCardBinding rqWordCard;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null. Several parameters share a type (four ImageViews, three LinearLayouts), so swapping two
   * of them in a call would still compile but wire the wrong views.
   */
  private FragmentPictureHuntActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout lessonProgressContainer,
      @NonNull ImageView phBackgroundImage, @NonNull LinearLayout phFeedbackNegative,
      @NonNull ImageView phFeedbackNegativeIcon, @NonNull TextView phFeedbackNegativeMessage,
      @NonNull LinearLayout phFeedbackPositive, @NonNull FooterItemBinding phFooter,
      @NonNull ImageView phTaskImage, @NonNull RelativeLayout phTaskImageWrapper,
      @NonNull ConstraintLayout phTaskTitleContainer, @NonNull ImageView phTaskTitleIcon,
      @NonNull UnderlineTextView phTaskTitleText, @NonNull View phTintView,
      @NonNull AppCompatTextView phTitleText, @NonNull PictureHuntWordCardBinding phWordCard,
      @NonNull TextView phWordCounter, @NonNull LayoutActivityLabWordCardBinding rqWordCard) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.lessonProgressContainer = lessonProgressContainer;
    this.phBackgroundImage = phBackgroundImage;
    this.phFeedbackNegative = phFeedbackNegative;
    this.phFeedbackNegativeIcon = phFeedbackNegativeIcon;
    this.phFeedbackNegativeMessage = phFeedbackNegativeMessage;
    this.phFeedbackPositive = phFeedbackPositive;
    this.phFooter = phFooter;
    this.phTaskImage = phTaskImage;
    this.phTaskImageWrapper = phTaskImageWrapper;
    this.phTaskTitleContainer = phTaskTitleContainer;
    this.phTaskTitleIcon = phTaskTitleIcon;
    this.phTaskTitleText = phTaskTitleText;
    this.phTintView = phTintView;
    this.phTitleText = phTitleText;
    this.phWordCard = phWordCard;
    this.phWordCounter = phWordCounter;
    this.rqWordCard = rqWordCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, on every call.
    return rootView;
  }

  @NonNull
  public static FragmentPictureHuntActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have nothing to be resolved against, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureHuntActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it makes
    // inflate return the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_picture_hunt_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout without a required id fails right after inflation.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first null ends the search, so the exception names only
   * that id even if several are missing. Example: if phFooter is absent, the seven checks before
   * it pass, id holds R.id.phFooter, and the message names that resource.
   */
  @NonNull
  public static FragmentPictureHuntActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed.
      id = R.id.closeButton;
      // findChildViewById searches rootView's descendants; its result is cast to the declared
      // local type, so a view of another class under this id throws ClassCastException instead of
      // returning null.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.lessonProgressContainer;
      LinearLayout lessonProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonProgressContainer == null) {
        break missingId;
      }

      id = R.id.phBackgroundImage;
      ImageView phBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (phBackgroundImage == null) {
        break missingId;
      }

      id = R.id.phFeedbackNegative;
      LinearLayout phFeedbackNegative = ViewBindings.findChildViewById(rootView, id);
      if (phFeedbackNegative == null) {
        break missingId;
      }

      id = R.id.phFeedbackNegativeIcon;
      ImageView phFeedbackNegativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (phFeedbackNegativeIcon == null) {
        break missingId;
      }

      id = R.id.phFeedbackNegativeMessage;
      TextView phFeedbackNegativeMessage = ViewBindings.findChildViewById(rootView, id);
      if (phFeedbackNegativeMessage == null) {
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
      // The footer is wrapped only after its root is found, and the constructor stores this nested
      // binding, not the raw view.
      FooterItemBinding binding_phFooter = FooterItemBinding.bind(phFooter);

      id = R.id.phTaskImage;
      ImageView phTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (phTaskImage == null) {
        break missingId;
      }

      id = R.id.phTaskImageWrapper;
      RelativeLayout phTaskImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phTaskImageWrapper == null) {
        break missingId;
      }

      id = R.id.phTaskTitleContainer;
      ConstraintLayout phTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (phTaskTitleContainer == null) {
        break missingId;
      }

      id = R.id.phTaskTitleIcon;
      ImageView phTaskTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (phTaskTitleIcon == null) {
        break missingId;
      }

      id = R.id.phTaskTitleText;
      UnderlineTextView phTaskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (phTaskTitleText == null) {
        break missingId;
      }

      id = R.id.phTintView;
      View phTintView = ViewBindings.findChildViewById(rootView, id);
      if (phTintView == null) {
        break missingId;
      }

      id = R.id.phTitleText;
      AppCompatTextView phTitleText = ViewBindings.findChildViewById(rootView, id);
      if (phTitleText == null) {
        break missingId;
      }

      id = R.id.phWordCard;
      View phWordCard = ViewBindings.findChildViewById(rootView, id);
      if (phWordCard == null) {
        break missingId;
      }
      // Wrapped the same way as the footer, once its root has been found.
      PictureHuntWordCardBinding binding_phWordCard = PictureHuntWordCardBinding.bind(phWordCard);

      id = R.id.phWordCounter;
      TextView phWordCounter = ViewBindings.findChildViewById(rootView, id);
      if (phWordCounter == null) {
        break missingId;
      }

      id = R.id.rqWordCard;
      View rqWordCard = ViewBindings.findChildViewById(rootView, id);
      if (rqWordCard == null) {
        break missingId;
      }
      LayoutActivityLabWordCardBinding binding_rqWordCard = LayoutActivityLabWordCardBinding.bind(rqWordCard);

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, after every child has already been found.
      return new FragmentPictureHuntActivityBinding((ConstraintLayout) rootView, closeButton,
          lessonProgressContainer, phBackgroundImage, phFeedbackNegative, phFeedbackNegativeIcon,
          phFeedbackNegativeMessage, phFeedbackPositive, binding_phFooter, phTaskImage,
          phTaskImageWrapper, phTaskTitleContainer, phTaskTitleIcon, phTaskTitleText, phTintView,
          phTitleText, binding_phWordCard, phWordCounter, binding_rqWordCard);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so code catching that type also catches this
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
