/*
 * Wraps one row of the leaderboard list and gives typed access to rank, playericon, playername,
 * playerscore and the horizontally scrolling pack area. inflate builds the row layout and hands it
 * to bind, which looks up the required children in a fixed order and throws on the first one
 * missing. The row's outer layout is the root itself, so rowlayout and getRoot return the same
 * object.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

public final class LeaderboardPopupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView packshsv;

  @NonNull
  public final LinearLayout packslayout;

  @NonNull
  public final ImageView playericon;

  @NonNull
  public final TextView playername;

  @NonNull
  public final TextView playerscore;

  @NonNull
  public final TextView rank;

  @NonNull
  public final LinearLayout rowlayout;

  private LeaderboardPopupListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView packshsv, @NonNull LinearLayout packslayout,
      @NonNull ImageView playericon, @NonNull TextView playername, @NonNull TextView playerscore,
      @NonNull TextView rank, @NonNull LinearLayout rowlayout) {
    this.rootView = rootView;
    this.packshsv = packshsv;
    this.packslayout = packslayout;
    this.playericon = playericon;
    this.playername = playername;
    this.playerscore = playerscore;
    this.rank = rank;
    this.rowlayout = rowlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is neither attached nor given container layout params; a list adapter
    // or other caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.leaderboard_popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPopupListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves id on the lookup that failed; if playericon and rank were both missing,
    // the message would name playericon, since the checks stop at the first failure.
    missingId: {
      id = R.id.packshsv;
      HorizontalScrollView packshsv = ViewBindings.findChildViewById(rootView, id);
      if (packshsv == null) {
        break missingId;
      }

      id = R.id.packslayout;
      LinearLayout packslayout = ViewBindings.findChildViewById(rootView, id);
      if (packslayout == null) {
        break missingId;
      }

      id = R.id.playericon;
      ImageView playericon = ViewBindings.findChildViewById(rootView, id);
      if (playericon == null) {
        break missingId;
      }

      id = R.id.playername;
      TextView playername = ViewBindings.findChildViewById(rootView, id);
      if (playername == null) {
        break missingId;
      }

      id = R.id.playerscore;
      TextView playerscore = ViewBindings.findChildViewById(rootView, id);
      if (playerscore == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // rowlayout is the root itself, so it is taken by casting rootView rather than searched for
      // among the children; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout rowlayout = (LinearLayout) rootView;

      return new LeaderboardPopupListBinding((LinearLayout) rootView, packshsv, packslayout,
          playericon, playername, playerscore, rank, rowlayout);
    }
    // Only reached through a break from one of the six lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
