/*
 * Gives typed access to the firsthint_popup layout's views. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up twenty named children under that root in a
 * fixed order. If one is missing, bind stops there and throws with that view's resource name.
 * Otherwise it passes all the references to the private constructor. Callers then read the final
 * public fields, or call getRoot for the RelativeLayout root, which is kept apart from them.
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

public final class FirsthintPopupBinding implements ViewBinding {
  /**
   * Set by bind to the very view it searched, cast to RelativeLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once built, because bind reaches the constructor only after all
   * twenty lookups returned a view.
   */
  @NonNull
  public final Button closebutton;

  @NonNull
  public final LinearLayout descriptionlayout;

  @NonNull
  public final Button freehintbutton;

  @NonNull
  public final LinearLayout freehintbuttoncaptionlayout;

  @NonNull
  public final RelativeLayout freehintbuttonlayout;

  @NonNull
  public final TextView freehintcaption;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Button hintbutton;

  @NonNull
  public final RelativeLayout hintbuttoncaptionlayout;

  @NonNull
  public final RelativeLayout hintbuttonlayout;

  @NonNull
  public final TextView hintcaption;

  @NonNull
  public final ImageView newcoinaddhintimageview;

  @NonNull
  public final TextView newcoinaddhintlabel;

  @NonNull
  public final TextView newcoinaddhintofferlabel;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final TextView popupdescription;

  @NonNull
  public final LinearLayout popuplayout;

  @NonNull
  public final RelativeLayout popupmainlayout;

  @NonNull
  public final TextView popuptitle;

  @NonNull
  public final LinearLayout productlayout;

  /**
   * Private, so instances come only from bind; the arguments are stored as given, with no checks
   * of their own here.
   */
  private FirsthintPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button closebutton,
      @NonNull LinearLayout descriptionlayout, @NonNull Button freehintbutton,
      @NonNull LinearLayout freehintbuttoncaptionlayout, @NonNull RelativeLayout freehintbuttonlayout,
      @NonNull TextView freehintcaption, @NonNull RelativeLayout header, @NonNull Button hintbutton,
      @NonNull RelativeLayout hintbuttoncaptionlayout, @NonNull RelativeLayout hintbuttonlayout,
      @NonNull TextView hintcaption, @NonNull ImageView newcoinaddhintimageview,
      @NonNull TextView newcoinaddhintlabel, @NonNull TextView newcoinaddhintofferlabel,
      @NonNull RelativeLayout popupbackgroundlayout, @NonNull TextView popupdescription,
      @NonNull LinearLayout popuplayout, @NonNull RelativeLayout popupmainlayout,
      @NonNull TextView popuptitle, @NonNull LinearLayout productlayout) {
    this.rootView = rootView;
    this.closebutton = closebutton;
    this.descriptionlayout = descriptionlayout;
    this.freehintbutton = freehintbutton;
    this.freehintbuttoncaptionlayout = freehintbuttoncaptionlayout;
    this.freehintbuttonlayout = freehintbuttonlayout;
    this.freehintcaption = freehintcaption;
    this.header = header;
    this.hintbutton = hintbutton;
    this.hintbuttoncaptionlayout = hintbuttoncaptionlayout;
    this.hintbuttonlayout = hintbuttonlayout;
    this.hintcaption = hintcaption;
    this.newcoinaddhintimageview = newcoinaddhintimageview;
    this.newcoinaddhintlabel = newcoinaddhintlabel;
    this.newcoinaddhintofferlabel = newcoinaddhintofferlabel;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popupdescription = popupdescription;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
    this.popuptitle = popuptitle;
    this.productlayout = productlayout;
  }

  /**
   * Returns the same root instance on each call: the view that bind received, directly or through
   * inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container, and the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FirsthintPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters for the root from it, even when
   * attachToParent is false.
   */
  @NonNull
  public static FirsthintPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so it returns the layout's own root rather than
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.firsthint_popup, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent above stays in parent without a binding.
    return bind(root);
  }

  /**
   * Works on any tree, inflated here or elsewhere, as long as its root is a RelativeLayout holding
   * all twenty ids with matching view classes.
   */
  @NonNull
  public static FirsthintPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // code, with id still set to the lookup that failed.
    missingId: {
      // Only the first missing view in this order is reported; if header and popuptitle were both
      // absent, the six checks before header pass and the message names header only.
      id = R.id.closebutton;
      // The found view is cast to the declared type at the assignment, so a view of another class
      // under this id raises ClassCastException rather than yielding null.
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.descriptionlayout;
      LinearLayout descriptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionlayout == null) {
        break missingId;
      }

      id = R.id.freehintbutton;
      Button freehintbutton = ViewBindings.findChildViewById(rootView, id);
      if (freehintbutton == null) {
        break missingId;
      }

      id = R.id.freehintbuttoncaptionlayout;
      LinearLayout freehintbuttoncaptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (freehintbuttoncaptionlayout == null) {
        break missingId;
      }

      id = R.id.freehintbuttonlayout;
      RelativeLayout freehintbuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (freehintbuttonlayout == null) {
        break missingId;
      }

      id = R.id.freehintcaption;
      TextView freehintcaption = ViewBindings.findChildViewById(rootView, id);
      if (freehintcaption == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hintbutton;
      Button hintbutton = ViewBindings.findChildViewById(rootView, id);
      if (hintbutton == null) {
        break missingId;
      }

      id = R.id.hintbuttoncaptionlayout;
      RelativeLayout hintbuttoncaptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (hintbuttoncaptionlayout == null) {
        break missingId;
      }

      id = R.id.hintbuttonlayout;
      RelativeLayout hintbuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (hintbuttonlayout == null) {
        break missingId;
      }

      id = R.id.hintcaption;
      TextView hintcaption = ViewBindings.findChildViewById(rootView, id);
      if (hintcaption == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintimageview;
      ImageView newcoinaddhintimageview = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintimageview == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintlabel;
      TextView newcoinaddhintlabel = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintlabel == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintofferlabel;
      TextView newcoinaddhintofferlabel = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintofferlabel == null) {
        break missingId;
      }

      id = R.id.popupbackgroundlayout;
      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.popupdescription;
      TextView popupdescription = ViewBindings.findChildViewById(rootView, id);
      if (popupdescription == null) {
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

      id = R.id.productlayout;
      LinearLayout productlayout = ViewBindings.findChildViewById(rootView, id);
      if (productlayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; a root that is not a RelativeLayout still
      // throws ClassCastException here even with every child found.
      return new FirsthintPopupBinding((RelativeLayout) rootView, closebutton, descriptionlayout,
          freehintbutton, freehintbuttoncaptionlayout, freehintbuttonlayout, freehintcaption,
          header, hintbutton, hintbuttoncaptionlayout, hintbuttonlayout, hintcaption,
          newcoinaddhintimageview, newcoinaddhintlabel, newcoinaddhintofferlabel,
          popupbackgroundlayout, popupdescription, popuplayout, popupmainlayout, popuptitle,
          productlayout);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, for example
    // "com.zalrilor.onehundredpicsquiz:id/header" when the header lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the view's name, never as a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
