/*
 * Wraps one row of the notification list, with typed access to its fromicon, message and packicon
 * views. inflate builds the row and passes it to bind, which checks those three children in that
 * order and throws, naming the first one missing, so a constructed instance holds no null field.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class NotificationPopupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fromicon;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView packicon;

  private NotificationPopupListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fromicon, @NonNull TextView message, @NonNull ImageView packicon) {
    this.rootView = rootView;
    this.fromicon = fromicon;
    this.message = message;
    this.packicon = packicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.notification_popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPopupListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup; with both message and packicon missing, the message
    // names message.
    missingId: {
      id = R.id.fromicon;
      ImageView fromicon = ViewBindings.findChildViewById(rootView, id);
      if (fromicon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.packicon;
      ImageView packicon = ViewBindings.findChildViewById(rootView, id);
      if (packicon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NotificationPopupListBinding((LinearLayout) rootView, fromicon, message,
          packicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
