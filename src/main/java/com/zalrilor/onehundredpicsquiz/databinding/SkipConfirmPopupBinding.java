/*
 * Gives typed references to the views of the skip_confirm_popup layout, whose root must be a
 * LinearLayout. The inflate overloads inflate without attaching, add the root to the parent only
 * when asked, and hand it to bind. bind checks seven ids in a fixed order: caption, closebutton,
 * coinhintbutton, coinhintlayout, header, hintcoinbuttontext and hintheader. It then builds the
 * binding, or throws on the first id it cannot find.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class SkipConfirmPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final Button coinhintbutton;

  @NonNull
  public final RelativeLayout coinhintlayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView hintcoinbuttontext;

  @NonNull
  public final TextView hintheader;

  private SkipConfirmPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull Button closebutton, @NonNull Button coinhintbutton,
      @NonNull RelativeLayout coinhintlayout, @NonNull RelativeLayout header,
      @NonNull TextView hintcoinbuttontext, @NonNull TextView hintheader) {
    this.rootView = rootView;
    this.caption = caption;
    this.closebutton = closebutton;
    this.coinhintbutton = coinhintbutton;
    this.coinhintlayout = coinhintlayout;
    this.header = header;
    this.hintcoinbuttontext = hintcoinbuttontext;
    this.hintheader = hintheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkipConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkipConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the popup root, not the parent; the
    // explicit addView below does the attaching. A null parent with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.skip_confirm_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if caption and closebutton exist but coinhintbutton does not, the block is left
   * with id set to R.id.coinhintbutton, and that name appears in the exception.
   */
  @NonNull
  public static SkipConfirmPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.coinhintbutton;
      Button coinhintbutton = ViewBindings.findChildViewById(rootView, id);
      if (coinhintbutton == null) {
        break missingId;
      }

      id = R.id.coinhintlayout;
      RelativeLayout coinhintlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinhintlayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hintcoinbuttontext;
      TextView hintcoinbuttontext = ViewBindings.findChildViewById(rootView, id);
      if (hintcoinbuttontext == null) {
        break missingId;
      }

      id = R.id.hintheader;
      TextView hintheader = ViewBindings.findChildViewById(rootView, id);
      if (hintheader == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed. If the root is not a LinearLayout, the cast
      // throws a ClassCastException instead of the missing-view error.
      return new SkipConfirmPopupBinding((LinearLayout) rootView, caption, closebutton,
          coinhintbutton, coinhintlayout, header, hintcoinbuttontext, hintheader);
    }
    // Resolves the failing id to its resource name so the message points at the exact view missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
