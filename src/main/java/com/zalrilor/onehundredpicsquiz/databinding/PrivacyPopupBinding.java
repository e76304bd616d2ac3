/*
 * Wraps the privacy popup, whose single required child is privacypopuplayout. With one lookup,
 * bind checks it directly instead of tracking ids through a labeled block, and throws with its
 * resource name when it is absent. inflate builds the layout and passes the root to bind.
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

public final class PrivacyPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout privacypopuplayout;

  private PrivacyPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout privacypopuplayout) {
    this.rootView = rootView;
    this.privacypopuplayout = privacypopuplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.privacy_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPopupBinding bind(@NonNull View rootView) {
    RelativeLayout privacypopuplayout = ViewBindings.findChildViewById(rootView,
        R.id.privacypopuplayout);
    if (privacypopuplayout == null) {
      // The id is fixed here, so the message always names privacypopuplayout.
      String missingId = rootView.getResources().getResourceName(R.id.privacypopuplayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new PrivacyPopupBinding((RelativeLayout) rootView, privacypopuplayout);
  }
}
