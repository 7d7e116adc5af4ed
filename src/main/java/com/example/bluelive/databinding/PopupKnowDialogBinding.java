/*
 * Binds a popup layout whose root is a LinearLayout to two TextViews, plus the root itself exposed
 * a second time as rootLv. inflate builds the tree and hands it to bind. bind looks up the two
 * TextViews in order and throws on the first that is missing.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;

public final class PopupKnowDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    /**
     * Same object as rootView and getRoot(). It is not looked up by id, so it can never be the
     * cause of a missing-view error.
     */
    @NonNull
    public final LinearLayout rootLv;

    @NonNull
    public final TextView sureTv;

    private PopupKnowDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
            @NonNull LinearLayout rootLv, @NonNull TextView sureTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.rootLv = rootLv;
        this.sureTv = sureTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupKnowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupKnowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false yields container-specific layout params without attaching;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.popup_know_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupKnowDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the most recently attempted resource, which is what the throw below
        // reports after a break.
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by id lookup, so a root of another type
            // fails here with ClassCastException, before sure_tv is checked.
            LinearLayout rootLv = (LinearLayout) rootView;

            id = R.id.sure_tv;
            TextView sureTv = ViewBindings.findChildViewById(rootView, id);
            if (sureTv == null) {
                break missingId;
            }

            return new PopupKnowDialogBinding((LinearLayout) rootView, contentTv, rootLv, sureTv);
        }
        // For example, if content_tv is missing, sure_tv is never searched and the message names
        // content_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
