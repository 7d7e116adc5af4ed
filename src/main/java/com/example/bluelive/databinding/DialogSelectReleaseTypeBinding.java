/*
 * Binds the dialog_select_release_type layout to typed fields for its three text views. inflate
 * builds the view tree and passes it to bind, or a caller can call bind on a tree it already
 * holds. bind resolves each child once and throws if one is absent, so every field is non-null
 * afterwards.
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

import com.example.bluelive.R;

public final class DialogSelectReleaseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView photoTv;

  @NonNull
  public final TextView tvCancal;

  @NonNull
  public final TextView videoTv;

  private DialogSelectReleaseTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView photoTv,
      @NonNull TextView tvCancal, @NonNull TextView videoTv) {
    this.rootView = rootView;
    this.photoTv = photoTv;
    this.tvCancal = tvCancal;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectReleaseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectReleaseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, then attaches below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_release_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectReleaseTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the missing
    // view. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.photo_tv;
      TextView photoTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTv == null) {
        break missingId;
      }

      id = R.id.tv_cancal;
      TextView tvCancal = ViewBindings.findChildViewById(rootView, id);
      if (tvCancal == null) {
        break missingId;
      }

      id = R.id.video_tv;
      TextView videoTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSelectReleaseTypeBinding((LinearLayout) rootView, photoTv, tvCancal,
          videoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
