/*
 * Connects the fragment_video_new_list layout to typed fields: a RelativeLayout root plus five
 * required children, among them a refresh layout, a RecyclerView and a progress bar widget.
 * inflate inflates without attaching, adds the root to the parent itself when attachToParent is
 * true, and passes the root to bind. bind looks the children up by id in a fixed order and builds
 * the binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.widget.KbWithWordsCircleProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVideoNewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KbWithWordsCircleProgressBar circleProgress;

  @NonNull
  public final RelativeLayout layoutUploadVide;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTiktok;

  @NonNull
  public final ImageView uploadFaceImg;

  /**
   * Called only from bind after all five lookups succeed, so every field is non-null.
   */
  private FragmentVideoNewListBinding(@NonNull RelativeLayout rootView,
      @NonNull KbWithWordsCircleProgressBar circleProgress,
      @NonNull RelativeLayout layoutUploadVide, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvTiktok, @NonNull ImageView uploadFaceImg) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.layoutUploadVide = layoutUploadVide;
    this.refresh = refresh;
    this.rvTiktok = rvTiktok;
    this.uploadFaceImg = uploadFaceImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoNewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so that the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_video_new_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoNewListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks to the throw with id set to that lookup's id; for example, if
    // circle_progress and layout_upload_vide are found but refresh is not, the message carries the
    // resource name of R.id.refresh.
    missingId: {
      id = R.id.circle_progress;
      KbWithWordsCircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.layout_upload_vide;
      RelativeLayout layoutUploadVide = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadVide == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_tiktok;
      RecyclerView rvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (rvTiktok == null) {
        break missingId;
      }

      id = R.id.upload_face_img;
      ImageView uploadFaceImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadFaceImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found, so a root of
      // another type throws ClassCastException at this point.
      return new FragmentVideoNewListBinding((RelativeLayout) rootView, circleProgress,
          layoutUploadVide, refresh, rvTiktok, uploadFaceImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
