/*
 * Wraps the leaderboard popup layout and holds typed references to its title, list, button row and
 * nested containers, so callers skip repeated view lookups. Callers get an instance from inflate,
 * which builds the layout and passes the new root to bind, or call bind on a view tree that
 * already exists. bind checks each child in a fixed order and throws on the first one missing, so
 * a constructed instance never holds a null field.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class LeaderboardPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonlayout;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final Button gmsbutton;

  @NonNull
  public final ListView leaderboardlistview;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final LinearLayout popuplayout;

  @NonNull
  public final RelativeLayout popupmainlayout;

  @NonNull
  public final TextView popuptitle;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every lookup
   * succeeded.
   */
  private LeaderboardPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonlayout, @NonNull Button closebutton, @NonNull Button gmsbutton,
      @NonNull ListView leaderboardlistview, @NonNull RelativeLayout popupbackgroundlayout,
      @NonNull LinearLayout popuplayout, @NonNull RelativeLayout popupmainlayout,
      @NonNull TextView popuptitle) {
    this.rootView = rootView;
    this.buttonlayout = buttonlayout;
    this.closebutton = closebutton;
    this.gmsbutton = gmsbutton;
    this.leaderboardlistview = leaderboardlistview;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
    this.popuptitle = popuptitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached; the
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a non-null parent only supplies layout params, and
    // attaching happens explicitly below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.leaderboard_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view, so only the first missing view in
    // lookup order is reported; if both closebutton and popuptitle were absent, the message would
    // name closebutton.
    missingId: {
      id = R.id.buttonlayout;
      LinearLayout buttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonlayout == null) {
        break missingId;
      }

      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.gmsbutton;
      Button gmsbutton = ViewBindings.findChildViewById(rootView, id);
      if (gmsbutton == null) {
        break missingId;
      }

      id = R.id.leaderboardlistview;
      ListView leaderboardlistview = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardlistview == null) {
        break missingId;
      }

      id = R.id.popupbackgroundlayout;
      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.popuplayout;
      LinearLayout popuplayout = ViewBindings.findChildViewById(rootView, id);
      if (popuplayout == null) {
        break missingId;
      }

      id = R.id.popupmainlayout;
      RelativeLayout popupmainlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupmainlayout == null) {
        break missingId;
      }

      id = R.id.popuptitle;
      TextView popuptitle = ViewBindings.findChildViewById(rootView, id);
      if (popuptitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LeaderboardPopupBinding((RelativeLayout) rootView, buttonlayout, closebutton,
          gmsbutton, leaderboardlistview, popupbackgroundlayout, popuplayout, popupmainlayout,
          popuptitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
