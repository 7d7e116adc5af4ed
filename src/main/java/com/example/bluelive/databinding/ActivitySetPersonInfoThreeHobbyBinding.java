/*
 * Holds typed references to the hobby screen's views, obtained either by inflating the layout or
 * by binding an existing view tree. Both inflate overloads end in bind, which looks up every
 * required child and throws naming the first absent one, so a constructed binding never has a null
 * field.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;

/**
 * Binding for activity_set_person_info_three_hobby: the hobby grid, the picked count and the submit
 * button.
 */
public final class ActivitySetPersonInfoThreeHobbyBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XuiTitlebarLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView likeRl;

  @NonNull
  public final TextView myNumTv;

  @NonNull
  public final Button subBtn;

  private ActivitySetPersonInfoThreeHobbyBinding(@NonNull LinearLayout rootView, @NonNull XuiTitlebarLayoutBinding layoutTitle, @NonNull RecyclerView likeRl, @NonNull TextView myNumTv, @NonNull Button subBtn) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.likeRl = likeRl;
    this.myNumTv = myNumTv;
    this.subBtn = subBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPersonInfoThreeHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPersonInfoThreeHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout params still apply to the
    // root; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_set_person_info_three_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPersonInfoThreeHobbyBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title bar is bound through XuiTitlebarLayoutBinding.bind, which throws for
      // its own missing titlebar child before the remaining lookups here run.
      XuiTitlebarLayoutBinding binding_layoutTitle = XuiTitlebarLayoutBinding.bind(layoutTitle);

      id = R.id.like_rl;
      RecyclerView likeRl = ViewBindings.findChildViewById(rootView, id);
      if (likeRl == null) {
        break missingId;
      }

      id = R.id.my_num_tv;
      TextView myNumTv = ViewBindings.findChildViewById(rootView, id);
      if (myNumTv == null) {
        break missingId;
      }

      id = R.id.sub_btn;
      Button subBtn = ViewBindings.findChildViewById(rootView, id);
      if (subBtn == null) {
        break missingId;
      }

      return new ActivitySetPersonInfoThreeHobbyBinding((LinearLayout) rootView, binding_layoutTitle, likeRl, myNumTv, subBtn);
    }
    // Reached only through a break, with id left at the lookup that returned null; getResourceName
    // renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
