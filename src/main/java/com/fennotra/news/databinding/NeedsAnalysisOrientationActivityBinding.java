/*
 * Binds the needs-analysis orientation screen: a ScrollView root holding a RecyclerView, a welcome
 * image, title and text, a progress bar and a start button. inflate builds the layout and passes
 * it to bind. bind resolves the six child views in a fixed order, then either wraps them with the
 * root or throws with the name of the first one missing. Every field is final and set once in the
 * constructor.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class NeedsAnalysisOrientationActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView orientationRecycler;

  @NonNull
  public final ImageView orientationWelcomeImage;

  @NonNull
  public final TextView orientationWelcomeText;

  @NonNull
  public final TextView orientationWelcomeTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button startButton;

  private NeedsAnalysisOrientationActivityBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView orientationRecycler, @NonNull ImageView orientationWelcomeImage,
      @NonNull TextView orientationWelcomeText, @NonNull TextView orientationWelcomeTitle,
      @NonNull ProgressBar progress, @NonNull Button startButton) {
    this.rootView = rootView;
    this.orientationRecycler = orientationRecycler;
    this.orientationWelcomeImage = orientationWelcomeImage;
    this.orientationWelcomeText = orientationWelcomeText;
    this.orientationWelcomeTitle = orientationWelcomeTitle;
    this.progress = progress;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NeedsAnalysisOrientationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedsAnalysisOrientationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required whenever attachToParent is true, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.needs_analysis_orientation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeedsAnalysisOrientationActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; with both progress and startButton
      // absent, only the progress id is named in the exception.
      id = R.id.orientation_recycler;
      // findChildViewById searches below the root, so each id must belong to a descendant; the
      // root's own id would not match.
      RecyclerView orientationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orientationRecycler == null) {
        break missingId;
      }

      id = R.id.orientation_welcome_image;
      ImageView orientationWelcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (orientationWelcomeImage == null) {
        break missingId;
      }

      id = R.id.orientation_welcome_text;
      TextView orientationWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (orientationWelcomeText == null) {
        break missingId;
      }

      id = R.id.orientation_welcome_title;
      TextView orientationWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orientationWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; orientationWelcomeText and
      // orientationWelcomeTitle are both TextView, so swapping them would still compile. The cast
      // throws ClassCastException if the root is not a ScrollView.
      return new NeedsAnalysisOrientationActivityBinding((ScrollView) rootView,
          orientationRecycler, orientationWelcomeImage, orientationWelcomeText,
          orientationWelcomeTitle, progress, startButton);
    }
    // getResourceName gives the full package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
