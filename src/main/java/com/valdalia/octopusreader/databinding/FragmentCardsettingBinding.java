/*
 * Binds the fragment_cardsetting layout, a LinearLayout root, to nine child views: remove and save
 * buttons, card name and comment fields, two radio buttons, an auto-save switch and two text
 * views. Each inflate overload ends in bind, which checks the nine ids one after another in a
 * fixed order and returns the holder only when every one is found. The first absent id stops the
 * lookup and is reported by resource name in a NullPointerException. Renaming or dropping a view
 * in the layout therefore breaks this class at bind time rather than later at use.
 */
package com.valdalia.octopusreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdalia.octopusreader.R;

public final class FragmentCardsettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonRemove;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final EditText editTextCardname;

    @NonNull
    public final EditText editTextComment;

    @NonNull
    public final RadioButton radioButtonHkd35;

    @NonNull
    public final RadioButton radioButtonHkd50;

    @NonNull
    public final Switch switchAutosave;

    @NonNull
    public final TextView textViewId;

    @NonNull
    public final TextView textViewIdm;

    /**
     * Private: instances come only from bind, which has already checked that none of the nine
     * views is null.
     */
    private FragmentCardsettingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRemove, @NonNull Button buttonSave, @NonNull EditText editTextCardname, @NonNull EditText editTextComment, @NonNull RadioButton radioButtonHkd35, @NonNull RadioButton radioButtonHkd50, @NonNull Switch switchAutosave, @NonNull TextView textViewId, @NonNull TextView textViewIdm) {
        this.rootView = rootView;
        this.buttonRemove = buttonRemove;
        this.buttonSave = buttonSave;
        this.editTextCardname = editTextCardname;
        this.editTextComment = editTextComment;
        this.radioButtonHkd35 = radioButtonHkd35;
        this.radioButtonHkd50 = radioButtonHkd50;
        this.switchAutosave = switchAutosave;
        this.textViewId = textViewId;
        this.textViewIdm = textViewIdm;
    }

    /**
     * Returns the LinearLayout passed to bind, the top of the bound view tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardsettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardsettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets its type shape the root's layout parameters,
        // while the return value stays the inflated view that bind casts.
        View root = inflater.inflate(R.layout.fragment_cardsetting, parent, false);
        // When attaching, a null parent fails here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardsettingBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        // Order matters only for which id is reported. If both radio buttons were missing, the
        // error would name radioButton_hkd35, the first one checked.
        missingId: {
            id = R.id.button_remove;
            Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemove == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.editText_cardname;
            EditText editTextCardname = ViewBindings.findChildViewById(rootView, id);
            if (editTextCardname == null) {
                break missingId;
            }

            id = R.id.editText_comment;
            EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
            if (editTextComment == null) {
                break missingId;
            }

            id = R.id.radioButton_hkd35;
            RadioButton radioButtonHkd35 = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonHkd35 == null) {
                break missingId;
            }

            id = R.id.radioButton_hkd50;
            RadioButton radioButtonHkd50 = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonHkd50 == null) {
                break missingId;
            }

            id = R.id.switch_autosave;
            Switch switchAutosave = ViewBindings.findChildViewById(rootView, id);
            if (switchAutosave == null) {
                break missingId;
            }

            id = R.id.textView_id;
            TextView textViewId = ViewBindings.findChildViewById(rootView, id);
            if (textViewId == null) {
                break missingId;
            }

            id = R.id.textView_idm;
            TextView textViewIdm = ViewBindings.findChildViewById(rootView, id);
            if (textViewIdm == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded; the root must be a LinearLayout or
            // the cast throws.
            return new FragmentCardsettingBinding((LinearLayout) rootView, buttonRemove, buttonSave, editTextCardname, editTextComment, radioButtonHkd35, radioButtonHkd50, switchAutosave, textViewId, textViewIdm);
        }
        // id still holds the lookup that failed, because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
