/*
 * Binds the hint_popup layout: a RelativeLayout root holding one TextView and four Buttons, which
 * bind finds by id after either inflate overload has built the tree. If a view is missing, bind
 * throws a NullPointerException with that view's resource name instead of building a binding.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class HintPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final Button askfriendsbutton;

  @NonNull
  public final Button cancelbutton;

  @NonNull
  public final Button correctletterbutton;

  @NonNull
  public final Button getcoinsbutton;

  /**
   * Private; all five view arguments have been null-checked by bind before they reach this
   * constructor.
   */
  private HintPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView01,
      @NonNull Button askfriendsbutton, @NonNull Button cancelbutton,
      @NonNull Button correctletterbutton, @NonNull Button getcoinsbutton) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.askfriendsbutton = askfriendsbutton;
    this.cancelbutton = cancelbutton;
    this.correctletterbutton = correctletterbutton;
    this.getcoinsbutton = getcoinsbutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root comes back; it is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.hint_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Five lookups run in order; the first null breaks out with id set to that view's id.
    missingId: {
      // If TextView01 is absent, no other lookup runs and the message names TextView01 even when
      // other views are also missing.
      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.askfriendsbutton;
      Button askfriendsbutton = ViewBindings.findChildViewById(rootView, id);
      if (askfriendsbutton == null) {
        break missingId;
      }

      id = R.id.cancelbutton;
      Button cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (cancelbutton == null) {
        break missingId;
      }

      id = R.id.correctletterbutton;
      Button correctletterbutton = ViewBindings.findChildViewById(rootView, id);
      if (correctletterbutton == null) {
        break missingId;
      }

      id = R.id.getcoinsbutton;
      Button getcoinsbutton = ViewBindings.findChildViewById(rootView, id);
      if (getcoinsbutton == null) {
        break missingId;
      }

      // The root cast happens last, so a non-RelativeLayout root fails with ClassCastException
      // only once all five children were found.
      return new HintPopupBinding((RelativeLayout) rootView, TextView01, askfriendsbutton,
          cancelbutton, correctletterbutton, getcoinsbutton);
    }
    // getResourceName gives a "package:type/entry" string, for example
    // "com.zalrilor.onehundredpicsquiz:id/getcoinsbutton" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
