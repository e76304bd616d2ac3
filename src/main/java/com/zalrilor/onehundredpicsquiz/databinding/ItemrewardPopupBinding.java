/*
 * Wraps the view tree of the itemreward_popup layout in one object whose public final fields give
 * typed access to its buttons, images, texts and containers. Callers either pass a LayoutInflater
 * to inflate, which builds the tree and then hands it to bind, or pass a tree they already have
 * straight to bind. bind looks up each id among the root's descendants and leaves optional views
 * null. It stops at the first required view it cannot find and throws with that view's resource
 * name. Once built, the object never changes, because every field is final and the private
 * constructor sets each one once.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from bind, since the constructor is private. The constructor takes its
 * arguments by position, so a view added to this class needs a field, a parameter, an assignment
 * and a lookup in bind, all at matching positions in the call at the end of bind, or views will
 * land in the wrong fields.
 */
public final class ItemrewardPopupBinding implements ViewBinding {
  /**
   * Holds the same reference as dailyloginrootlayout; it is kept as its own field so that getRoot
   * can fulfil the ViewBinding interface without depending on the public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final Button coinbutton;

  @Nullable
  public final Button coinbuttonv1;

  @Nullable
  public final RelativeLayout coinholderlayout;

  @Nullable
  public final RelativeLayout coinholderlayoutv1;

  @Nullable
  public final ImageView coinimage;

  @Nullable
  public final RelativeLayout coinlayout;

  @Nullable
  public final RelativeLayout coinlayoutv1;

  @Nullable
  public final TextView cointext;

  @Nullable
  public final RelativeLayout cointextlayoutv1;

  @Nullable
  public final TextView cointextv1;

  @NonNull
  public final RelativeLayout dailyloginbackgroundlayout;

  @NonNull
  public final ImageView dailyloginbgimage;

  @NonNull
  public final RelativeLayout dailyloginmainlayout;

  /**
   * This view is not found by id. bind fills it by casting the root view to RelativeLayout, so it
   * is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout dailyloginrootlayout;

  @NonNull
  public final Button fbbutton;

  /**
   * The v1 variants of the fb views are optional, while fbbutton, fbimage and fblayout are
   * required. Code that uses fbbuttonv1, fbimagev1 or fblayoutv1 therefore needs its own null
   * check even when the plain versions are present.
   */
  @Nullable
  public final Button fbbuttonv1;

  @NonNull
  public final ImageView fbimage;

  @Nullable
  public final ImageView fbimagev1;

  @NonNull
  public final RelativeLayout fblayout;

  @Nullable
  public final RelativeLayout fblayoutv1;

  @NonNull
  public final Button leaderboardbutton;

  @NonNull
  public final RelativeLayout leaderboardholderlayout;

  @NonNull
  public final RelativeLayout leaderboardlayout;

  @NonNull
  public final TextView leaderboardtext;

  @NonNull
  public final ImageView logo;

  @Nullable
  public final ImageView logov1;

  @NonNull
  public final LinearLayout menubarlayout;

  @NonNull
  public final RelativeLayout menulayout;

  @Nullable
  public final RelativeLayout menulayoutv1;

  /**
   * menutitle and nextbuttonlabel both use AutofitTextView from the me.grantland.widget library.
   * menutitle is optional and may be null, but nextbuttonlabel is required.
   */
  @Nullable
  public final AutofitTextView menutitle;

  @Nullable
  public final TextView mpbadge;

  @NonNull
  public final Button nextbutton;

  @NonNull
  public final RelativeLayout nextbuttonholder;

  @NonNull
  public final AutofitTextView nextbuttonlabel;

  @Nullable
  public final RelativeLayout offerlayout;

  @Nullable
  public final TextView offertext;

  @Nullable
  public final Button popbutton;

  @Nullable
  public final RelativeLayout poplayout;

  /**
   * The reward item views come in sets for coin, hint, pack and skip. Each set has an amount text,
   * an image and a layout. The hint, pack and skip sets also have an image label, but the coin set
   * has none. bind checks every one of these views, so none of them is null.
   */
  @NonNull
  public final TextView rewardcoinitemamount;

