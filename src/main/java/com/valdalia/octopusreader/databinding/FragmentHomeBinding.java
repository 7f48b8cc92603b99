/*
 * Binds the fragment_home layout, a LinearLayout root, to six child views: a card label, a
 * save-record button and four text views for balance, offset, difference and time. Both inflate
 * overloads call bind, which checks the six ids in a fixed order and builds the holder only when
 * all exist. The first missing id is named in a NullPointerException, so the layout must keep
 * every one of these ids.
 */
package com.valdalia.octopusreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdalia.octopusreader.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cardLabel;

    @NonNull
    public final Button saveRecordBT;

    @NonNull
    public final TextView textBalance;

    @NonNull
    public final TextView textViewBalanceOffset;

    @NonNull
    public final TextView textViewDiff;

    @NonNull
    public final TextView textViewTime;

    /**
     * Called only from bind once every lookup has returned a view, which keeps the public fields
     * non-null.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView cardLabel, @NonNull Button saveRecordBT, @NonNull TextView textBalance, @NonNull TextView textViewBalanceOffset, @NonNull TextView textViewDiff, @NonNull TextView textViewTime) {
        this.rootView = rootView;
        this.cardLabel = cardLabel;
        this.saveRecordBT = saveRecordBT;
        this.textBalance = textBalance;
        this.textViewBalanceOffset = textViewBalanceOffset;
        this.textViewDiff = textViewDiff;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view detached and without a parent to size it, for callers that add it
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is this layout's root, the view bind expects,
        // not the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the missing view. For
        // example, a layout lacking textView_diff passes four checks and then reports
        // textView_diff.
        missingId: {
            id = R.id.card_label;
            TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardLabel == null) {
                break missingId;
            }

            id = R.id.saveRecordBT;
            Button saveRecordBT = ViewBindings.findChildViewById(rootView, id);
            if (saveRecordBT == null) {
                break missingId;
            }

            id = R.id.text_balance;
            TextView textBalance = ViewBindings.findChildViewById(rootView, id);
            if (textBalance == null) {
                break missingId;
            }

            id = R.id.textView_balanceOffset;
            TextView textViewBalanceOffset = ViewBindings.findChildViewById(rootView, id);
            if (textViewBalanceOffset == null) {
                break missingId;
            }

            id = R.id.textView_diff;
            TextView textViewDiff = ViewBindings.findChildViewById(rootView, id);
            if (textViewDiff == null) {
                break missingId;
            }

            id = R.id.textView_time;
            TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            return new FragmentHomeBinding((LinearLayout) rootView, cardLabel, saveRecordBT, textBalance, textViewBalanceOffset, textViewDiff, textViewTime);
        }
        // The message carries the resource name of the missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
