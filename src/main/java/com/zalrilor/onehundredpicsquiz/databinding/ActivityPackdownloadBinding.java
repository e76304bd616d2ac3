/*
 * Inflates the activity_packdownload layout, or wraps one already inflated. The binding exposes no
 * child views, so it holds only the RelativeLayout root, and both inflate overloads pass the new
 * view to bind.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrilor.onehundredpicsquiz.R;

public final class ActivityPackdownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityPackdownloadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackdownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackdownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for addView below, so the inflater uses parent only for layout parameters.
    View root = inflater.inflate(R.layout.activity_packdownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackdownloadBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so this null test and the RelativeLayout cast below are the
    // only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPackdownloadBinding((RelativeLayout) rootView);
  }
}
