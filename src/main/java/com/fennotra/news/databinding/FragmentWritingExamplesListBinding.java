/*
 * Binds the writing-examples list layout, rooted at a LinearLayout, to typed references for its
 * back view and its RecyclerView. bind checks both IDs in order, back first, and throws naming the
 * first one not found.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class FragmentWritingExamplesListBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a layout rooted in another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final RecyclerView examplesList;

  private FragmentWritingExamplesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView back, @NonNull RecyclerView examplesList) {
    this.rootView = rootView;
    this.back = back;
    this.examplesList = examplesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingExamplesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingExamplesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a non-null parent is needed when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_writing_examples_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingExamplesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.examplesList;
      RecyclerView examplesList = ViewBindings.findChildViewById(rootView, id);
      if (examplesList == null) {
        break missingId;
      }

      return new FragmentWritingExamplesListBinding((LinearLayout) rootView, back, examplesList);
    }
    // Example: if back is present but examplesList is not, id holds R.id.examplesList and the
    // message names it; no binding is returned with either reference missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
