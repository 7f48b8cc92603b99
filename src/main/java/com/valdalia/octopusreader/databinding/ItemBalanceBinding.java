/*
 * Binds an inflated item_balance layout, whose root is a CardView, and exposes its four required
 * TextViews as public fields. Callers either inflate the layout through inflate, which always ends
 * in bind, or pass an existing view straight to bind. bind looks up each child view and throws if
 * any is absent, so a constructed binding never holds a null view.
 */
package com.valdalia.octopusreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdalia.octopusreader.R;

public final class ItemBalanceBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView textViewBalance;

    @NonNull
    public final TextView textViewCheckingDate;

    @NonNull
    public final TextView textViewComment;

    @NonNull
    public final TextView textViewExecIdDiff;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private ItemBalanceBinding(@NonNull CardView rootView, @NonNull TextView textViewBalance,
            @NonNull TextView textViewCheckingDate, @NonNull TextView textViewComment,
            @NonNull TextView textViewExecIdDiff) {
        this.rootView = rootView;
        this.textViewBalance = textViewBalance;
        this.textViewCheckingDate = textViewCheckingDate;
        this.textViewComment = textViewComment;
        this.textViewExecIdDiff = textViewExecIdDiff;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand below, so the parent
        // only supplies layout params; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBalanceBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be named in the error.
        int id;
        // Any failed lookup breaks out of this labelled block with id still holding that view's
        // resource id; getting through all four lookups returns instead.
        missingId: {
            id = R.id.textView_balance;
            TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
            if (textViewBalance == null) {
                break missingId;
            }

            id = R.id.textView_checkingDate;
            TextView textViewCheckingDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewCheckingDate == null) {
                break missingId;
            }

            id = R.id.textView_comment;
            TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
            if (textViewComment == null) {
                break missingId;
            }

            id = R.id.textView_execIdDiff;
            TextView textViewExecIdDiff = ViewBindings.findChildViewById(rootView, id);
            if (textViewExecIdDiff == null) {
                break missingId;
            }

            // The cast assumes the root view is a CardView; any other root throws
            // ClassCastException here.
            return new ItemBalanceBinding((CardView) rootView, textViewBalance, textViewCheckingDate,
                    textViewComment, textViewExecIdDiff);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
