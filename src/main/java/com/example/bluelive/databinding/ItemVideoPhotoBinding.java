/*
 * Binds a LinearLayout-rooted item layout to fifteen child views, including two nested
 * RecyclerViews, a LikeButton, a CircleImageView, a RoundedImageView and a RelativeLayout. inflate
 * creates the tree from the layout resource and hands it to bind, which can also take a tree
 * inflated elsewhere. bind resolves the children in a fixed order and fails on the first absent
 * one, so a returned binding holds all fifteen references and none of them change afterwards. This
 * class sets no adapter or layout manager on the RecyclerViews; it only exposes them.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.widget.CircleImageView;
import com.example.bluelive.widget.likebutton.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete holder type.
 */
public final class ItemVideoPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView commentImg;

    @NonNull
    public final LinearLayout commentLv;

    @NonNull
    public final TextView commentTv;

    @NonNull
    public final TextView distanceTv;

    @NonNull
    public final RecyclerView hobbyRlv;

    @NonNull
    public final LikeButton isLike;

    @NonNull
    public final ImageView moreImg;

    @NonNull
    public final TextView nikeNameTv;

    @NonNull
    public final RecyclerView photoRlv;

    @NonNull
    public final CircleImageView tiktokAvatar;

    @NonNull
    public final TextView tiktokTitle;

    @NonNull
    public final RoundedImageView videoFaceImg;

    @NonNull
    public final RelativeLayout videoRlv;

    @NonNull
    public final LinearLayout zanLv;

    @NonNull
    public final TextView zanTv;

    /**
     * Argument order mirrors the field order and the lookup order in bind. Same-typed neighbours,
     * such as commentTv and distanceTv or the two RecyclerViews, would be swapped silently if
     * their order at the call site diverged.
     */
    private ItemVideoPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentImg,
            @NonNull LinearLayout commentLv, @NonNull TextView commentTv, @NonNull TextView distanceTv,
            @NonNull RecyclerView hobbyRlv, @NonNull LikeButton isLike, @NonNull ImageView moreImg,
            @NonNull TextView nikeNameTv, @NonNull RecyclerView photoRlv, @NonNull CircleImageView tiktokAvatar,
            @NonNull TextView tiktokTitle, @NonNull RoundedImageView videoFaceImg, @NonNull RelativeLayout videoRlv,
            @NonNull LinearLayout zanLv, @NonNull TextView zanTv) {
        this.rootView = rootView;
        this.commentImg = commentImg;
        this.commentLv = commentLv;
        this.commentTv = commentTv;
        this.distanceTv = distanceTv;
        this.hobbyRlv = hobbyRlv;
        this.isLike = isLike;
        this.moreImg = moreImg;
        this.nikeNameTv = nikeNameTv;
        this.photoRlv = photoRlv;
        this.tiktokAvatar = tiktokAvatar;
        this.tiktokTitle = tiktokTitle;
        this.videoFaceImg = videoFaceImg;
        this.videoRlv = videoRlv;
        this.zanLv = zanLv;
        this.zanTv = zanTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): with no container, the root's layout
        // attributes are not resolved into params and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params here without attaching; the separate addView below runs
        // only when attachToParent is true and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_video_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoPhotoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives one exit for every failed lookup. Each step sets id first, so
        // the shared throw below reports the right view.
        missingId: {
            id = R.id.comment_img;
            ImageView commentImg = ViewBindings.findChildViewById(rootView, id);
            if (commentImg == null) {
                break missingId;
            }

            id = R.id.comment_lv;
            LinearLayout commentLv = ViewBindings.findChildViewById(rootView, id);
            if (commentLv == null) {
                break missingId;
            }

            id = R.id.comment_tv;
            TextView commentTv = ViewBindings.findChildViewById(rootView, id);
            if (commentTv == null) {
                break missingId;
            }

            id = R.id.distance_tv;
            TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
            if (distanceTv == null) {
                break missingId;
            }

            id = R.id.hobby_rlv;
            // RecyclerView lookups work like the others: only the presence and type of the view
            // are checked, nothing about its contents.
            RecyclerView hobbyRlv = ViewBindings.findChildViewById(rootView, id);
            if (hobbyRlv == null) {
                break missingId;
            }

            id = R.id.is_like;
            LikeButton isLike = ViewBindings.findChildViewById(rootView, id);
            if (isLike == null) {
                break missingId;
            }

            id = R.id.more_img;
            ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
            if (moreImg == null) {
                break missingId;
            }

            id = R.id.nike_name_tv;
            TextView nikeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nikeNameTv == null) {
                break missingId;
            }

            id = R.id.photo_rlv;
            RecyclerView photoRlv = ViewBindings.findChildViewById(rootView, id);
            if (photoRlv == null) {
                break missingId;
            }

            id = R.id.tiktok_avatar;
            // Declared as CircleImageView here, so the layout must use that widget under this id,
            // or the assignment fails with ClassCastException.
            CircleImageView tiktokAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tiktokAvatar == null) {
                break missingId;
            }

            id = R.id.tiktok_title;
            TextView tiktokTitle = ViewBindings.findChildViewById(rootView, id);
            if (tiktokTitle == null) {
                break missingId;
            }

            id = R.id.video_face_img;
            RoundedImageView videoFaceImg = ViewBindings.findChildViewById(rootView, id);
            if (videoFaceImg == null) {
                break missingId;
            }

            id = R.id.video_rlv;
            RelativeLayout videoRlv = ViewBindings.findChildViewById(rootView, id);
            if (videoRlv == null) {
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

            // Runs only after all fifteen lookups have found their views; the cast requires the
            // passed-in view to be the layout's LinearLayout root.
            return new ItemVideoPhotoBinding((LinearLayout) rootView, commentImg, commentLv, commentTv, distanceTv,
                    hobbyRlv, isLike, moreImg, nikeNameTv, photoRlv, tiktokAvatar, tiktokTitle, videoFaceImg, videoRlv,
                    zanLv, zanTv);
        }
        // For example, a tree lacking both comment_tv and zan_tv reports comment_tv, because that
        // check comes first in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