  @NonNull
  public final ImageView rewardcoinitemimage;

  @NonNull
  public final LinearLayout rewardcoinitemlayout;

  @NonNull
  public final TextView rewardhintitemamount;

  @NonNull
  public final ImageView rewardhintitemimage;

  @NonNull
  public final TextView rewardhintitemimagelabel;

  @NonNull
  public final LinearLayout rewardhintitemlayout;

  @NonNull
  public final LinearLayout rewarditemlayout;

  @NonNull
  public final TextView rewarditemtitle;

  @NonNull
  public final TextView rewarditemtypeimagelabel;

  @NonNull
  public final RelativeLayout rewardlayout;

  @NonNull
  public final TextView rewardpackitemamount;

  @NonNull
  public final ImageView rewardpackitemimage;

  @NonNull
  public final TextView rewardpackitemimagelabel;

  @NonNull
  public final LinearLayout rewardpackitemlayout;

  @NonNull
  public final TextView rewardskipitemamount;

  @NonNull
  public final ImageView rewardskipitemimage;

  @NonNull
  public final TextView rewardskipitemimagelabel;

  @NonNull
  public final LinearLayout rewardskipitemlayout;

  @Nullable
  public final Button shopbutton;

  @Nullable
  public final Button shopbuttonv1;

  @Nullable
  public final ImageView shopimage;

  @Nullable
  public final RelativeLayout shoplayout;

  /**
   * The wallet views form sets of image, layout and text for coins, hints, packs and skips, plus
   * walletbuyimage and walletbuylayout, which have no text. All of them are required, so none is
   * null after bind.
   */
  @NonNull
  public final ImageView walletbuyimage;

  @NonNull
  public final RelativeLayout walletbuylayout;

  @NonNull
  public final ImageView walletcoinsimage;

  @NonNull
  public final LinearLayout walletcoinslayout;

  @NonNull
  public final TextView walletcoinstext;

  @NonNull
  public final ImageView wallethintsimage;

  @NonNull
  public final LinearLayout wallethintslayout;

  @NonNull
  public final TextView wallethintstext;

  @NonNull
  public final LinearLayout walletlayout;

  @NonNull
  public final ImageView walletpacksimage;

  @NonNull
  public final LinearLayout walletpackslayout;

  @NonNull
  public final TextView walletpackstext;

  @NonNull
  public final ImageView walletskipsimage;

  @NonNull
  public final LinearLayout walletskipslayout;

  @NonNull
  public final TextView walletskipstext;

