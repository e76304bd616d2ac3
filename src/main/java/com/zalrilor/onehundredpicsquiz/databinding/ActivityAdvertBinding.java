/*
 * Inflates the activity_advert layout, or wraps one already inflated, and holds typed references
 * to its RelativeLayout root and four required children: an image, two relative layouts and a
 * close button. Both inflate overloads end in bind, and callers can also call bind directly. bind
 * looks up every child by ID and throws if any is absent, so a returned binding never holds a null
 * view.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class ActivityAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView advert;

  @NonNull
  public final RelativeLayout advertbackgroundlayout;

  @NonNull
  public final RelativeLayout advertmainlayout;

  @NonNull
  public final Button closebutton;

  private ActivityAdvertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView advert,
      @NonNull RelativeLayout advertbackgroundlayout, @NonNull RelativeLayout advertmainlayout,
      @NonNull Button closebutton) {
    this.rootView = rootView;
    this.advert = advert;
    this.advertbackgroundlayout = advertbackgroundlayout;
    this.advertmainlayout = advertmainlayout;
    this.closebutton = closebutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view. Attaching happens below through addView, and only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.advert;
      ImageView advert = ViewBindings.findChildViewById(rootView, id);
      if (advert == null) {
        break missingId;
      }

      id = R.id.advertbackgroundlayout;
      RelativeLayout advertbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (advertbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.advertmainlayout;
      RelativeLayout advertmainlayout = ViewBindings.findChildViewById(rootView, id);
      if (advertmainlayout == null) {
        break missingId;
      }

      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind throws ClassCastException when the view it is
      // given has another type.
      return new ActivityAdvertBinding((RelativeLayout) rootView, advert, advertbackgroundlayout,
          advertmainlayout, closebutton);
    }
    // id still holds the ID whose lookup failed, because each step sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
