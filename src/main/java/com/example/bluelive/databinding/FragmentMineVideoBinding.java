/*
 * Wraps the root of the fragment_mine_video layout, which has no id-bound children, so bind only
 * checks the root for null and casts it to ConstraintLayout. inflate inflates without attaching,
 * adds the root to the parent itself when attachToParent is true, then calls bind.
 */
package com.example.bluelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.bluelive.R;

public final class FragmentMineVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMineVideoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVideoBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException for a null root, since the @NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMineVideoBinding((ConstraintLayout) rootView);
  }
}
