/*
 * Binds the four children of the dialog_popup layout, two buttons, an image and a text view, to
 * typed fields under a RelativeLayout root, and throws from bind if any of them is absent.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class DialogPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four view fields are never null once built, because bind checks each lookup before calling
   * the private constructor.
   */
  @NonNull
  public final Button Button01;

  @NonNull
  public final Button Button02;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final TextView TextView01;

  /**
   * Private, so instances come only from bind with already-checked arguments.
   */
  private DialogPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button Button01,
      @NonNull Button Button02, @NonNull ImageView ImageView01, @NonNull TextView TextView01) {
    this.rootView = rootView;
    this.Button01 = Button01;
    this.Button02 = Button02;
    this.ImageView01 = ImageView01;
    this.TextView01 = TextView01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; passing parent only gives the root layout
    // parameters that fit the parent's type.
    View root = inflater.inflate(R.layout.dialog_popup, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the latest looked-up id, so a break leaves it naming the missing view. For example,
    // if Button02 is absent, the second check breaks with id equal to R.id.Button02, and that is
    // the name reported even when ImageView01 and TextView01 are missing too.
    missingId: {
      id = R.id.Button01;
      Button Button01 = ViewBindings.findChildViewById(rootView, id);
      if (Button01 == null) {
        break missingId;
      }

      id = R.id.Button02;
      Button Button02 = ViewBindings.findChildViewById(rootView, id);
      if (Button02 == null) {
        break missingId;
      }

      id = R.id.ImageView01;
      ImageView ImageView01 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DialogPopupBinding((RelativeLayout) rootView, Button01, Button02, ImageView01,
          TextView01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