  private ItemrewardPopupBinding(@NonNull RelativeLayout rootView, @Nullable Button coinbutton,
      @Nullable Button coinbuttonv1, @Nullable RelativeLayout coinholderlayout,
      @Nullable RelativeLayout coinholderlayoutv1, @Nullable ImageView coinimage,
      @Nullable RelativeLayout coinlayout, @Nullable RelativeLayout coinlayoutv1,
      @Nullable TextView cointext, @Nullable RelativeLayout cointextlayoutv1,
      @Nullable TextView cointextv1, @NonNull RelativeLayout dailyloginbackgroundlayout,
      @NonNull ImageView dailyloginbgimage, @NonNull RelativeLayout dailyloginmainlayout,
      @NonNull RelativeLayout dailyloginrootlayout, @NonNull Button fbbutton,
      @Nullable Button fbbuttonv1, @NonNull ImageView fbimage, @Nullable ImageView fbimagev1,
      @NonNull RelativeLayout fblayout, @Nullable RelativeLayout fblayoutv1,
      @NonNull Button leaderboardbutton, @NonNull RelativeLayout leaderboardholderlayout,
      @NonNull RelativeLayout leaderboardlayout, @NonNull TextView leaderboardtext,
      @NonNull ImageView logo, @Nullable ImageView logov1, @NonNull LinearLayout menubarlayout,
      @NonNull RelativeLayout menulayout, @Nullable RelativeLayout menulayoutv1,
      @Nullable AutofitTextView menutitle, @Nullable TextView mpbadge, @NonNull Button nextbutton,
      @NonNull RelativeLayout nextbuttonholder, @NonNull AutofitTextView nextbuttonlabel,
      @Nullable RelativeLayout offerlayout, @Nullable TextView offertext, @Nullable Button popbutton,
      @Nullable RelativeLayout poplayout, @NonNull TextView rewardcoinitemamount,
      @NonNull ImageView rewardcoinitemimage, @NonNull LinearLayout rewardcoinitemlayout,
      @NonNull TextView rewardhintitemamount, @NonNull ImageView rewardhintitemimage,
      @NonNull TextView rewardhintitemimagelabel, @NonNull LinearLayout rewardhintitemlayout,
      @NonNull LinearLayout rewarditemlayout, @NonNull TextView rewarditemtitle,
      @NonNull TextView rewarditemtypeimagelabel, @NonNull RelativeLayout rewardlayout,
      @NonNull TextView rewardpackitemamount, @NonNull ImageView rewardpackitemimage,
      @NonNull TextView rewardpackitemimagelabel, @NonNull LinearLayout rewardpackitemlayout,
      @NonNull TextView rewardskipitemamount, @NonNull ImageView rewardskipitemimage,
      @NonNull TextView rewardskipitemimagelabel, @NonNull LinearLayout rewardskipitemlayout,
      @Nullable Button shopbutton, @Nullable Button shopbuttonv1, @Nullable ImageView shopimage,
      @Nullable RelativeLayout shoplayout, @NonNull ImageView walletbuyimage,
      @NonNull RelativeLayout walletbuylayout, @NonNull ImageView walletcoinsimage,
      @NonNull LinearLayout walletcoinslayout, @NonNull TextView walletcoinstext,
      @NonNull ImageView wallethintsimage, @NonNull LinearLayout wallethintslayout,
      @NonNull TextView wallethintstext, @NonNull LinearLayout walletlayout,
      @NonNull ImageView walletpacksimage, @NonNull LinearLayout walletpackslayout,
      @NonNull TextView walletpackstext, @NonNull ImageView walletskipsimage,
      @NonNull LinearLayout walletskipslayout, @NonNull TextView walletskipstext) {
    this.rootView = rootView;
    this.coinbutton = coinbutton;
    this.coinbuttonv1 = coinbuttonv1;
    this.coinholderlayout = coinholderlayout;
    this.coinholderlayoutv1 = coinholderlayoutv1;
    this.coinimage = coinimage;
    this.coinlayout = coinlayout;
    this.coinlayoutv1 = coinlayoutv1;
    this.cointext = cointext;
    this.cointextlayoutv1 = cointextlayoutv1;
    this.cointextv1 = cointextv1;
    this.dailyloginbackgroundlayout = dailyloginbackgroundlayout;
    this.dailyloginbgimage = dailyloginbgimage;
    this.dailyloginmainlayout = dailyloginmainlayout;
    this.dailyloginrootlayout = dailyloginrootlayout;
    this.fbbutton = fbbutton;
    this.fbbuttonv1 = fbbuttonv1;
    this.fbimage = fbimage;
    this.fbimagev1 = fbimagev1;
    this.fblayout = fblayout;
    this.fblayoutv1 = fblayoutv1;
    this.leaderboardbutton = leaderboardbutton;
    this.leaderboardholderlayout = leaderboardholderlayout;
    this.leaderboardlayout = leaderboardlayout;
    this.leaderboardtext = leaderboardtext;
    this.logo = logo;
    this.logov1 = logov1;
    this.menubarlayout = menubarlayout;
    this.menulayout = menulayout;
    this.menulayoutv1 = menulayoutv1;
    this.menutitle = menutitle;
    this.mpbadge = mpbadge;
    this.nextbutton = nextbutton;
    this.nextbuttonholder = nextbuttonholder;
    this.nextbuttonlabel = nextbuttonlabel;
    this.offerlayout = offerlayout;
    this.offertext = offertext;
    this.popbutton = popbutton;
    this.poplayout = poplayout;
    this.rewardcoinitemamount = rewardcoinitemamount;
    this.rewardcoinitemimage = rewardcoinitemimage;
    this.rewardcoinitemlayout = rewardcoinitemlayout;
    this.rewardhintitemamount = rewardhintitemamount;
    this.rewardhintitemimage = rewardhintitemimage;
    this.rewardhintitemimagelabel = rewardhintitemimagelabel;
    this.rewardhintitemlayout = rewardhintitemlayout;
    this.rewarditemlayout = rewarditemlayout;
    this.rewarditemtitle = rewarditemtitle;
    this.rewarditemtypeimagelabel = rewarditemtypeimagelabel;
    this.rewardlayout = rewardlayout;
    this.rewardpackitemamount = rewardpackitemamount;
    this.rewardpackitemimage = rewardpackitemimage;
    this.rewardpackitemimagelabel = rewardpackitemimagelabel;
    this.rewardpackitemlayout = rewardpackitemlayout;
    this.rewardskipitemamount = rewardskipitemamount;
    this.rewardskipitemimage = rewardskipitemimage;
    this.rewardskipitemimagelabel = rewardskipitemimagelabel;
    this.rewardskipitemlayout = rewardskipitemlayout;
    this.shopbutton = shopbutton;
    this.shopbuttonv1 = shopbuttonv1;
    this.shopimage = shopimage;
    this.shoplayout = shoplayout;
    this.walletbuyimage = walletbuyimage;
    this.walletbuylayout = walletbuylayout;
    this.walletcoinsimage = walletcoinsimage;
    this.walletcoinslayout = walletcoinslayout;
    this.walletcoinstext = walletcoinstext;
    this.wallethintsimage = wallethintsimage;
    this.wallethintslayout = wallethintslayout;
    this.wallethintstext = wallethintstext;
    this.walletlayout = walletlayout;
    this.walletpacksimage = walletpacksimage;
    this.walletpackslayout = walletpackslayout;
    this.walletpackstext = walletpackstext;
    this.walletskipsimage = walletskipsimage;
    this.walletskipslayout = walletskipslayout;
    this.walletskipstext = walletskipstext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemrewardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemrewardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that the inflater can build layout parameters suited to it. attachToRoot
    // is false, so the inflater never adds the root itself; the next step does that, which keeps a
    // single path for attaching.
    View root = inflater.inflate(R.layout.itemreward_popup, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attaching has happened. If a required view is missing, the
    // exception is thrown after the root has already been added to parent, so the parent keeps the
    // view even though the caller gets no binding.
    return bind(root);
  }

  @NonNull
  public static ItemrewardPopupBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out with its id.
    int id;
    // Every failed required check leaves this labelled block with break, which skips the return
    // inside it. Control then reaches the code after the block, where id still holds the id that
    // was last looked up, which is the one that failed.
    missingId: {
      // id is reassigned before every lookup, optional ones included, so at any break it names the
      // view just searched for. findChildViewById searches only the descendants of rootView, not
      // rootView itself.
      id = R.id.coinbutton;
      Button coinbutton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coinbuttonv1;
      Button coinbuttonv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coinholderlayout;
      RelativeLayout coinholderlayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coinholderlayoutv1;
      RelativeLayout coinholderlayoutv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coinimage;
      ImageView coinimage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coinlayout;
      RelativeLayout coinlayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coinlayoutv1;
      RelativeLayout coinlayoutv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cointext;
      TextView cointext = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cointextlayoutv1;
      RelativeLayout cointextlayoutv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cointextv1;
      TextView cointextv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dailyloginbackgroundlayout;
      RelativeLayout dailyloginbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      // This is the first required check. The checks run in a fixed order from top to bottom, so
      // when several required views are missing only the earliest is reported. For example, if
      // both logo and walletskipstext are absent, logo's check breaks first and the message names
      // logo.
      if (dailyloginbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.dailyloginbgimage;
      ImageView dailyloginbgimage = ViewBindings.findChildViewById(rootView, id);
      if (dailyloginbgimage == null) {
        break missingId;
      }

      id = R.id.dailyloginmainlayout;
      RelativeLayout dailyloginmainlayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyloginmainlayout == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, because that method searches only children.
      // It is taken by a cast instead, and it needs no null check because rootView is annotated
      // non-null. id is not updated here because nothing after this line can fail on this view.
      RelativeLayout dailyloginrootlayout = (RelativeLayout) rootView;

      id = R.id.fbbutton;
      Button fbbutton = ViewBindings.findChildViewById(rootView, id);
      if (fbbutton == null) {
        break missingId;
      }

      // An optional lookup sitting between required ones cannot break out of the block. It stores
      // whatever findChildViewById returns, null included, and moves on to the next id.
      id = R.id.fbbuttonv1;
      Button fbbuttonv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fbimage;
      ImageView fbimage = ViewBindings.findChildViewById(rootView, id);
      if (fbimage == null) {
        break missingId;
      }

      id = R.id.fbimagev1;
      ImageView fbimagev1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fblayout;
      RelativeLayout fblayout = ViewBindings.findChildViewById(rootView, id);
      if (fblayout == null) {
        break missingId;
      }

      id = R.id.fblayoutv1;
      RelativeLayout fblayoutv1 = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // logov1 is the optional variant of logo. logo was checked just before, so a tree that lacks
      // logo never reaches this lookup.
      id = R.id.logov1;
      ImageView logov1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.menubarlayout;
      LinearLayout menubarlayout = ViewBindings.findChildViewById(rootView, id);
      if (menubarlayout == null) {
        break missingId;
      }

      id = R.id.menulayout;
      RelativeLayout menulayout = ViewBindings.findChildViewById(rootView, id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.menulayoutv1;
      RelativeLayout menulayoutv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.menutitle;
      AutofitTextView menutitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mpbadge;
      TextView mpbadge = ViewBindings.findChildViewById(rootView, id);

      // nextbutton, nextbuttonholder and nextbuttonlabel are all required. The popup cannot be
      // bound without its next button group.
      id = R.id.nextbutton;
      Button nextbutton = ViewBindings.findChildViewById(rootView, id);
      if (nextbutton == null) {
        break missingId;
      }

      id = R.id.nextbuttonholder;
      RelativeLayout nextbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (nextbuttonholder == null) {
        break missingId;
      }

      id = R.id.nextbuttonlabel;
      AutofitTextView nextbuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (nextbuttonlabel == null) {
        break missingId;
      }

      // The offer and pop views are all optional. offerlayout may be present while offertext is
      // absent, or the other way round, so each needs its own null check.
      id = R.id.offerlayout;
      RelativeLayout offerlayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.offertext;
      TextView offertext = ViewBindings.findChildViewById(rootView, id);

      id = R.id.popbutton;
      Button popbutton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.poplayout;
      RelativeLayout poplayout = ViewBindings.findChildViewById(rootView, id);

      // The reward item checks run from here through rewardskipitemlayout in the same order as the
      // fields. Any one of them that is missing stops binding, and the wallet and shop lookups
      // below are never made.
      id = R.id.rewardcoinitemamount;
      TextView rewardcoinitemamount = ViewBindings.findChildViewById(rootView, id);
      if (rewardcoinitemamount == null) {
        break missingId;
      }

      id = R.id.rewardcoinitemimage;
      ImageView rewardcoinitemimage = ViewBindings.findChildViewById(rootView, id);
      if (rewardcoinitemimage == null) {
        break missingId;
      }

      id = R.id.rewardcoinitemlayout;
      LinearLayout rewardcoinitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardcoinitemlayout == null) {
        break missingId;
      }

      id = R.id.rewardhintitemamount;
      TextView rewardhintitemamount = ViewBindings.findChildViewById(rootView, id);
      if (rewardhintitemamount == null) {
        break missingId;
      }

      id = R.id.rewardhintitemimage;
      ImageView rewardhintitemimage = ViewBindings.findChildViewById(rootView, id);
      if (rewardhintitemimage == null) {
        break missingId;
      }

      id = R.id.rewardhintitemimagelabel;
      TextView rewardhintitemimagelabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardhintitemimagelabel == null) {
        break missingId;
      }

      id = R.id.rewardhintitemlayout;
      LinearLayout rewardhintitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardhintitemlayout == null) {
        break missingId;
      }

      // rewarditemlayout, rewarditemtitle, rewarditemtypeimagelabel and rewardlayout are the
      // shared reward containers and title. They are required like the per-item views around them.
      id = R.id.rewarditemlayout;
      LinearLayout rewarditemlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemlayout == null) {
        break missingId;
      }

