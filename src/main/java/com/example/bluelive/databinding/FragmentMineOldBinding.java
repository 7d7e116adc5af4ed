/*
 * Connects the views of the fragment_mine_old layout to typed fields so callers can use them
 * without their own id lookups. The inflate methods inflate the layout, add the root to the parent
 * themselves when asked, and hand the root to bind; bind can also be called on a root inflated
 * elsewhere. bind finds each required child by id in a fixed order and calls the private
 * constructor only once all are present, otherwise it throws a NullPointerException naming the
 * first missing id. The root must be a LinearLayout and is exposed both by getRoot and as the
 * rootLv field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.utils.expand.ExpandableTextView;
import com.example.bluelive.widget.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds one final reference per required view of the layout; all are set once by the private
 * constructor, so a binding stays tied to the single view tree it was built from and must be
 * rebuilt if that tree is inflated again.
 */
public final class FragmentMineOldBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root view here and into rootLv, so the two always
   * refer to one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView attributeTv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final LinearLayout fangkeLv;

  @NonNull
  public final RecyclerView likeRlv;

  @NonNull
  public final RelativeLayout llTop;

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
  public final TextView nameTv;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final TextView openVipTv;

  @NonNull
  public final CircleImageView photoGuanxuanView;

  @NonNull
  public final CircleImageView photoView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Unlike the other fields, this one is not found by id: bind fills it by casting the root
   * itself.
   */
  @NonNull
  public final LinearLayout rootLv;

  @NonNull
  public final LinearLayout shopPatentLv;

  @NonNull
  public final ExpandableTextView signatureTv;

  @NonNull
  public final Toolbar tbAtfToolbar;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView vipTv;

  @NonNull
  public final TextView visitNumTv;

  /**
   * Private so that bind is the only way in; bind calls it only after every lookup has returned
   * non-null, so no field of a constructed binding is null.
   */
  private FragmentMineOldBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull TextView attributeTv, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView editTv, @NonNull LinearLayout fangkeLv, @NonNull RecyclerView likeRlv,
      @NonNull RelativeLayout llTop, @NonNull RelativeLayout memberActiveRl,
      @NonNull LinearLayout mineMemberLv, @NonNull TextView myFanStrTv, @NonNull TextView myFanTv,
      @NonNull TextView myLikeTv, @NonNull TextView myattentionStrTv, @NonNull TextView myattentionTv,
      @NonNull TextView nameTv, @NonNull TextView nikeName, @NonNull TextView openVipTv,
      @NonNull CircleImageView photoGuanxuanView, @NonNull CircleImageView photoView,
      @NonNull SmartRefreshLayout refresh, @NonNull ImageView rightIcon, @NonNull LinearLayout rootLv,
      @NonNull LinearLayout shopPatentLv, @NonNull ExpandableTextView signatureTv,
      @NonNull Toolbar tbAtfToolbar, @NonNull ImageView topImage, @NonNull RelativeLayout topRl,
      @NonNull TextView vipTv, @NonNull TextView visitNumTv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.attributeTv = attributeTv;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.editTv = editTv;
    this.fangkeLv = fangkeLv;
    this.likeRlv = likeRlv;
    this.llTop = llTop;
    this.memberActiveRl = memberActiveRl;
    this.mineMemberLv = mineMemberLv;
    this.myFanStrTv = myFanStrTv;
    this.myFanTv = myFanTv;
    this.myLikeTv = myLikeTv;
    this.myattentionStrTv = myattentionStrTv;
    this.myattentionTv = myattentionTv;
    this.nameTv = nameTv;
    this.nikeName = nikeName;
    this.openVipTv = openVipTv;
    this.photoGuanxuanView = photoGuanxuanView;
    this.photoView = photoView;
    this.refresh = refresh;
    this.rightIcon = rightIcon;
    this.rootLv = rootLv;
    this.shopPatentLv = shopPatentLv;
    this.signatureTv = signatureTv;
    this.tbAtfToolbar = tbAtfToolbar;
    this.topImage = topImage;
    this.topRl = topRl;
    this.vipTv = vipTv;
    this.visitNumTv = visitNumTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller then has to put getRoot() into a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentMineOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, is still passed so it can supply
    // layout params for the root, and attaching is done by hand below, which keeps the returned
    // View the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine_old, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they yield a binding built the same way as one made from
    // an existing root.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere. Each view is searched for among the root's descendants by
   * id, in the order below, and one absent id stops the whole binding.
   */
  @NonNull
  public static FragmentMineOldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every break jumps past the return to the throw below, with id still holding the id of the
    // lookup that failed. For example, if appbar_layout is found but attribute_tv is not, id
    // equals R.id.attribute_tv and the message names that entry.
    missingId: {
      // id is assigned before each lookup so that it is already correct if that lookup breaks out.
      id = R.id.appbar_layout;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but of another class throws ClassCastException here instead of reaching the break.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.attribute_tv;
      TextView attributeTv = ViewBindings.findChildViewById(rootView, id);
      if (attributeTv == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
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

      id = R.id.like_rlv;
      RecyclerView likeRlv = ViewBindings.findChildViewById(rootView, id);
      if (likeRlv == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout rootLv = (LinearLayout) rootView;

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

      id = R.id.tb_atf_toolbar;
      Toolbar tbAtfToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbAtfToolbar == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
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

      // Reached only when all lookups succeeded; the root is cast again for rootView, giving the
      // same object as rootLv.
      return new FragmentMineOldBinding((LinearLayout) rootView, appbarLayout, attributeTv,
          collapsingToolbarLayout, editTv, fangkeLv, likeRlv, llTop, memberActiveRl, mineMemberLv,
          myFanStrTv, myFanTv, myLikeTv, myattentionStrTv, myattentionTv, nameTv, nikeName,
          openVipTv, photoGuanxuanView, photoView, refresh, rightIcon, rootLv, shopPatentLv,
          signatureTv, tbAtfToolbar, topImage, topRl, vipTv, visitNumTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
