/*
 * Wraps the fragment_mpgame layout, whose binding exposes only its RelativeLayout root: inflate
 * builds the tree, and bind checks and casts the root without looking up any child.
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

public final class FragmentMpgameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentMpgameBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMpgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMpgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflater returns this layout's root; it is added to parent
    // by hand, and a null parent fails there when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mpgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMpgameBinding bind(@NonNull View rootView) {
    // Explicit null check, because with no child lookups nothing else would reject a null root
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new FragmentMpgameBinding((RelativeLayout) rootView);
  }
}
