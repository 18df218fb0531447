/*
 * Declares the views and variables of the old curriculum unit row that the adapter code works
 * with, and leaves finding the views and writing the values to a subclass. inflate creates the
 * row's views, and bind wraps its root in CurriculumUnitsAdapterItemOldBindingImpl. Callers then
 * give it a unit and its row state through setUnit and setUnitView. The views are fixed once bind
 * runs, but the unit and row state are set afterwards, so one binding can show different units
 * over its life.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fennotra.news.R;
import com.fennotra.news.model.VoxyUnit;
import com.fennotra.news.view.catalog.old.CurriculumUnitObject;
import com.google.android.material.button.MaterialButton;

/**
 * Data-binding base for R.layout.curriculum_units_adapter_item_old: its views and the two
 * variables, the unit and its row state. CurriculumUnitsAdapterItemOldBindingImpl finds the views
 * and writes both to them.
 */
public abstract class CurriculumUnitsAdapterItemOldBinding extends ViewDataBinding {
  /**
   * Nested bindings of lesson rows; both are nullable, so code that uses them checks for null
   * first.
   */
  @Nullable
  public final CatalogCourseLessonItemBinding vBone1;

  @Nullable
  public final CatalogCourseLessonItemBinding vBone2;

  @NonNull
  public final LinearLayout vButtonsContainer;

  @NonNull
  public final CardView vCard;

  @NonNull
  public final LinearLayout vData;

  @NonNull
  public final TextView vDescription;

  @NonNull
  public final ImageView vImage;

  @NonNull
  public final ImageView vImageCover;

  @NonNull
  public final ImageButton vLessButton;

  @NonNull
  public final MaterialButton vLessonsButton;

  @NonNull
  public final LinearLayout vLessonsContainer;

  @NonNull
  public final TextView vName;

  @NonNull
  public final MaterialButton vRetakeButton;

  @NonNull
  public final MaterialButton vStartButton;

  /**
   * Starts null and stays null until setUnit is called; the setter also accepts null.
   */
  @Bindable
  protected VoxyUnit mUnit;

  /**
   * The row state paired with mUnit; it is null until setUnitView runs, and the two are set
   * separately.
   */
  @Bindable
  protected CurriculumUnitObject.Unit mUnitView;

  // The views come in the order of their field names, as the Impl passes them.
  protected CurriculumUnitsAdapterItemOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CatalogCourseLessonItemBinding vBone1,
      CatalogCourseLessonItemBinding vBone2, LinearLayout vButtonsContainer, CardView vCard,
      LinearLayout vData, TextView vDescription, ImageView vImage, ImageView vImageCover,
      ImageButton vLessButton, MaterialButton vLessonsButton, LinearLayout vLessonsContainer,
      TextView vName, MaterialButton vRetakeButton, MaterialButton vStartButton) {
    // _localFieldCount tells ViewDataBinding how many observable variables this binding watches
    // for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.vBone1 = vBone1;
    this.vBone2 = vBone2;
    this.vButtonsContainer = vButtonsContainer;
    this.vCard = vCard;
    this.vData = vData;
    this.vDescription = vDescription;
    this.vImage = vImage;
    this.vImageCover = vImageCover;
    this.vLessButton = vLessButton;
    this.vLessonsButton = vLessonsButton;
    this.vLessonsContainer = vLessonsContainer;
    this.vName = vName;
    this.vRetakeButton = vRetakeButton;
    this.vStartButton = vStartButton;
  }

  public abstract void setUnit(@Nullable VoxyUnit unit);

  public abstract void setUnitView(@Nullable CurriculumUnitObject.Unit unitView);

  /**
   * Unlike the view bindings, this class has no inflate(inflater) overload, so callers always pass
   * a parent and say whether to attach; true needs a non-null parent.
   */
  @NonNull
  public static CurriculumUnitsAdapterItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.curriculum_units_adapter_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurriculumUnitsAdapterItemOldBinding bind(@NonNull View view) {
    // The app has no binding adapters of its own, so there is no component to pass.
    return new CurriculumUnitsAdapterItemOldBindingImpl(null, view);
  }
}
