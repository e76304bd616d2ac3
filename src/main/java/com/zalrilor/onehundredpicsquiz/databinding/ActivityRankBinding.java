/*
 * Inflates the activity_rank layout, or wraps one already inflated, and holds typed references to
 * its RelativeLayout root and twenty-five public views: relative layouts, buttons, images, text
 * views and a PortalView. Callers either use an inflate overload, which inflates and hands the
 * root to bind, or call bind directly on an existing view. bind looks up each child by ID in a
 * fixed order and throws on the first one absent, so every public field of a returned binding is
 * non-null. activitylayout is the root itself and is not looked up.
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

import io.ionic.portals.PortalView;

public final class ActivityRankBinding implements ViewBinding {
  /**
   * This is the same object as activitylayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets this from the root view instead of finding it by ID, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout activitylayout;

  @NonNull
  public final RelativeLayout adlayout;

  @NonNull
  public final Button backbutton;

  @NonNull
  public final Button backbuttonhidden;

  /**
   * The coin group, coinbutton through cointext, is found through five separate IDs, and removing
   * any one of them from the layout makes bind throw.
   */
  @NonNull
  public final Button coinbutton;

  @NonNull
  public final RelativeLayout coinholderlayout;

  @NonNull
  public final ImageView coinimage;

  @NonNull
  public final RelativeLayout coinlayout;

  @NonNull
  public final TextView cointext;

  /**
   * fbbutton, fbimage and fblayout are three separate required lookups, so the layout must keep
   * all three IDs.
   */
  @NonNull
  public final Button fbbutton;

  @NonNull
  public final ImageView fbimage;

  @NonNull
  public final RelativeLayout fblayout;

  /**
   * The leaderboard group has four required views, leaderboardbutton through leaderboardtext, and
   * each is looked up on its own.
   */
  @NonNull
  public final Button leaderboardbutton;

  @NonNull
  public final RelativeLayout leaderboardholderlayout;

  @NonNull
  public final RelativeLayout leaderboardlayout;

  @NonNull
  public final TextView leaderboardtext;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RelativeLayout menulayout;

  /**
   * mpbadge, mpbutton and mpholderlayout are each required; a layout variant lacking any one of
   * them cannot be bound.
   */
  @NonNull
  public final TextView mpbadge;

  @NonNull
  public final Button mpbutton;

  @NonNull
  public final RelativeLayout mpholderlayout;

  @NonNull
  public final RelativeLayout offerlayout;

  @NonNull
  public final TextView offertext;

  /**
   * PortalView comes from the io.ionic.portals package. The view at this ID must be of that type,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PortalView rankportal;

  @NonNull
  public final TextView ranktitle;

  /**
   * The constructor is private, so instances come only from bind, which checks that every argument
   * was found. The argument order must match the call in bind. Many parameters share a type, so
   * two swapped arguments would still compile while pointing fields at the wrong views.
   */
  private ActivityRankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitylayout, @NonNull RelativeLayout adlayout,
      @NonNull Button backbutton, @NonNull Button backbuttonhidden, @NonNull Button coinbutton,
      @NonNull RelativeLayout coinholderlayout, @NonNull ImageView coinimage,
      @NonNull RelativeLayout coinlayout, @NonNull TextView cointext, @NonNull Button fbbutton,
      @NonNull ImageView fbimage, @NonNull RelativeLayout fblayout,
      @NonNull Button leaderboardbutton, @NonNull RelativeLayout leaderboardholderlayout,
      @NonNull RelativeLayout leaderboardlayout, @NonNull TextView leaderboardtext,
      @NonNull RelativeLayout mainlayout, @NonNull RelativeLayout menulayout,
      @NonNull TextView mpbadge, @NonNull Button mpbutton,
      @NonNull RelativeLayout mpholderlayout, @NonNull RelativeLayout offerlayout,
      @NonNull TextView offertext, @NonNull PortalView rankportal, @NonNull TextView ranktitle) {
    this.rootView = rootView;
    this.activitylayout = activitylayout;
    this.adlayout = adlayout;
    this.backbutton = backbutton;
    this.backbuttonhidden = backbuttonhidden;
    this.coinbutton = coinbutton;
    this.coinholderlayout = coinholderlayout;
    this.coinimage = coinimage;
    this.coinlayout = coinlayout;
    this.cointext = cointext;
    this.fbbutton = fbbutton;
    this.fbimage = fbimage;
    this.fblayout = fblayout;
    this.leaderboardbutton = leaderboardbutton;
    this.leaderboardholderlayout = leaderboardholderlayout;
    this.leaderboardlayout = leaderboardlayout;
    this.leaderboardtext = leaderboardtext;
    this.mainlayout = mainlayout;
    this.menulayout = menulayout;
    this.mpbadge = mpbadge;
    this.mpbutton = mpbutton;
    this.mpholderlayout = mpholderlayout;
    this.offerlayout = offerlayout;
    this.offertext = offertext;
    this.rankportal = rankportal;
    this.ranktitle = ranktitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. Adding the view waits for addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is used directly and id is not assigned, so this step can never trigger the
      // missing-view error.
      RelativeLayout activitylayout = (RelativeLayout) rootView;

      // This order decides which ID is reported when several are absent. For example, if both
      // adlayout and ranktitle are missing, only adlayout is named, because bind breaks at the
      // first failure.
      id = R.id.adlayout;
      RelativeLayout adlayout = ViewBindings.findChildViewById(rootView, id);
      if (adlayout == null) {
        break missingId;
      }

      id = R.id.backbutton;
      Button backbutton = ViewBindings.findChildViewById(rootView, id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.backbuttonhidden;
      Button backbuttonhidden = ViewBindings.findChildViewById(rootView, id);
      if (backbuttonhidden == null) {
        break missingId;
      }

      id = R.id.coinbutton;
      Button coinbutton = ViewBindings.findChildViewById(rootView, id);
      if (coinbutton == null) {
        break missingId;
      }

      id = R.id.coinholderlayout;
      RelativeLayout coinholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinholderlayout == null) {
        break missingId;
      }

      id = R.id.coinimage;
      ImageView coinimage = ViewBindings.findChildViewById(rootView, id);
      if (coinimage == null) {
        break missingId;
      }

      id = R.id.coinlayout;
      RelativeLayout coinlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinlayout == null) {
        break missingId;
      }

      id = R.id.cointext;
      TextView cointext = ViewBindings.findChildViewById(rootView, id);
      if (cointext == null) {
        break missingId;
      }

      id = R.id.fbbutton;
      Button fbbutton = ViewBindings.findChildViewById(rootView, id);
      if (fbbutton == null) {
        break missingId;
      }

      id = R.id.fbimage;
      ImageView fbimage = ViewBindings.findChildViewById(rootView, id);
      if (fbimage == null) {
        break missingId;
      }

      id = R.id.fblayout;
      RelativeLayout fblayout = ViewBindings.findChildViewById(rootView, id);
      if (fblayout == null) {
        break missingId;
      }

      id = R.id.leaderboardbutton;
      Button leaderboardbutton = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardbutton == null) {
        break missingId;
      }

      id = R.id.leaderboardholderlayout;
      RelativeLayout leaderboardholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardholderlayout == null) {
        break missingId;
      }

      id = R.id.leaderboardlayout;
      RelativeLayout leaderboardlayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardlayout == null) {
        break missingId;
      }

      id = R.id.leaderboardtext;
      TextView leaderboardtext = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardtext == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.menulayout;
      RelativeLayout menulayout = ViewBindings.findChildViewById(rootView, id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.mpbadge;
      TextView mpbadge = ViewBindings.findChildViewById(rootView, id);
      if (mpbadge == null) {
        break missingId;
      }

      id = R.id.mpbutton;
      Button mpbutton = ViewBindings.findChildViewById(rootView, id);
      if (mpbutton == null) {
        break missingId;
      }

      id = R.id.mpholderlayout;
      RelativeLayout mpholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (mpholderlayout == null) {
        break missingId;
      }

      id = R.id.offerlayout;
      RelativeLayout offerlayout = ViewBindings.findChildViewById(rootView, id);
      if (offerlayout == null) {
        break missingId;
      }

      id = R.id.offertext;
      TextView offertext = ViewBindings.findChildViewById(rootView, id);
      if (offertext == null) {
        break missingId;
      }

      // If a view exists at this ID but its class is not PortalView, the result is a
      // ClassCastException instead of the missing-view error.
      id = R.id.rankportal;
      PortalView rankportal = ViewBindings.findChildViewById(rootView, id);
      if (rankportal == null) {
        break missingId;
      }

      id = R.id.ranktitle;
      TextView ranktitle = ViewBindings.findChildViewById(rootView, id);
      if (ranktitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as activitylayout. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityRankBinding((RelativeLayout) rootView, activitylayout, adlayout,
          backbutton, backbuttonhidden, coinbutton, coinholderlayout, coinimage, coinlayout,
          cointext, fbbutton, fbimage, fblayout, leaderboardbutton, leaderboardholderlayout,
          leaderboardlayout, leaderboardtext, mainlayout, menulayout, mpbadge, mpbutton,
          mpholderlayout, offerlayout, offertext, rankportal, ranktitle);
    }
    // This line is reached only through a break. id then holds the last ID assigned, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
