/*
 * Gives typed references to the pushrequest_popup layout, whose root is a RelativeLayout. The
 * inflate overloads inflate the layout unattached, add it to the parent on request, and pass the
 * root to bind. bind looks up four child views in order and throws on the first missing one,
 * naming its id.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

public final class PushrequestPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pushpopup;

  @NonNull
  public final Button pushpopupLaterbutton;

  @NonNull
  public final AutofitTextView pushpopupText;

  @NonNull
  public final Button pushpopupYesbutton;

  @NonNull
  public final RelativeLayout pushpopupholder;

  private PushrequestPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pushpopup, @NonNull Button pushpopupLaterbutton,
      @NonNull AutofitTextView pushpopupText, @NonNull Button pushpopupYesbutton,
      @NonNull RelativeLayout pushpopupholder) {
    this.rootView = rootView;
    this.pushpopup = pushpopup;
    this.pushpopupLaterbutton = pushpopupLaterbutton;
    this.pushpopupText = pushpopupText;
    this.pushpopupYesbutton = pushpopupYesbutton;
    this.pushpopupholder = pushpopupholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushrequestPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushrequestPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view as the layout root while
    // still using parent for layout params.
    View root = inflater.inflate(R.layout.pushrequest_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only four ids are looked up. pushpopupholder is not searched for, because the root view itself
   * fills that slot.
   */
  @NonNull
  public static PushrequestPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves the block with id set to the view that was not found, skipping construction.
    missingId: {
      id = R.id.pushpopup;
      LinearLayout pushpopup = ViewBindings.findChildViewById(rootView, id);
      if (pushpopup == null) {
        break missingId;
      }

      id = R.id.pushpopup_laterbutton;
      Button pushpopupLaterbutton = ViewBindings.findChildViewById(rootView, id);
      if (pushpopupLaterbutton == null) {
        break missingId;
      }

      id = R.id.pushpopup_text;
      AutofitTextView pushpopupText = ViewBindings.findChildViewById(rootView, id);
      if (pushpopupText == null) {
        break missingId;
      }

      id = R.id.pushpopup_yesbutton;
      Button pushpopupYesbutton = ViewBindings.findChildViewById(rootView, id);
      if (pushpopupYesbutton == null) {
        break missingId;
      }

      // The holder and the root are the same object, so pushpopupholder and getRoot() return one
      // view. A root that is not a RelativeLayout throws a ClassCastException here.
      RelativeLayout pushpopupholder = (RelativeLayout) rootView;

      return new PushrequestPopupBinding((RelativeLayout) rootView, pushpopup, pushpopupLaterbutton,
          pushpopupText, pushpopupYesbutton, pushpopupholder);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
