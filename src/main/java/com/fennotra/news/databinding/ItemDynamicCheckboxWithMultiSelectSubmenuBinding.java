/*
 * Wraps the item_dynamic_checkbox_with_multi_select_submenu layout: a LinearLayout root holding a
 * CheckBox and a TextView. Both inflate overloads pass their freshly inflated root to bind. bind
 * looks up option_checker and then option_text, and fails with a NullPointerException naming the
 * first of them it cannot find.
 */
package com.fennotra.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennotra.news.R;

public final class ItemDynamicCheckboxWithMultiSelectSubmenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox optionChecker;

    @NonNull
    public final TextView optionText;

    private ItemDynamicCheckboxWithMultiSelectSubmenuBinding(@NonNull LinearLayout rootView,
                                                             @NonNull CheckBox optionChecker,
                                                             @NonNull TextView optionText) {
        this.rootView = rootView;
        this.optionChecker = optionChecker;
        this.optionText = optionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDynamicCheckboxWithMultiSelectSubmenuBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must not be null, since it receives the addView call.
     */
    @NonNull
    public static ItemDynamicCheckboxWithMultiSelectSubmenuBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view the LinearLayout root, which bind
        // needs for its cast.
        View root = inflater.inflate(R.layout.item_dynamic_checkbox_with_multi_select_submenu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDynamicCheckboxWithMultiSelectSubmenuBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing.
        int id;
        // A failed lookup breaks out of this block with id still set; if option_checker exists but
        // option_text does not, the message names option_text.
        missingId: {
            id = R.id.option_checker;
            CheckBox optionChecker = ViewBindings.findChildViewById(rootView, id);
            if (optionChecker == null) {
                break missingId;
            }

            id = R.id.option_text;
            TextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            // Built only after both lookups succeed, so neither field is null.
            return new ItemDynamicCheckboxWithMultiSelectSubmenuBinding((LinearLayout) rootView, optionChecker,
                    optionText);
        }
        // The resource name makes the message readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
