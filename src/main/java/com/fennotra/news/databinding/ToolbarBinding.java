/*
 * Lets a screen inflate or wrap a toolbar layout whose root is the MaterialToolbar itself. getRoot
 * returns that toolbar, and bind only rejects a null view and casts it.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennotra.news.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed holder for R.layout.toolbar, a single MaterialToolbar, so it has no child lookups.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  private ToolbarBinding(@NonNull MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView", because the cast alone would accept it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MaterialToolbar makes this cast throw a ClassCastException.
    return new ToolbarBinding((MaterialToolbar) rootView);
  }
}
