/*
 * Binds the four required child views of the layout_main_area_writing layout to typed, non-null
 * fields. inflate builds the view tree from that layout and passes its root to bind. bind checks
 * each child in a fixed order and throws on the first one that is missing, so an instance only
 * exists when every field is set.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;
import com.fennotra.news.view.activities.activityLab.writing.CircularProgressButton;

public final class LayoutMainAreaWritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final TextView wKeywords;

  @NonNull
  public final CircularProgressButton wSendAnswer;

  @NonNull
  public final EditText wUserAnswer;

  private LayoutMainAreaWritingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressDescription, @NonNull TextView wKeywords,
      @NonNull CircularProgressButton wSendAnswer, @NonNull EditText wUserAnswer) {
    this.rootView = rootView;
    this.progressDescription = progressDescription;
    this.wKeywords = wKeywords;
    this.wSendAnswer = wSendAnswer;
    this.wUserAnswer = wUserAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainAreaWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainAreaWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so parent only supplies layout params and the root is added by
    // hand below; with attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_main_area_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainAreaWritingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressDescription;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.wKeywords;
      TextView wKeywords = ViewBindings.findChildViewById(rootView, id);
      if (wKeywords == null) {
        break missingId;
      }

      id = R.id.wSendAnswer;
      CircularProgressButton wSendAnswer = ViewBindings.findChildViewById(rootView, id);
      if (wSendAnswer == null) {
        break missingId;
      }

      id = R.id.wUserAnswer;
      EditText wUserAnswer = ViewBindings.findChildViewById(rootView, id);
      if (wUserAnswer == null) {
        break missingId;
      }

      return new LayoutMainAreaWritingBinding((LinearLayout) rootView, progressDescription,
          wKeywords, wSendAnswer, wUserAnswer);
    }
    // getResourceName returns the "package:id/name" form, so a missing wKeywords gives a message
    // ending in ":id/wKeywords".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
