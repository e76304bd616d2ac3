/*
 * Binds the nine named child views of the confirmpurchase_popup layout to typed final fields under
 * a RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind. Every path ends in bind, which requires all nine
 * children and throws naming the first absent one.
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

public final class ConfirmpurchasePopupBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are non-null after construction, since bind throws before building an
   * instance if any of them is missing.
   */
  @NonNull
  public final Button closebutton;

  @NonNull
  public final LinearLayout descriptionlayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final AutofitTextView popupdescription;

  @NonNull
  public final RelativeLayout popuplayout;

  @NonNull
  public final RelativeLayout popupmainlayout;

  @NonNull
  public final AutofitTextView popuptitle;

  @NonNull
  public final LinearLayout productlayout;

  /**
   * Private, so bind is the only way to obtain an instance; its parameter order must match the
   * order of bind's constructor call.
   */
  private ConfirmpurchasePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closebutton, @NonNull LinearLayout descriptionlayout,
      @NonNull RelativeLayout header, @NonNull RelativeLayout popupbackgroundlayout,
      @NonNull AutofitTextView popupdescription, @NonNull RelativeLayout popuplayout,
      @NonNull RelativeLayout popupmainlayout, @NonNull AutofitTextView popuptitle,
      @NonNull LinearLayout productlayout) {
    this.rootView = rootView;
    this.closebutton = closebutton;
    this.descriptionlayout = descriptionlayout;
    this.header = header;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popupdescription = popupdescription;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
    this.popuptitle = popuptitle;
    this.productlayout = productlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmpurchasePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmpurchasePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the root's layout parameters, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.confirmpurchase_popup, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmpurchasePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records each lookup's id before the null check, so on a break it names the missing view,
    // and the code after this block runs only on that failure.
    missingId: {
      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.descriptionlayout;
      LinearLayout descriptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionlayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.popupbackgroundlayout;
      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.popupdescription;
      AutofitTextView popupdescription = ViewBindings.findChildViewById(rootView, id);
      if (popupdescription == null) {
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

      id = R.id.popuptitle;
      AutofitTextView popuptitle = ViewBindings.findChildViewById(rootView, id);
      if (popuptitle == null) {
        break missingId;
      }

      id = R.id.productlayout;
      LinearLayout productlayout = ViewBindings.findChildViewById(rootView, id);
      if (productlayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, even when all
      // nine children were found.
      return new ConfirmpurchasePopupBinding((RelativeLayout) rootView, closebutton,
          descriptionlayout, header, popupbackgroundlayout, popupdescription, popuplayout,
          popupmainlayout, popuptitle, productlayout);
    }
    // For example, if only popuptitle is missing, seven lookups succeed and the eighth breaks out
    // with id equal to R.id.popuptitle. productlayout is never looked up, and the message names
    // popuptitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
