/*
 * Gathers the profile layout's root and 23 public view fields into one object. inflate creates the
 * tree and passes it to bind, which runs 22 id lookups in a fixed sequence and builds the binding
 * only if all of them succeed. rootLv is taken from the root itself rather than from a lookup,
 * which is why only 22 ids are checked for 23 fields.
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
import com.example.bluelive.utils.expand.ExpandableTextView;
import com.example.bluelive.widget.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_other_person_details (the member profile of PersonInfoActivity). rootLv and
 * getRoot() return the same RelativeLayout.
 */
public final class FragmentOtherPersonDetailsBinding implements ViewBinding {
  /**
   * bind casts the root only after all 22 lookups succeed, so a root of the wrong type surfaces as
   * ClassCastException, not as a missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agoTimeTv;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final TextView attributeTv;

  @NonNull
  public final ImageView backImgBlack;

  @NonNull
  public final LinearLayout chatLv;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView ipTv;

  @NonNull
  public final RecyclerView listRlv;

  @NonNull
  public final TextView myattentionTv;

  @NonNull
  public final TextView myFanTv;

  @NonNull
  public final TextView myLikeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final LinearLayout otherL;

  @NonNull
  public final CircleImageView photoView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ImageView rightIcon;

  /**
   * bind fills this from rootView rather than from a lookup, so no missing-id check ever applies
   * to it and its own id is never consulted.
   */
  @NonNull
  public final RelativeLayout rootLv;

  @NonNull
  public final ExpandableTextView signatureTv;

  @NonNull
  public final ImageView topImage;

  /**
   * Private, so bind is the only caller; arguments bind to parameters by position, and with eleven
   * TextView parameters a swap between two of them still compiles.
   */
  private FragmentOtherPersonDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView agoTimeTv, @NonNull AppBarLayout appbarLayout, @NonNull TextView attentionTv, @NonNull TextView attributeTv, @NonNull ImageView backImgBlack, @NonNull LinearLayout chatLv, @NonNull TextView chatTv, @NonNull ImageView coverImg, @NonNull TextView distanceTv, @NonNull TextView ipTv, @NonNull RecyclerView listRlv, @NonNull TextView myattentionTv, @NonNull TextView myFanTv, @NonNull TextView myLikeTv, @NonNull TextView nameTv, @NonNull TextView nikeName, @NonNull LinearLayout otherL, @NonNull CircleImageView photoView, @NonNull SmartRefreshLayout refresh, @NonNull ImageView rightIcon, @NonNull RelativeLayout rootLv, @NonNull ExpandableTextView signatureTv, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.agoTimeTv = agoTimeTv;
    this.appbarLayout = appbarLayout;
    this.attentionTv = attentionTv;
    this.attributeTv = attributeTv;
    this.backImgBlack = backImgBlack;
    this.chatLv = chatLv;
    this.chatTv = chatTv;
    this.coverImg = coverImg;
    this.distanceTv = distanceTv;
    this.ipTv = ipTv;
    this.listRlv = listRlv;
    this.myattentionTv = myattentionTv;
    this.myFanTv = myFanTv;
    this.myLikeTv = myLikeTv;
    this.nameTv = nameTv;
    this.nikeName = nikeName;
    this.otherL = otherL;
    this.photoView = photoView;
    this.refresh = refresh;
    this.rightIcon = rightIcon;
    this.rootLv = rootLv;
    this.signatureTv = signatureTv;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherPersonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes resolve, but defers attaching; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_other_person_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherPersonDetailsBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ago_time_tv;
      // findChildViewById is generic, so the declared type acts as an unchecked cast: a view with
      // this id but another class throws ClassCastException on assignment instead of reaching the
      // missing-id message.
      TextView agoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (agoTimeTv == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.attention_tv;
      TextView attentionTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.attribute_tv;
      TextView attributeTv = ViewBindings.findChildViewById(rootView, id);
      if (attributeTv == null) {
        break missingId;
      }

      id = R.id.back_img_black;
      ImageView backImgBlack = ViewBindings.findChildViewById(rootView, id);
      if (backImgBlack == null) {
        break missingId;
      }

      id = R.id.chat_lv;
      LinearLayout chatLv = ViewBindings.findChildViewById(rootView, id);
      if (chatLv == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.ip_tv;
      TextView ipTv = ViewBindings.findChildViewById(rootView, id);
      if (ipTv == null) {
        break missingId;
      }

      id = R.id.list_rlv;
      RecyclerView listRlv = ViewBindings.findChildViewById(rootView, id);
      if (listRlv == null) {
        break missingId;
      }

      id = R.id.myattention_tv;
      TextView myattentionTv = ViewBindings.findChildViewById(rootView, id);
      if (myattentionTv == null) {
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

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nike_name;
      TextView nikeName = ViewBindings.findChildViewById(rootView, id);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.other_l;
      LinearLayout otherL = ViewBindings.findChildViewById(rootView, id);
      if (otherL == null) {
        break missingId;
      }

      id = R.id.photo_view;
      CircleImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The id name refresh is also used by FragmentHotVideoBinding and FragmentVideoLocalBinding;
      // each lookup searches only below its own root, so the shared id does not mix the screens'
      // views.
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

      id = R.id.signature_tv;
      // The same cast rule holds for the custom classes here and at photo_view: the layout must
      // declare ExpandableTextView and CircleImageView, or subclasses of them, under these ids.
      ExpandableTextView signatureTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureTv == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Worked order: rootView takes slot 1, the found views follow in field order, and rootView
      // appears again in slot 22 for rootLv, between rightIcon and signatureTv.
      return new FragmentOtherPersonDetailsBinding((RelativeLayout) rootView, agoTimeTv, appbarLayout, attentionTv, attributeTv, backImgBlack, chatLv, chatTv, coverImg, distanceTv, ipTv, listRlv, myattentionTv, myFanTv, myLikeTv, nameTv, nikeName, otherL, photoView, refresh, rightIcon, (RelativeLayout) rootView, signatureTv, topImage);
    }
    // Only the first failure in sequence is reported: if chat_tv and top_image were both missing,
    // the message would name chat_tv, and top_image would appear only on the next run after that
    // is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
