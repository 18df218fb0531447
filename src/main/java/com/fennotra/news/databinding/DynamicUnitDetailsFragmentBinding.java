/*
 * Declares the unit details screen's views, from the collapsing app bar and toolbar to the ability
 * card, the lesson preview list and the resources container, together with the one unit the screen
 * displays. inflate creates the screen's views, and bind wraps the root in
 * DynamicUnitDetailsFragmentBindingImpl, the only concrete type used here. The fragment then calls
 * setUnit with the unit to show. The views are fixed when bind runs, but the unit can be set again
 * later without inflating anything, and the public fields give code direct access to each view.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fennotra.news.R;
import com.fennotra.news.model.VoxyUnit;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Data-binding base for R.layout.dynamic_unit_details_fragment: its views and the unit variable.
 * DynamicUnitDetailsFragmentBindingImpl finds the views and writes the unit to them.
 */
public abstract class DynamicUnitDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView vAbilityCard;

  @NonNull
  public final LinearLayout vAbilityContainer;

  @NonNull
  public final TextView vAbilityDescription;

  @NonNull
  public final AppBarLayout vAppBar;

  @NonNull
  public final ImageView vBackButton;

  @NonNull
  public final ImageView vBackground;

  @NonNull
  public final MaterialButton vButton;

  @NonNull
  public final CollapsingToolbarLayout vCollapsing;

  @NonNull
  public final TextView vCount;

  @NonNull
  public final TextView vDescription;

  @NonNull
  public final MaterialTextView vDynamic;

  @NonNull
  public final TextView vDynamicUnitTitle;

  @NonNull
  public final RecyclerView vLessonPreviewList;

  @NonNull
  public final TextView vLessonPreviewText;

  @NonNull
  public final TextView vLessonPreviewTitle;

  @NonNull
  public final LinearLayout vResourcesContainer;

  @NonNull
  public final MaterialToolbar vToolbar;

  /**
   * The unit last passed to setUnit; it is null until then, and null may also be set.
   */
  @Bindable
  protected VoxyUnit mUnit;

  // The views come in the order of their field names, as the Impl passes them.
  protected DynamicUnitDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView vAbilityCard, LinearLayout vAbilityContainer,
      TextView vAbilityDescription, AppBarLayout vAppBar, ImageView vBackButton,
      ImageView vBackground, MaterialButton vButton, CollapsingToolbarLayout vCollapsing,
      TextView vCount, TextView vDescription, MaterialTextView vDynamic,
      TextView vDynamicUnitTitle, RecyclerView vLessonPreviewList, TextView vLessonPreviewText,
      TextView vLessonPreviewTitle, LinearLayout vResourcesContainer, MaterialToolbar vToolbar) {
    // The binding component is null here (see bind), and _localFieldCount is the number of
    // observable variables that ViewDataBinding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.vAbilityCard = vAbilityCard;
    this.vAbilityContainer = vAbilityContainer;
    this.vAbilityDescription = vAbilityDescription;
    this.vAppBar = vAppBar;
    this.vBackButton = vBackButton;
    this.vBackground = vBackground;
    this.vButton = vButton;
    this.vCollapsing = vCollapsing;
    this.vCount = vCount;
    this.vDescription = vDescription;
    this.vDynamic = vDynamic;
    this.vDynamicUnitTitle = vDynamicUnitTitle;
    this.vLessonPreviewList = vLessonPreviewList;
    this.vLessonPreviewText = vLessonPreviewText;
    this.vLessonPreviewTitle = vLessonPreviewTitle;
    this.vResourcesContainer = vResourcesContainer;
    this.vToolbar = vToolbar;
  }

  /**
   * Implemented by DynamicUnitDetailsFragmentBindingImpl, which bind always returns; it accepts
   * null.
   */
  public abstract void setUnit(@Nullable VoxyUnit unit);

  @NonNull
  public static DynamicUnitDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root. The root is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_unit_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicUnitDetailsFragmentBinding bind(@NonNull View view) {
    // The app has no binding adapters of its own, so there is no component to pass.
    return new DynamicUnitDetailsFragmentBindingImpl(null, view);
  }
}
