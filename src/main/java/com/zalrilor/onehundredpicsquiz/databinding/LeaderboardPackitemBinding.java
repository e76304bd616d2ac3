/*
 * Binds one leaderboard_packitem layout: a LinearLayout root with an ImageView and a TextView that
 * bind finds by id. inflate creates the tree, adds it to a parent on request and binds it; a
 * missing child makes bind throw with its resource name.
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

public final class LeaderboardPackitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView packimage;

  @NonNull
  public final TextView packname;

  private LeaderboardPackitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView packimage,
      @NonNull TextView packname) {
    this.rootView = rootView;
    this.packimage = packimage;
    this.packname = packname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPackitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPackitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the item's root; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.leaderboard_packitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPackitemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Two lookups in order; if packimage is missing, packname is never checked and only packimage
    // is reported.
    missingId: {
      id = R.id.packimage;
      ImageView packimage = ViewBindings.findChildViewById(rootView, id);
      if (packimage == null) {
        break missingId;
      }

      id = R.id.packname;
      TextView packname = ViewBindings.findChildViewById(rootView, id);
      if (packname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found, so a wrong root type
      // throws ClassCastException here.
      return new LeaderboardPackitemBinding((LinearLayout) rootView, packimage, packname);
    }
    // Resolves the failed id to its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
