/*
 * Binds the dialog_share_unlock_tip layout, exposing its cancel_tv text view and sure_btn button
 * as typed fields over a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * each child and throws, naming the first one it cannot find.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;

public final class DialogShareUnlockTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final Button sureBtn;

  private DialogShareUnlockTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull Button sureBtn) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareUnlockTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareUnlockTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent, and bind would then cast and search the
    // wrong view. Attaching manually avoids that, but parent is dereferenced when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_share_unlock_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareUnlockTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      // The lookup is generic, so a view with this id that is not a Button throws
      // ClassCastException at this assignment rather than returning null.
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      return new DialogShareUnlockTipBinding((ConstraintLayout) rootView, cancelTv, sureBtn);
    }
    // Turns the numeric id into its qualified resource name, such as one ending in id/sure_btn,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
