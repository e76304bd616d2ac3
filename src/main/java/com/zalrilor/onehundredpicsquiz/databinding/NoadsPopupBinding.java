/*
 * Wraps the popup that offers to buy ad removal. Unlike the leaderboard bindings, bind requires
 * only the buy and cancel buttons; every other view is looked up once and stored as found, which
 * is null when the inflated layout lacks it. Callers may use the two buttons freely but must
 * null-check every other public field before touching it. inflate builds the layout and passes its
 * root to bind; bind can also wrap an existing view tree directly.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class NoadsPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required: bind throws if it is missing, so this is never null in a constructed instance.
   */
  @NonNull
  public final Button buynoadsbutton;

  @NonNull
  public final Button cancelnoadsbutton;

  /**
   * Null when the layout has no view with this id; the same holds for each field below marked
   * Nullable, so check before use.
   */
  @Nullable
  public final RelativeLayout noadsbackgroundlayout;

  @Nullable
  public final ImageView noadsbgimage;

  @Nullable
  public final TextView noadscaption;

  @Nullable
  public final LinearLayout noadsholderlayout;

  @Nullable
  public final ImageView noadsimage;

  @Nullable
  public final RelativeLayout noadsmainlayout;

  @Nullable
  public final TextView noadstagline;

  @Nullable
  public final TextView noadstitle1;

  @Nullable
  public final TextView noadstitle2;

  @Nullable
  public final TextView popupTextView;

  @Nullable
  public final RelativeLayout popupbackgroundlayout;

  @Nullable
  public final RelativeLayout popuplayout;

  @Nullable
  public final RelativeLayout popupmainlayout;

  /**
   * Private, so instances come only from bind, after both buttons were found.
   */
  private NoadsPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button buynoadsbutton,
      @NonNull Button cancelnoadsbutton, @Nullable RelativeLayout noadsbackgroundlayout,
      @Nullable ImageView noadsbgimage, @Nullable TextView noadscaption,
      @Nullable LinearLayout noadsholderlayout, @Nullable ImageView noadsimage,
      @Nullable RelativeLayout noadsmainlayout, @Nullable TextView noadstagline,
      @Nullable TextView noadstitle1, @Nullable TextView noadstitle2, @Nullable TextView popupTextView,
      @Nullable RelativeLayout popupbackgroundlayout, @Nullable RelativeLayout popuplayout,
      @Nullable RelativeLayout popupmainlayout) {
    this.rootView = rootView;
    this.buynoadsbutton = buynoadsbutton;
    this.cancelnoadsbutton = cancelnoadsbutton;
    this.noadsbackgroundlayout = noadsbackgroundlayout;
    this.noadsbgimage = noadsbgimage;
    this.noadscaption = noadscaption;
    this.noadsholderlayout = noadsholderlayout;
    this.noadsimage = noadsimage;
    this.noadsmainlayout = noadsmainlayout;
    this.noadstagline = noadstagline;
    this.noadstitle1 = noadstitle1;
    this.noadstitle2 = noadstitle2;
    this.popupTextView = popupTextView;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoadsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params; the caller
    // must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoadsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.noads_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoadsPopupBinding bind(@NonNull View rootView) {
    // Only the two buttons are required; the remaining views may be absent from the layout.
    int id;
    // Only the two button checks can break out; if buynoadsbutton is absent the message names it
    // and cancelnoadsbutton is never checked.
    missingId: {
      id = R.id.buynoadsbutton;
      Button buynoadsbutton = ViewBindings.findChildViewById(rootView, id);
      if (buynoadsbutton == null) {
        break missingId;
      }

      id = R.id.cancelnoadsbutton;
      Button cancelnoadsbutton = ViewBindings.findChildViewById(rootView, id);
      if (cancelnoadsbutton == null) {
        break missingId;
      }

      // These optional lookups neither set id nor break, so a missing view just leaves its field
      // null; once both buttons are found, no lookup below can make bind fail.
      RelativeLayout noadsbackgroundlayout = ViewBindings.findChildViewById(rootView,
          R.id.noadsbackgroundlayout);

      ImageView noadsbgimage = ViewBindings.findChildViewById(rootView, R.id.noadsbgimage);

      TextView noadscaption = ViewBindings.findChildViewById(rootView, R.id.noadscaption);

      LinearLayout noadsholderlayout = ViewBindings.findChildViewById(rootView,
          R.id.noadsholderlayout);

      ImageView noadsimage = ViewBindings.findChildViewById(rootView, R.id.noadsimage);

      RelativeLayout noadsmainlayout = ViewBindings.findChildViewById(rootView,
          R.id.noadsmainlayout);

      TextView noadstagline = ViewBindings.findChildViewById(rootView, R.id.noadstagline);

      TextView noadstitle1 = ViewBindings.findChildViewById(rootView, R.id.noadstitle1);

      TextView noadstitle2 = ViewBindings.findChildViewById(rootView, R.id.noadstitle2);

      TextView popupTextView = ViewBindings.findChildViewById(rootView, R.id.popupTextView);

      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView,
          R.id.popupbackgroundlayout);

      RelativeLayout popuplayout = ViewBindings.findChildViewById(rootView, R.id.popuplayout);

      RelativeLayout popupmainlayout = ViewBindings.findChildViewById(rootView,
          R.id.popupmainlayout);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NoadsPopupBinding((RelativeLayout) rootView, buynoadsbutton, cancelnoadsbutton,
          noadsbackgroundlayout, noadsbgimage, noadscaption, noadsholderlayout, noadsimage,
          noadsmainlayout, noadstagline, noadstitle1, noadstitle2, popupTextView,
          popupbackgroundlayout, popuplayout, popupmainlayout);
    }
    // Here id can only name one of the two buttons, because the optional lookups never assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
