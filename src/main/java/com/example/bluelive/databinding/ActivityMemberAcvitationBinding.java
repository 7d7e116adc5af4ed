/*
 * Binds the activity_member_acvitation layout. inflate produces the tree, and bind resolves each
 * required view by id in a fixed order before the private constructor stores them; the root must
 * be a LinearLayout. Unlike the other lookups, layout_title is found as a plain View and handed to
 * XuiTitlebarLayoutBinding.bind, so layoutTitle holds a nested binding rather than a view. The
 * month, quarter and year fields form three parallel groups, each with a background image, a
 * label, two money TextViews and a FrameLayout. photoImg and subBtn complete the set.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.widget.CircleImageView;

public final class ActivityMemberAcvitationBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object for the title bar section rather than a View; bind builds it from the
   * view found under R.id.layout_title.
   */
  @NonNull
  public final XuiTitlebarLayoutBinding layoutTitle;

  /**
   * Month group: bind looks up each field from monthBg to monthZMoneyTv by id under the root and
   * does not check that it sits inside monthRootFl.
   */
  @NonNull
  public final ImageView monthBg;

  @NonNull
  public final TextView monthFMoneyTv;

  @NonNull
  public final TextView monthLabelTv;

  @NonNull
  public final FrameLayout monthRootFl;

  @NonNull
  public final TextView monthZMoneyTv;

  @NonNull
  public final CircleImageView photoImg;

  /**
   * Quarter group, mirroring the month fields with the quarter_ ids.
   */
  @NonNull
  public final ImageView quarterBg;

  @NonNull
  public final TextView quarterFMoneyTv;

  @NonNull
  public final TextView quarterLabelTv;

  @NonNull
  public final FrameLayout quarterRootFl;

  @NonNull
  public final TextView quarterZMoneyTv;

  @NonNull
  public final Button subBtn;

  /**
   * Year group, mirroring the month fields with the year_ ids.
   */
  @NonNull
  public final ImageView yearBg;

  @NonNull
  public final TextView yearFMoneyTv;

  @NonNull
  public final TextView yearLabelTv;

  @NonNull
  public final FrameLayout yearRootFl;

  @NonNull
  public final TextView yearZMoneyTv;

  /**
   * Private; only bind calls it, and only after every argument has been found.
   */
  private ActivityMemberAcvitationBinding(@NonNull LinearLayout rootView,
      @NonNull XuiTitlebarLayoutBinding layoutTitle, @NonNull ImageView monthBg,
      @NonNull TextView monthFMoneyTv, @NonNull TextView monthLabelTv,
      @NonNull FrameLayout monthRootFl, @NonNull TextView monthZMoneyTv,
      @NonNull CircleImageView photoImg, @NonNull ImageView quarterBg,
      @NonNull TextView quarterFMoneyTv, @NonNull TextView quarterLabelTv,
      @NonNull FrameLayout quarterRootFl, @NonNull TextView quarterZMoneyTv, @NonNull Button subBtn,
      @NonNull ImageView yearBg, @NonNull TextView yearFMoneyTv, @NonNull TextView yearLabelTv,
      @NonNull FrameLayout yearRootFl, @NonNull TextView yearZMoneyTv) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.monthBg = monthBg;
    this.monthFMoneyTv = monthFMoneyTv;
    this.monthLabelTv = monthLabelTv;
    this.monthRootFl = monthRootFl;
    this.monthZMoneyTv = monthZMoneyTv;
    this.photoImg = photoImg;
    this.quarterBg = quarterBg;
    this.quarterFMoneyTv = quarterFMoneyTv;
    this.quarterLabelTv = quarterLabelTv;
    this.quarterRootFl = quarterRootFl;
    this.quarterZMoneyTv = quarterZMoneyTv;
    this.subBtn = subBtn;
    this.yearBg = yearBg;
    this.yearFMoneyTv = yearFMoneyTv;
    this.yearLabelTv = yearLabelTv;
    this.yearRootFl = yearRootFl;
    this.yearZMoneyTv = yearZMoneyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberAcvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberAcvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_acvitation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberAcvitationBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Found as a plain View because the next step wraps it in a binding instead of storing it
      // directly.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // If the nested bind throws, none of the lookups after it run, so its failure surfaces ahead
      // of any missing month view.
      XuiTitlebarLayoutBinding binding_layoutTitle = XuiTitlebarLayoutBinding.bind(layoutTitle);

      id = R.id.month_bg;
      ImageView monthBg = ViewBindings.findChildViewById(rootView, id);
      if (monthBg == null) {
        break missingId;
      }

      id = R.id.month_f_money_tv;
      TextView monthFMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (monthFMoneyTv == null) {
        break missingId;
      }

      id = R.id.month_label_tv;
      TextView monthLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (monthLabelTv == null) {
        break missingId;
      }

      id = R.id.month_root_fl;
      FrameLayout monthRootFl = ViewBindings.findChildViewById(rootView, id);
      if (monthRootFl == null) {
        break missingId;
      }

      id = R.id.month_z_money_tv;
      TextView monthZMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (monthZMoneyTv == null) {
        break missingId;
      }

      id = R.id.photo_img;
      // The lookup's generic type is inferred from this declaration, so a view of another class
      // under photo_img fails here with ClassCastException instead of returning null.
      CircleImageView photoImg = ViewBindings.findChildViewById(rootView, id);
      if (photoImg == null) {
        break missingId;
      }

      id = R.id.quarter_bg;
      ImageView quarterBg = ViewBindings.findChildViewById(rootView, id);
      if (quarterBg == null) {
        break missingId;
      }

      id = R.id.quarter_f_money_tv;
      TextView quarterFMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (quarterFMoneyTv == null) {
        break missingId;
      }

      id = R.id.quarter_label_tv;
      TextView quarterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (quarterLabelTv == null) {
        break missingId;
      }

      id = R.id.quarter_root_fl;
      FrameLayout quarterRootFl = ViewBindings.findChildViewById(rootView, id);
      if (quarterRootFl == null) {
        break missingId;
      }

      id = R.id.quarter_z_money_tv;
      TextView quarterZMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (quarterZMoneyTv == null) {
        break missingId;
      }

      id = R.id.sub_btn;
      Button subBtn = ViewBindings.findChildViewById(rootView, id);
      if (subBtn == null) {
        break missingId;
      }

      id = R.id.year_bg;
      ImageView yearBg = ViewBindings.findChildViewById(rootView, id);
      if (yearBg == null) {
        break missingId;
      }

      id = R.id.year_f_money_tv;
      TextView yearFMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (yearFMoneyTv == null) {
        break missingId;
      }

      id = R.id.year_label_tv;
      TextView yearLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (yearLabelTv == null) {
        break missingId;
      }

      id = R.id.year_root_fl;
      FrameLayout yearRootFl = ViewBindings.findChildViewById(rootView, id);
      if (yearRootFl == null) {
        break missingId;
      }

      id = R.id.year_z_money_tv;
      TextView yearZMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (yearZMoneyTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded; the cast also requires the root to
      // be a LinearLayout.
      return new ActivityMemberAcvitationBinding((LinearLayout) rootView, binding_layoutTitle,
          monthBg, monthFMoneyTv, monthLabelTv, monthRootFl, monthZMoneyTv, photoImg, quarterBg,
          quarterFMoneyTv, quarterLabelTv, quarterRootFl, quarterZMoneyTv, subBtn, yearBg,
          yearFMoneyTv, yearLabelTv, yearRootFl, yearZMoneyTv);
    }
    // id still holds the lookup that failed; for example, a missing sub_btn gives a message ending
    // in id/sub_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
