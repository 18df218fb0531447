/*
 * Binds the needs-analysis tab screen: a ScrollView root with an error text, header, tab image and
 * title, progress bar, start button, a StepperIndicator and a CustomViewPager. inflate builds the
 * layout and calls bind. bind looks up eight child views in order and throws with the name of the
 * first missing one. The scrollView field is not looked up; it is the root itself, so scrollView
 * and getRoot() return the same object.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;
import com.fennotra.news.view.custom.StepperIndicator;
import com.fennotra.news.view.needsAnalysis.CustomViewPager;

public final class NeedsAnalysisTabActivtyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView needsAnalysisTabImage;

  @NonNull
  public final TextView needsAnalysisTabTitle;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView, so a change made through either field affects the one view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button startButton;

  /**
   * These are project view classes, so their ids must sit on StepperIndicator and CustomViewPager
   * instances in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StepperIndicator stepper;

  @NonNull
  public final CustomViewPager tabs;

  private NeedsAnalysisTabActivtyBinding(@NonNull ScrollView rootView, @NonNull TextView errorText,
      @NonNull LinearLayout header, @NonNull ImageView needsAnalysisTabImage,
      @NonNull TextView needsAnalysisTabTitle, @NonNull ProgressBar progress,
      @NonNull ScrollView scrollView, @NonNull Button startButton, @NonNull StepperIndicator stepper,
      @NonNull CustomViewPager tabs) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.header = header;
    this.needsAnalysisTabImage = needsAnalysisTabImage;
    this.needsAnalysisTabTitle = needsAnalysisTabTitle;
    this.progress = progress;
    this.scrollView = scrollView;
    this.startButton = startButton;
    this.stepper = stepper;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NeedsAnalysisTabActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeedsAnalysisTabActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.needs_analysis_tab_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeedsAnalysisTabActivtyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // If error_text is missing, nothing after it is searched and the exception names error_text,
      // even when later views are missing too.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.needs_analysis_tab_image;
      ImageView needsAnalysisTabImage = ViewBindings.findChildViewById(rootView, id);
      if (needsAnalysisTabImage == null) {
        break missingId;
      }

      id = R.id.needs_analysis_tab_title;
      TextView needsAnalysisTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (needsAnalysisTabTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by id and is
      // cast directly. id is not updated here; the next step sets it before its own lookup.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stepper;
      StepperIndicator stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.tabs;
      CustomViewPager tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields end up referring to the same
      // ScrollView.
      return new NeedsAnalysisTabActivtyBinding((ScrollView) rootView, errorText, header,
          needsAnalysisTabImage, needsAnalysisTabTitle, progress, scrollView, startButton, stepper,
          tabs);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
