/*
 * Holds typed references to the views of the activity_store layout so callers reach them as fields
 * instead of repeating ID searches. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which resolves
 * each view once under the root and hands them all to the private constructor. A required view
 * that cannot be found stops the binding with a NullPointerException naming the first missing ID,
 * while two views are looked up as optional and may stay null. After construction the references
 * never change, so the object stays valid for as long as the view tree it was bound to.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityStoreBinding implements ViewBinding {
  /**
   * The root that was passed to bind, kept private and exposed only through getRoot; it is the
   * very same object as activitylayout, because bind casts the root itself into that field instead
   * of searching for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never looked up by ID: bind fills it with the root view, so this field and getRoot always
   * return one and the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activitylayout;

  /**
   * Field names follow the layout IDs, with underscores turned into camel case, so this field is
   * bound from ad_leaderboard_banner_holder; an ID written without underscores keeps its spelling
   * unchanged as the field name.
   */
  @NonNull
  public final RelativeLayout adLeaderboardBannerHolder;

  /**
   * Typed as the AutofitTextView from the imported me.grantland.widget package rather than as a
   * plain TextView, so the lookup in bind throws ClassCastException if the layout declares a
   * different class under this ID.
   */
  @NonNull
  public final AutofitTextView adPlayingCaption;

  @NonNull
  public final AutofitTextView adPlayingNotice;

  /**
   * A Material ShapeableImageView, not a plain ImageView, so callers can use that class's shape
   * settings through this field without casting.
   */
  @NonNull
  public final ShapeableImageView adRectangle;

  @NonNull
  public final TextView adSkip;

  @NonNull
  public final RelativeLayout adTimerBarHolder;

  @NonNull
  public final ProgressBar adTimerBarRectangle;

  @NonNull
  public final RelativeLayout adTimerHolder;

  @NonNull
  public final TextView adTimerRectangle;

  @NonNull
  public final RelativeLayout adlayout;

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

  @NonNull
  public final RelativeLayout bottomlayout;

  @NonNull
  public final Button bottommenuchallengebutton;

  @NonNull
  public final TextView bottommenuchallengebuttonbadgetextview;

  @NonNull
  public final TextView bottommenuchallengebuttontextview;

  @NonNull
  public final RelativeLayout bottommenuchallengelayout;

  @NonNull
  public final Button bottommenuhomebutton;

  @NonNull
  public final TextView bottommenuhomebuttontextview;

  @NonNull
  public final RelativeLayout bottommenuhomelayout;

  @NonNull
  public final LinearLayout bottommenulayout;

  @NonNull
  public final Button bottommenushopbutton;

  @NonNull
  public final TextView bottommenushopbuttontextview;

  @NonNull
  public final RelativeLayout bottommenushoplayout;

  @NonNull
  public final RelativeLayout calloutpipoverlaylayout;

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

  @NonNull
  public final Button fbbutton;

  @NonNull
  public final ImageView fbimage;

  @NonNull
  public final RelativeLayout fblayout;

  @Nullable
  public final RelativeLayout fulloverlay;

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
  public final RelativeLayout menulayout;

  @NonNull
  public final TextView mpbadge;

  @NonNull
  public final RelativeLayout offerlayout;

  @NonNull
  public final TextView offertext;

  @NonNull
  public final TextView picseeokstore;

  @NonNull
  public final RelativeLayout picseeokstoreholder;

  @NonNull
  public final ImageView picseepip;

  @NonNull
  public final ImageView picseepipbubble;

  @NonNull
  public final ImageView picseepipbubblearrow;

  @NonNull
  public final LinearLayout picseepipbubbleholder;

  /**
   * Declared as AppCompatTextView, as is picseestorebubbletext; a view of an unrelated class under
   * this ID would fail the cast during bind rather than be reported as missing.
   */
  @NonNull
  public final AppCompatTextView picseepipbubbletext;

  @NonNull
  public final LinearLayout picseepipbubblevholder;

  @NonNull
  public final ImageView picseestore;

  @NonNull
  public final ImageView picseestorebubble;

  @NonNull
  public final ImageView picseestorebubblearrow;

  @NonNull
  public final RelativeLayout picseestorebubbleholder;

  @NonNull
  public final AppCompatTextView picseestorebubbletext;

  @NonNull
  public final RelativeLayout picseestoreholder;

  @NonNull
  public final LinearLayout pipintrostoremasterholder;

  @NonNull
  public final LinearLayout piplayout;

  @NonNull
  public final RelativeLayout piplayoutholder;

  /**
   * Bound as a bare RecyclerView; it shows no items until it has both a layout manager and an
   * adapter, and this class sets neither.
   */
  @NonNull
  public final RecyclerView piplist;

  @NonNull
  public final TextView piptitle;

  @NonNull
  public final Button popbutton;

  @NonNull
  public final RelativeLayout poplayout;

  @NonNull
  public final Button shopbutton;

  @NonNull
  public final ImageView shopimage;

  @NonNull
  public final RelativeLayout shoplayout;

  /**
   * Optional in the same way as fulloverlay: bind accepts a null result for it, so callers must
   * check it before use.
   */
  @Nullable
  public final RelativeLayout storeintropipoverlay;

  @NonNull
  public final LinearLayout storeintrostoreholder;

  /**
   * One of the two ConstraintLayout fields, along with audiomoboverlaylayout; the other containers
   * here are RelativeLayout or LinearLayout, and the declared type decides which LayoutParams
   * class callers must use for children they add or adjust.
   */
  @NonNull
  public final ConstraintLayout storeintrostoremasterholder;

  @NonNull
  public final RelativeLayout storeintrostoreoverlay;

  /**
   * The four store lists are separate RecyclerViews, each found by its own ID; they share no
   * adapter or layout manager through this class, so each must be set up on its own.
   */
  @NonNull
  public final RecyclerView storelist1;

  @NonNull
  public final RecyclerView storelist2;

  @NonNull
  public final RecyclerView storelist3;

  @NonNull
  public final RecyclerView storelist4;

  @NonNull
  public final LinearLayout storelistholder;

  @NonNull
  public final RelativeLayout storelistmasterholder;

  /**
   * Bound from the ID text_volume; the field keeps the camel-case form of that ID while error
   * messages use the resource name.
   */
  @NonNull
  public final TextView textVolume;

  @NonNull
  public final RelativeLayout tutorialoverlaylayout;

  /**
   * tutorialpick1 to tutorialpick3, and likewise tutorialpippick1 and tutorialpippick2, are
   * separate numbered fields rather than a list, so code that walks through them must name each
   * one.
   */
  @NonNull
  public final ImageView tutorialpick1;

  @NonNull
  public final ImageView tutorialpick2;

  @NonNull
  public final ImageView tutorialpick3;

  @NonNull
  public final RelativeLayout tutorialpickpackholder;

  @NonNull
  public final AutofitTextView tutorialpickpacktitle;

  @NonNull
  public final ImageView tutorialpippick1;

  @NonNull
  public final ImageView tutorialpippick2;

  @NonNull
  public final LinearLayout tutorialpippickpackholder;

  @NonNull
  public final AutofitTextView tutorialpippickpacktitle;

  @NonNull
  public final ImageView tutorialpippickright;

  @NonNull
  public final ImageView tutorialshoparrow;

  @NonNull
  public final LinearLayout tutorialshopholder;

  @NonNull
  public final AutofitTextView tutorialshoptitle;

  @NonNull
  public final RelativeLayout tutorialstoreoverlay;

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

  /**
   * The wallet fields come as image, layout and text triples for coins, hints, packs and skips,
   * with walletbuyimage and walletbuylayout as a pair without text; each is checked on its own, so
   * any one of them missing fails the whole bind.
   */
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

  @NonNull
  public final ProgressBar x2timerbar;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. The parameters
   * mirror the fields one to one and in the same order, and bind passes its locals in that order.
   * Many neighbouring parameters share a type, so swapping two of them would still compile but
   * bind the wrong views; an added view needs its field, parameter, assignment, lookup and
   * argument kept in step.
   */
  private ActivityStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitylayout, @NonNull RelativeLayout adLeaderboardBannerHolder,
      @NonNull AutofitTextView adPlayingCaption, @NonNull AutofitTextView adPlayingNotice,
      @NonNull ShapeableImageView adRectangle, @NonNull TextView adSkip,
      @NonNull RelativeLayout adTimerBarHolder, @NonNull ProgressBar adTimerBarRectangle,
      @NonNull RelativeLayout adTimerHolder, @NonNull TextView adTimerRectangle,
      @NonNull RelativeLayout adlayout, @NonNull RelativeLayout audioadcaptionholder,
      @NonNull RelativeLayout audioadholder, @NonNull Button audioadofferbutton,
      @NonNull ImageView audioadoffericon, @NonNull ConstraintLayout audiomoboverlaylayout,
      @NonNull RelativeLayout bottomlayout, @NonNull Button bottommenuchallengebutton,
      @NonNull TextView bottommenuchallengebuttonbadgetextview,
      @NonNull TextView bottommenuchallengebuttontextview,
      @NonNull RelativeLayout bottommenuchallengelayout, @NonNull Button bottommenuhomebutton,
      @NonNull TextView bottommenuhomebuttontextview, @NonNull RelativeLayout bottommenuhomelayout,
      @NonNull LinearLayout bottommenulayout, @NonNull Button bottommenushopbutton,
      @NonNull TextView bottommenushopbuttontextview, @NonNull RelativeLayout bottommenushoplayout,
      @NonNull RelativeLayout calloutpipoverlaylayout, @NonNull Button coinbutton,
      @NonNull RelativeLayout coinholderlayout, @NonNull ImageView coinimage,
      @NonNull RelativeLayout coinlayout, @NonNull TextView cointext, @NonNull Button fbbutton,
      @NonNull ImageView fbimage, @NonNull RelativeLayout fblayout,
      @Nullable RelativeLayout fulloverlay, @NonNull Button leaderboardbutton,
      @NonNull RelativeLayout leaderboardholderlayout,
      @NonNull RelativeLayout leaderboardlayout, @NonNull TextView leaderboardtext,
      @NonNull ImageView logo, @NonNull RelativeLayout menulayout, @NonNull TextView mpbadge,
      @NonNull RelativeLayout offerlayout, @NonNull TextView offertext,
      @NonNull TextView picseeokstore, @NonNull RelativeLayout picseeokstoreholder,
      @NonNull ImageView picseepip, @NonNull ImageView picseepipbubble,
      @NonNull ImageView picseepipbubblearrow, @NonNull LinearLayout picseepipbubbleholder,
      @NonNull AppCompatTextView picseepipbubbletext,
      @NonNull LinearLayout picseepipbubblevholder, @NonNull ImageView picseestore,
      @NonNull ImageView picseestorebubble, @NonNull ImageView picseestorebubblearrow,
      @NonNull RelativeLayout picseestorebubbleholder,
      @NonNull AppCompatTextView picseestorebubbletext,
      @NonNull RelativeLayout picseestoreholder,
      @NonNull LinearLayout pipintrostoremasterholder, @NonNull LinearLayout piplayout,
      @NonNull RelativeLayout piplayoutholder, @NonNull RecyclerView piplist,
      @NonNull TextView piptitle, @NonNull Button popbutton, @NonNull RelativeLayout poplayout,
      @NonNull Button shopbutton, @NonNull ImageView shopimage, @NonNull RelativeLayout shoplayout,
      @Nullable RelativeLayout storeintropipoverlay, @NonNull LinearLayout storeintrostoreholder,
      @NonNull ConstraintLayout storeintrostoremasterholder,
      @NonNull RelativeLayout storeintrostoreoverlay, @NonNull RecyclerView storelist1,
      @NonNull RecyclerView storelist2, @NonNull RecyclerView storelist3,
      @NonNull RecyclerView storelist4, @NonNull LinearLayout storelistholder,
      @NonNull RelativeLayout storelistmasterholder, @NonNull TextView textVolume,
      @NonNull RelativeLayout tutorialoverlaylayout, @NonNull ImageView tutorialpick1,
      @NonNull ImageView tutorialpick2, @NonNull ImageView tutorialpick3,
      @NonNull RelativeLayout tutorialpickpackholder,
      @NonNull AutofitTextView tutorialpickpacktitle, @NonNull ImageView tutorialpippick1,
      @NonNull ImageView tutorialpippick2, @NonNull LinearLayout tutorialpippickpackholder,
      @NonNull AutofitTextView tutorialpippickpacktitle,
      @NonNull ImageView tutorialpippickright, @NonNull ImageView tutorialshoparrow,
      @NonNull LinearLayout tutorialshopholder, @NonNull AutofitTextView tutorialshoptitle,
      @NonNull RelativeLayout tutorialstoreoverlay, @NonNull ImageView walletbuyimage,
      @NonNull RelativeLayout walletbuylayout, @NonNull ImageView walletcoinsimage,
      @NonNull LinearLayout walletcoinslayout, @NonNull TextView walletcoinstext,
      @NonNull ImageView wallethintsimage, @NonNull LinearLayout wallethintslayout,
      @NonNull TextView wallethintstext, @NonNull LinearLayout walletlayout,
      @NonNull ImageView walletpacksimage, @NonNull LinearLayout walletpackslayout,
      @NonNull TextView walletpackstext, @NonNull ImageView walletskipsimage,
      @NonNull LinearLayout walletskipslayout, @NonNull TextView walletskipstext,
      @NonNull ProgressBar x2timerbar) {
    // Stores the root apart from the public fields; bind passes the same object again as
    // activitylayout, so both references point at one view.
    this.rootView = rootView;
    this.activitylayout = activitylayout;
    this.adLeaderboardBannerHolder = adLeaderboardBannerHolder;
    this.adPlayingCaption = adPlayingCaption;
    this.adPlayingNotice = adPlayingNotice;
    this.adRectangle = adRectangle;
    this.adSkip = adSkip;
    this.adTimerBarHolder = adTimerBarHolder;
    this.adTimerBarRectangle = adTimerBarRectangle;
    this.adTimerHolder = adTimerHolder;
    this.adTimerRectangle = adTimerRectangle;
    this.adlayout = adlayout;
    this.audioadcaptionholder = audioadcaptionholder;
    this.audioadholder = audioadholder;
    this.audioadofferbutton = audioadofferbutton;
    this.audioadoffericon = audioadoffericon;
    this.audiomoboverlaylayout = audiomoboverlaylayout;
    this.bottomlayout = bottomlayout;
    this.bottommenuchallengebutton = bottommenuchallengebutton;
    this.bottommenuchallengebuttonbadgetextview = bottommenuchallengebuttonbadgetextview;
    this.bottommenuchallengebuttontextview = bottommenuchallengebuttontextview;
    this.bottommenuchallengelayout = bottommenuchallengelayout;
    this.bottommenuhomebutton = bottommenuhomebutton;
    this.bottommenuhomebuttontextview = bottommenuhomebuttontextview;
    this.bottommenuhomelayout = bottommenuhomelayout;
    this.bottommenulayout = bottommenulayout;
    this.bottommenushopbutton = bottommenushopbutton;
    this.bottommenushopbuttontextview = bottommenushopbuttontextview;
    this.bottommenushoplayout = bottommenushoplayout;
    this.calloutpipoverlaylayout = calloutpipoverlaylayout;
    this.coinbutton = coinbutton;
    this.coinholderlayout = coinholderlayout;
    this.coinimage = coinimage;
    this.coinlayout = coinlayout;
    this.cointext = cointext;
    this.fbbutton = fbbutton;
    this.fbimage = fbimage;
    this.fblayout = fblayout;
    // May be null here; the constructor passes nulls through unchanged for both @Nullable
    // parameters and performs no check on the others either.
    this.fulloverlay = fulloverlay;
    this.leaderboardbutton = leaderboardbutton;
    this.leaderboardholderlayout = leaderboardholderlayout;
    this.leaderboardlayout = leaderboardlayout;
    this.leaderboardtext = leaderboardtext;
    this.logo = logo;
    this.menulayout = menulayout;
    this.mpbadge = mpbadge;
    this.offerlayout = offerlayout;
    this.offertext = offertext;
    this.picseeokstore = picseeokstore;
    this.picseeokstoreholder = picseeokstoreholder;
    this.picseepip = picseepip;
    this.picseepipbubble = picseepipbubble;
    this.picseepipbubblearrow = picseepipbubblearrow;
    this.picseepipbubbleholder = picseepipbubbleholder;
    this.picseepipbubbletext = picseepipbubbletext;
    this.picseepipbubblevholder = picseepipbubblevholder;
    this.picseestore = picseestore;
    this.picseestorebubble = picseestorebubble;
    this.picseestorebubblearrow = picseestorebubblearrow;
    this.picseestorebubbleholder = picseestorebubbleholder;
    this.picseestorebubbletext = picseestorebubbletext;
    this.picseestoreholder = picseestoreholder;
    this.pipintrostoremasterholder = pipintrostoremasterholder;
    this.piplayout = piplayout;
    this.piplayoutholder = piplayoutholder;
    this.piplist = piplist;
    this.piptitle = piptitle;
    this.popbutton = popbutton;
    this.poplayout = poplayout;
    this.shopbutton = shopbutton;
    this.shopimage = shopimage;
    this.shoplayout = shoplayout;
    // The second nullable assignment; like fulloverlay it keeps exactly what bind found, including
    // null.
    this.storeintropipoverlay = storeintropipoverlay;
    this.storeintrostoreholder = storeintrostoreholder;
    this.storeintrostoremasterholder = storeintrostoremasterholder;
    this.storeintrostoreoverlay = storeintrostoreoverlay;
    this.storelist1 = storelist1;
    this.storelist2 = storelist2;
    this.storelist3 = storelist3;
    this.storelist4 = storelist4;
    this.storelistholder = storelistholder;
    this.storelistmasterholder = storelistmasterholder;
    this.textVolume = textVolume;
    this.tutorialoverlaylayout = tutorialoverlaylayout;
    this.tutorialpick1 = tutorialpick1;
    this.tutorialpick2 = tutorialpick2;
    this.tutorialpick3 = tutorialpick3;
    this.tutorialpickpackholder = tutorialpickpackholder;
    this.tutorialpickpacktitle = tutorialpickpacktitle;
    this.tutorialpippick1 = tutorialpippick1;
    this.tutorialpippick2 = tutorialpippick2;
    this.tutorialpippickpackholder = tutorialpippickpackholder;
    this.tutorialpippickpacktitle = tutorialpippickpacktitle;
    this.tutorialpippickright = tutorialpippickright;
    this.tutorialshoparrow = tutorialshoparrow;
    this.tutorialshopholder = tutorialshopholder;
    this.tutorialshoptitle = tutorialshoptitle;
    this.tutorialstoreoverlay = tutorialstoreoverlay;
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
    // Last assignment; from here on every field is set and none can be reassigned, since all are
    // final.
    this.x2timerbar = x2timerbar;
  }

  /**
   * Returns the stored root with the narrower RelativeLayout type, which Java allows for an
   * override through covariant return types. This is the view to place in a window or container,
   * since every other field sits beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and without attaching. With a null parent the inflater
   * has no container to build layout parameters from, so the root's own layout width and height
   * attributes are not turned into LayoutParams until something adds the root to a container.
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_store and binds the result. The parent, when given, still lets the inflater
   * create layout parameters that suit it, even though attaching is done separately below.
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false whatever attachToParent says, because LayoutInflater.inflate with
    // attachToRoot true returns the parent instead of the new layout root, and bind must receive
    // the layout's own root to find its views and fill activitylayout.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      // Attaches only after inflation has finished, so root still refers to the layout's top view.
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception comes when
    // the root has already been added to parent; the parent then holds the view although no
    // binding is returned.
    return bind(root);
  }

  /**
   * Resolves each view of activity_store under rootView and builds the binding from them. The root
   * must be a RelativeLayout, or the first cast throws ClassCastException. Lookups run in a fixed
   * order and stop at the first missing required view, and no partial binding is ever built,
   * because the constructor runs only after every required lookup has succeeded.
   */
  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported after the block.
    int id;
    // A labeled block rather than a loop or early returns: each failed lookup breaks straight out
    // to the error code after the block, skipping the return. Java's definite-assignment rule
    // allows reading id after the block only because every break comes after an assignment to id,
    // so a new required lookup must set id before it can break.
    missingId: {
      // The root becomes activitylayout directly, with no ID search and no null check; a root of
      // any other class throws ClassCastException here before any lookup runs.
      RelativeLayout activitylayout = (RelativeLayout) rootView;

      id = R.id.ad_leaderboard_banner_holder;
      // findChildViewById searches only beneath rootView, going through its children in index
      // order, so the root itself is never matched by ID and, if an ID appears more than once, the
      // first child subtree containing it wins. Its generic return type means a view of the wrong
      // class under this ID throws ClassCastException at the assignment instead of being reported
      // as missing.
      RelativeLayout adLeaderboardBannerHolder = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps out of the whole block and the remaining lookups are skipped, so only
      // the first missing view is ever reported even when several are absent.
      if (adLeaderboardBannerHolder == null) {
        break missingId;
      }

      id = R.id.ad_playing_caption;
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

      // Worked case: if the layout has no ad_skip view while the four lookups before it succeed,
      // id holds R.id.ad_skip when this check breaks, and the thrown message ends with the
      // resource name in the package:id/ad_skip form.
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

      // An ID without underscores, so the local and field keep exactly the same spelling as the
      // ID.
      id = R.id.adlayout;
      RelativeLayout adlayout = ViewBindings.findChildViewById(rootView, id);
      if (adlayout == null) {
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

      id = R.id.bottomlayout;
      RelativeLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.bottommenuchallengebutton;
      Button bottommenuchallengebutton = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuchallengebutton == null) {
        break missingId;
      }

      id = R.id.bottommenuchallengebuttonbadgetextview;
      TextView bottommenuchallengebuttonbadgetextview = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuchallengebuttonbadgetextview == null) {
        break missingId;
      }

      id = R.id.bottommenuchallengebuttontextview;
      TextView bottommenuchallengebuttontextview = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuchallengebuttontextview == null) {
        break missingId;
      }

      id = R.id.bottommenuchallengelayout;
      RelativeLayout bottommenuchallengelayout = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuchallengelayout == null) {
        break missingId;
      }

      id = R.id.bottommenuhomebutton;
      Button bottommenuhomebutton = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuhomebutton == null) {
        break missingId;
      }

      id = R.id.bottommenuhomebuttontextview;
      TextView bottommenuhomebuttontextview = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuhomebuttontextview == null) {
        break missingId;
      }

      id = R.id.bottommenuhomelayout;
      RelativeLayout bottommenuhomelayout = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuhomelayout == null) {
        break missingId;
      }

      id = R.id.bottommenulayout;
      LinearLayout bottommenulayout = ViewBindings.findChildViewById(rootView, id);
      if (bottommenulayout == null) {
        break missingId;
      }

      id = R.id.bottommenushopbutton;
      Button bottommenushopbutton = ViewBindings.findChildViewById(rootView, id);
      if (bottommenushopbutton == null) {
        break missingId;
      }

      id = R.id.bottommenushopbuttontextview;
      TextView bottommenushopbuttontextview = ViewBindings.findChildViewById(rootView, id);
      if (bottommenushopbuttontextview == null) {
        break missingId;
      }

      id = R.id.bottommenushoplayout;
      RelativeLayout bottommenushoplayout = ViewBindings.findChildViewById(rootView, id);
      if (bottommenushoplayout == null) {
        break missingId;
      }

      id = R.id.calloutpipoverlaylayout;
      RelativeLayout calloutpipoverlaylayout = ViewBindings.findChildViewById(rootView, id);
      if (calloutpipoverlaylayout == null) {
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

      // Optional lookup: it neither records its ID nor breaks, so a missing view leaves a null
      // local and id still holds R.id.fblayout; that is harmless, because the next lookup
      // overwrites id before any later break can read it.
      RelativeLayout fulloverlay = ViewBindings.findChildViewById(rootView, R.id.fulloverlay);

      // id is reassigned here, so a failure on this lookup names leaderboardbutton and not the
      // optional view looked up just before it.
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

      id = R.id.picseeokstore;
      TextView picseeokstore = ViewBindings.findChildViewById(rootView, id);
      if (picseeokstore == null) {
        break missingId;
      }

      id = R.id.picseeokstoreholder;
      RelativeLayout picseeokstoreholder = ViewBindings.findChildViewById(rootView, id);
      if (picseeokstoreholder == null) {
        break missingId;
      }

      id = R.id.picseepip;
      ImageView picseepip = ViewBindings.findChildViewById(rootView, id);
      if (picseepip == null) {
        break missingId;
      }

      id = R.id.picseepipbubble;
      ImageView picseepipbubble = ViewBindings.findChildViewById(rootView, id);
      if (picseepipbubble == null) {
        break missingId;
      }

      id = R.id.picseepipbubblearrow;
      ImageView picseepipbubblearrow = ViewBindings.findChildViewById(rootView, id);
      if (picseepipbubblearrow == null) {
        break missingId;
      }

      id = R.id.picseepipbubbleholder;
      LinearLayout picseepipbubbleholder = ViewBindings.findChildViewById(rootView, id);
      if (picseepipbubbleholder == null) {
        break missingId;
      }

      id = R.id.picseepipbubbletext;
      AppCompatTextView picseepipbubbletext = ViewBindings.findChildViewById(rootView, id);
      if (picseepipbubbletext == null) {
        break missingId;
      }

      id = R.id.picseepipbubblevholder;
      LinearLayout picseepipbubblevholder = ViewBindings.findChildViewById(rootView, id);
      if (picseepipbubblevholder == null) {
        break missingId;
      }

      id = R.id.picseestore;
      ImageView picseestore = ViewBindings.findChildViewById(rootView, id);
      if (picseestore == null) {
        break missingId;
      }

      id = R.id.picseestorebubble;
      ImageView picseestorebubble = ViewBindings.findChildViewById(rootView, id);
      if (picseestorebubble == null) {
        break missingId;
      }

      id = R.id.picseestorebubblearrow;
      ImageView picseestorebubblearrow = ViewBindings.findChildViewById(rootView, id);
      if (picseestorebubblearrow == null) {
        break missingId;
      }

      id = R.id.picseestorebubbleholder;
      RelativeLayout picseestorebubbleholder = ViewBindings.findChildViewById(rootView, id);
      if (picseestorebubbleholder == null) {
        break missingId;
      }

      id = R.id.picseestorebubbletext;
      AppCompatTextView picseestorebubbletext = ViewBindings.findChildViewById(rootView, id);
      if (picseestorebubbletext == null) {
        break missingId;
      }

      id = R.id.picseestoreholder;
      RelativeLayout picseestoreholder = ViewBindings.findChildViewById(rootView, id);
      if (picseestoreholder == null) {
        break missingId;
      }

      id = R.id.pipintrostoremasterholder;
      LinearLayout pipintrostoremasterholder = ViewBindings.findChildViewById(rootView, id);
      if (pipintrostoremasterholder == null) {
        break missingId;
      }

      id = R.id.piplayout;
      LinearLayout piplayout = ViewBindings.findChildViewById(rootView, id);
      if (piplayout == null) {
        break missingId;
      }

      id = R.id.piplayoutholder;
      RelativeLayout piplayoutholder = ViewBindings.findChildViewById(rootView, id);
      if (piplayoutholder == null) {
        break missingId;
      }

      // Lookups check only presence and, through the cast, class; they ignore visibility, so a
      // view that the layout marks as gone or invisible still binds successfully.
      id = R.id.piplist;
      RecyclerView piplist = ViewBindings.findChildViewById(rootView, id);
      if (piplist == null) {
        break missingId;
      }

      id = R.id.piptitle;
      TextView piptitle = ViewBindings.findChildViewById(rootView, id);
      if (piptitle == null) {
        break missingId;
      }

      id = R.id.popbutton;
      Button popbutton = ViewBindings.findChildViewById(rootView, id);
      if (popbutton == null) {
        break missingId;
      }

      id = R.id.poplayout;
      RelativeLayout poplayout = ViewBindings.findChildViewById(rootView, id);
      if (poplayout == null) {
        break missingId;
      }

      id = R.id.shopbutton;
      Button shopbutton = ViewBindings.findChildViewById(rootView, id);
      if (shopbutton == null) {
        break missingId;
      }

      id = R.id.shopimage;
      ImageView shopimage = ViewBindings.findChildViewById(rootView, id);
      if (shopimage == null) {
        break missingId;
      }

      id = R.id.shoplayout;
      RelativeLayout shoplayout = ViewBindings.findChildViewById(rootView, id);
      if (shoplayout == null) {
        break missingId;
      }

      // The second optional lookup, handled like fulloverlay: id is left at R.id.shoplayout and
      // nothing breaks when the result is null.
      RelativeLayout storeintropipoverlay = ViewBindings.findChildViewById(rootView, R.id.storeintropipoverlay);

      id = R.id.storeintrostoreholder;
      LinearLayout storeintrostoreholder = ViewBindings.findChildViewById(rootView, id);
      if (storeintrostoreholder == null) {
        break missingId;
      }

      id = R.id.storeintrostoremasterholder;
      ConstraintLayout storeintrostoremasterholder = ViewBindings.findChildViewById(rootView, id);
      if (storeintrostoremasterholder == null) {
        break missingId;
      }

      id = R.id.storeintrostoreoverlay;
      RelativeLayout storeintrostoreoverlay = ViewBindings.findChildViewById(rootView, id);
      if (storeintrostoreoverlay == null) {
        break missingId;
      }

      // Each of the four store lists is checked separately, so a layout holding only storelist1 to
      // storelist3 fails on the fourth and the message names storelist4.
      id = R.id.storelist1;
      RecyclerView storelist1 = ViewBindings.findChildViewById(rootView, id);
      if (storelist1 == null) {
        break missingId;
      }

      id = R.id.storelist2;
      RecyclerView storelist2 = ViewBindings.findChildViewById(rootView, id);
      if (storelist2 == null) {
        break missingId;
      }

      id = R.id.storelist3;
      RecyclerView storelist3 = ViewBindings.findChildViewById(rootView, id);
      if (storelist3 == null) {
        break missingId;
      }

      id = R.id.storelist4;
      RecyclerView storelist4 = ViewBindings.findChildViewById(rootView, id);
      if (storelist4 == null) {
        break missingId;
      }

      id = R.id.storelistholder;
      LinearLayout storelistholder = ViewBindings.findChildViewById(rootView, id);
      if (storelistholder == null) {
        break missingId;
      }

      id = R.id.storelistmasterholder;
      RelativeLayout storelistmasterholder = ViewBindings.findChildViewById(rootView, id);
      if (storelistmasterholder == null) {
        break missingId;
      }

      // The resource ID keeps its underscore while the local and field use camel case; since the
      // message is built from the resource name, a failure here reads id/text_volume rather than
      // textVolume.
      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.tutorialoverlaylayout;
      RelativeLayout tutorialoverlaylayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialoverlaylayout == null) {
        break missingId;
      }

      id = R.id.tutorialpick1;
      ImageView tutorialpick1 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpick1 == null) {
        break missingId;
      }

      id = R.id.tutorialpick2;
      ImageView tutorialpick2 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpick2 == null) {
        break missingId;
      }

      id = R.id.tutorialpick3;
      ImageView tutorialpick3 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpick3 == null) {
        break missingId;
      }

      id = R.id.tutorialpickpackholder;
      RelativeLayout tutorialpickpackholder = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpickpackholder == null) {
        break missingId;
      }

      id = R.id.tutorialpickpacktitle;
      AutofitTextView tutorialpickpacktitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpickpacktitle == null) {
        break missingId;
      }

      id = R.id.tutorialpippick1;
      ImageView tutorialpippick1 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpippick1 == null) {
        break missingId;
      }

      id = R.id.tutorialpippick2;
      ImageView tutorialpippick2 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpippick2 == null) {
        break missingId;
      }

      id = R.id.tutorialpippickpackholder;
      LinearLayout tutorialpippickpackholder = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpippickpackholder == null) {
        break missingId;
      }

      id = R.id.tutorialpippickpacktitle;
      AutofitTextView tutorialpippickpacktitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpippickpacktitle == null) {
        break missingId;
      }

      id = R.id.tutorialpippickright;
      ImageView tutorialpippickright = ViewBindings.findChildViewById(rootView, id);
      if (tutorialpippickright == null) {
        break missingId;
      }

      id = R.id.tutorialshoparrow;
      ImageView tutorialshoparrow = ViewBindings.findChildViewById(rootView, id);
      if (tutorialshoparrow == null) {
        break missingId;
      }

      id = R.id.tutorialshopholder;
      LinearLayout tutorialshopholder = ViewBindings.findChildViewById(rootView, id);
      if (tutorialshopholder == null) {
        break missingId;
      }

      id = R.id.tutorialshoptitle;
      AutofitTextView tutorialshoptitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialshoptitle == null) {
        break missingId;
      }

      id = R.id.tutorialstoreoverlay;
      RelativeLayout tutorialstoreoverlay = ViewBindings.findChildViewById(rootView, id);
      if (tutorialstoreoverlay == null) {
        break missingId;
      }

      // Like the rest of the block, these lookups follow the alphabetical order of the names, so
      // which missing view gets reported first depends on its name, not on where it sits in the
      // layout.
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

      // The last required lookup; passing this check means every non-optional view has been found,
      // so the constructor below never receives null for a @NonNull parameter.
      id = R.id.x2timerbar;
      ProgressBar x2timerbar = ViewBindings.findChildViewById(rootView, id);
      if (x2timerbar == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, with the root cast again and passed
      // both as the private root and as activitylayout; this return leaves bind, so the code after
      // the block runs only after a break.
      return new ActivityStoreBinding((RelativeLayout) rootView, activitylayout,
          adLeaderboardBannerHolder, adPlayingCaption, adPlayingNotice, adRectangle, adSkip,
          adTimerBarHolder, adTimerBarRectangle, adTimerHolder, adTimerRectangle, adlayout,
          audioadcaptionholder, audioadholder, audioadofferbutton, audioadoffericon,
          audiomoboverlaylayout, bottomlayout, bottommenuchallengebutton,
          bottommenuchallengebuttonbadgetextview, bottommenuchallengebuttontextview,
          bottommenuchallengelayout, bottommenuhomebutton, bottommenuhomebuttontextview,
          bottommenuhomelayout, bottommenulayout, bottommenushopbutton,
          bottommenushopbuttontextview, bottommenushoplayout, calloutpipoverlaylayout, coinbutton,
          coinholderlayout, coinimage, coinlayout, cointext, fbbutton, fbimage, fblayout,
          fulloverlay, leaderboardbutton, leaderboardholderlayout, leaderboardlayout, leaderboardtext,
          logo, menulayout, mpbadge, offerlayout, offertext, picseeokstore, picseeokstoreholder,
          picseepip, picseepipbubble, picseepipbubblearrow, picseepipbubbleholder, picseepipbubbletext,
          picseepipbubblevholder, picseestore, picseestorebubble, picseestorebubblearrow,
          picseestorebubbleholder, picseestorebubbletext, picseestoreholder,
          pipintrostoremasterholder, piplayout, piplayoutholder, piplist, piptitle, popbutton,
          poplayout, shopbutton, shopimage, shoplayout, storeintropipoverlay,
          storeintrostoreholder, storeintrostoremasterholder, storeintrostoreoverlay, storelist1,
          storelist2, storelist3, storelist4, storelistholder, storelistmasterholder, textVolume,
          tutorialoverlaylayout, tutorialpick1, tutorialpick2, tutorialpick3, tutorialpickpackholder,
          tutorialpickpacktitle, tutorialpippick1, tutorialpippick2, tutorialpippickpackholder,
          tutorialpippickpacktitle, tutorialpippickright, tutorialshoparrow, tutorialshopholder,
          tutorialshoptitle, tutorialstoreoverlay, walletbuyimage, walletbuylayout, walletcoinsimage,
          walletcoinslayout, walletcoinstext, wallethintsimage, wallethintslayout, wallethintstext,
          walletlayout, walletpacksimage, walletpackslayout, walletpackstext, walletskipsimage,
          walletskipslayout, walletskipstext, x2timerbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its
    // package:type/entry name, which can be matched against the layout far more easily than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat to that name, so if adlayout is the first
    // missing required view the text ends in package:id/adlayout; callers of either inflate
    // overload or of bind receive this exception instead of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
