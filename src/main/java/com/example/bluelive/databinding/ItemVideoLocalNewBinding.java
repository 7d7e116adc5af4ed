/*
 * Binds a ConstraintLayout-rooted item layout to nine typed child views: a LikeButton, a
 * RoundedImageView, two ImageViews, two LinearLayouts and three TextViews. inflate builds the view
 * tree and passes it to bind, and bind is also the entry point for a tree inflated elsewhere. bind
 * looks the children up one at a time in a fixed order and stops at the first one not found. As a
 * result, either all nine fields are set or no binding is created, and the field references never
 * change after construction.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.widget.likebutton.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemVideoLocalNewBinding implements ViewBinding {
    /**
     * Kept private; callers reach the root through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LikeButton isLike;

    @NonNull
    public final RoundedImageView ivThumb;

    @NonNull
    public final TextView nikeNameTv;

    @NonNull
    public final ImageView tiktokAvatar;

    @NonNull
    public final LinearLayout tiktokLayout;

    @NonNull
    public final TextView tiktokTitle;

    @NonNull
    public final ImageView videoPlay;

    @NonNull
    public final LinearLayout zanLv;

    @NonNull
    public final TextView zanTv;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private ItemVideoLocalNewBinding(@NonNull ConstraintLayout rootView, @NonNull LikeButton isLike,
            @NonNull RoundedImageView ivThumb, @NonNull TextView nikeNameTv, @NonNull ImageView tiktokAvatar,
            @NonNull LinearLayout tiktokLayout, @NonNull TextView tiktokTitle, @NonNull ImageView videoPlay,
            @NonNull LinearLayout zanLv, @NonNull TextView zanTv) {
        this.rootView = rootView;
        this.isLike = isLike;
        this.ivThumb = ivThumb;
        this.nikeNameTv = nikeNameTv;
        this.tiktokAvatar = tiktokAvatar;
        this.tiktokLayout = tiktokLayout;
        this.tiktokTitle = tiktokTitle;
        this.videoPlay = videoPlay;
        this.zanLv = zanLv;
        this.zanTv = zanTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoLocalNewBinding inflate(@NonNull LayoutInflater inflater) {
        // This convenience form inflates without a parent, so the root stays detached and its
        // layout params are not derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoLocalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but false gives the root params suited to that container; the
        // explicit addView then attaches it only if asked, and needs parent non-null.
        View root = inflater.inflate(R.layout.item_video_local_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoLocalNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The checks run in field order, and the first null jumps past the return to the throw. At
        // that point id still holds that view's resource id, and the later views are not searched.
        missingId: {
            id = R.id.is_like;
            // The found view is assigned to the declared type here, so a view of a different class
            // registered under this id raises ClassCastException at this assignment.
            LikeButton isLike = ViewBindings.findChildViewById(rootView, id);
            if (isLike == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            RoundedImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.nike_name_tv;
            TextView nikeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nikeNameTv == null) {
                break missingId;
            }

            id = R.id.tiktok_avatar;
            ImageView tiktokAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tiktokAvatar == null) {
                break missingId;
            }

            id = R.id.tiktok_layout;
            LinearLayout tiktokLayout = ViewBindings.findChildViewById(rootView, id);
            if (tiktokLayout == null) {
                break missingId;
            }

            id = R.id.tiktok_title;
            TextView tiktokTitle = ViewBindings.findChildViewById(rootView, id);
            if (tiktokTitle == null) {
                break missingId;
            }

            id = R.id.video_play;
            ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }

            id = R.id.zan_lv;
            LinearLayout zanLv = ViewBindings.findChildViewById(rootView, id);
            if (zanLv == null) {
                break missingId;
            }

            id = R.id.zan_tv;
            TextView zanTv = ViewBindings.findChildViewById(rootView, id);
            if (zanTv == null) {
                break missingId;
            }

            // Reached only when all nine lookups have succeeded; the cast requires the bound view
            // to be a ConstraintLayout.
            return new ItemVideoLocalNewBinding((ConstraintLayout) rootView, isLike, ivThumb, nikeNameTv, tiktokAvatar,
                    tiktokLayout, tiktokTitle, videoPlay, zanLv, zanTv);
        }
        // For example, if zan_tv is absent but the other eight exist, id equals R.id.zan_tv here
        // and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
