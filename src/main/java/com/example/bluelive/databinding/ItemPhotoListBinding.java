/*
 * Wraps one inflated list-item layout that has a LinearLayout root and exposes its single
 * RoundedImageView. Callers can inflate the layout through either inflate overload, or pass an
 * already inflated view to bind. Both routes end in bind, which finds the image view and builds
 * the holder, or throws if the view is absent.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances can only be created by bind, and their fields are final, so each reference stays
 * pointed at the same view tree for the life of the binding.
 */
public final class ItemPhotoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView photoImg;

    private ItemPhotoListBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView photoImg) {
        this.rootView = rootView;
        this.photoImg = photoImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while false
        // defers attaching. When attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.item_photo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A lookup that returns null breaks out of this block, which skips the return and leaves
        // id set to the resource that was not found.
        missingId: {
            id = R.id.photo_img;
            RoundedImageView photoImg = ViewBindings.findChildViewById(rootView, id);
            if (photoImg == null) {
                break missingId;
            }

            // The cast assumes the view passed in is the layout's LinearLayout root; any other
            // view type fails here with ClassCastException.
            return new ItemPhotoListBinding((LinearLayout) rootView, photoImg);
        }
        // Turns the numeric id into its resource name so the exception names the missing view; for
        // example, a tree without photo_img reports that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
