/*
 * Binds the views of the activity_main layout to typed fields. inflate builds the tree from
 * R.layout.activity_main and hands its root to bind. bind looks up thirteen child views by id in a
 * fixed order and passes them, with the root cast to ConstraintLayout, to the private constructor.
 * A binding therefore exists only after every lookup has succeeded; the first id that is not found
 * stops bind and is reported by resource name in a NullPointerException. Callers read the public
 * final fields directly and use getRoot as the view to show.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.example.bluelive.widget.KbWithWordsCircleProgressBar;
import com.example.bluelive.widget.lottie.LottieTabView;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot, so the ViewBinding
   * contract returns the same ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a child found under the root by the id named in bind; none can
   * be null, because bind refuses to construct a binding with any of them missing.
   */
  @NonNull
  public final LottieTabView StarSociety;

  @NonNull
  public final KbWithWordsCircleProgressBar circleProgress;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout layoutUploadVide;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final LottieTabView message;

  @NonNull
  public final RelativeLayout messageRl;

  @NonNull
  public final LottieTabView mine;

  @NonNull
  public final UnreadCountTextView msgTotalUnread;

  @NonNull
  public final LinearLayout rgTab;

  @NonNull
  public final ImageView uploadFaceImg;

  @NonNull
  public final LottieTabView video;

  /**
   * Private, so bind is the only way to obtain an instance; the constructor only stores views that
   * bind has already verified.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieTabView StarSociety, @NonNull KbWithWordsCircleProgressBar circleProgress,
      @NonNull FrameLayout flContainer, @NonNull RelativeLayout layoutUploadVide,
      @NonNull View lineView, @NonNull LinearLayout mainLinearLayout, @NonNull LottieTabView message,
      @NonNull RelativeLayout messageRl, @NonNull LottieTabView mine,
      @NonNull UnreadCountTextView msgTotalUnread, @NonNull LinearLayout rgTab,
      @NonNull ImageView uploadFaceImg, @NonNull LottieTabView video) {
    this.rootView = rootView;
    this.StarSociety = StarSociety;
    this.circleProgress = circleProgress;
    this.flContainer = flContainer;
    this.layoutUploadVide = layoutUploadVide;
    this.lineView = lineView;
    this.mainLinearLayout = mainLinearLayout;
    this.message = message;
    this.messageRl = messageRl;
    this.mine = mine;
    this.msgTotalUnread = msgTotalUnread;
    this.rgTab = rgTab;
    this.uploadFaceImg = uploadFaceImg;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id holding the lookup that failed; if circle_progress is absent, id is R.id.circle_progress
    // when the block exits.
    missingId: {
      id = R.id.Star_Society;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup, so such a root fails on the first id.
      LottieTabView StarSociety = ViewBindings.findChildViewById(rootView, id);
      if (StarSociety == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      KbWithWordsCircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout_upload_vide;
      RelativeLayout layoutUploadVide = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadVide == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.main_linearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      id = R.id.message;
      LottieTabView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_rl;
      RelativeLayout messageRl = ViewBindings.findChildViewById(rootView, id);
      if (messageRl == null) {
        break missingId;
      }

      id = R.id.mine;
      LottieTabView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.msg_total_unread;
      UnreadCountTextView msgTotalUnread = ViewBindings.findChildViewById(rootView, id);
      if (msgTotalUnread == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      LinearLayout rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.upload_face_img;
      ImageView uploadFaceImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadFaceImg == null) {
        break missingId;
      }

      id = R.id.video;
      LottieTabView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child id was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, StarSociety, circleProgress,
          flContainer, layoutUploadVide, lineView, mainLinearLayout, message, messageRl, mine,
          msgTotalUnread, rgTab, uploadFaceImg, video);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
