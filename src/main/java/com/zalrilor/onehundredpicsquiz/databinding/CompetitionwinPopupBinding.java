/*
 * Gives typed access to the views of the competitionwin_popup layout, whose root bind casts to
 * RelativeLayout. Both inflate overloads end in bind. bind looks up each child by id, throws with
 * the resource name of the first required view it cannot find, and otherwise passes the results to
 * the private constructor. One child, popupCoinsLayout, is looked up without a null check, so it
 * is the only field that may be null; the other eighteen are guaranteed present. Instances hold
 * nothing but these references, fixed at construction.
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

public final class CompetitionwinPopupBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as RelativeLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once constructed, like every field here except popupCoinsLayout, because bind
   * breaks out before construction when any of them is missing.
   */
  @NonNull
  public final Button claimbutton;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final Button coinbutton;

  @NonNull
  public final RelativeLayout coinholderlayout;

  @NonNull
  public final RelativeLayout coinlayout;

  @NonNull
  public final TextView cointext;

  @NonNull
  public final RelativeLayout cointextlayout;

  @NonNull
  public final Button fbbutton;

  @NonNull
  public final ImageView fbimage;

  @NonNull
  public final RelativeLayout fblayout;

  @NonNull
  public final RelativeLayout menulayout;

  @NonNull
  public final TextView popupCaptionTextView;

  /**
   * Null whenever the bound view tree has no view with this id, so callers must check it before
   * each use; its absence never makes bind throw.
   */
  @Nullable
  public final RelativeLayout popupCoinsLayout;

  @NonNull
  public final TextView popupCoinsTextView;

  @NonNull
  public final TextView popupInstructionsTextView;

  @NonNull
  public final TextView popupTitleTextView;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final LinearLayout popuplayout;

  @NonNull
  public final RelativeLayout popupmainlayout;

  /**
   * Private, so only bind creates instances; the argument order here must match the order of
   * bind's constructor call, where popupCoinsLayout is the only argument that may be null.
   */
  private CompetitionwinPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button claimbutton,
      @NonNull Button closebutton, @NonNull Button coinbutton,
      @NonNull RelativeLayout coinholderlayout, @NonNull RelativeLayout coinlayout,
      @NonNull TextView cointext, @NonNull RelativeLayout cointextlayout, @NonNull Button fbbutton,
      @NonNull ImageView fbimage, @NonNull RelativeLayout fblayout,
      @NonNull RelativeLayout menulayout, @NonNull TextView popupCaptionTextView,
      @Nullable RelativeLayout popupCoinsLayout, @NonNull TextView popupCoinsTextView,
      @NonNull TextView popupInstructionsTextView, @NonNull TextView popupTitleTextView,
      @NonNull RelativeLayout popupbackgroundlayout, @NonNull LinearLayout popuplayout,
      @NonNull RelativeLayout popupmainlayout) {
    this.rootView = rootView;
    this.claimbutton = claimbutton;
    this.closebutton = closebutton;
    this.coinbutton = coinbutton;
    this.coinholderlayout = coinholderlayout;
    this.coinlayout = coinlayout;
    this.cointext = cointext;
    this.cointextlayout = cointextlayout;
    this.fbbutton = fbbutton;
    this.fbimage = fbimage;
    this.fblayout = fblayout;
    this.menulayout = menulayout;
    this.popupCaptionTextView = popupCaptionTextView;
    this.popupCoinsLayout = popupCoinsLayout;
    this.popupCoinsTextView = popupCoinsTextView;
    this.popupInstructionsTextView = popupInstructionsTextView;
    this.popupTitleTextView = popupTitleTextView;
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
  public static CompetitionwinPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionwinPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is passed only so the root's layout
    // parameters fit the parent's type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.competitionwin_popup, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so an exception from bind leaves it inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static CompetitionwinPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id naming the
    // view that was missing, and only that failure path reaches the code after the block.
    missingId: {
      id = R.id.claimbutton;
      // Lookups run in a fixed order; when several views are missing, only the first in this order
      // is reported.
      Button claimbutton = ViewBindings.findChildViewById(rootView, id);
      if (claimbutton == null) {
        break missingId;
      }

      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.coinbutton;
      Button coinbutton = ViewBindings.findChildViewById(rootView, id);
      if (coinbutton == null) {
        break missingId;
      }

      id = R.id.coinholderlayout;
      RelativeLayout coinholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinholderlayout == null) {
        break missingId;
      }

      id = R.id.coinlayout;
      RelativeLayout coinlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinlayout == null) {
        break missingId;
      }

      id = R.id.cointext;
      TextView cointext = ViewBindings.findChildViewById(rootView, id);
      if (cointext == null) {
        break missingId;
      }

      id = R.id.cointextlayout;
      RelativeLayout cointextlayout = ViewBindings.findChildViewById(rootView, id);
      if (cointextlayout == null) {
        break missingId;
      }

      id = R.id.fbbutton;
      Button fbbutton = ViewBindings.findChildViewById(rootView, id);
      if (fbbutton == null) {
        break missingId;
      }

      id = R.id.fbimage;
      ImageView fbimage = ViewBindings.findChildViewById(rootView, id);
      if (fbimage == null) {
        break missingId;
      }

      id = R.id.fblayout;
      RelativeLayout fblayout = ViewBindings.findChildViewById(rootView, id);
      if (fblayout == null) {
        break missingId;
      }

      id = R.id.menulayout;
      RelativeLayout menulayout = ViewBindings.findChildViewById(rootView, id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.popupCaptionTextView;
      TextView popupCaptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (popupCaptionTextView == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      id = R.id.popupCoinsLayout;
      // Unlike the other lookups, a null result here does not break out. The next line overwrites
      // id, so this id can never appear in the error message.
      RelativeLayout popupCoinsLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.popupCoinsTextView;
      TextView popupCoinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (popupCoinsTextView == null) {
        break missingId;
      }

      id = R.id.popupInstructionsTextView;
      TextView popupInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (popupInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.popupTitleTextView;
      TextView popupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleTextView == null) {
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

      // The cast requires a RelativeLayout root and throws ClassCastException for any other root
      // type; popupCoinsLayout is passed through whether or not it was found.
      return new CompetitionwinPopupBinding((RelativeLayout) rootView, claimbutton, closebutton,
          coinbutton, coinholderlayout, coinlayout, cointext, cointextlayout, fbbutton, fbimage,
          fblayout, menulayout, popupCaptionTextView, popupCoinsLayout, popupCoinsTextView,
          popupInstructionsTextView, popupTitleTextView, popupbackgroundlayout, popuplayout,
          popupmainlayout);
    }
    // For example, if fbimage is missing, the checks for the first eight views pass and the ninth
    // breaks out with id set to R.id.fbimage, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees that no instance is ever built with a required field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
