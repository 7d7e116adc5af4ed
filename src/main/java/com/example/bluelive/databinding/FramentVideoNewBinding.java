/*
 * Connects the frament_video_new layout to typed fields: a LinearLayout root, a ViewPager2, and
 * four sets of views named aihao, guanzhu/guanzu, tongcheng and tuijian, each with a LinearLayout,
 * two TextViews and a plain background View. inflate inflates without attaching, adds the root to
 * the parent itself when attachToParent is true, and passes the root to bind. bind looks up all
 * seventeen children by id in a fixed order and builds the binding only if every one is found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.bluelive.R;

public final class FramentVideoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class placed at this id satisfies the lookup; the same holds
   * for the other FuBgView fields.
   */
  @NonNull
  public final View aihaoFuBgView;

  @NonNull
  public final TextView aihaoFuTv;

  @NonNull
  public final LinearLayout aihaoLv;

  @NonNull
  public final TextView aihaoTv;

  @NonNull
  public final LinearLayout guanzhuLv;

  @NonNull
  public final TextView guanzhuTv;

  /**
   * Its id is spelled guanzu_fu_bg_view, not guanzhu_ as for guanzhuLv and guanzhuTv, so the
   * layout has to use exactly that spelling; guanzuFuTv follows the same pattern.
   */
  @NonNull
  public final View guanzuFuBgView;

  @NonNull
  public final TextView guanzuFuTv;

  @NonNull
  public final View tongchengFuBgView;

  @NonNull
  public final TextView tongchengFuTv;

  @NonNull
  public final LinearLayout tongchengLv;

  @NonNull
  public final TextView tongchengTv;

  @NonNull
  public final View tuijianFuBgView;

  @NonNull
  public final TextView tuijianFuTv;

  @NonNull
  public final LinearLayout tuijianLv;

  @NonNull
  public final TextView tuijianTv;

  /**
   * Looked up last in bind, so it is reached only when all sixteen other children are present.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind calls it only after every lookup returns non-null, so no field of a constructed
   * binding is null.
   */
  private FramentVideoNewBinding(@NonNull LinearLayout rootView, @NonNull View aihaoFuBgView,
      @NonNull TextView aihaoFuTv, @NonNull LinearLayout aihaoLv, @NonNull TextView aihaoTv,
      @NonNull LinearLayout guanzhuLv, @NonNull TextView guanzhuTv, @NonNull View guanzuFuBgView,
      @NonNull TextView guanzuFuTv, @NonNull View tongchengFuBgView, @NonNull TextView tongchengFuTv,
      @NonNull LinearLayout tongchengLv, @NonNull TextView tongchengTv,
      @NonNull View tuijianFuBgView, @NonNull TextView tuijianFuTv, @NonNull LinearLayout tuijianLv,
      @NonNull TextView tuijianTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.aihaoFuBgView = aihaoFuBgView;
    this.aihaoFuTv = aihaoFuTv;
    this.aihaoLv = aihaoLv;
    this.aihaoTv = aihaoTv;
    this.guanzhuLv = guanzhuLv;
    this.guanzhuTv = guanzhuTv;
    this.guanzuFuBgView = guanzuFuBgView;
    this.guanzuFuTv = guanzuFuTv;
    this.tongchengFuBgView = tongchengFuBgView;
    this.tongchengFuTv = tongchengFuTv;
    this.tongchengLv = tongchengLv;
    this.tongchengTv = tongchengTv;
    this.tuijianFuBgView = tuijianFuBgView;
    this.tuijianFuTv = tuijianFuTv;
    this.tuijianLv = tuijianLv;
    this.tuijianTv = tuijianTv;
    this.viewPager = viewPager;
  }

  /**
   * Returns the LinearLayout root that bind cast, with the narrower type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout params; attaching is done by hand below so
    // that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.frament_video_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentVideoNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the constructor call and reaches the throw with id holding the failed
    // lookup's id; for example, if the four aihao views are found but guanzhu_lv is not, the
    // message carries the resource name of R.id.guanzhu_lv.
    missingId: {
      id = R.id.aihao_fu_bg_view;
      // The lookup result is cast to the local's type on assignment, so for the TextView,
      // LinearLayout and ViewPager2 lookups a view of another class at the id throws
      // ClassCastException rather than breaking out.
      View aihaoFuBgView = ViewBindings.findChildViewById(rootView, id);
      if (aihaoFuBgView == null) {
        break missingId;
      }

      id = R.id.aihao_fu_tv;
      TextView aihaoFuTv = ViewBindings.findChildViewById(rootView, id);
      if (aihaoFuTv == null) {
        break missingId;
      }

      id = R.id.aihao_lv;
      LinearLayout aihaoLv = ViewBindings.findChildViewById(rootView, id);
      if (aihaoLv == null) {
        break missingId;
      }

      id = R.id.aihao_tv;
      TextView aihaoTv = ViewBindings.findChildViewById(rootView, id);
      if (aihaoTv == null) {
        break missingId;
      }

      id = R.id.guanzhu_lv;
      LinearLayout guanzhuLv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuLv == null) {
        break missingId;
      }

      id = R.id.guanzhu_tv;
      TextView guanzhuTv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuTv == null) {
        break missingId;
      }

      id = R.id.guanzu_fu_bg_view;
      View guanzuFuBgView = ViewBindings.findChildViewById(rootView, id);
      if (guanzuFuBgView == null) {
        break missingId;
      }

      id = R.id.guanzu_fu_tv;
      TextView guanzuFuTv = ViewBindings.findChildViewById(rootView, id);
      if (guanzuFuTv == null) {
        break missingId;
      }

      id = R.id.tongcheng_fu_bg_view;
      View tongchengFuBgView = ViewBindings.findChildViewById(rootView, id);
      if (tongchengFuBgView == null) {
        break missingId;
      }

      id = R.id.tongcheng_fu_tv;
      TextView tongchengFuTv = ViewBindings.findChildViewById(rootView, id);
      if (tongchengFuTv == null) {
        break missingId;
      }

      id = R.id.tongcheng_lv;
      LinearLayout tongchengLv = ViewBindings.findChildViewById(rootView, id);
      if (tongchengLv == null) {
        break missingId;
      }

      id = R.id.tongcheng_tv;
      TextView tongchengTv = ViewBindings.findChildViewById(rootView, id);
      if (tongchengTv == null) {
        break missingId;
      }

      id = R.id.tuijian_fu_bg_view;
      View tuijianFuBgView = ViewBindings.findChildViewById(rootView, id);
      if (tuijianFuBgView == null) {
        break missingId;
      }

      id = R.id.tuijian_fu_tv;
      TextView tuijianFuTv = ViewBindings.findChildViewById(rootView, id);
      if (tuijianFuTv == null) {
        break missingId;
      }

      id = R.id.tuijian_lv;
      LinearLayout tuijianLv = ViewBindings.findChildViewById(rootView, id);
      if (tuijianLv == null) {
        break missingId;
      }

      id = R.id.tuijian_tv;
      TextView tuijianTv = ViewBindings.findChildViewById(rootView, id);
      if (tuijianTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seventeen children are found.
      return new FramentVideoNewBinding((LinearLayout) rootView, aihaoFuBgView, aihaoFuTv, aihaoLv,
          aihaoTv, guanzhuLv, guanzhuTv, guanzuFuBgView, guanzuFuTv, tongchengFuBgView,
          tongchengFuTv, tongchengLv, tongchengTv, tuijianFuBgView, tuijianFuTv, tuijianLv,
          tuijianTv, viewPager);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
