/*
 * Turns the inflated button layout into a typed holder. inflate creates the layout's views and
 * hands the root to bind, which looks up the spinner and both labels by id and keeps them in
 * public fields next to the root. Every view is required: bind stops at the first one it cannot
 * find and throws a NullPointerException naming that id's resource. getRoot gives the FrameLayout
 * to add to a screen.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

/**
 * Binding for button_with_circular_progress: a FrameLayout root holding the label, the "do better"
 * label and the spinner, one of which shows at a time.
 */
public final class ButtonWithCircularProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView textViewDefault;

  @NonNull
  public final TextView textViewDoBetter;

  private ButtonWithCircularProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressView, @NonNull TextView textViewDefault,
      @NonNull TextView textViewDoBetter) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.textViewDefault = textViewDefault;
    this.textViewDoBetter = textViewDoBetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are dropped, so the container it is added to
   * later decides its size.
   */
  @NonNull
  public static ButtonWithCircularProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonWithCircularProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching happens below.
    View root = inflater.inflate(R.layout.button_with_circular_progress, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent this throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWithCircularProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textViewDefault;
      TextView textViewDefault = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefault == null) {
        break missingId;
      }

      id = R.id.textViewDoBetter;
      TextView textViewDoBetter = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoBetter == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root throws a
      // ClassCastException.
      return new ButtonWithCircularProgressBinding((FrameLayout) rootView, progressView,
          textViewDefault, textViewDoBetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
