/*
 * Binds the profile update popup inflated from R.layout.profileupdate_popup and gives typed
 * references to its close and save buttons, title, row layout, picture and the EditText for the
 * username. Both inflate overloads end in bind. bind finds the six child views in a fixed order
 * and builds the binding, or throws a NullPointerException naming the first absent id.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

/**
 * Created only by bind; the root and the six public fields are final and all come from one view
 * tree.
 */
public final class ProfileupdatePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final LinearLayout profileupdaterowlayout;

  @NonNull
  public final ImageView profileupdaterowpic;

  /**
   * Stored as found; reading, checking or saving the entered text is left to the code that holds
   * the binding.
   */
  @NonNull
  public final EditText profileupdaterowusername;

  @NonNull
  public final Button profileupdatesavebutton;

  @NonNull
  public final TextView profileupdatetitle;

  private ProfileupdatePopupBinding(@NonNull RelativeLayout rootView, @NonNull Button closebutton,
      @NonNull LinearLayout profileupdaterowlayout, @NonNull ImageView profileupdaterowpic,
      @NonNull EditText profileupdaterowusername, @NonNull Button profileupdatesavebutton,
      @NonNull TextView profileupdatetitle) {
    this.rootView = rootView;
    this.closebutton = closebutton;
    this.profileupdaterowlayout = profileupdaterowlayout;
    this.profileupdaterowpic = profileupdaterowpic;
    this.profileupdaterowusername = profileupdaterowusername;
    this.profileupdatesavebutton = profileupdatesavebutton;
    this.profileupdatetitle = profileupdatetitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileupdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileupdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other popup: inflating with attachToRoot false keeps root as the popup's
    // own top view, then it is added by hand when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.profileupdate_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileupdatePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only for a missing
    // view, with id still set to that view's id.
    missingId: {
      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.profileupdaterowlayout;
      LinearLayout profileupdaterowlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileupdaterowlayout == null) {
        break missingId;
      }

      id = R.id.profileupdaterowpic;
      ImageView profileupdaterowpic = ViewBindings.findChildViewById(rootView, id);
      if (profileupdaterowpic == null) {
        break missingId;
      }

      id = R.id.profileupdaterowusername;
      EditText profileupdaterowusername = ViewBindings.findChildViewById(rootView, id);
      if (profileupdaterowusername == null) {
        break missingId;
      }

      id = R.id.profileupdatesavebutton;
      Button profileupdatesavebutton = ViewBindings.findChildViewById(rootView, id);
      if (profileupdatesavebutton == null) {
        break missingId;
      }

      id = R.id.profileupdatetitle;
      TextView profileupdatetitle = ViewBindings.findChildViewById(rootView, id);
      if (profileupdatetitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another class throws ClassCastException here.
      return new ProfileupdatePopupBinding((RelativeLayout) rootView, closebutton,
          profileupdaterowlayout, profileupdaterowpic, profileupdaterowusername,
          profileupdatesavebutton, profileupdatetitle);
    }
    // getResourceName turns the int id into its resource name, so the message reads as a view name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
