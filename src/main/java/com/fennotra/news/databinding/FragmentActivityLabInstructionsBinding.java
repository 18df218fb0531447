/*
 * Wraps the inflated fragment_activity_lab_instructions layout in an object holding typed
 * references to its ConstraintLayout root and twelve child views, two of which are themselves
 * wrapped in FooterItemBinding and LayoutActivityLabHeaderBinding. Callers either use one of the
 * two inflate overloads, which both end in bind, or hand an already inflated view straight to
 * bind. bind looks up each required child by id in field order and throws as soon as one is
 * absent, so any object it returns has every field set. getRoot gives back the top of the tree so
 * the caller can place it on screen.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

/**
 * Instances come only from bind, so holding one means all twelve children were found under the
 * same root.
 */
public final class FragmentActivityLabInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alInstructionsBackgroundImage;

  /**
   * Nested binding for the footer child; only that child's presence is checked here, and its inner
   * views are left to FooterItemBinding.bind.
   */
  @NonNull
  public final FooterItemBinding alInstructionsFooter;

  /**
   * Nested binding for the header child, created the same way as the footer.
   */
  @NonNull
  public final LayoutActivityLabHeaderBinding alInstructionsHeader;

  @NonNull
  public final LinearLayout alInstructionsHintContainer;

  @NonNull
  public final ImageView alInstructionsHintImage;

  @NonNull
  public final CheckBox alInstructionsHintShow;

  @NonNull
  public final LinearLayout alInstructionsTaskTitleContainer;

  @NonNull
  public final ImageView alInstructionsTaskTitleIcon;

  @NonNull
  public final TextView alInstructionsTaskTitleText;

  @NonNull
  public final View alInstructionsTintView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button startButton;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance; it just
   * stores what it is given.
   */
  private FragmentActivityLabInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alInstructionsBackgroundImage,
      @NonNull FooterItemBinding alInstructionsFooter,
      @NonNull LayoutActivityLabHeaderBinding alInstructionsHeader,
      @NonNull LinearLayout alInstructionsHintContainer,
      @NonNull ImageView alInstructionsHintImage, @NonNull CheckBox alInstructionsHintShow,
      @NonNull LinearLayout alInstructionsTaskTitleContainer,
      @NonNull ImageView alInstructionsTaskTitleIcon, @NonNull TextView alInstructionsTaskTitleText,
      @NonNull View alInstructionsTintView, @NonNull ImageButton closeButton,
      @NonNull Button startButton) {
    this.rootView = rootView;
    this.alInstructionsBackgroundImage = alInstructionsBackgroundImage;
    this.alInstructionsFooter = alInstructionsFooter;
    this.alInstructionsHeader = alInstructionsHeader;
    this.alInstructionsHintContainer = alInstructionsHintContainer;
    this.alInstructionsHintImage = alInstructionsHintImage;
    this.alInstructionsHintShow = alInstructionsHintShow;
    this.alInstructionsTaskTitleContainer = alInstructionsTaskTitleContainer;
    this.alInstructionsTaskTitleIcon = alInstructionsTaskTitleIcon;
    this.alInstructionsTaskTitleText = alInstructionsTaskTitleText;
    this.alInstructionsTintView = alInstructionsTintView;
    this.closeButton = closeButton;
    this.startButton = startButton;
  }

  /**
   * Returns the same ConstraintLayout that bind was handed, so it is the view to attach or return
   * as the fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a parent and is not
   * added anywhere.
   */
  @NonNull
  public static FragmentActivityLabInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLabInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false: parent is passed only so the root's layout
    // params are generated from it, and attaching is done by hand below so that bind receives the
    // layout's root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_activity_lab_instructions, parent, false);
    // When attachToParent is true a non-null parent is required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched with ViewBindings.findChildViewById, which looks below rootView and not
   * at rootView itself; the final cast requires rootView to be a ConstraintLayout, as the root of
   * this layout is.
   */
  @NonNull
  public static FragmentActivityLabInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alInstructionsBackgroundImage;
      ImageView alInstructionsBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsBackgroundImage == null) {
        break missingId;
      }

      id = R.id.alInstructionsFooter;
      View alInstructionsFooter = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsFooter == null) {
        break missingId;
      }
      // The footer is wrapped immediately after its presence check, before later ids are tried; if
      // a later id turns out missing, this wrapper is discarded along with the failed bind.
      FooterItemBinding binding_alInstructionsFooter = FooterItemBinding.bind(alInstructionsFooter);

      id = R.id.alInstructionsHeader;
      View alInstructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsHeader == null) {
        break missingId;
      }
      LayoutActivityLabHeaderBinding binding_alInstructionsHeader = LayoutActivityLabHeaderBinding.bind(alInstructionsHeader);

      id = R.id.alInstructionsHintContainer;
      LinearLayout alInstructionsHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsHintContainer == null) {
        break missingId;
      }

      id = R.id.alInstructionsHintImage;
      ImageView alInstructionsHintImage = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsHintImage == null) {
        break missingId;
      }

      id = R.id.alInstructionsHintShow;
      CheckBox alInstructionsHintShow = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsHintShow == null) {
        break missingId;
      }

      id = R.id.alInstructionsTaskTitleContainer;
      LinearLayout alInstructionsTaskTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsTaskTitleContainer == null) {
        break missingId;
      }

      id = R.id.alInstructionsTaskTitleIcon;
      ImageView alInstructionsTaskTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsTaskTitleIcon == null) {
        break missingId;
      }

      id = R.id.alInstructionsTaskTitleText;
      TextView alInstructionsTaskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsTaskTitleText == null) {
        break missingId;
      }

      id = R.id.alInstructionsTintView;
      View alInstructionsTintView = ViewBindings.findChildViewById(rootView, id);
      if (alInstructionsTintView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the arguments follow the field order.
      return new FragmentActivityLabInstructionsBinding((ConstraintLayout) rootView,
          alInstructionsBackgroundImage, binding_alInstructionsFooter, binding_alInstructionsHeader,
          alInstructionsHintContainer, alInstructionsHintImage, alInstructionsHintShow,
          alInstructionsTaskTitleContainer, alInstructionsTaskTitleIcon, alInstructionsTaskTitleText,
          alInstructionsTintView, closeButton, startButton);
    }
    // id still holds the value assigned just before the break, which is the one not found; for
    // example, if only the header is absent, id is R.id.alInstructionsHeader and the name comes
    // back as com.fennotra.news:id/alInstructionsHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message carries that resource name, so the missing
    // view can be identified from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
