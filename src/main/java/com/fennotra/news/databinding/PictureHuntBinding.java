/*
 * Binds the picture-hunt layout, whose FrameLayout root is also its single exposed container. bind
 * does no child lookup; it null-checks the root and casts it.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennotra.news.R;

public final class PictureHuntBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout picturehuntFragmentContainer;

  private PictureHuntBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout picturehuntFragmentContainer) {
    this.rootView = rootView;
    this.picturehuntFragmentContainer = picturehuntFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureHuntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureHuntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_hunt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureHuntBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a message naming rootView; casting null
    // succeeds, so without it null would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Container and root are the same FrameLayout, so anything added to
    // picturehuntFragmentContainer is added to the root.
    FrameLayout picturehuntFragmentContainer = (FrameLayout) rootView;

    return new PictureHuntBinding((FrameLayout) rootView, picturehuntFragmentContainer);
  }
}
