/*
 * Keeps typed references to the views of activity_login. inflate creates the layout and hands it
 * to bind, which checks each required id in turn. bind builds the object through the private
 * constructor only when all twelve are present; otherwise it throws with the name of the first
 * missing id. getRoot returns the ConstraintLayout root for setContentView or a container.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;

/**
 * Binding for activity_login: the mobile and code form, consent, WeChat/QQ buttons and the slider
 * webview that overlays the form.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout with another root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView loginBnt;

  /**
   * Typed as EditText, so callers can read and set the input without casting.
   */
  @NonNull
  public final EditText loginCodeEt;

  @NonNull
  public final TextView loginCodeTv;

  @NonNull
  public final EditText loginPhoneEt;

  @NonNull
  public final TextView loginQqBtn;

  @NonNull
  public final TextView loginWxBnt;

  @NonNull
  public final TextView loginXieyiTv;

  @NonNull
  public final TextView loginYinsiTv;

  @NonNull
  public final TextView preLoginTv;

  /**
   * The lookup result is cast to WebView on assignment, so a different view type under this id
   * fails the cast.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private; bind is its only caller.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImg, @NonNull TextView checkTv, @NonNull TextView loginBnt, @NonNull EditText loginCodeEt, @NonNull TextView loginCodeTv, @NonNull EditText loginPhoneEt, @NonNull TextView loginQqBtn, @NonNull TextView loginWxBnt, @NonNull TextView loginXieyiTv, @NonNull TextView loginYinsiTv, @NonNull TextView preLoginTv, @NonNull WebView webview) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.checkTv = checkTv;
    this.loginBnt = loginBnt;
    this.loginCodeEt = loginCodeEt;
    this.loginCodeTv = loginCodeTv;
    this.loginPhoneEt = loginPhoneEt;
    this.loginQqBtn = loginQqBtn;
    this.loginWxBnt = loginWxBnt;
    this.loginXieyiTv = loginXieyiTv;
    this.loginYinsiTv = loginYinsiTv;
    this.preLoginTv = preLoginTv;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root object that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the return.
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.login_bnt;
      TextView loginBnt = ViewBindings.findChildViewById(rootView, id);
      if (loginBnt == null) {
        break missingId;
      }

      id = R.id.login_code_et;
      EditText loginCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeEt == null) {
        break missingId;
      }

      // Ids are matched exactly as written, mixed case included; the field names are their
      // camel-case forms.
      id = R.id.login_code_Tv;
      TextView loginCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeTv == null) {
        break missingId;
      }

      id = R.id.login_phone_et;
      EditText loginPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneEt == null) {
        break missingId;
      }

      id = R.id.login_qq_btn;
      TextView loginQqBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginQqBtn == null) {
        break missingId;
      }

      id = R.id.login_wx_bnt;
      TextView loginWxBnt = ViewBindings.findChildViewById(rootView, id);
      if (loginWxBnt == null) {
        break missingId;
      }

      id = R.id.login_xieyi_Tv;
      TextView loginXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (loginXieyiTv == null) {
        break missingId;
      }

      id = R.id.login_yinsi_Tv;
      TextView loginYinsiTv = ViewBindings.findChildViewById(rootView, id);
      if (loginYinsiTv == null) {
        break missingId;
      }

      id = R.id.pre_login_tv;
      TextView preLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (preLoginTv == null) {
        break missingId;
      }

      // The last required view: a layout without the webview fails here even if the form is
      // complete.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have found a view.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkImg, checkTv, loginBnt, loginCodeEt, loginCodeTv, loginPhoneEt, loginQqBtn, loginWxBnt, loginXieyiTv, loginYinsiTv, preLoginTv, webview);
    }
    // getResourceName gives the full "package:id/name" form, for example one ending in
    // ":id/webview" when the webview is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
