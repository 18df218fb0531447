package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class DialogActivityLabResourceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imResourceDialogAuthor;

  @NonNull
  public final ImageView imResourceDialogClose;

  @NonNull
  public final TextView imResourceDialogCopyright;

  @NonNull
  public final TextView imResourceDialogDate;

  @NonNull
  public final WebView imResourceDialogLink;

  @NonNull
  public final TextView imResourceDialogTitle;

  private DialogActivityLabResourceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imResourceDialogAuthor, @NonNull ImageView imResourceDialogClose,
      @NonNull TextView imResourceDialogCopyright, @NonNull TextView imResourceDialogDate,
      @NonNull WebView imResourceDialogLink, @NonNull TextView imResourceDialogTitle) {
    this.rootView = rootView;
    this.imResourceDialogAuthor = imResourceDialogAuthor;
    this.imResourceDialogClose = imResourceDialogClose;
    this.imResourceDialogCopyright = imResourceDialogCopyright;
    this.imResourceDialogDate = imResourceDialogDate;
    this.imResourceDialogLink = imResourceDialogLink;
    this.imResourceDialogTitle = imResourceDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityLabResourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no parent to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityLabResourceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the addView below does the attaching, so bind receives the
    // inflated root rather than the parent. A true attachToParent with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_activity_lab_resource_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityLabResourceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the message after the block names the first missing view.
    missingId: {
      id = R.id.imResourceDialogAuthor;
      TextView imResourceDialogAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imResourceDialogAuthor == null) {
        break missingId;
      }

      id = R.id.imResourceDialogClose;
      ImageView imResourceDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imResourceDialogClose == null) {
        break missingId;
      }

      id = R.id.imResourceDialogCopyright;
      TextView imResourceDialogCopyright = ViewBindings.findChildViewById(rootView, id);
      if (imResourceDialogCopyright == null) {
        break missingId;
      }

      id = R.id.imResourceDialogDate;
      TextView imResourceDialogDate = ViewBindings.findChildViewById(rootView, id);
      if (imResourceDialogDate == null) {
        break missingId;
      }

      id = R.id.imResourceDialogLink;
      WebView imResourceDialogLink = ViewBindings.findChildViewById(rootView, id);
      if (imResourceDialogLink == null) {
        break missingId;
      }

      id = R.id.imResourceDialogTitle;
      TextView imResourceDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (imResourceDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException.
      return new DialogActivityLabResourceInfoBinding((ConstraintLayout) rootView,
          imResourceDialogAuthor, imResourceDialogClose, imResourceDialogCopyright,
          imResourceDialogDate, imResourceDialogLink, imResourceDialogTitle);
    }
    // getResourceName returns the id in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
