/*
 * Binds the four required child views of the layout_menu_item_activity_lab layout (a description,
 * an icon, a start button and a title) to typed fields. The inflate overloads both end in bind,
 * which is the only path to the private constructor. bind rejects a tree that lacks any of the
 * four ids, so callers can use every field without null checks.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class LayoutMenuItemActivityLabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alItemDescription;

  @NonNull
  public final ImageView alItemIcon;

  @NonNull
  public final Button alItemStartButton;

  @NonNull
  public final TextView alItemTitle;

  private LayoutMenuItemActivityLabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alItemDescription, @NonNull ImageView alItemIcon,
      @NonNull Button alItemStartButton, @NonNull TextView alItemTitle) {
    this.rootView = rootView;
    this.alItemDescription = alItemDescription;
    this.alItemIcon = alItemIcon;
    this.alItemStartButton = alItemStartButton;
    this.alItemTitle = alItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuItemActivityLabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller attaches getRoot() itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuItemActivityLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.layout_menu_item_activity_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuItemActivityLabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, which fixes which id is reported: if both alItemIcon and
      // alItemTitle are missing, the exception names alItemIcon.
      id = R.id.alItemDescription;
      TextView alItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (alItemDescription == null) {
        break missingId;
      }

      id = R.id.alItemIcon;
      ImageView alItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (alItemIcon == null) {
        break missingId;
      }

      id = R.id.alItemStartButton;
      Button alItemStartButton = ViewBindings.findChildViewById(rootView, id);
      if (alItemStartButton == null) {
        break missingId;
      }

      id = R.id.alItemTitle;
      TextView alItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (alItemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new LayoutMenuItemActivityLabBinding((LinearLayout) rootView, alItemDescription,
          alItemIcon, alItemStartButton, alItemTitle);
    }
    // Turns the numeric id held in id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
