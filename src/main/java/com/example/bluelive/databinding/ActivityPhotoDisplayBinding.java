/*
 * Binds the views of the activity_photo_display layout to typed final fields, so callers can reach
 * them without their own findViewById calls. A caller either uses an inflate overload, which
 * inflates the layout and passes its root to bind, or calls bind on a root view it already holds.
 * bind looks up each required id under the root in a fixed order. At the first id that is absent
 * it throws a NullPointerException naming that id, so every field of a returned instance is
 * non-null. The layout root also fills rootLv, so rootLv and getRoot() return the same
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.widget.CircleImageView;
import com.example.bluelive.widget.likebutton.LikeButton;

/**
 * Holds one reference per required view in the layout. The constructor is private, so bind is the
 * only way to create an instance.
 */
public final class ActivityPhotoDisplayBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot and also stored as rootLv.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout bottomLv;

  @NonNull
  public final LikeButton collectImg;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final LinearLayout commentLv;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final RecyclerView commentRlv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final LikeButton likeImg;

  @NonNull
  public final LinearLayout likeLv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView nikeNameTv;

  @NonNull
  public final CircleImageView photoImg;

  @NonNull
  public final RecyclerView photoRlv;

  /**
   * Same object as rootView: bind passes the root for both fields instead of looking up a child
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Only assigns fields, because bind has already null-checked every argument before calling it.
   */
  private ActivityPhotoDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull LinearLayout bottomLv, @NonNull LikeButton collectImg, @NonNull TextView collectTv,
      @NonNull LinearLayout commentLv, @NonNull TextView commentNumTv,
      @NonNull RecyclerView commentRlv, @NonNull TextView commentTv, @NonNull TextView contentTv,
      @NonNull TextView followTv, @NonNull LikeButton likeImg, @NonNull LinearLayout likeLv,
      @NonNull TextView likeTv, @NonNull ImageView moreImg, @NonNull TextView nikeNameTv,
      @NonNull CircleImageView photoImg, @NonNull RecyclerView photoRlv,
      @NonNull ConstraintLayout rootLv, @NonNull TextView timeTv, @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.bottomLv = bottomLv;
    this.collectImg = collectImg;
    this.collectTv = collectTv;
    this.commentLv = commentLv;
    this.commentNumTv = commentNumTv;
    this.commentRlv = commentRlv;
    this.commentTv = commentTv;
    this.contentTv = contentTv;
    this.followTv = followTv;
    this.likeImg = likeImg;
    this.likeLv = likeLv;
    this.likeTv = likeTv;
    this.moreImg = moreImg;
    this.nikeNameTv = nikeNameTv;
    this.photoImg = photoImg;
    this.photoRlv = photoRlv;
    this.rootLv = rootLv;
    this.timeTv = timeTv;
    this.topRl = topRl;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With a null parent, LayoutInflater builds no
   * LayoutParams from the root's layout_ attributes, and the view is left unattached.
   */
  @NonNull
  public static ActivityPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root, which bind needs, rather than the
    // parent. A non-null parent still supplies the root's LayoutParams, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_photo_display, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called directly
    // and would throw NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw after the block and
    // skips the constructor. Only falling through to the return yields a binding.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed and the
      // error message can name it.
      id = R.id.back_img;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the variable's type, so a view of the wrong class here throws
      // ClassCastException rather than the missing-id error.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bottom_lv;
      LinearLayout bottomLv = ViewBindings.findChildViewById(rootView, id);
      if (bottomLv == null) {
        break missingId;
      }

      id = R.id.collect_img;
      LikeButton collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.comment_lv;
      LinearLayout commentLv = ViewBindings.findChildViewById(rootView, id);
      if (commentLv == null) {
        break missingId;
      }

      id = R.id.comment_num_tv;
      TextView commentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.comment_rlv;
      RecyclerView commentRlv = ViewBindings.findChildViewById(rootView, id);
      if (commentRlv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.like_img;
      LikeButton likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.like_lv;
      LinearLayout likeLv = ViewBindings.findChildViewById(rootView, id);
      if (likeLv == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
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

      id = R.id.photo_img;
      CircleImageView photoImg = ViewBindings.findChildViewById(rootView, id);
      if (photoImg == null) {
        break missingId;
      }

      id = R.id.photo_rlv;
      RecyclerView photoRlv = ViewBindings.findChildViewById(rootView, id);
      if (photoRlv == null) {
        break missingId;
      }

      // No lookup for rootLv: the root itself is cast. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of reporting a missing id.
      ConstraintLayout rootLv = (ConstraintLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      return new ActivityPhotoDisplayBinding((ConstraintLayout) rootView, backImg, bottomLv,
          collectImg, collectTv, commentLv, commentNumTv, commentRlv, commentTv, contentTv,
          followTv, likeImg, likeLv, likeTv, moreImg, nikeNameTv, photoImg, photoRlv, rootLv,
          timeTv, topRl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name. For example, a layout lacking comment_rlv produces a message ending in id/comment_rlv.
    // Because checks run in order, if both back_img and top_rl are missing, only back_img is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
