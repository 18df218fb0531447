/*
 * Holds typed references for the dynamic_checkbox_with_multi_select_submenu layout: a CardView
 * root holding a checkbox, a help text, an image, a FlexboxLayout of options, a requirement text
 * and a main text. inflate adds the root to parent itself only when attachToParent is true and
 * always finishes in bind. bind resolves all six ids in a fixed order, then either returns a
 * binding whose fields are all non-null or throws NullPointerException naming the first id it
 * could not find.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.fennotra.news.R;

public final class DynamicCheckboxWithMultiSelectSubmenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checker;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FlexboxLayout options;

  @NonNull
  public final TextView requirement;

  @NonNull
  public final TextView text;

  private DynamicCheckboxWithMultiSelectSubmenuBinding(@NonNull CardView rootView,
      @NonNull CheckBox checker, @NonNull TextView helpText, @NonNull ImageView image,
      @NonNull FlexboxLayout options, @NonNull TextView requirement, @NonNull TextView text) {
    this.rootView = rootView;
    this.checker = checker;
    this.helpText = helpText;
    this.image = image;
    this.options = options;
    this.requirement = requirement;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCheckboxWithMultiSelectSubmenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no parent to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCheckboxWithMultiSelectSubmenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the root and not the parent; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dynamic_checkbox_with_multi_select_submenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCheckboxWithMultiSelectSubmenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checker;
      CheckBox checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      // The lookup uses R.id.help_text, so the field name and the layout id are spelled
      // differently.
      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.options;
      // The options view must be a FlexboxLayout in the layout, or this assignment fails with
      // ClassCastException.
      FlexboxLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.requirement;
      TextView requirement = ViewBindings.findChildViewById(rootView, id);
      if (requirement == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new DynamicCheckboxWithMultiSelectSubmenuBinding((CardView) rootView, checker,
          helpText, image, options, requirement, text);
    }
    // Reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
