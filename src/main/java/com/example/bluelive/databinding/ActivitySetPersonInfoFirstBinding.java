/*
 * Binds the activity_set_person_info_first layout, rooted in a LinearLayout, to typed final
 * fields. inflate creates the view tree and hands it to bind, which resolves each id in order and
 * throws a NullPointerException naming the first one missing. The view found at layout_title is
 * passed to XuiTitlebarLayoutBinding.bind and kept as that nested binding rather than as a raw
 * view. The root also fills rootLv.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.widget.CircleImageView;

public final class ActivitySetPersonInfoFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attributeRl;

  @NonNull
  public final CircleImageView cameraImg;

  /**
   * Nested binding over the view found at layout_title; that view is the nested binding's root.
   */
  @NonNull
  public final XuiTitlebarLayoutBinding layoutTitle;

  @NonNull
  public final EditText nikeNameEt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout rootLv;

  @NonNull
  public final Button subBtn;

  private ActivitySetPersonInfoFirstBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attributeRl, @NonNull CircleImageView cameraImg,
      @NonNull XuiTitlebarLayoutBinding layoutTitle, @NonNull EditText nikeNameEt,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rootLv, @NonNull Button subBtn) {
    this.rootView = rootView;
    this.attributeRl = attributeRl;
    this.cameraImg = cameraImg;
    this.layoutTitle = layoutTitle;
    this.nikeNameEt = nikeNameEt;
    this.progressBar = progressBar;
    this.rootLv = rootLv;
    this.subBtn = subBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPersonInfoFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPersonInfoFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is this layout's root. A parent, if given, only supplies
    // LayoutParams, and the addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_person_info_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPersonInfoFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attribute_rl;
      RecyclerView attributeRl = ViewBindings.findChildViewById(rootView, id);
      if (attributeRl == null) {
        break missingId;
      }

      id = R.id.camera_img;
      CircleImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before nike_name_et, progressBar and sub_btn are checked. If it
      // throws, those later checks are never reached.
      XuiTitlebarLayoutBinding binding_layoutTitle = XuiTitlebarLayoutBinding.bind(layoutTitle);

      id = R.id.nike_name_et;
      EditText nikeNameEt = ViewBindings.findChildViewById(rootView, id);
      if (nikeNameEt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      LinearLayout rootLv = (LinearLayout) rootView;

      id = R.id.sub_btn;
      Button subBtn = ViewBindings.findChildViewById(rootView, id);
      if (subBtn == null) {
        break missingId;
      }

      return new ActivitySetPersonInfoFirstBinding((LinearLayout) rootView, attributeRl, cameraImg,
          binding_layoutTitle, nikeNameEt, progressBar, rootLv, subBtn);
    }
    // Names the id that broke out of the block. For example, a layout lacking sub_btn gives a
    // message ending in id/sub_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
