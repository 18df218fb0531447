/*
 * Holds typed references to the three required views of the navigation layout, which has a
 * NestedScrollView root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each view below that root, then either builds the binding or throws with the name of
 * the first view it could not find. bind can also be called on a view that was inflated elsewhere.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.fennotra.news.R;

public final class NavigationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NavigationView vNavLayout;

  @NonNull
  public final MaterialButton vTestLevelButton;

  @NonNull
  public final LinearLayoutCompat vVpaReady;

  private NavigationBinding(@NonNull NestedScrollView rootView, @NonNull NavigationView vNavLayout,
      @NonNull MaterialButton vTestLevelButton, @NonNull LinearLayoutCompat vVpaReady) {
    this.rootView = rootView;
    this.vNavLayout = vNavLayout;
    this.vTestLevelButton = vTestLevelButton;
    this.vVpaReady = vVpaReady;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view. The add happens below only when asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the constructor and lands on the throw, with id still
    // holding the failed lookup; for example, if vTestLevelButton is absent, vVpaReady is never
    // searched.
    missingId: {
      id = com.engen.android.R.id.vNavLayout;
      NavigationView vNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (vNavLayout == null) {
        break missingId;
      }

      id = com.engen.android.R.id.vTestLevelButton;
      MaterialButton vTestLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (vTestLevelButton == null) {
        break missingId;
      }

      id = com.engen.android.R.id.vVpaReady;
      LinearLayoutCompat vVpaReady = ViewBindings.findChildViewById(rootView, id);
      if (vVpaReady == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new NavigationBinding((NestedScrollView) rootView, vNavLayout, vTestLevelButton,
          vVpaReady);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
