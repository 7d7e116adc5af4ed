/*
 * Binds the views of the activity_photo_publisher layout, whose root is a ConstraintLayout, to
 * typed final fields, including a SelectionEditText and a RecyclerView. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up nine ids in declaration order and
 * throws a NullPointerException naming the first one missing, so a returned instance has no null
 * field.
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
import com.example.bluelive.widget.at_user_helper.SelectionEditText;

/**
 * One instance per bound view tree. The private constructor leaves bind as the only way to create
 * one.
 */
public final class ActivityPhotoPublisherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atFriendTv;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final SelectionEditText contentEt;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout otherLv;

  @NonNull
  public final RecyclerView photoRlv;

  @NonNull
  public final TextView releaseBtn;

  @NonNull
  public final TextView selectLabelTv;

  @NonNull
  public final LinearLayout taTv;

  /**
   * Pure assignment, because bind has already checked every argument.
   */
  private ActivityPhotoPublisherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atFriendTv, @NonNull ImageView backImg, @NonNull SelectionEditText contentEt,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout otherLv,
      @NonNull RecyclerView photoRlv, @NonNull TextView releaseBtn, @NonNull TextView selectLabelTv,
      @NonNull LinearLayout taTv) {
    this.rootView = rootView;
    this.atFriendTv = atFriendTv;
    this.backImg = backImg;
    this.contentEt = contentEt;
    this.layoutTitle = layoutTitle;
    this.otherLv = otherLv;
    this.photoRlv = photoRlv;
    this.releaseBtn = releaseBtn;
    this.selectLabelTv = selectLabelTv;
    this.taTv = taTv;
  }

  /**
   * Returns the root as a ConstraintLayout, so callers need no cast for layout-specific calls.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent supplies LayoutParams, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityPhotoPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root for bind instead of the parent. A
    // given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_photo_publisher, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // must pass a parent when they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPublisherBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw. The return at the end is reached
    // only when all nine views exist.
    missingId: {
      // Updated before every lookup, so after a break it identifies the view that was not found.
      id = R.id.at_friend_tv;
      TextView atFriendTv = ViewBindings.findChildViewById(rootView, id);
      if (atFriendTv == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.content_et;
      // The result is cast to SelectionEditText, so a view of another class at content_et fails
      // with ClassCastException rather than the missing-id error.
      SelectionEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.other_lv;
      LinearLayout otherLv = ViewBindings.findChildViewById(rootView, id);
      if (otherLv == null) {
        break missingId;
      }

      id = R.id.photo_rlv;
      RecyclerView photoRlv = ViewBindings.findChildViewById(rootView, id);
      if (photoRlv == null) {
        break missingId;
      }

      id = R.id.release_btn;
      TextView releaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseBtn == null) {
        break missingId;
      }

      id = R.id.select_label_tv;
      TextView selectLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (selectLabelTv == null) {
        break missingId;
      }

      id = R.id.ta_tv;
      LinearLayout taTv = ViewBindings.findChildViewById(rootView, id);
      if (taTv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires bind's argument to be one. Any other root
      // type throws ClassCastException here, after all lookups have succeeded.
      return new ActivityPhotoPublisherBinding((ConstraintLayout) rootView, atFriendTv, backImg,
          contentEt, layoutTitle, otherLv, photoRlv, releaseBtn, selectLabelTv, taTv);
    }
    // Converts the failing numeric id to its resource name. For example, a layout without
    // release_btn yields a message ending in id/release_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
