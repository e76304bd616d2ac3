/*
 * Binds the web view popup layout the same way: bind looks for a close button, three
 * RelativeLayouts and a WebView under a ConstraintLayout root, in that order. It either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Both inflate
 * methods inflate webview_popup and then call bind.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

/**
 *
 * Webview popup layout
 *
 */
public final class WebviewPopupBinding implements ViewBinding {
  /**
   * Private root, typed ConstraintLayout because bind casts to it; getRoot returns it without
   * further casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final RelativeLayout popuplayout;

  @NonNull
  public final RelativeLayout popupmainlayout;

  /**
   * Held as a plain WebView. The binding does not configure it, so settings and page loading are
   * left to the caller.
   */
  @NonNull
  public final WebView popupwebview;

  private WebviewPopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button closebutton,
      @NonNull RelativeLayout popupbackgroundlayout, @NonNull RelativeLayout popuplayout,
      @NonNull RelativeLayout popupmainlayout, @NonNull WebView popupwebview) {
    this.rootView = rootView;
    this.closebutton = closebutton;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
    this.popupwebview = popupwebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_popup, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Control leaves this block either by break on the first null lookup or by the return once all
    // five views are found.
    missingId: {
      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.popupbackgroundlayout;
      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.popuplayout;
      RelativeLayout popuplayout = ViewBindings.findChildViewById(rootView, id);
      if (popuplayout == null) {
        break missingId;
      }

      id = R.id.popupmainlayout;
      RelativeLayout popupmainlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupmainlayout == null) {
        break missingId;
      }

      id = R.id.popupwebview;
      WebView popupwebview = ViewBindings.findChildViewById(rootView, id);
      if (popupwebview == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every lookup succeeded.
      return new WebviewPopupBinding((ConstraintLayout) rootView, closebutton,
          popupbackgroundlayout, popuplayout, popupmainlayout, popupwebview);
    }
    // For a missing popupwebview, id still holds R.id.popupwebview here, and getResourceName
    // yields its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
