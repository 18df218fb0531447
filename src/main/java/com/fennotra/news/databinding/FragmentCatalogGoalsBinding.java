/*
 * Binds fragment_catalog_goals, whose root is itself a ListView, so bind does no child lookup,
 * never produces a missing-id message and exposes the root through both getRoot and list.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennotra.news.R;

public final class FragmentCatalogGoalsBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView list;

  private FragmentCatalogGoalsBinding(@NonNull ListView rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach flag stays false so the ListView root comes back and can be cast in bind; attaching
    // is done by addView and needs a parent.
    View root = inflater.inflate(R.layout.fragment_catalog_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogGoalsBinding bind(@NonNull View rootView) {
    // A null rootView becomes a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView are the same object; a root that is not a ListView fails here with
    // ClassCastException.
    ListView list = (ListView) rootView;

    return new FragmentCatalogGoalsBinding((ListView) rootView, list);
  }
}
