/*
 * Holds typed references to the views of the daily-login popup layout so callers can reach each
 * widget without doing their own id lookups. A caller gets an instance from one of the two inflate
 * methods, which build the tree from R.layout.dailylogin_popup and pass its root to bind, or by
 * calling bind on a tree it already has. bind looks up every id below the root and fails with a
 * NullPointerException naming the first required id it cannot find. Only when all required views
 * are found does it hand them to the private constructor. An instance keeps nothing but these
 * final references, so each binding stays tied to the one view tree it was built from.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the tree through
 * getRoot. Every field is final and set once, so binding a different tree means calling bind again
 * and using the new object.
 */
public final class DailyloginPopupBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. getRoot returns it, and it is the same object
   * as dailyloginrootlayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the ad fields down to adTimerRectangle come from ids that bind checks one by
   * one, so on any binding that bind returns they refer to real views.
   */
  @NonNull
  public final RelativeLayout adLeaderboardBannerHolder;

  @NonNull
  public final AutofitTextView adPlayingCaption;

  @NonNull
  public final AutofitTextView adPlayingNotice;

  /**
   * Typed as the Material ShapeableImageView, so the view under ad_rectangle must be that class or
   * a subclass, or bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ShapeableImageView adRectangle;

  @NonNull
  public final TextView adSkip;

  @NonNull
  public final RelativeLayout adTimerBarHolder;

  /**
   * A ProgressBar, unlike adTimerRectangle just below, which is a TextView. Code that sets a
   * progress value must use this field.
   */
  @NonNull
  public final ProgressBar adTimerBarRectangle;

  @NonNull
  public final RelativeLayout adTimerHolder;

  @NonNull
  public final TextView adTimerRectangle;

  /**
   * The audio fields from here through audiomoboverlaylayout are all required by bind.
   */
  @NonNull
  public final RelativeLayout audioadcaptionholder;

  @NonNull
  public final RelativeLayout audioadholder;

  @NonNull
  public final Button audioadofferbutton;

  @NonNull
  public final ImageView audioadoffericon;

  @NonNull
  public final ConstraintLayout audiomoboverlaylayout;

  /**
   * bind looks this up without a null check, so it holds null whenever the bound tree has no view
   * with the coinbutton id. The same applies to coinholderlayout, coinimage, coinlayout, cointext
   * and cointextlayoutv1. Test these fields before using them.
   */
  @NonNull
  public final Button coinbutton;

  /**
   * Unlike coinbutton, this v1 variant is required, and bind fails if it is absent. The same split
   * holds for coinholderlayoutv1, coinlayoutv1 and cointextv1.
   */
  @NonNull
  public final Button coinbuttonv1;

  @NonNull
  public final RelativeLayout coinholderlayout;

  @NonNull
  public final RelativeLayout coinholderlayoutv1;

  @NonNull
  public final ImageView coinimage;

  @NonNull
  public final RelativeLayout coinlayout;

  @NonNull
  public final RelativeLayout coinlayoutv1;

  @NonNull
  public final TextView cointext;

  @NonNull
  public final RelativeLayout cointextlayoutv1;

  @NonNull
  public final TextView cointextv1;

  /**
   * The daily-login background and main layouts and the background image are required lookups.
   */
  @NonNull
  public final RelativeLayout dailyloginbackgroundlayout;

  @NonNull
  public final ImageView dailyloginbgimage;

  @NonNull
  public final RelativeLayout dailyloginmainlayout;

  /**
   * Not found by id. bind fills it with the root view itself, so it is never null and is the same
   * object as rootView. A change made through either field affects the same view.
   */
  @NonNull
  public final RelativeLayout dailyloginrootlayout;

  /**
   * The extra-spin holder and its two AutofitTextView labels are required.
   */
  @NonNull
  public final RelativeLayout extraspinbuttonholder;

  @NonNull
  public final AutofitTextView extraspinbuttonlabel;

  @NonNull
  public final AutofitTextView extraspinbuttonsublabel;

  /**
   * Unlike the shop views, all six fb views, both with and without the v1 suffix, are required by
   * bind.
   */
  @NonNull
  public final Button fbbutton;

  @NonNull
  public final Button fbbuttonv1;

  @NonNull
  public final ImageView fbimage;

  @NonNull
  public final ImageView fbimagev1;

  @NonNull
  public final RelativeLayout fblayout;

  @NonNull
  public final RelativeLayout fblayoutv1;

  /**
   * The four leaderboard views are required lookups.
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
  public final ImageView logo;

  @NonNull
  public final ImageView logov1;

  /**
   * menubarlayout is a LinearLayout, while menulayout and menulayoutv1 are RelativeLayouts.
   * Casting one to the other's type would fail at runtime.
   */
  @NonNull
  public final LinearLayout menubarlayout;

  @NonNull
  public final RelativeLayout menulayout;

  @NonNull
  public final RelativeLayout menulayoutv1;

  @NonNull
  public final AutofitTextView menutitle;

  /**
   * Looked up without a check, so it is null when the tree lacks the mpbadge id.
   */
  @NonNull
  public final TextView mpbadge;

  /**
   * The next button, its holder and its label are required.
   */
  @NonNull
  public final Button nextbutton;

  @NonNull
  public final RelativeLayout nextbuttonholder;

  @NonNull
  public final AutofitTextView nextbuttonlabel;

  /**
   * offerlayout, offertext, popbutton and poplayout are all unchecked lookups, so any of them may
   * be null on a returned binding.
   */
  @NonNull
  public final RelativeLayout offerlayout;

  @NonNull
  public final TextView offertext;

  @NonNull
  public final Button popbutton;

  @NonNull
  public final RelativeLayout poplayout;

  /**
   * Required, like spinbutton further down.
   */
  @NonNull
  public final Button respinbutton;

  /**
   * The seven reward fields through rewardlayout are required. rewarditemlayout and
   * rewarditemslayout are both LinearLayouts with near-identical names, so check which one a
   * change targets.
   */
  @NonNull
  public final TextView rewarditemamount;

  @NonNull
  public final LinearLayout rewarditemlayout;

  @NonNull
  public final LinearLayout rewarditemslayout;

  @NonNull
  public final TextView rewarditemtitle;

  @NonNull
  public final ImageView rewarditemtypeimage;

  @NonNull
  public final TextView rewarditemtypeimagelabel;

  @NonNull
  public final RelativeLayout rewardlayout;

  /**
   * shopbutton, shopbuttonv1, shopimage and shoplayout are unchecked lookups and may be null,
   * including the v1 button.
   */
  @NonNull
  public final Button shopbutton;

  @NonNull
  public final Button shopbuttonv1;

  @NonNull
  public final ImageView shopimage;

  @NonNull
  public final RelativeLayout shoplayout;

  @NonNull
  public final Button spinbutton;

  @NonNull
  public final RelativeLayout spinbuttonholder;

  @NonNull
  public final AutofitTextView spinbuttonlabel;

  /**
   * spinner is an ImageView here, not the android Spinner widget, so only ImageView methods apply
   * to it.
   */
  @NonNull
  public final ImageView spinner;

  @NonNull
  public final ConstraintLayout spinnerholder;

  @NonNull
  public final ConstraintLayout spinneritemholder1;

  @NonNull
  public final ConstraintLayout spinneritemholder2;

  /**
   * The eight icon fields below share their suffixes with the eight spinneritemvalue text fields
   * that follow. All sixteen are required lookups.
   */
  @NonNull
  public final ImageView spinneritemicon000;

  @NonNull
  public final ImageView spinneritemicon045;

  @NonNull
  public final ImageView spinneritemicon090;

  @NonNull
  public final ImageView spinneritemicon135;

  @NonNull
  public final ImageView spinneritemicon180;

  @NonNull
  public final ImageView spinneritemicon225;

  @NonNull
  public final ImageView spinneritemicon270;

  @NonNull
  public final ImageView spinneritemicon315;

  @NonNull
  public final AutofitTextView spinneritemvalue000;

  @NonNull
  public final AutofitTextView spinneritemvalue045;

  @NonNull
  public final AutofitTextView spinneritemvalue090;

  @NonNull
  public final AutofitTextView spinneritemvalue135;

  @NonNull
  public final AutofitTextView spinneritemvalue180;

  @NonNull
  public final AutofitTextView spinneritemvalue225;

  @NonNull
  public final AutofitTextView spinneritemvalue270;

  @NonNull
  public final AutofitTextView spinneritemvalue315;

  /**
   * The spinner layout and the two value holders are required.
   */
  @NonNull
  public final ConstraintLayout spinnerlayout;

  @NonNull
  public final RelativeLayout spinnervalueholder1;

  @NonNull
  public final RelativeLayout spinnervalueholder2;

  /**
   * Bound from the id text_volume. Underscores in an id become camel case in the field name, as
   * with the ad_ fields above.
   */
  @NonNull
  public final TextView textVolume;

  /**
   * The wallet fields through walletskipstext are all required. The coins, hints, packs and skips
   * groups each hold an ImageView, a LinearLayout and a TextView.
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

  /**
   * wheelholder and wheeloverlayholder are required.
   */
  @NonNull
  public final RelativeLayout wheelholder;

  @NonNull
  public final RelativeLayout wheeloverlayholder;

  /**
   * The last field bind checks. It is a ProgressBar, like adTimerBarRectangle.
   */
  @NonNull
  public final ProgressBar x2timerbar;

  /**
   * Private, so instances come only from bind, which passes its arguments in exactly this order.
   * Many parameters share a type, so two swapped arguments of the same type would still compile
   * and silently bind the wrong views. When adding a view, extend both lists at the same position.
   */
  private DailyloginPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLeaderboardBannerHolder, @NonNull AutofitTextView adPlayingCaption,
      @NonNull AutofitTextView adPlayingNotice, @NonNull ShapeableImageView adRectangle,
      @NonNull TextView adSkip, @NonNull RelativeLayout adTimerBarHolder,
      @NonNull ProgressBar adTimerBarRectangle, @NonNull RelativeLayout adTimerHolder,
      @NonNull TextView adTimerRectangle, @NonNull RelativeLayout audioadcaptionholder,
      @NonNull RelativeLayout audioadholder, @NonNull Button audioadofferbutton,
      @NonNull ImageView audioadoffericon, @NonNull ConstraintLayout audiomoboverlaylayout,
      @NonNull Button coinbutton, @NonNull Button coinbuttonv1,
      @NonNull RelativeLayout coinholderlayout, @NonNull RelativeLayout coinholderlayoutv1,
      @NonNull ImageView coinimage, @NonNull RelativeLayout coinlayout,
      @NonNull RelativeLayout coinlayoutv1, @NonNull TextView cointext,
      @NonNull RelativeLayout cointextlayoutv1, @NonNull TextView cointextv1,
      @NonNull RelativeLayout dailyloginbackgroundlayout, @NonNull ImageView dailyloginbgimage,
      @NonNull RelativeLayout dailyloginmainlayout, @NonNull RelativeLayout dailyloginrootlayout,
      @NonNull RelativeLayout extraspinbuttonholder, @NonNull AutofitTextView extraspinbuttonlabel,
      @NonNull AutofitTextView extraspinbuttonsublabel, @NonNull Button fbbutton,
      @NonNull Button fbbuttonv1, @NonNull ImageView fbimage, @NonNull ImageView fbimagev1,
      @NonNull RelativeLayout fblayout, @NonNull RelativeLayout fblayoutv1,
      @NonNull Button leaderboardbutton, @NonNull RelativeLayout leaderboardholderlayout,
      @NonNull RelativeLayout leaderboardlayout, @NonNull TextView leaderboardtext,
      @NonNull ImageView logo, @NonNull ImageView logov1, @NonNull LinearLayout menubarlayout,
      @NonNull RelativeLayout menulayout, @NonNull RelativeLayout menulayoutv1,
      @NonNull AutofitTextView menutitle, @NonNull TextView mpbadge, @NonNull Button nextbutton,
      @NonNull RelativeLayout nextbuttonholder, @NonNull AutofitTextView nextbuttonlabel,
      @NonNull RelativeLayout offerlayout, @NonNull TextView offertext, @NonNull Button popbutton,
      @NonNull RelativeLayout poplayout, @NonNull Button respinbutton,
      @NonNull TextView rewarditemamount, @NonNull LinearLayout rewarditemlayout,
      @NonNull LinearLayout rewarditemslayout, @NonNull TextView rewarditemtitle,
      @NonNull ImageView rewarditemtypeimage, @NonNull TextView rewarditemtypeimagelabel,
      @NonNull RelativeLayout rewardlayout, @NonNull Button shopbutton, @NonNull Button shopbuttonv1,
      @NonNull ImageView shopimage, @NonNull RelativeLayout shoplayout, @NonNull Button spinbutton,
      @NonNull RelativeLayout spinbuttonholder, @NonNull AutofitTextView spinbuttonlabel,
      @NonNull ImageView spinner, @NonNull ConstraintLayout spinnerholder,
      @NonNull ConstraintLayout spinneritemholder1, @NonNull ConstraintLayout spinneritemholder2,
      @NonNull ImageView spinneritemicon000, @NonNull ImageView spinneritemicon045,
      @NonNull ImageView spinneritemicon090, @NonNull ImageView spinneritemicon135,
      @NonNull ImageView spinneritemicon180, @NonNull ImageView spinneritemicon225,
      @NonNull ImageView spinneritemicon270, @NonNull ImageView spinneritemicon315,
      @NonNull AutofitTextView spinneritemvalue000, @NonNull AutofitTextView spinneritemvalue045,
      @NonNull AutofitTextView spinneritemvalue090, @NonNull AutofitTextView spinneritemvalue135,
      @NonNull AutofitTextView spinneritemvalue180, @NonNull AutofitTextView spinneritemvalue225,
      @NonNull AutofitTextView spinneritemvalue270, @NonNull AutofitTextView spinneritemvalue315,
      @NonNull ConstraintLayout spinnerlayout, @NonNull RelativeLayout spinnervalueholder1,
      @NonNull RelativeLayout spinnervalueholder2, @NonNull TextView textVolume,
      @NonNull ImageView walletbuyimage, @NonNull RelativeLayout walletbuylayout,
      @NonNull ImageView walletcoinsimage, @NonNull LinearLayout walletcoinslayout,
      @NonNull TextView walletcoinstext, @NonNull ImageView wallethintsimage,
      @NonNull LinearLayout wallethintslayout, @NonNull TextView wallethintstext,
      @NonNull LinearLayout walletlayout, @NonNull ImageView walletpacksimage,
      @NonNull LinearLayout walletpackslayout, @NonNull TextView walletpackstext,
      @NonNull ImageView walletskipsimage, @NonNull LinearLayout walletskipslayout,
      @NonNull TextView walletskipstext, @NonNull RelativeLayout wheelholder,
      @NonNull RelativeLayout wheeloverlayholder, @NonNull ProgressBar x2timerbar) {
    // Only assigns, with no checks. The guarantee that required fields are non-null comes from
    // bind, not from here.
    this.rootView = rootView;
    this.adLeaderboardBannerHolder = adLeaderboardBannerHolder;
    this.adPlayingCaption = adPlayingCaption;
    this.adPlayingNotice = adPlayingNotice;
    this.adRectangle = adRectangle;
    this.adSkip = adSkip;
    this.adTimerBarHolder = adTimerBarHolder;
    this.adTimerBarRectangle = adTimerBarRectangle;
    this.adTimerHolder = adTimerHolder;
    this.adTimerRectangle = adTimerRectangle;
    this.audioadcaptionholder = audioadcaptionholder;
    this.audioadholder = audioadholder;
    this.audioadofferbutton = audioadofferbutton;
    this.audioadoffericon = audioadoffericon;
    this.audiomoboverlaylayout = audiomoboverlaylayout;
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
    this.extraspinbuttonholder = extraspinbuttonholder;
    this.extraspinbuttonlabel = extraspinbuttonlabel;
    this.extraspinbuttonsublabel = extraspinbuttonsublabel;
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
    this.respinbutton = respinbutton;
    this.rewarditemamount = rewarditemamount;
    this.rewarditemlayout = rewarditemlayout;
    this.rewarditemslayout = rewarditemslayout;
    this.rewarditemtitle = rewarditemtitle;
    this.rewarditemtypeimage = rewarditemtypeimage;
    this.rewarditemtypeimagelabel = rewarditemtypeimagelabel;
    this.rewardlayout = rewardlayout;
    this.shopbutton = shopbutton;
    this.shopbuttonv1 = shopbuttonv1;
    this.shopimage = shopimage;
    this.shoplayout = shoplayout;
    this.spinbutton = spinbutton;
    this.spinbuttonholder = spinbuttonholder;
    this.spinbuttonlabel = spinbuttonlabel;
    this.spinner = spinner;
    this.spinnerholder = spinnerholder;
    this.spinneritemholder1 = spinneritemholder1;
    this.spinneritemholder2 = spinneritemholder2;
    this.spinneritemicon000 = spinneritemicon000;
    this.spinneritemicon045 = spinneritemicon045;
    this.spinneritemicon090 = spinneritemicon090;
    this.spinneritemicon135 = spinneritemicon135;
    this.spinneritemicon180 = spinneritemicon180;
    this.spinneritemicon225 = spinneritemicon225;
    this.spinneritemicon270 = spinneritemicon270;
    this.spinneritemicon315 = spinneritemicon315;
    this.spinneritemvalue000 = spinneritemvalue000;
    this.spinneritemvalue045 = spinneritemvalue045;
    this.spinneritemvalue090 = spinneritemvalue090;
    this.spinneritemvalue135 = spinneritemvalue135;
    this.spinneritemvalue180 = spinneritemvalue180;
    this.spinneritemvalue225 = spinneritemvalue225;
    this.spinneritemvalue270 = spinneritemvalue270;
    this.spinneritemvalue315 = spinneritemvalue315;
    this.spinnerlayout = spinnerlayout;
    this.spinnervalueholder1 = spinnervalueholder1;
    this.spinnervalueholder2 = spinnervalueholder2;
    this.textVolume = textVolume;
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
    this.wheelholder = wheelholder;
    this.wheeloverlayholder = wheeloverlayholder;
    this.x2timerbar = x2timerbar;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the popup's tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. With a null parent, LayoutInflater builds no layout
   * params for the root, so the root element's layout_ attributes have no effect until the caller
   * adds the view to a container with params of its own.
   */
  @NonNull
  public static DailyloginPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must not be null, because the method calls
   * parent.addView on it directly.
   */
  @NonNull
  public static DailyloginPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return parent
    // instead of the layout's own top view, and bind would then search and cast the wrong tree.
    // Passing parent still lets the inflater create layout params that match parent's type.
    View root = inflater.inflate(R.layout.dailylogin_popup, parent, false);
    // Adds the root here, after inflation, with the params created above, so the root is attached
    // exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw for a missing required id. When attachToParent is true, the root has already
    // been added to parent by the time that exception is raised.
    return bind(root);
  }

  /**
   * Fills one local variable per view in field order, then calls the constructor. A found view
   * whose class does not match the local's declared type throws ClassCastException at the
   * assignment. A missing required view ends in the NullPointerException below.
   */
  @NonNull
  public static DailyloginPopupBinding bind(@NonNull View rootView) {
    // Holds the id of the last checked lookup and is read after the labeled block to build the
    // error text. It must therefore be assigned before each checked lookup.
    int id;
    // Every failed check breaks out of this block, which skips the constructor call and falls
    // through to the throw. On success the block is left only through the return.
    missingId: {
      // Example: in a tree that lacks ad_skip, the first four checks pass, id is set to
      // R.id.ad_skip, the lookup returns null, the break fires, and the message names ad_skip.
      id = R.id.ad_leaderboard_banner_holder;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is cast to the type of the variable receiving it.
      RelativeLayout adLeaderboardBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (adLeaderboardBannerHolder == null) {
        break missingId;
      }

      id = R.id.ad_playing_caption;
      // The view under this id must be an AutofitTextView from the me.grantland widget library,
      // otherwise the assignment throws ClassCastException.
      AutofitTextView adPlayingCaption = ViewBindings.findChildViewById(rootView, id);
      if (adPlayingCaption == null) {
        break missingId;
      }

      id = R.id.ad_playing_notice;
      AutofitTextView adPlayingNotice = ViewBindings.findChildViewById(rootView, id);
      if (adPlayingNotice == null) {
        break missingId;
      }

      id = R.id.ad_rectangle;
      ShapeableImageView adRectangle = ViewBindings.findChildViewById(rootView, id);
      if (adRectangle == null) {
        break missingId;
      }

      id = R.id.ad_skip;
      TextView adSkip = ViewBindings.findChildViewById(rootView, id);
      if (adSkip == null) {
        break missingId;
      }

      id = R.id.ad_timer_bar_holder;
      RelativeLayout adTimerBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (adTimerBarHolder == null) {
        break missingId;
      }

      id = R.id.ad_timer_bar_rectangle;
      ProgressBar adTimerBarRectangle = ViewBindings.findChildViewById(rootView, id);
      if (adTimerBarRectangle == null) {
        break missingId;
      }

      id = R.id.ad_timer_holder;
      RelativeLayout adTimerHolder = ViewBindings.findChildViewById(rootView, id);
      if (adTimerHolder == null) {
        break missingId;
      }

      id = R.id.ad_timer_rectangle;
      TextView adTimerRectangle = ViewBindings.findChildViewById(rootView, id);
      if (adTimerRectangle == null) {
        break missingId;
      }

      id = R.id.audioadcaptionholder;
      RelativeLayout audioadcaptionholder = ViewBindings.findChildViewById(rootView, id);
      if (audioadcaptionholder == null) {
        break missingId;
      }

      id = R.id.audioadholder;
      RelativeLayout audioadholder = ViewBindings.findChildViewById(rootView, id);
      if (audioadholder == null) {
        break missingId;
      }

      id = R.id.audioadofferbutton;
      Button audioadofferbutton = ViewBindings.findChildViewById(rootView, id);
      if (audioadofferbutton == null) {
        break missingId;
      }

      id = R.id.audioadoffericon;
      ImageView audioadoffericon = ViewBindings.findChildViewById(rootView, id);
      if (audioadoffericon == null) {
        break missingId;
      }

      id = R.id.audiomoboverlaylayout;
      ConstraintLayout audiomoboverlaylayout = ViewBindings.findChildViewById(rootView, id);
      if (audiomoboverlaylayout == null) {
        break missingId;
      }

      // An unchecked lookup that does not update id, so a missing coinbutton leaves the field null
      // and binding goes on. To make it required, set id and add a check as with its neighbours.
      // Otherwise a later failure message would name audiomoboverlaylayout, the last id assigned.
      Button coinbutton = ViewBindings.findChildViewById(rootView, R.id.coinbutton);

      id = R.id.coinbuttonv1;
      Button coinbuttonv1 = ViewBindings.findChildViewById(rootView, id);
      if (coinbuttonv1 == null) {
        break missingId;
      }

      // Unchecked, and may be null.
      RelativeLayout coinholderlayout = ViewBindings.findChildViewById(rootView, R.id.coinholderlayout);

      id = R.id.coinholderlayoutv1;
      RelativeLayout coinholderlayoutv1 = ViewBindings.findChildViewById(rootView, id);
      if (coinholderlayoutv1 == null) {
        break missingId;
      }

      // coinimage and coinlayout are both unchecked and may be null.
      ImageView coinimage = ViewBindings.findChildViewById(rootView, R.id.coinimage);
      RelativeLayout coinlayout = ViewBindings.findChildViewById(rootView, R.id.coinlayout);

      id = R.id.coinlayoutv1;
      RelativeLayout coinlayoutv1 = ViewBindings.findChildViewById(rootView, id);
      if (coinlayoutv1 == null) {
        break missingId;
      }

      // cointext and cointextlayoutv1 are unchecked. Only their v1 siblings above and below are
      // enforced.
      TextView cointext = ViewBindings.findChildViewById(rootView, R.id.cointext);
      RelativeLayout cointextlayoutv1 = ViewBindings.findChildViewById(rootView, R.id.cointextlayoutv1);

      id = R.id.cointextv1;
      TextView cointextv1 = ViewBindings.findChildViewById(rootView, id);
      if (cointextv1 == null) {
        break missingId;
      }

      id = R.id.dailyloginbackgroundlayout;
      RelativeLayout dailyloginbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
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

      // Taken from the root rather than looked up, because findChildViewById searches only below
      // rootView. The cast throws ClassCastException if the top view is not a RelativeLayout. It
      // runs after the earlier checks, so a tree that also misses an earlier id reports that id
      // instead.
      RelativeLayout dailyloginrootlayout = (RelativeLayout) rootView;

      id = R.id.extraspinbuttonholder;
      RelativeLayout extraspinbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (extraspinbuttonholder == null) {
        break missingId;
      }

      id = R.id.extraspinbuttonlabel;
      AutofitTextView extraspinbuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (extraspinbuttonlabel == null) {
        break missingId;
      }

      id = R.id.extraspinbuttonsublabel;
      AutofitTextView extraspinbuttonsublabel = ViewBindings.findChildViewById(rootView, id);
      if (extraspinbuttonsublabel == null) {
        break missingId;
      }

      // The fb lookups from here on are each checked, even though the shop lookups that mirror
      // them are not.
      id = R.id.fbbutton;
      Button fbbutton = ViewBindings.findChildViewById(rootView, id);
      if (fbbutton == null) {
        break missingId;
      }

      id = R.id.fbbuttonv1;
      Button fbbuttonv1 = ViewBindings.findChildViewById(rootView, id);
      if (fbbuttonv1 == null) {
        break missingId;
      }

      id = R.id.fbimage;
      ImageView fbimage = ViewBindings.findChildViewById(rootView, id);
      if (fbimage == null) {
        break missingId;
      }

      id = R.id.fbimagev1;
      ImageView fbimagev1 = ViewBindings.findChildViewById(rootView, id);
      if (fbimagev1 == null) {
        break missingId;
      }

      id = R.id.fblayout;
      RelativeLayout fblayout = ViewBindings.findChildViewById(rootView, id);
      if (fblayout == null) {
        break missingId;
      }

      id = R.id.fblayoutv1;
      RelativeLayout fblayoutv1 = ViewBindings.findChildViewById(rootView, id);
      if (fblayoutv1 == null) {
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logov1;
      ImageView logov1 = ViewBindings.findChildViewById(rootView, id);
      if (logov1 == null) {
        break missingId;
      }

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
      if (menulayoutv1 == null) {
        break missingId;
      }

      id = R.id.menutitle;
      AutofitTextView menutitle = ViewBindings.findChildViewById(rootView, id);
      if (menutitle == null) {
        break missingId;
      }

      // Unchecked lookup, and id keeps the value of menutitle.
      TextView mpbadge = ViewBindings.findChildViewById(rootView, R.id.mpbadge);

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

      // These four unchecked lookups leave id at nextbuttonlabel, so the next failure message
      // still names whichever checked id fails next.
      RelativeLayout offerlayout = ViewBindings.findChildViewById(rootView, R.id.offerlayout);
      TextView offertext = ViewBindings.findChildViewById(rootView, R.id.offertext);
      Button popbutton = ViewBindings.findChildViewById(rootView, R.id.popbutton);
      RelativeLayout poplayout = ViewBindings.findChildViewById(rootView, R.id.poplayout);

      id = R.id.respinbutton;
      Button respinbutton = ViewBindings.findChildViewById(rootView, id);
      if (respinbutton == null) {
        break missingId;
      }

      id = R.id.rewarditemamount;
      TextView rewarditemamount = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemamount == null) {
        break missingId;
      }

      id = R.id.rewarditemlayout;
      LinearLayout rewarditemlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemlayout == null) {
        break missingId;
      }

      id = R.id.rewarditemslayout;
      LinearLayout rewarditemslayout = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemslayout == null) {
        break missingId;
      }

      id = R.id.rewarditemtitle;
      TextView rewarditemtitle = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemtitle == null) {
        break missingId;
      }

      id = R.id.rewarditemtypeimage;
      ImageView rewarditemtypeimage = ViewBindings.findChildViewById(rootView, id);
      if (rewarditemtypeimage == null) {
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

      // These four unchecked lookups include shopbuttonv1, which differs from the enforced v1
      // variants of the coin and fb views.
      Button shopbutton = ViewBindings.findChildViewById(rootView, R.id.shopbutton);
      Button shopbuttonv1 = ViewBindings.findChildViewById(rootView, R.id.shopbuttonv1);
      ImageView shopimage = ViewBindings.findChildViewById(rootView, R.id.shopimage);
      RelativeLayout shoplayout = ViewBindings.findChildViewById(rootView, R.id.shoplayout);

      id = R.id.spinbutton;
      Button spinbutton = ViewBindings.findChildViewById(rootView, id);
      if (spinbutton == null) {
        break missingId;
      }

      id = R.id.spinbuttonholder;
      RelativeLayout spinbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (spinbuttonholder == null) {
        break missingId;
      }

      id = R.id.spinbuttonlabel;
      AutofitTextView spinbuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (spinbuttonlabel == null) {
        break missingId;
      }

      // The view under the spinner id must be an ImageView or a subclass of it.
      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerholder;
      ConstraintLayout spinnerholder = ViewBindings.findChildViewById(rootView, id);
      if (spinnerholder == null) {
        break missingId;
      }

      id = R.id.spinneritemholder1;
      ConstraintLayout spinneritemholder1 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemholder1 == null) {
        break missingId;
      }

      id = R.id.spinneritemholder2;
      ConstraintLayout spinneritemholder2 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemholder2 == null) {
        break missingId;
      }

      // The sixteen suffixed icon and value checks run in suffix order. If several are missing,
      // the error names only the first one absent in this sequence.
      id = R.id.spinneritemicon000;
      ImageView spinneritemicon000 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon000 == null) {
        break missingId;
      }

      id = R.id.spinneritemicon045;
      ImageView spinneritemicon045 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon045 == null) {
        break missingId;
      }

      id = R.id.spinneritemicon090;
      ImageView spinneritemicon090 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon090 == null) {
        break missingId;
      }

      id = R.id.spinneritemicon135;
      ImageView spinneritemicon135 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon135 == null) {
        break missingId;
      }

      id = R.id.spinneritemicon180;
      ImageView spinneritemicon180 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon180 == null) {
        break missingId;
      }

      id = R.id.spinneritemicon225;
      ImageView spinneritemicon225 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon225 == null) {
        break missingId;
      }

      id = R.id.spinneritemicon270;
      ImageView spinneritemicon270 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon270 == null) {
        break missingId;
      }

      id = R.id.spinneritemicon315;
      ImageView spinneritemicon315 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemicon315 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue000;
      AutofitTextView spinneritemvalue000 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue000 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue045;
      AutofitTextView spinneritemvalue045 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue045 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue090;
      AutofitTextView spinneritemvalue090 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue090 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue135;
      AutofitTextView spinneritemvalue135 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue135 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue180;
      AutofitTextView spinneritemvalue180 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue180 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue225;
      AutofitTextView spinneritemvalue225 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue225 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue270;
      AutofitTextView spinneritemvalue270 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue270 == null) {
        break missingId;
      }

      id = R.id.spinneritemvalue315;
      AutofitTextView spinneritemvalue315 = ViewBindings.findChildViewById(rootView, id);
      if (spinneritemvalue315 == null) {
        break missingId;
      }

      id = R.id.spinnerlayout;
      ConstraintLayout spinnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerlayout == null) {
        break missingId;
      }

      id = R.id.spinnervalueholder1;
      RelativeLayout spinnervalueholder1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnervalueholder1 == null) {
        break missingId;
      }

      id = R.id.spinnervalueholder2;
      RelativeLayout spinnervalueholder2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnervalueholder2 == null) {
        break missingId;
      }

      // Checks the id text_volume, which fills the field named textVolume.
      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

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

      id = R.id.walletskipstext;
      TextView walletskipstext = ViewBindings.findChildViewById(rootView, id);
      if (walletskipstext == null) {
        break missingId;
      }

      id = R.id.wheelholder;
      RelativeLayout wheelholder = ViewBindings.findChildViewById(rootView, id);
      if (wheelholder == null) {
        break missingId;
      }

      id = R.id.wheeloverlayholder;
      RelativeLayout wheeloverlayholder = ViewBindings.findChildViewById(rootView, id);
      if (wheeloverlayholder == null) {
        break missingId;
      }

      // The last check. Passing it means every checked lookup found a view.
      id = R.id.x2timerbar;
      ProgressBar x2timerbar = ViewBindings.findChildViewById(rootView, id);
      if (x2timerbar == null) {
        break missingId;
      }

      // Reached only when no check broke out. The cast of rootView cannot fail here, because the
      // same cast already succeeded when dailyloginrootlayout was set.
      return new DailyloginPopupBinding((RelativeLayout) rootView, adLeaderboardBannerHolder,
          adPlayingCaption, adPlayingNotice, adRectangle, adSkip, adTimerBarHolder,
          adTimerBarRectangle, adTimerHolder, adTimerRectangle, audioadcaptionholder, audioadholder,
          audioadofferbutton, audioadoffericon, audiomoboverlaylayout, coinbutton, coinbuttonv1,
          coinholderlayout, coinholderlayoutv1, coinimage, coinlayout, coinlayoutv1, cointext,
          cointextlayoutv1, cointextv1, dailyloginbackgroundlayout, dailyloginbgimage,
          dailyloginmainlayout, dailyloginrootlayout, extraspinbuttonholder, extraspinbuttonlabel,
          extraspinbuttonsublabel, fbbutton, fbbuttonv1, fbimage, fbimagev1, fblayout, fblayoutv1,
          leaderboardbutton, leaderboardholderlayout, leaderboardlayout, leaderboardtext, logo,
          logov1, menubarlayout, menulayout, menulayoutv1, menutitle, mpbadge, nextbutton,
          nextbuttonholder, nextbuttonlabel, offerlayout, offertext, popbutton, poplayout,
          respinbutton, rewarditemamount, rewarditemlayout, rewarditemslayout, rewarditemtitle,
          rewarditemtypeimage, rewarditemtypeimagelabel, rewardlayout, shopbutton, shopbuttonv1,
          shopimage, shoplayout, spinbutton, spinbuttonholder, spinbuttonlabel, spinner,
          spinnerholder, spinneritemholder1, spinneritemholder2, spinneritemicon000,
          spinneritemicon045, spinneritemicon090, spinneritemicon135, spinneritemicon180,
          spinneritemicon225, spinneritemicon270, spinneritemicon315, spinneritemvalue000,
          spinneritemvalue045, spinneritemvalue090, spinneritemvalue135, spinneritemvalue180,
          spinneritemvalue225, spinneritemvalue270, spinneritemvalue315, spinnerlayout,
          spinnervalueholder1, spinnervalueholder2, textVolume, walletbuyimage, walletbuylayout,
          walletcoinsimage, walletcoinslayout, walletcoinstext, wallethintsimage,
          wallethintslayout, wallethintstext, walletlayout, walletpacksimage, walletpackslayout,
          walletpackstext, walletskipsimage, walletskipslayout, walletskipstext, wheelholder,
          wheeloverlayholder, x2timerbar);
    }
    // Reached only through a break, so id holds the id that was not found. getResourceName returns
    // the full package:type/entry name, such as com.zalrilor.onehundredpicsquiz:id/ad_skip.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and both inflate methods
    // need no throws clause. The message reads, for example, "Missing required view with ID:
    // com.zalrilor.onehundredpicsquiz:id/ad_skip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
