/*
 * Wraps the layout_simple_hint_instruction_activity_lab layout, whose root is a single TextView
 * with no children to look up.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennotra.news.R;

public final class LayoutSimpleHintInstructionActivityLabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutSimpleHintInstructionActivityLabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleHintInstructionActivityLabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleHintInstructionActivityLabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_simple_hint_instruction_activity_lab, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleHintInstructionActivityLabBinding bind(@NonNull View rootView) {
    // bind does no id lookups here, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The given view must be a TextView; otherwise the cast throws ClassCastException.
    return new LayoutSimpleHintInstructionActivityLabBinding((TextView) rootView);
  }
}
