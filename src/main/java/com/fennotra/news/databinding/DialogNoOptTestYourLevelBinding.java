/*
 * Holds typed references for the dialog_no_opt_test_your_level layout: a FrameLayout root holding
 * a close image, a message text, an OK button and a contact-support MaterialButton. inflate
 * inflates without attaching, adds the root to parent itself only when asked, and then calls bind.
 * bind resolves the four ids in order and throws NullPointerException naming the first one
 * missing.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fennotra.news.R;

public final class DialogNoOptTestYourLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView noOptCloseButton;

  @NonNull
  public final TextView noOptMessage;

  @NonNull
  public final Button noOptOk;

  @NonNull
  public final MaterialButton vContactSupport;

  private DialogNoOptTestYourLevelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView noOptCloseButton, @NonNull TextView noOptMessage, @NonNull Button noOptOk,
      @NonNull MaterialButton vContactSupport) {
    this.rootView = rootView;
    this.noOptCloseButton = noOptCloseButton;
    this.noOptMessage = noOptMessage;
    this.noOptOk = noOptOk;
    this.vContactSupport = vContactSupport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoOptTestYourLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoOptTestYourLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while bind
    // still gets the root itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_no_opt_test_your_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoOptTestYourLevelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order noOptCloseButton, noOptMessage, noOptOk, vContactSupport, and once
    // one is missing the later ones are not looked up.
    missingId: {
      id = R.id.noOptCloseButton;
      ImageView noOptCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (noOptCloseButton == null) {
        break missingId;
      }

      id = R.id.noOptMessage;
      TextView noOptMessage = ViewBindings.findChildViewById(rootView, id);
      if (noOptMessage == null) {
        break missingId;
      }

      id = R.id.noOptOk;
      // noOptOk only needs to be a Button, while vContactSupport below must be a MaterialButton or
      // its assignment fails with ClassCastException.
      Button noOptOk = ViewBindings.findChildViewById(rootView, id);
      if (noOptOk == null) {
        break missingId;
      }

      id = R.id.vContactSupport;
      MaterialButton vContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (vContactSupport == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogNoOptTestYourLevelBinding((FrameLayout) rootView, noOptCloseButton,
          noOptMessage, noOptOk, vContactSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
