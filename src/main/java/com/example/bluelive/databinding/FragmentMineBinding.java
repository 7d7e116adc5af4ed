/*
 * Binds the fragment_mine layout, a LinearLayout root with many child views, to one final field
 * per view. inflate creates the tree detached and passes it to bind. bind resolves the children in
 * a fixed order, stops at the first absent one and throws with its resource name, and otherwise
 * builds the instance in a single constructor call. The root is exposed twice, through getRoot and
 * through rootLv.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.utils.expand.ExpandableTextView;
import com.example.bluelive.widget.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attributeTv;

  @NonNull
  public final RelativeLayout dtRl;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final LinearLayout fangkeLv;

  @NonNull
  public final RelativeLayout friendRl;

  @NonNull
  public final RelativeLayout likeRl;

  /**
   * Resolved from R.id.like_rlv. Its adapter and layout manager are not set here, so the caller
   * must supply them.
   */
  @NonNull
  public final RecyclerView likeRlv;

  @NonNull
  public final RelativeLayout memberActiveRl;

  @NonNull
  public final LinearLayout mineMemberLv;

  @NonNull
  public final TextView myFanStrTv;

  @NonNull
  public final TextView myFanTv;

  @NonNull
  public final TextView myLikeTv;

  @NonNull
  public final TextView myattentionStrTv;

  @NonNull
  public final TextView myattentionTv;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final TextView openVipTv;

  /**
   * Resolved from R.id.photo_guanxuan_view, an id separate from photoView's, although both fields
   * share the CircleImageView type.
   */
  @NonNull
  public final CircleImageView photoGuanxuanView;

  @NonNull
  public final CircleImageView photoView;

  /**
   * bind takes this from the root itself, not by id lookup, so rootLv and getRoot() return the
   * same view.
   */
  @NonNull
  public final LinearLayout rootLv;

  @NonNull
  public final TextView setTv;

  @NonNull
  public final LinearLayout shopPatentLv;

  /**
   * Typed as ExpandableTextView, so the view under R.id.signature_tv must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableTextView signatureTv;

  @NonNull
  public final TextView vipTv;

  @NonNull
  public final TextView visitNumTv;

  /**
   * Private, so instances come only from bind after every argument is checked non-null. Many
   * parameters share a type, so the argument order in bind must match this list exactly; a swap
   * would compile without error and bind fields to the wrong views.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView attributeTv,
      @NonNull RelativeLayout dtRl, @NonNull TextView editTv, @NonNull LinearLayout fangkeLv,
      @NonNull RelativeLayout friendRl, @NonNull RelativeLayout likeRl,
      @NonNull RecyclerView likeRlv, @NonNull RelativeLayout memberActiveRl,
      @NonNull LinearLayout mineMemberLv, @NonNull TextView myFanStrTv, @NonNull TextView myFanTv,
      @NonNull TextView myLikeTv, @NonNull TextView myattentionStrTv,
      @NonNull TextView myattentionTv, @NonNull TextView nikeName, @NonNull TextView openVipTv,
      @NonNull CircleImageView photoGuanxuanView, @NonNull CircleImageView photoView,
      @NonNull LinearLayout rootLv, @NonNull TextView setTv, @NonNull LinearLayout shopPatentLv,
      @NonNull ExpandableTextView signatureTv, @NonNull TextView vipTv,
      @NonNull TextView visitNumTv) {
    this.rootView = rootView;
    this.attributeTv = attributeTv;
    this.dtRl = dtRl;
    this.editTv = editTv;
    this.fangkeLv = fangkeLv;
    this.friendRl = friendRl;
    this.likeRl = likeRl;
    this.likeRlv = likeRlv;
    this.memberActiveRl = memberActiveRl;
    this.mineMemberLv = mineMemberLv;
    this.myFanStrTv = myFanStrTv;
    this.myFanTv = myFanTv;
    this.myLikeTv = myLikeTv;
    this.myattentionStrTv = myattentionStrTv;
    this.myattentionTv = myattentionTv;
    this.nikeName = nikeName;
    this.openVipTv = openVipTv;
    this.photoGuanxuanView = photoGuanxuanView;
    this.photoView = photoView;
    this.rootLv = rootLv;
    this.setTv = setTv;
    this.shopPatentLv = shopPatentLv;
    this.signatureTv = signatureTv;
    this.vipTv = vipTv;
    this.visitNumTv = visitNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. Attaching here would make inflate return parent, and bind
    // would then search and cast the wrong view. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Labelled exit shared by every failed lookup. Each lookup assigns id first, so after a break,
    // id holds the id that was not found.
    missingId: {
      id = R.id.attribute_tv;
      // findChildViewById returns null when the id is absent. Its generic result means a view of
      // another class throws ClassCastException here instead.
      TextView attributeTv = ViewBindings.findChildViewById(rootView, id);
      if (attributeTv == null) {
        break missingId;
      }

      id = R.id.dt_rl;
      RelativeLayout dtRl = ViewBindings.findChildViewById(rootView, id);
      if (dtRl == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.fangke_lv;
      LinearLayout fangkeLv = ViewBindings.findChildViewById(rootView, id);
      if (fangkeLv == null) {
        break missingId;
      }

      id = R.id.friend_rl;
      RelativeLayout friendRl = ViewBindings.findChildViewById(rootView, id);
      if (friendRl == null) {
        break missingId;
      }

      id = R.id.like_rl;
      RelativeLayout likeRl = ViewBindings.findChildViewById(rootView, id);
      if (likeRl == null) {
        break missingId;
      }

      id = R.id.like_rlv;
      RecyclerView likeRlv = ViewBindings.findChildViewById(rootView, id);
      if (likeRlv == null) {
        break missingId;
      }

      id = R.id.member_active_rl;
      RelativeLayout memberActiveRl = ViewBindings.findChildViewById(rootView, id);
      if (memberActiveRl == null) {
        break missingId;
      }

      id = R.id.mine_member_lv;
      LinearLayout mineMemberLv = ViewBindings.findChildViewById(rootView, id);
      if (mineMemberLv == null) {
        break missingId;
      }

      id = R.id.myFan_str_tv;
      TextView myFanStrTv = ViewBindings.findChildViewById(rootView, id);
      if (myFanStrTv == null) {
        break missingId;
      }

      id = R.id.myFan_tv;
      TextView myFanTv = ViewBindings.findChildViewById(rootView, id);
      if (myFanTv == null) {
        break missingId;
      }

      id = R.id.myLike_tv;
      TextView myLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (myLikeTv == null) {
        break missingId;
      }

      id = R.id.myattention_str_tv;
      TextView myattentionStrTv = ViewBindings.findChildViewById(rootView, id);
      if (myattentionStrTv == null) {
        break missingId;
      }

      id = R.id.myattention_tv;
      TextView myattentionTv = ViewBindings.findChildViewById(rootView, id);
      if (myattentionTv == null) {
        break missingId;
      }

      id = R.id.nikeName;
      TextView nikeName = ViewBindings.findChildViewById(rootView, id);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.open_vip_tv;
      TextView openVipTv = ViewBindings.findChildViewById(rootView, id);
      if (openVipTv == null) {
        break missingId;
      }

      id = R.id.photo_guanxuan_view;
      CircleImageView photoGuanxuanView = ViewBindings.findChildViewById(rootView, id);
      if (photoGuanxuanView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      CircleImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast, not looked up. Because this cast follows eighteen lookups, a root that
      // is not a LinearLayout throws only after all of those succeed, and a missing earlier view
      // is reported first.
      LinearLayout rootLv = (LinearLayout) rootView;

      id = R.id.set_tv;
      TextView setTv = ViewBindings.findChildViewById(rootView, id);
      if (setTv == null) {
        break missingId;
      }

      id = R.id.shop_patent_lv;
      LinearLayout shopPatentLv = ViewBindings.findChildViewById(rootView, id);
      if (shopPatentLv == null) {
        break missingId;
      }

      id = R.id.signature_tv;
      ExpandableTextView signatureTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureTv == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      id = R.id.visit_num_tv;
      TextView visitNumTv = ViewBindings.findChildViewById(rootView, id);
      if (visitNumTv == null) {
        break missingId;
      }

      // The root is cast again for rootView, so both casts yield the same reference.
      return new FragmentMineBinding((LinearLayout) rootView, attributeTv, dtRl, editTv, fangkeLv,
          friendRl, likeRl, likeRlv, memberActiveRl, mineMemberLv, myFanStrTv, myFanTv, myLikeTv,
          myattentionStrTv, myattentionTv, nikeName, openVipTv, photoGuanxuanView, photoView,
          rootLv, setTv, shopPatentLv, signatureTv, vipTv, visitNumTv);
    }
    // Reached only through a break. For example, if only visit_num_tv is absent, the 22 lookups
    // before it succeed and the message ends with id/visit_num_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
