/*
 * Holds direct references to the views of activity_edit_info, so a screen reads them without
 * searching. inflate builds the layout and passes it to bind. bind looks up each required id and
 * calls the private constructor only when all are found; the first missing id stops it with an
 * exception naming that id. The title bar is an included layout and gets its own binding object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;

/**
 * Binding for activity_edit_info: avatar, cover and one clickable row (…Rl) with its value (…Tv)
 * per profile field.
 */
public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout, so a layout with another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout attributeRl;

  @NonNull
  public final TextView attributeTv;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final RelativeLayout brithdayRl;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final RelativeLayout heiWeiRl;

  @NonNull
  public final TextView heiWeiTv;

  /**
   * A nested binding over the title bar, not a plain View.
   */
  @NonNull
  public final XuiTitlebarLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout myAihaoRl;

  @NonNull
  public final TextView myAihaoTv;

  @NonNull
  public final RelativeLayout mylikeAihaoRl;

  @NonNull
  public final TextView mylikeAihaoTv;

  @NonNull
  public final RelativeLayout nikeRl;

  @NonNull
  public final TextView nikeTv;

  @NonNull
  public final RelativeLayout signRl;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final ImageView wallpaperImg;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityEditInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout attributeRl, @NonNull TextView attributeTv, @NonNull TextView birthdayTv, @NonNull RelativeLayout brithdayRl, @NonNull ImageView cameraImg, @NonNull RelativeLayout heiWeiRl, @NonNull TextView heiWeiTv, @NonNull XuiTitlebarLayoutBinding layoutTitle, @NonNull RelativeLayout myAihaoRl, @NonNull TextView myAihaoTv, @NonNull RelativeLayout mylikeAihaoRl, @NonNull TextView mylikeAihaoTv, @NonNull RelativeLayout nikeRl, @NonNull TextView nikeTv, @NonNull RelativeLayout signRl, @NonNull TextView signTv, @NonNull ImageView wallpaperImg) {
    this.rootView = rootView;
    this.attributeRl = attributeRl;
    this.attributeTv = attributeTv;
    this.birthdayTv = birthdayTv;
    this.brithdayRl = brithdayRl;
    this.cameraImg = cameraImg;
    this.heiWeiRl = heiWeiRl;
    this.heiWeiTv = heiWeiTv;
    this.layoutTitle = layoutTitle;
    this.myAihaoRl = myAihaoRl;
    this.myAihaoTv = myAihaoTv;
    this.mylikeAihaoRl = mylikeAihaoRl;
    this.mylikeAihaoTv = mylikeAihaoTv;
    this.nikeRl = nikeRl;
    this.nikeTv = nikeTv;
    this.signRl = signRl;
    this.signTv = signTv;
    this.wallpaperImg = wallpaperImg;
  }

  /**
   * Returns the root passed to bind, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller adds the root to its window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the root is added by hand afterwards;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing an id fails as soon as it is inflated.
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id is reported.
    int id;
    // A labeled block: a break skips the return and leaves id holding the id looked up last.
    missingId: {
      id = R.id.attribute_rl;
      // findChildViewById searches below rootView and returns null when the id is absent.
      RelativeLayout attributeRl = ViewBindings.findChildViewById(rootView, id);
      if (attributeRl == null) {
        break missingId;
      }

      id = R.id.attribute_tv;
      TextView attributeTv = ViewBindings.findChildViewById(rootView, id);
      if (attributeTv == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.brithday_rl;
      RelativeLayout brithdayRl = ViewBindings.findChildViewById(rootView, id);
      if (brithdayRl == null) {
        break missingId;
      }

      id = R.id.camera_img;
      ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.hei_wei_rl;
      RelativeLayout heiWeiRl = ViewBindings.findChildViewById(rootView, id);
      if (heiWeiRl == null) {
        break missingId;
      }

      id = R.id.hei_wei_tv;
      TextView heiWeiTv = ViewBindings.findChildViewById(rootView, id);
      if (heiWeiTv == null) {
        break missingId;
      }

      // Looked up as a plain View, because its binding type is built from it next.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding type before the constructor receives
      // it.
      XuiTitlebarLayoutBinding binding_layoutTitle = XuiTitlebarLayoutBinding.bind(layoutTitle);

      id = R.id.my_aihao_rl;
      RelativeLayout myAihaoRl = ViewBindings.findChildViewById(rootView, id);
      if (myAihaoRl == null) {
        break missingId;
      }

      id = R.id.my_aihao_tv;
      TextView myAihaoTv = ViewBindings.findChildViewById(rootView, id);
      if (myAihaoTv == null) {
        break missingId;
      }

      id = R.id.mylike_aihao_rl;
      RelativeLayout mylikeAihaoRl = ViewBindings.findChildViewById(rootView, id);
      if (mylikeAihaoRl == null) {
        break missingId;
      }

      id = R.id.mylike_aihao_tv;
      TextView mylikeAihaoTv = ViewBindings.findChildViewById(rootView, id);
      if (mylikeAihaoTv == null) {
        break missingId;
      }

      id = R.id.nike_rl;
      RelativeLayout nikeRl = ViewBindings.findChildViewById(rootView, id);
      if (nikeRl == null) {
        break missingId;
      }

      id = R.id.nike_tv;
      TextView nikeTv = ViewBindings.findChildViewById(rootView, id);
      if (nikeTv == null) {
        break missingId;
      }

      id = R.id.sign_rl;
      RelativeLayout signRl = ViewBindings.findChildViewById(rootView, id);
      if (signRl == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      // The last lookup; after it, every field has a non-null view.
      id = R.id.wallpaper_img;
      ImageView wallpaperImg = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImg == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root cast happens here.
      return new ActivityEditInfoBinding((LinearLayout) rootView, attributeRl, attributeTv, birthdayTv, brithdayRl, cameraImg, heiWeiRl, heiWeiTv, binding_layoutTitle, myAihaoRl, myAihaoTv, mylikeAihaoRl, mylikeAihaoTv, nikeRl, nikeTv, signRl, signTv, wallpaperImg);
    }
    // Example: if camera_img is absent, id holds R.id.camera_img and getResourceName gives a name
    // ending in ":id/camera_img" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