      id = R.id.rewarditemtitle;
      TextView rewarditemtitle = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemtitle == null) {
        break missingId;
      }

      id = R.id.rewarditemtypeimagelabel;
      TextView rewarditemtypeimagelabel = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemtypeimagelabel == null) {
        break missingId;
      }

      id = R.id.rewardlayout;
      RelativeLayout rewardlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardlayout == null) {
        break missingId;
      }

      id = R.id.rewardpackitemamount;
      TextView rewardpackitemamount = ViewBindings.findChildViewById(rootView, id);
      if (rewardpackitemamount == null) {
        break missingId;
      }

      id = R.id.rewardpackitemimage;
      ImageView rewardpackitemimage = ViewBindings.findChildViewById(rootView, id);
      if (rewardpackitemimage == null) {
        break missingId;
      }

      id = R.id.rewardpackitemimagelabel;
      TextView rewardpackitemimagelabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardpackitemimagelabel == null) {
        break missingId;
      }

      id = R.id.rewardpackitemlayout;
      LinearLayout rewardpackitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardpackitemlayout == null) {
        break missingId;
      }

      id = R.id.rewardskipitemamount;
      TextView rewardskipitemamount = ViewBindings.findChildViewById(rootView, id);
      if (rewardskipitemamount == null) {
        break missingId;
      }

      id = R.id.rewardskipitemimage;
      ImageView rewardskipitemimage = ViewBindings.findChildViewById(rootView, id);
      if (rewardskipitemimage == null) {
        break missingId;
      }

      id = R.id.rewardskipitemimagelabel;
      TextView rewardskipitemimagelabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardskipitemimagelabel == null) {
        break missingId;
      }

      id = R.id.rewardskipitemlayout;
      LinearLayout rewardskipitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardskipitemlayout == null) {
        break missingId;
      }

      // All four shop views are optional, unlike the leaderboard views checked above, which are
      // required. A tree without them still binds, and these fields are null.
      id = R.id.shopbutton;
      Button shopbutton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.shopbuttonv1;
      Button shopbuttonv1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.shopimage;
      ImageView shopimage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.shoplayout;
      RelativeLayout shoplayout = ViewBindings.findChildViewById(rootView, id);

      // The wallet checks make up the last run of required lookups. A tree that fails here has
      // already passed every earlier check, so the message names a wallet view.
      id = R.id.walletbuyimage;
      ImageView walletbuyimage = ViewBindings.findChildViewById(rootView, id);
      if (walletbuyimage == null) {
        break missingId;
      }

      id = R.id.walletbuylayout;
      RelativeLayout walletbuylayout = ViewBindings.findChildViewById(rootView, id);
      if (walletbuylayout == null) {
        break missingId;
      }

      id = R.id.walletcoinsimage;
      ImageView walletcoinsimage = ViewBindings.findChildViewById(rootView, id);
      if (walletcoinsimage == null) {
        break missingId;
      }

      id = R.id.walletcoinslayout;
      LinearLayout walletcoinslayout = ViewBindings.findChildViewById(rootView, id);
      if (walletcoinslayout == null) {
        break missingId;
      }

      id = R.id.walletcoinstext;
      TextView walletcoinstext = ViewBindings.findChildViewById(rootView, id);
      if (walletcoinstext == null) {
        break missingId;
      }

      id = R.id.wallethintsimage;
      ImageView wallethintsimage = ViewBindings.findChildViewById(rootView, id);
      if (wallethintsimage == null) {
        break missingId;
      }

      id = R.id.wallethintslayout;
      LinearLayout wallethintslayout = ViewBindings.findChildViewById(rootView, id);
      if (wallethintslayout == null) {
        break missingId;
      }

      id = R.id.wallethintstext;
      TextView wallethintstext = ViewBindings.findChildViewById(rootView, id);
      if (wallethintstext == null) {
        break missingId;
      }

      id = R.id.walletlayout;
      LinearLayout walletlayout = ViewBindings.findChildViewById(rootView, id);
      if (walletlayout == null) {
        break missingId;
      }

      id = R.id.walletpacksimage;
      ImageView walletpacksimage = ViewBindings.findChildViewById(rootView, id);
      if (walletpacksimage == null) {
        break missingId;
      }

      id = R.id.walletpackslayout;
      LinearLayout walletpackslayout = ViewBindings.findChildViewById(rootView, id);
      if (walletpackslayout == null) {
        break missingId;
      }

      id = R.id.walletpackstext;
      TextView walletpackstext = ViewBindings.findChildViewById(rootView, id);
      if (walletpackstext == null) {
        break missingId;
      }

      id = R.id.walletskipsimage;
      ImageView walletskipsimage = ViewBindings.findChildViewById(rootView, id);
      if (walletskipsimage == null) {
        break missingId;
      }

      id = R.id.walletskipslayout;
      LinearLayout walletskipslayout = ViewBindings.findChildViewById(rootView, id);
      if (walletskipslayout == null) {
        break missingId;
      }

      // This is the last required check. Passing it means every @NonNull field will receive a
      // non-null view, which is the condition for reaching the return below.
      id = R.id.walletskipstext;
      TextView walletskipstext = ViewBindings.findChildViewById(rootView, id);
      if (walletskipstext == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. rootView is cast again and
      // passed both as the root and, through dailyloginrootlayout, as the named root layout, so
      // both fields hold the same object.
      return new ItemrewardPopupBinding((RelativeLayout) rootView, coinbutton, coinbuttonv1,
          coinholderlayout, coinholderlayoutv1, coinimage, coinlayout, coinlayoutv1, cointext,
          cointextlayoutv1, cointextv1, dailyloginbackgroundlayout, dailyloginbgimage,
          dailyloginmainlayout, dailyloginrootlayout, fbbutton, fbbuttonv1, fbimage, fbimagev1,
          fblayout, fblayoutv1, leaderboardbutton, leaderboardholderlayout, leaderboardlayout,
          leaderboardtext, logo, logov1, menubarlayout, menulayout, menulayoutv1, menutitle, mpbadge,
          nextbutton, nextbuttonholder, nextbuttonlabel, offerlayout, offertext, popbutton,
          poplayout, rewardcoinitemamount, rewardcoinitemimage, rewardcoinitemlayout,
          rewardhintitemamount, rewardhintitemimage, rewardhintitemimagelabel, rewardhintitemlayout,
          rewarditemlayout, rewarditemtitle, rewarditemtypeimagelabel, rewardlayout,
          rewardpackitemamount, rewardpackitemimage, rewardpackitemimagelabel, rewardpackitemlayout,
          rewardskipitemamount, rewardskipitemimage, rewardskipitemimagelabel, rewardskipitemlayout,
          shopbutton, shopbuttonv1, shopimage, shoplayout, walletbuyimage, walletbuylayout,
          walletcoinsimage, walletcoinslayout, walletcoinstext, wallethintsimage, wallethintslayout,
          wallethintstext, walletlayout, walletpacksimage, walletpackslayout, walletpackstext,
          walletskipsimage, walletskipslayout, walletskipstext);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so the message names the missing view rather than giving a raw
    // number. It throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on this path, so a caller never receives a half-filled
    // instance. Catching this NullPointerException is the only way to tell a layout that is
    // missing required views apart from a successful bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
