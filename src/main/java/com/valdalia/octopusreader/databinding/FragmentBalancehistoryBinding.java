/*
 * Binds the fragment_balancehistory layout, a LinearLayout root, to five child views: the balance
 * RecyclerView, a select button, the card-list spinner and two text views. Both inflate overloads
 * funnel into bind, so every path checks the same five ids. bind tries them in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with that id's resource name. The
 * holder is built only once all five are present.
 */
package com.valdalia.octopusreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdalia.octopusreader.R;

public final class FragmentBalancehistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView balanceList;

    @NonNull
    public final Button buttonSelect;

    @NonNull
    public final Spinner spinnerCardList;

    @NonNull
    public final TextView textViewCardName;

    @NonNull
    public final TextView textViewCurrentlyLook;

    private FragmentBalancehistoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView balanceList, @NonNull Button buttonSelect, @NonNull Spinner spinnerCardList, @NonNull TextView textViewCardName, @NonNull TextView textViewCurrentlyLook) {
        this.rootView = rootView;
        this.balanceList = balanceList;
        this.buttonSelect = buttonSelect;
        this.spinnerCardList = spinnerCardList;
        this.textViewCardName = textViewCardName;
        this.textViewCurrentlyLook = textViewCurrentlyLook;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBalancehistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters,
        // and the view is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBalancehistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated view rather than the parent;
        // attaching is done just below when asked.
        View root = inflater.inflate(R.layout.fragment_balancehistory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBalancehistoryBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // set to the missing view. For example, a layout without button_select fails on that id
        // after balanceList was found.
        missingId: {
            id = R.id.balanceList;
            RecyclerView balanceList = ViewBindings.findChildViewById(rootView, id);
            if (balanceList == null) {
                break missingId;
            }

            id = R.id.button_select;
            Button buttonSelect = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelect == null) {
                break missingId;
            }

            id = R.id.spinner_cardList;
            Spinner spinnerCardList = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCardList == null) {
                break missingId;
            }

            id = R.id.textView_cardName;
            TextView textViewCardName = ViewBindings.findChildViewById(rootView, id);
            if (textViewCardName == null) {
                break missingId;
            }

            id = R.id.textView_currentlyLook;
            TextView textViewCurrentlyLook = ViewBindings.findChildViewById(rootView, id);
            if (textViewCurrentlyLook == null) {
                break missingId;
            }

            return new FragmentBalancehistoryBinding((LinearLayout) rootView, balanceList, buttonSelect, spinnerCardList, textViewCardName, textViewCurrentlyLook);
        }
        // getResourceName gives the package:type/name form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
