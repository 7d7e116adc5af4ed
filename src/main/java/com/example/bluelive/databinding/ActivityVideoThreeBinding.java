/*
 * Binds the activity_video_three layout, rooted in a LinearLayout, to typed final fields. The
 * fields are three groups, each a View, a FrameLayout and a TextView sharing the prefix aihao,
 * tongcheng or tuijian, plus releaseTv and a ViewPager2. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves all eleven ids in order and throws a
 * NullPointerException naming the first missing one, so a returned instance has no null field. The
 * root is reached only through getRoot.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.bluelive.R;

public final class ActivityVideoThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View aihaoLine;

  @NonNull
  public final FrameLayout aihaoLv;

  @NonNull
  public final TextView aihaoTv;

  @NonNull
  public final TextView releaseTv;

  @NonNull
  public final View tongchengLine;

  @NonNull
  public final FrameLayout tongchengLv;

  @NonNull
  public final TextView tongchengTv;

  @NonNull
  public final View tuijianLine;

  @NonNull
  public final FrameLayout tuijianLv;

  @NonNull
  public final TextView tuijianTv;

  /**
   * A ViewPager2, whose pages come from a RecyclerView.Adapter set on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores references; bind has already null-checked all eleven views.
   */
  private ActivityVideoThreeBinding(@NonNull LinearLayout rootView, @NonNull View aihaoLine,
      @NonNull FrameLayout aihaoLv, @NonNull TextView aihaoTv, @NonNull TextView releaseTv,
      @NonNull View tongchengLine, @NonNull FrameLayout tongchengLv, @NonNull TextView tongchengTv,
      @NonNull View tuijianLine, @NonNull FrameLayout tuijianLv, @NonNull TextView tuijianTv,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.aihaoLine = aihaoLine;
    this.aihaoLv = aihaoLv;
    this.aihaoTv = aihaoTv;
    this.releaseTv = releaseTv;
    this.tongchengLine = tongchengLine;
    this.tongchengLv = tongchengLv;
    this.tongchengTv = tongchengTv;
    this.tuijianLine = tuijianLine;
    this.tuijianLv = tuijianLv;
    this.tuijianTv = tuijianTv;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root as a LinearLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's own root comes back for bind rather than the parent. A true
    // attachToParent with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.activity_video_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoThreeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw. Only when all eleven lookups succeed is
    // the return at its end reached.
    missingId: {
      // Set before each lookup so that, after a break, it names the id that was not found.
      id = R.id.aihao_line;
      // The generic lookup result is cast to the declared type, so a view of the wrong class fails
      // with ClassCastException, not the missing-id error.
      View aihaoLine = ViewBindings.findChildViewById(rootView, id);
      if (aihaoLine == null) {
        break missingId;
      }

      id = R.id.aihao_lv;
      FrameLayout aihaoLv = ViewBindings.findChildViewById(rootView, id);
      if (aihaoLv == null) {
        break missingId;
      }

      id = R.id.aihao_tv;
      TextView aihaoTv = ViewBindings.findChildViewById(rootView, id);
      if (aihaoTv == null) {
        break missingId;
      }

      id = R.id.release_tv;
      TextView releaseTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseTv == null) {
        break missingId;
      }

      id = R.id.tongcheng_line;
      View tongchengLine = ViewBindings.findChildViewById(rootView, id);
      if (tongchengLine == null) {
        break missingId;
      }

      id = R.id.tongcheng_lv;
      FrameLayout tongchengLv = ViewBindings.findChildViewById(rootView, id);
      if (tongchengLv == null) {
        break missingId;
      }

      id = R.id.tongcheng_tv;
      TextView tongchengTv = ViewBindings.findChildViewById(rootView, id);
      if (tongchengTv == null) {
        break missingId;
      }

      id = R.id.tuijian_line;
      View tuijianLine = ViewBindings.findChildViewById(rootView, id);
      if (tuijianLine == null) {
        break missingId;
      }

      id = R.id.tuijian_lv;
      FrameLayout tuijianLv = ViewBindings.findChildViewById(rootView, id);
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

      // Casting to LinearLayout requires bind's root to be one. Any other root throws
      // ClassCastException after all lookups pass.
      return new ActivityVideoThreeBinding((LinearLayout) rootView, aihaoLine, aihaoLv, aihaoTv,
          releaseTv, tongchengLine, tongchengLv, tongchengTv, tuijianLine, tuijianLv, tuijianTv,
          viewPager);
    }
    // Checks run in order, so if both aihao_line and view_pager are missing, only aihao_line is
    // named, in a message ending in id/aihao_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
