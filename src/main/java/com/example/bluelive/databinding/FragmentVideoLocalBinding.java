/*
 * Binds the feed fragment's root together with its refresh layout and list. inflate produces the
 * view tree, and bind checks the two ids in turn. It builds the object only when both are found
 * and otherwise throws with the first missing id's name.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluelive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_video_local: a feed list in a refresh layout.
 */
public final class FragmentVideoLocalBinding implements ViewBinding {
  /**
   * Comes from a cast of bind's argument after both lookups succeed, so the root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTiktok;

  private FragmentVideoLocalBinding(@NonNull RelativeLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvTiktok) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvTiktok = rvTiktok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; either way bind runs on the
    // freshly inflated root.
    View root = inflater.inflate(R.layout.fragment_video_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoLocalBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.refresh;
      // A null refresh skips the rv_tiktok lookup entirely, so the message names refresh even when
      // both views are absent.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_tiktok;
      RecyclerView rvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (rvTiktok == null) {
        break missingId;
      }

      return new FragmentVideoLocalBinding((RelativeLayout) rootView, refresh, rvTiktok);
    }
    // id still holds the failing lookup's id here; getResourceName gives its package:type/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
