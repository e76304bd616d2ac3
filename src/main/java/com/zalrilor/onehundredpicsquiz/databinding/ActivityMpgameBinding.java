/*
 * Inflates the activity_mpgame layout, or wraps one already inflated, and keeps typed references
 * to its RelativeLayout root and its single required PortalView child. Both inflate overloads end
 * in bind. bind looks up the portal by ID and throws with the ID's resource name when it is
 * absent, so mpportal is never null.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

import io.ionic.portals.PortalView;

public final class ActivityMpgameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PortalView mpportal;

  private ActivityMpgameBinding(@NonNull RelativeLayout rootView, @NonNull PortalView mpportal) {
    this.rootView = rootView;
    this.mpportal = mpportal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is added to it below when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mpgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpgameBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mpportal;
      PortalView mpportal = ViewBindings.findChildViewById(rootView, id);
      if (mpportal == null) {
        break missingId;
      }

      // Because of this cast, bind fails with ClassCastException unless the layout root is a
      // RelativeLayout.
      return new ActivityMpgameBinding((RelativeLayout) rootView, mpportal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
