/*
 * Holds the views of a list-item layout that has a LinearLayout root and one TextView. Both
 * inflate overloads inflate that layout and delegate to bind. bind looks the TextView up below the
 * root and either returns a new holder or throws when it cannot be found.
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

public final class ItemVideoHobbyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hobbyTv;

    private ItemVideoHobbyBinding(@NonNull LinearLayout rootView, @NonNull TextView hobbyTv) {
        this.rootView = rootView;
        this.hobbyTv = hobbyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoHobbyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoHobbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives parent only for layout params; attaching happens in the next step,
        // and only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video_hobby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoHobbyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before the lookup so that, after a break, it still names the view that was
        // missing.
        missingId: {
            id = R.id.hobby_tv;
            TextView hobbyTv = ViewBindings.findChildViewById(rootView, id);
            if (hobbyTv == null) {
                break missingId;
            }

            return new ItemVideoHobbyBinding((LinearLayout) rootView, hobbyTv);
        }
        // A missing view is reported by resource name through a NullPointerException rather than
        // by returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
