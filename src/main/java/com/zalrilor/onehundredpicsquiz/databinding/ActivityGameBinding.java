/*
 * Keeps typed references to a fixed set of views from the activity_game layout so that callers use
 * fields instead of repeated id lookups. Either inflate overload inflates R.layout.activity_game
 * and passes the root to bind. bind looks up each id in turn beneath that root and throws at the
 * first required view that is absent. Otherwise it passes every view it found to the private
 * constructor. Four plain View fields are optional and may be null, and every other field comes
 * from a lookup that bind has checked for null. Each field is final and assigned once, so an
 * instance never changes after bind returns it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding, whose one required method is getRoot; everything else is reached through
 * the public final fields. These are plain references into the live view tree, so changing a
 * field's view (text, visibility, listeners) changes what is on screen. Nothing here refreshes or
 * looks the views up again after construction.
 */
public final class ActivityGameBinding implements ViewBinding {
  /**
   * Marked non-null because bind never builds an instance without a root. It is typed
   * RelativeLayout, so bind must cast the root it receives, and getRoot can then return this type
   * without a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind passes the root itself for this argument as well. So activitylayout and
   * getRoot() are the same object on every instance from bind, and a change made through one shows
   * through the other.
   */
  @NonNull
  public final RelativeLayout activitylayout;

  /**
   * Set from R.id.ad_leaderboard. Ids written with underscores map to camel-case fields, so
   * renaming such an id in the layout renames the field every caller uses. The same holds for the
   * other ad_* ids, the guideline_* ids and text_volume.
   */
  @NonNull
  public final ShapeableImageView adLeaderboard;

  @NonNull
  public final RelativeLayout adLeaderboardBannerHolder;

  /**
   * AutofitTextView comes from the me.grantland.widget library, not the platform. bind's
   * assignment still enforces the type, so the layout must declare this class or a subclass under
   * R.id.ad_playing_caption, or bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView adPlayingCaption;

  @NonNull
  public final AutofitTextView adPlayingNotice;

  @NonNull
  public final ShapeableImageView adRectangle;

  @NonNull
  public final TextView adSkip;

  @NonNull
  public final RelativeLayout adTimerBarHolder;

  /**
   * Only the reference is held. Its max, progress and visibility are whatever the layout and later
   * callers set; this class neither reads nor tracks them.
   */
  @NonNull
  public final ProgressBar adTimerBarRectangle;

  @NonNull
  public final RelativeLayout adTimerHolder;

  @NonNull
  public final TextView adTimerRectangle;

  /**
   * Unlike adLeaderboardBannerHolder and the other ad_* fields, this id has no underscore, so the
   * field name and the id are spelled the same.
   */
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
  public final Button audioadv2button;

  /**
   * Typed ConstraintLayout from androidx, while many sibling holders are RelativeLayout. A
   * container change in the layout must be matched here, in the constructor parameter and in
   * bind's local, or the cast on assignment fails.
   */
  @NonNull
  public final ConstraintLayout audioadv2buttonholder;

  @NonNull
  public final ImageView audioadv2buttonicon;

  @NonNull
  public final AutofitTextView audioadv2buttonlabel;

  @NonNull
  public final RelativeLayout audioadv2holder;

  @NonNull
  public final ConstraintLayout audiomoboverlaylayout;

  /**
   * backbutton and backbuttonhidden are two separate required Button fields. bind finds each under
   * its own id, and nothing here links one to the other.
   */
  @NonNull
  public final Button backbutton;

  @NonNull
  public final Button backbuttonhidden;

  @NonNull
  public final RelativeLayout bannerlayout;

  @NonNull
  public final RelativeLayout blanks;

  @NonNull
  public final RelativeLayout blanksholder;

  /**
   * Optional: bind stores whatever its lookup returns without a null check, so this can be null on
   * a fully valid binding, and every use needs a null test. hintbannerdivider, picblanksdivider
   * and rackhintsdivider behave the same way.
   */
  @Nullable
  public final View blanksrackdivider;

  /**
   * Required like the other AutofitTextView fields. A layout without
   * R.id.bottommenuchallengebuttonbadgetextview makes bind fail before any instance exists.
   */
  @NonNull
  public final AutofitTextView bottommenuchallengebuttonbadgetextview;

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

  @NonNull
  public final LinearLayout gamelayout;

  /**
   * Guideline is a ConstraintLayout helper view, but it is looked up and held like any other view.
   * bind requires it, so removing it from the layout breaks binding even if no caller reads this
   * field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineAudioad;

  @NonNull
  public final Guideline guidelineLetterhint;

  @NonNull
  public final Guideline guidelineVideoad;

  /**
   * May be null, and bind never fails on its account.
   */
  @Nullable
  public final View hintbannerdivider;

  @NonNull
  public final Guideline hintbuttonguideline;

  @NonNull
  public final RelativeLayout hintsholder;

  @NonNull
  public final LinearLayout hintsv2holder;

  @NonNull
  public final Button leaderboardbutton;

  @NonNull
  public final RelativeLayout leaderboardholderlayout;

  @NonNull
  public final RelativeLayout leaderboardlayout;

  @NonNull
  public final TextView leaderboardtext;

  @NonNull
  public final Button letterhintv2button;

  @NonNull
  public final ConstraintLayout letterhintv2buttonholder;

  @NonNull
  public final AutofitTextView letterhintv2buttonlabel;

  @NonNull
  public final TextView letterhintv2coinamountlabel;

  @NonNull
  public final ConstraintLayout letterhintv2coinholder;

  @NonNull
  public final AutofitTextView letterhintv2countamountlabel;

  @NonNull
  public final ConstraintLayout letterhintv2countholder;

  @NonNull
  public final RelativeLayout letterhintv2holder;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RelativeLayout menulayout;

  @NonNull
  public final TextView mpbadge;

  @NonNull
  public final Button mpbutton;

  @NonNull
  public final RelativeLayout mpholderlayout;

  @NonNull
  public final Button navchallengesbutton;

  @NonNull
  public final RelativeLayout navchallengesbuttonlayout;

  @NonNull
  public final AutofitTextView navchallengesbuttontextview;

  @NonNull
  public final TextView newaddhintadlabel;

  @NonNull
  public final LinearLayout newaddhintbuttonholder;

  @NonNull
  public final RelativeLayout newaddhintholder;

  @NonNull
  public final TextView newaddhintlabel;

  /**
   * Required although typed plain View. What makes it non-null is bind's null check, not its type,
   * so the only difference from the four Nullable View fields is whether bind breaks when the id
   * is missing.
   */
  @NonNull
  public final View newaddhintlabelendpadding;

  @NonNull
  public final View newaddhintlabelstartpadding;

  @NonNull
  public final Button newcoinaddhintbutton;

  @NonNull
  public final RelativeLayout newcoinaddhintbuttonholder;

  @NonNull
  public final RelativeLayout newcoinaddhintcoinlayout;

  @NonNull
  public final ImageView newcoinaddhintimageview;

  @NonNull
  public final TextView newcoinaddhintlabel;

  @NonNull
  public final TextView newcoinaddhintofferlabel;

  @NonNull
  public final TextView newhintcountlabel;

  /**
   * Holding this container gives no access path to the views inside it. The new*hint* views that
   * follow are separate fields, each found by its own search from the root.
   */
  @NonNull
  public final LinearLayout newhints;

  @NonNull
  public final Button newskiphintbutton;

  @NonNull
  public final RelativeLayout newskiphintbuttonholder;

  @NonNull
  public final ImageView newskiphintbuttonimage;

  @NonNull
  public final RelativeLayout newskiphintcoinholder;

  @NonNull
  public final ImageView newskiphintcoinimageview;

  @NonNull
  public final TextView newskiphintcoinlabel;

  @NonNull
  public final TextView newskiphintcountlabel;

  @NonNull
  public final TextView newskiphintlabel;

  @NonNull
  public final TextView newskiphintofferlabel;

  @NonNull
  public final Button newvideoaddhintbutton;

  @NonNull
  public final RelativeLayout newvideoaddhintbuttonholder;

  @NonNull
  public final ImageView newvideoaddhintimageview;

  @NonNull
  public final RelativeLayout offerlayout;

  @NonNull
  public final TextView offertext;

  @NonNull
  public final RelativeLayout overlaylayout;

  @NonNull
  public final LinearLayout packdetails;

  @NonNull
  public final ImageView packimage;

  @NonNull
  public final TextView packlevel;

  @NonNull
  public final TextView packtitle;

  @Nullable
  public final View picblanksdivider;

  /**
   * GifImageView comes from the com.felipecsl.gifimageview library. bind requires R.id.picimage to
   * be that class or a subclass, since a plain ImageView under this id would fail the cast on
   * assignment.
   */
  @NonNull
  public final GifImageView picimage;

  @NonNull
  public final RelativeLayout picplace;

  @NonNull
  public final RelativeLayout picplaceholder;

  @NonNull
  public final RelativeLayout picture;

  @NonNull
  public final RelativeLayout pictureholder;

  @NonNull
  public final RelativeLayout picturesubholder;

  @NonNull
  public final RelativeLayout rack;

  /**
   * Null on any binding whose root subtree has no R.id.rackhintsdivider.
   */
  @Nullable
  public final View rackhintsdivider;

  @NonNull
  public final RelativeLayout rackholder;

  /**
   * reveal1 to reveal4 are four separate RelativeLayout fields, not an array. Code that treats
   * them as a series must list them one by one, and adding a fifth needs a new field, parameter,
   * assignment and lookup.
   */
  @NonNull
  public final RelativeLayout reveal1;

  @NonNull
  public final RelativeLayout reveal2;

  @NonNull
  public final RelativeLayout reveal3;

  @NonNull
  public final RelativeLayout reveal4;

  /**
   * The reward-progress names interleave: six ImageView fields numbered 0 to 5 and five plain View
   * fields named 01, 12, 23, 34 and 45. Each View name joins two adjacent image numbers, and all
   * eleven are required.
   */
  @NonNull
  public final View rewardprogress01view;

  @NonNull
  public final ImageView rewardprogress0imageview;

  @NonNull
  public final View rewardprogress12view;

  @NonNull
  public final ImageView rewardprogress1imageview;

  @NonNull
  public final View rewardprogress23view;

  @NonNull
  public final ImageView rewardprogress2imageview;

  @NonNull
  public final View rewardprogress34view;

  @NonNull
  public final ImageView rewardprogress3imageview;

  @NonNull
  public final View rewardprogress45view;

  @NonNull
  public final ImageView rewardprogress4imageview;

  @NonNull
  public final ImageView rewardprogress5imageview;

  /**
   * One more required field. The eleven progress views are separate fields found by id, not read
   * out of this layout's children.
   */
  @NonNull
  public final LinearLayout rewardprogressholderlayout;

  @NonNull
  public final View rewardprogressstartpaddingview;

  /**
   * One of six Guideline fields, with guideline, guidelineAudioad, guidelineLetterhint,
   * guidelineVideoad and hintbuttonguideline. All six are required by bind.
   */
  @NonNull
  public final Guideline skipbuttonguideline;

  @NonNull
  public final Button skiphintv2button;

  @NonNull
  public final ConstraintLayout skiphintv2buttonholder;

  @NonNull
  public final TextView skiphintv2buttonlabel;

  @NonNull
  public final TextView skiphintv2coinamountlabel;

  @NonNull
  public final ConstraintLayout skiphintv2coinholder;

  @NonNull
  public final AutofitTextView skiphintv2countamountlabel;

  @NonNull
  public final ConstraintLayout skiphintv2countholder;

  @NonNull
  public final RelativeLayout skiphintv2holder;

  /**
   * Set from R.id.text_volume, another underscore id mapped to camel case.
   */
  @NonNull
  public final TextView textVolume;

  @NonNull
  public final View toppicdivider;

  @NonNull
  public final View toppicdividera;

  @NonNull
  public final View toppicdividerb;

  @NonNull
  public final ImageView tutorialfinger;

  @NonNull
  public final RelativeLayout tutorialoverlaylayout;

  @NonNull
  public final Button videoadv2button;

  @NonNull
  public final ConstraintLayout videoadv2buttonholder;

  @NonNull
  public final ImageView videoadv2buttonicon;

  @NonNull
  public final AutofitTextView videoadv2buttonlabel;

  @NonNull
  public final RelativeLayout videoadv2holder;

  /**
   * The wallet fields follow a pattern: coins, hints, packs and skips each get an ImageView, a
   * LinearLayout and a TextView, plus walletbuyimage, walletbuylayout and walletlayout. Every one
   * of them is required.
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
   * Last field in both the field list and bind's lookup order, so it is the final required check.
   * A missing R.id.x2timerbar is reported only when every earlier required view was found.
   */
  @NonNull
  public final ProgressBar x2timerbar;

  /**
   * Private, so instances come only from bind. Parameters follow the field order, and the first
   * two are the root and the same root again as activitylayout. Only four are Nullable; since the
   * annotations are not checked at run time, the non-null promise for the rest rests on bind's
   * checks.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activitylayout,
      @NonNull ShapeableImageView adLeaderboard, @NonNull RelativeLayout adLeaderboardBannerHolder,
      @NonNull AutofitTextView adPlayingCaption, @NonNull AutofitTextView adPlayingNotice,
      @NonNull ShapeableImageView adRectangle, @NonNull TextView adSkip,
      @NonNull RelativeLayout adTimerBarHolder, @NonNull ProgressBar adTimerBarRectangle,
      @NonNull RelativeLayout adTimerHolder, @NonNull TextView adTimerRectangle,
      @NonNull RelativeLayout adlayout, @NonNull RelativeLayout audioadcaptionholder,
      @NonNull RelativeLayout audioadholder, @NonNull Button audioadofferbutton,
      @NonNull ImageView audioadoffericon, @NonNull Button audioadv2button,
      @NonNull ConstraintLayout audioadv2buttonholder, @NonNull ImageView audioadv2buttonicon,
      @NonNull AutofitTextView audioadv2buttonlabel, @NonNull RelativeLayout audioadv2holder,
      @NonNull ConstraintLayout audiomoboverlaylayout, @NonNull Button backbutton,
      @NonNull Button backbuttonhidden, @NonNull RelativeLayout bannerlayout,
      @NonNull RelativeLayout blanks, @NonNull RelativeLayout blanksholder,
      @Nullable View blanksrackdivider, @NonNull AutofitTextView bottommenuchallengebuttonbadgetextview,
      @NonNull Button coinbutton, @NonNull RelativeLayout coinholderlayout,
      @NonNull ImageView coinimage, @NonNull RelativeLayout coinlayout, @NonNull TextView cointext,
      @NonNull Button fbbutton, @NonNull ImageView fbimage, @NonNull RelativeLayout fblayout,
      @NonNull LinearLayout gamelayout, @NonNull Guideline guideline,
      @NonNull Guideline guidelineAudioad, @NonNull Guideline guidelineLetterhint,
      @NonNull Guideline guidelineVideoad, @Nullable View hintbannerdivider,
      @NonNull Guideline hintbuttonguideline, @NonNull RelativeLayout hintsholder,
      @NonNull LinearLayout hintsv2holder, @NonNull Button leaderboardbutton,
      @NonNull RelativeLayout leaderboardholderlayout, @NonNull RelativeLayout leaderboardlayout,
      @NonNull TextView leaderboardtext, @NonNull Button letterhintv2button,
      @NonNull ConstraintLayout letterhintv2buttonholder,
      @NonNull AutofitTextView letterhintv2buttonlabel,
      @NonNull TextView letterhintv2coinamountlabel, @NonNull ConstraintLayout letterhintv2coinholder,
      @NonNull AutofitTextView letterhintv2countamountlabel,
      @NonNull ConstraintLayout letterhintv2countholder, @NonNull RelativeLayout letterhintv2holder,
      @NonNull RelativeLayout mainlayout, @NonNull RelativeLayout menulayout,
      @NonNull TextView mpbadge, @NonNull Button mpbutton, @NonNull RelativeLayout mpholderlayout,
      @NonNull Button navchallengesbutton, @NonNull RelativeLayout navchallengesbuttonlayout,
      @NonNull AutofitTextView navchallengesbuttontextview, @NonNull TextView newaddhintadlabel,
      @NonNull LinearLayout newaddhintbuttonholder, @NonNull RelativeLayout newaddhintholder,
      @NonNull TextView newaddhintlabel, @NonNull View newaddhintlabelendpadding,
      @NonNull View newaddhintlabelstartpadding, @NonNull Button newcoinaddhintbutton,
      @NonNull RelativeLayout newcoinaddhintbuttonholder,
      @NonNull RelativeLayout newcoinaddhintcoinlayout,
      @NonNull ImageView newcoinaddhintimageview, @NonNull TextView newcoinaddhintlabel,
      @NonNull TextView newcoinaddhintofferlabel, @NonNull TextView newhintcountlabel,
      @NonNull LinearLayout newhints, @NonNull Button newskiphintbutton,
      @NonNull RelativeLayout newskiphintbuttonholder, @NonNull ImageView newskiphintbuttonimage,
      @NonNull RelativeLayout newskiphintcoinholder,
      @NonNull ImageView newskiphintcoinimageview, @NonNull TextView newskiphintcoinlabel,
      @NonNull TextView newskiphintcountlabel, @NonNull TextView newskiphintlabel,
      @NonNull TextView newskiphintofferlabel, @NonNull Button newvideoaddhintbutton,
      @NonNull RelativeLayout newvideoaddhintbuttonholder,
      @NonNull ImageView newvideoaddhintimageview, @NonNull RelativeLayout offerlayout,
      @NonNull TextView offertext, @NonNull RelativeLayout overlaylayout,
      @NonNull LinearLayout packdetails, @NonNull ImageView packimage,
      @NonNull TextView packlevel, @NonNull TextView packtitle,
      @Nullable View picblanksdivider, @NonNull GifImageView picimage,
      @NonNull RelativeLayout picplace, @NonNull RelativeLayout picplaceholder,
      @NonNull RelativeLayout picture, @NonNull RelativeLayout pictureholder,
      @NonNull RelativeLayout picturesubholder, @NonNull RelativeLayout rack,
      @Nullable View rackhintsdivider, @NonNull RelativeLayout rackholder,
      @NonNull RelativeLayout reveal1, @NonNull RelativeLayout reveal2,
      @NonNull RelativeLayout reveal3, @NonNull RelativeLayout reveal4,
      @NonNull View rewardprogress01view, @NonNull ImageView rewardprogress0imageview,
      @NonNull View rewardprogress12view, @NonNull ImageView rewardprogress1imageview,
      @NonNull View rewardprogress23view, @NonNull ImageView rewardprogress2imageview,
      @NonNull View rewardprogress34view, @NonNull ImageView rewardprogress3imageview,
      @NonNull View rewardprogress45view, @NonNull ImageView rewardprogress4imageview,
      @NonNull ImageView rewardprogress5imageview, @NonNull LinearLayout rewardprogressholderlayout,
      @NonNull View rewardprogressstartpaddingview, @NonNull Guideline skipbuttonguideline,
      @NonNull Button skiphintv2button, @NonNull ConstraintLayout skiphintv2buttonholder,
      @NonNull TextView skiphintv2buttonlabel, @NonNull TextView skiphintv2coinamountlabel,
      @NonNull ConstraintLayout skiphintv2coinholder,
      @NonNull AutofitTextView skiphintv2countamountlabel,
      @NonNull ConstraintLayout skiphintv2countholder, @NonNull RelativeLayout skiphintv2holder,
      @NonNull TextView textVolume, @NonNull View toppicdivider, @NonNull View toppicdividera,
      @NonNull View toppicdividerb, @NonNull ImageView tutorialfinger,
      @NonNull RelativeLayout tutorialoverlaylayout, @NonNull Button videoadv2button,
      @NonNull ConstraintLayout videoadv2buttonholder, @NonNull ImageView videoadv2buttonicon,
      @NonNull AutofitTextView videoadv2buttonlabel, @NonNull RelativeLayout videoadv2holder,
      @NonNull ImageView walletbuyimage, @NonNull RelativeLayout walletbuylayout,
      @NonNull ImageView walletcoinsimage, @NonNull LinearLayout walletcoinslayout,
      @NonNull TextView walletcoinstext, @NonNull ImageView wallethintsimage,
      @NonNull LinearLayout wallethintslayout, @NonNull TextView wallethintstext,
      @NonNull LinearLayout walletlayout, @NonNull ImageView walletpacksimage,
      @NonNull LinearLayout walletpackslayout, @NonNull TextView walletpackstext,
      @NonNull ImageView walletskipsimage, @NonNull LinearLayout walletskipslayout,
      @NonNull TextView walletskipstext, @NonNull ProgressBar x2timerbar) {
    // Plain assignments with no copies or checks. Many neighbouring parameters share a type, such
    // as the runs of RelativeLayout and TextView, so a swapped pair in bind's call would still
    // compile and bind the wrong views. Keep the call order and the parameter order matched.
    this.rootView = rootView;
    this.activitylayout = activitylayout;
    this.adLeaderboard = adLeaderboard;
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
    this.audioadv2button = audioadv2button;
    this.audioadv2buttonholder = audioadv2buttonholder;
    this.audioadv2buttonicon = audioadv2buttonicon;
    this.audioadv2buttonlabel = audioadv2buttonlabel;
    this.audioadv2holder = audioadv2holder;
    this.audiomoboverlaylayout = audiomoboverlaylayout;
    this.backbutton = backbutton;
    this.backbuttonhidden = backbuttonhidden;
    this.bannerlayout = bannerlayout;
    this.blanks = blanks;
    this.blanksholder = blanksholder;
    // Stored as given, including null; this is how an absent optional view reaches callers.
    this.blanksrackdivider = blanksrackdivider;
    this.bottommenuchallengebuttonbadgetextview = bottommenuchallengebuttonbadgetextview;
    this.coinbutton = coinbutton;
    this.coinholderlayout = coinholderlayout;
    this.coinimage = coinimage;
    this.coinlayout = coinlayout;
    this.cointext = cointext;
    this.fbbutton = fbbutton;
    this.fbimage = fbimage;
    this.fblayout = fblayout;
    this.gamelayout = gamelayout;
    this.guideline = guideline;
    this.guidelineAudioad = guidelineAudioad;
    this.guidelineLetterhint = guidelineLetterhint;
    this.guidelineVideoad = guidelineVideoad;
    this.hintbannerdivider = hintbannerdivider;
    this.hintbuttonguideline = hintbuttonguideline;
    this.hintsholder = hintsholder;
    this.hintsv2holder = hintsv2holder;
    this.leaderboardbutton = leaderboardbutton;
    this.leaderboardholderlayout = leaderboardholderlayout;
    this.leaderboardlayout = leaderboardlayout;
    this.leaderboardtext = leaderboardtext;
    this.letterhintv2button = letterhintv2button;
    this.letterhintv2buttonholder = letterhintv2buttonholder;
    this.letterhintv2buttonlabel = letterhintv2buttonlabel;
    this.letterhintv2coinamountlabel = letterhintv2coinamountlabel;
    this.letterhintv2coinholder = letterhintv2coinholder;
    this.letterhintv2countamountlabel = letterhintv2countamountlabel;
    this.letterhintv2countholder = letterhintv2countholder;
    this.letterhintv2holder = letterhintv2holder;
    this.mainlayout = mainlayout;
    this.menulayout = menulayout;
    this.mpbadge = mpbadge;
    this.mpbutton = mpbutton;
    this.mpholderlayout = mpholderlayout;
    this.navchallengesbutton = navchallengesbutton;
    this.navchallengesbuttonlayout = navchallengesbuttonlayout;
    this.navchallengesbuttontextview = navchallengesbuttontextview;
    this.newaddhintadlabel = newaddhintadlabel;
    this.newaddhintbuttonholder = newaddhintbuttonholder;
    this.newaddhintholder = newaddhintholder;
    this.newaddhintlabel = newaddhintlabel;
    this.newaddhintlabelendpadding = newaddhintlabelendpadding;
    this.newaddhintlabelstartpadding = newaddhintlabelstartpadding;
    this.newcoinaddhintbutton = newcoinaddhintbutton;
    this.newcoinaddhintbuttonholder = newcoinaddhintbuttonholder;
    this.newcoinaddhintcoinlayout = newcoinaddhintcoinlayout;
    this.newcoinaddhintimageview = newcoinaddhintimageview;
    this.newcoinaddhintlabel = newcoinaddhintlabel;
    this.newcoinaddhintofferlabel = newcoinaddhintofferlabel;
    this.newhintcountlabel = newhintcountlabel;
    this.newhints = newhints;
    this.newskiphintbutton = newskiphintbutton;
    this.newskiphintbuttonholder = newskiphintbuttonholder;
    this.newskiphintbuttonimage = newskiphintbuttonimage;
    this.newskiphintcoinholder = newskiphintcoinholder;
    this.newskiphintcoinimageview = newskiphintcoinimageview;
    this.newskiphintcoinlabel = newskiphintcoinlabel;
    this.newskiphintcountlabel = newskiphintcountlabel;
    this.newskiphintlabel = newskiphintlabel;
    this.newskiphintofferlabel = newskiphintofferlabel;
    this.newvideoaddhintbutton = newvideoaddhintbutton;
    this.newvideoaddhintbuttonholder = newvideoaddhintbuttonholder;
    this.newvideoaddhintimageview = newvideoaddhintimageview;
    this.offerlayout = offerlayout;
    this.offertext = offertext;
    this.overlaylayout = overlaylayout;
    this.packdetails = packdetails;
    this.packimage = packimage;
    this.packlevel = packlevel;
    this.packtitle = packtitle;
    // Also possibly null; the same holds for rackhintsdivider a few lines below.
    this.picblanksdivider = picblanksdivider;
    this.picimage = picimage;
    this.picplace = picplace;
    this.picplaceholder = picplaceholder;
    this.picture = picture;
    this.pictureholder = pictureholder;
    this.picturesubholder = picturesubholder;
    this.rack = rack;
    this.rackhintsdivider = rackhintsdivider;
    this.rackholder = rackholder;
    this.reveal1 = reveal1;
    this.reveal2 = reveal2;
    this.reveal3 = reveal3;
    this.reveal4 = reveal4;
    this.rewardprogress01view = rewardprogress01view;
    this.rewardprogress0imageview = rewardprogress0imageview;
    this.rewardprogress12view = rewardprogress12view;
    this.rewardprogress1imageview = rewardprogress1imageview;
    this.rewardprogress23view = rewardprogress23view;
    this.rewardprogress2imageview = rewardprogress2imageview;
    this.rewardprogress34view = rewardprogress34view;
    this.rewardprogress3imageview = rewardprogress3imageview;
    this.rewardprogress45view = rewardprogress45view;
    this.rewardprogress4imageview = rewardprogress4imageview;
    this.rewardprogress5imageview = rewardprogress5imageview;
    this.rewardprogressholderlayout = rewardprogressholderlayout;
    this.rewardprogressstartpaddingview = rewardprogressstartpaddingview;
    this.skipbuttonguideline = skipbuttonguideline;
    this.skiphintv2button = skiphintv2button;
    this.skiphintv2buttonholder = skiphintv2buttonholder;
    this.skiphintv2buttonlabel = skiphintv2buttonlabel;
    this.skiphintv2coinamountlabel = skiphintv2coinamountlabel;
    this.skiphintv2coinholder = skiphintv2coinholder;
    this.skiphintv2countamountlabel = skiphintv2countamountlabel;
    this.skiphintv2countholder = skiphintv2countholder;
    this.skiphintv2holder = skiphintv2holder;
    this.textVolume = textVolume;
    this.toppicdivider = toppicdivider;
    this.toppicdividera = toppicdividera;
    this.toppicdividerb = toppicdividerb;
    this.tutorialfinger = tutorialfinger;
    this.tutorialoverlaylayout = tutorialoverlaylayout;
    this.videoadv2button = videoadv2button;
    this.videoadv2buttonholder = videoadv2buttonholder;
    this.videoadv2buttonicon = videoadv2buttonicon;
    this.videoadv2buttonlabel = videoadv2buttonlabel;
    this.videoadv2holder = videoadv2holder;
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
    // Last assignment. From here on every field is fixed for the life of the instance, since all
    // are final.
    this.x2timerbar = x2timerbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast to RelativeLayout. For a binding made by inflate this is the
    // inflated layout root, never the parent passed in.
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the null is never dereferenced. The root gets
    // no container LayoutParams during inflation and is attached nowhere, so the caller must place
    // getRoot() in the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent. A
    // non-null parent is still passed so the inflater can build LayoutParams for the root from the
    // layout's attributes.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    // attachToParent true needs a non-null parent, since parent is dereferenced on the next line.
    // Attaching happens before bind runs, so if bind then throws, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result or lets its NullPointerException or ClassCastException propagate. A
    // partly filled binding is never returned.
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the id that
    // was being looked up when a break happened.
    int id;
    // Each break missingId jumps past the return to the resource-name lookup after this block. The
    // return inside is reached only when no required lookup came back null.
    missingId: {
      // Each required step makes the same three moves: set id, look the view up, break if null.
      // Setting id first is what lets the exception name the view that failed.
      id = R.id.ad_leaderboard;
      // findChildViewById searches beneath rootView and returns null if nothing there has the id.
      // Its generic result is cast to ShapeableImageView on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      ShapeableImageView adLeaderboard = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order, so when several ids are missing, only the first one in
      // this sequence is reported. Fixing it may just reveal the next.
      if (adLeaderboard == null) {
        break missingId;
      }

      id = R.id.ad_leaderboard_banner_holder;
      RelativeLayout adLeaderboardBannerHolder = ViewBindings.findChildViewById(rootView, id);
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

      // Example: if the subtree lacks R.id.adlayout, id equals R.id.adlayout when the break runs.
      // The lookups from audioadcaptionholder onward never happen, and the message names the
      // adlayout entry.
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

      id = R.id.audioadv2button;
      Button audioadv2button = ViewBindings.findChildViewById(rootView, id);
      if (audioadv2button == null) {
        break missingId;
      }

      id = R.id.audioadv2buttonholder;
      ConstraintLayout audioadv2buttonholder = ViewBindings.findChildViewById(rootView, id);
      if (audioadv2buttonholder == null) {
        break missingId;
      }

      id = R.id.audioadv2buttonicon;
      ImageView audioadv2buttonicon = ViewBindings.findChildViewById(rootView, id);
      if (audioadv2buttonicon == null) {
        break missingId;
      }

      id = R.id.audioadv2buttonlabel;
      AutofitTextView audioadv2buttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (audioadv2buttonlabel == null) {
        break missingId;
      }

      id = R.id.audioadv2holder;
      RelativeLayout audioadv2holder = ViewBindings.findChildViewById(rootView, id);
      if (audioadv2holder == null) {
        break missingId;
      }

      // The type requested comes only from the local's declaration. This one expects
      // ConstraintLayout, so the layout must use that class for R.id.audiomoboverlaylayout.
      id = R.id.audiomoboverlaylayout;
      ConstraintLayout audiomoboverlaylayout = ViewBindings.findChildViewById(rootView, id);
      if (audiomoboverlaylayout == null) {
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

      id = R.id.bannerlayout;
      RelativeLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      id = R.id.blanks;
      RelativeLayout blanks = ViewBindings.findChildViewById(rootView, id);
      if (blanks == null) {
        break missingId;
      }

      id = R.id.blanksholder;
      RelativeLayout blanksholder = ViewBindings.findChildViewById(rootView, id);
      if (blanksholder == null) {
        break missingId;
      }

      // Optional view, may be null
      View blanksrackdivider = ViewBindings.findChildViewById(rootView, R.id.blanksrackdivider);

      // The blanksrackdivider lookup just above neither sets id nor breaks, so after it id still
      // holds R.id.blanksholder. That does no harm, because this line overwrites id before the
      // next null check.
      id = R.id.bottommenuchallengebuttonbadgetextview;
      AutofitTextView bottommenuchallengebuttonbadgetextview = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuchallengebuttonbadgetextview == null) {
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

      // The cast on assignment requires LinearLayout here, one of the few containers in this
      // method typed neither RelativeLayout nor ConstraintLayout.
      id = R.id.gamelayout;
      LinearLayout gamelayout = ViewBindings.findChildViewById(rootView, id);
      if (gamelayout == null) {
        break missingId;
      }

      // Four Guideline lookups run back to back here, and hintbuttonguideline and
      // skipbuttonguideline come later. Each is found and checked exactly like a visible view.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_audioad;
      Guideline guidelineAudioad = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAudioad == null) {
        break missingId;
      }

      id = R.id.guideline_letterhint;
      Guideline guidelineLetterhint = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLetterhint == null) {
        break missingId;
      }

      id = R.id.guideline_videoad;
      Guideline guidelineVideoad = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVideoad == null) {
        break missingId;
      }

      // Optional view, may be null
      View hintbannerdivider = ViewBindings.findChildViewById(rootView, R.id.hintbannerdivider);

      // As with the earlier optional lookup, the hintbannerdivider result, null or not, goes
      // straight to the constructor. id is reset here before any later break could read it.
      id = R.id.hintbuttonguideline;
      Guideline hintbuttonguideline = ViewBindings.findChildViewById(rootView, id);
      if (hintbuttonguideline == null) {
        break missingId;
      }

      id = R.id.hintsholder;
      RelativeLayout hintsholder = ViewBindings.findChildViewById(rootView, id);
      if (hintsholder == null) {
        break missingId;
      }

      id = R.id.hintsv2holder;
      LinearLayout hintsv2holder = ViewBindings.findChildViewById(rootView, id);
      if (hintsv2holder == null) {
        break missingId;
      }

      // The four leaderboard ids are checked one after another. If more than one is absent, only
      // the earliest in this run is named.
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

      id = R.id.letterhintv2button;
      Button letterhintv2button = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2button == null) {
        break missingId;
      }

      id = R.id.letterhintv2buttonholder;
      ConstraintLayout letterhintv2buttonholder = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2buttonholder == null) {
        break missingId;
      }

      id = R.id.letterhintv2buttonlabel;
      AutofitTextView letterhintv2buttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2buttonlabel == null) {
        break missingId;
      }

      id = R.id.letterhintv2coinamountlabel;
      TextView letterhintv2coinamountlabel = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2coinamountlabel == null) {
        break missingId;
      }

      id = R.id.letterhintv2coinholder;
      ConstraintLayout letterhintv2coinholder = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2coinholder == null) {
        break missingId;
      }

      id = R.id.letterhintv2countamountlabel;
      AutofitTextView letterhintv2countamountlabel = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2countamountlabel == null) {
        break missingId;
      }

      id = R.id.letterhintv2countholder;
      ConstraintLayout letterhintv2countholder = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2countholder == null) {
        break missingId;
      }

      id = R.id.letterhintv2holder;
      RelativeLayout letterhintv2holder = ViewBindings.findChildViewById(rootView, id);
      if (letterhintv2holder == null) {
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

      id = R.id.navchallengesbutton;
      Button navchallengesbutton = ViewBindings.findChildViewById(rootView, id);
      if (navchallengesbutton == null) {
        break missingId;
      }

      id = R.id.navchallengesbuttonlayout;
      RelativeLayout navchallengesbuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (navchallengesbuttonlayout == null) {
        break missingId;
      }

      id = R.id.navchallengesbuttontextview;
      AutofitTextView navchallengesbuttontextview = ViewBindings.findChildViewById(rootView, id);
      if (navchallengesbuttontextview == null) {
        break missingId;
      }

      id = R.id.newaddhintadlabel;
      TextView newaddhintadlabel = ViewBindings.findChildViewById(rootView, id);
      if (newaddhintadlabel == null) {
        break missingId;
      }

      id = R.id.newaddhintbuttonholder;
      LinearLayout newaddhintbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (newaddhintbuttonholder == null) {
        break missingId;
      }

      id = R.id.newaddhintholder;
      RelativeLayout newaddhintholder = ViewBindings.findChildViewById(rootView, id);
      if (newaddhintholder == null) {
        break missingId;
      }

      id = R.id.newaddhintlabel;
      TextView newaddhintlabel = ViewBindings.findChildViewById(rootView, id);
      if (newaddhintlabel == null) {
        break missingId;
      }

      // A required plain View. The null check, not the type, is what makes it mandatory, in
      // contrast to the optional View lookups, which have none.
      id = R.id.newaddhintlabelendpadding;
      View newaddhintlabelendpadding = ViewBindings.findChildViewById(rootView, id);
      if (newaddhintlabelendpadding == null) {
        break missingId;
      }

      id = R.id.newaddhintlabelstartpadding;
      View newaddhintlabelstartpadding = ViewBindings.findChildViewById(rootView, id);
      if (newaddhintlabelstartpadding == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintbutton;
      Button newcoinaddhintbutton = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintbutton == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintbuttonholder;
      RelativeLayout newcoinaddhintbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintbuttonholder == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintcoinlayout;
      RelativeLayout newcoinaddhintcoinlayout = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintcoinlayout == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintimageview;
      ImageView newcoinaddhintimageview = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintimageview == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintlabel;
      TextView newcoinaddhintlabel = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintlabel == null) {
        break missingId;
      }

      id = R.id.newcoinaddhintofferlabel;
      TextView newcoinaddhintofferlabel = ViewBindings.findChildViewById(rootView, id);
      if (newcoinaddhintofferlabel == null) {
        break missingId;
      }

      id = R.id.newhintcountlabel;
      TextView newhintcountlabel = ViewBindings.findChildViewById(rootView, id);
      if (newhintcountlabel == null) {
        break missingId;
      }

      // Finding a container does not narrow later searches. Each lookup starts again from
      // rootView, so ids must be unique across the whole subtree, and with a duplicate id the
      // first match found is the one bound.
      id = R.id.newhints;
      LinearLayout newhints = ViewBindings.findChildViewById(rootView, id);
      if (newhints == null) {
        break missingId;
      }

      id = R.id.newskiphintbutton;
      Button newskiphintbutton = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintbutton == null) {
        break missingId;
      }

      id = R.id.newskiphintbuttonholder;
      RelativeLayout newskiphintbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintbuttonholder == null) {
        break missingId;
      }

      id = R.id.newskiphintbuttonimage;
      ImageView newskiphintbuttonimage = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintbuttonimage == null) {
        break missingId;
      }

      id = R.id.newskiphintcoinholder;
      RelativeLayout newskiphintcoinholder = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintcoinholder == null) {
        break missingId;
      }

      id = R.id.newskiphintcoinimageview;
      ImageView newskiphintcoinimageview = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintcoinimageview == null) {
        break missingId;
      }

      id = R.id.newskiphintcoinlabel;
      TextView newskiphintcoinlabel = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintcoinlabel == null) {
        break missingId;
      }

      id = R.id.newskiphintcountlabel;
      TextView newskiphintcountlabel = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintcountlabel == null) {
        break missingId;
      }

      id = R.id.newskiphintlabel;
      TextView newskiphintlabel = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintlabel == null) {
        break missingId;
      }

      id = R.id.newskiphintofferlabel;
      TextView newskiphintofferlabel = ViewBindings.findChildViewById(rootView, id);
      if (newskiphintofferlabel == null) {
        break missingId;
      }

      id = R.id.newvideoaddhintbutton;
      Button newvideoaddhintbutton = ViewBindings.findChildViewById(rootView, id);
      if (newvideoaddhintbutton == null) {
        break missingId;
      }

      id = R.id.newvideoaddhintbuttonholder;
      RelativeLayout newvideoaddhintbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (newvideoaddhintbuttonholder == null) {
        break missingId;
      }

      id = R.id.newvideoaddhintimageview;
      ImageView newvideoaddhintimageview = ViewBindings.findChildViewById(rootView, id);
      if (newvideoaddhintimageview == null) {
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

      id = R.id.overlaylayout;
      RelativeLayout overlaylayout = ViewBindings.findChildViewById(rootView, id);
      if (overlaylayout == null) {
        break missingId;
      }

      id = R.id.packdetails;
      LinearLayout packdetails = ViewBindings.findChildViewById(rootView, id);
      if (packdetails == null) {
        break missingId;
      }

      id = R.id.packimage;
      ImageView packimage = ViewBindings.findChildViewById(rootView, id);
      if (packimage == null) {
        break missingId;
      }

      id = R.id.packlevel;
      TextView packlevel = ViewBindings.findChildViewById(rootView, id);
      if (packlevel == null) {
        break missingId;
      }

      id = R.id.packtitle;
      TextView packtitle = ViewBindings.findChildViewById(rootView, id);
      if (packtitle == null) {
        break missingId;
      }

      // Optional view, may be null
      View picblanksdivider = ViewBindings.findChildViewById(rootView, R.id.picblanksdivider);

      // picimage must be a GifImageView. With picblanksdivider just above being optional, this is
      // the next point where a missing view can stop binding.
      id = R.id.picimage;
      GifImageView picimage = ViewBindings.findChildViewById(rootView, id);
      if (picimage == null) {
        break missingId;
      }

      id = R.id.picplace;
      RelativeLayout picplace = ViewBindings.findChildViewById(rootView, id);
      if (picplace == null) {
        break missingId;
      }

      id = R.id.picplaceholder;
      RelativeLayout picplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (picplaceholder == null) {
        break missingId;
      }

      id = R.id.picture;
      RelativeLayout picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.pictureholder;
      RelativeLayout pictureholder = ViewBindings.findChildViewById(rootView, id);
      if (pictureholder == null) {
        break missingId;
      }

      id = R.id.picturesubholder;
      RelativeLayout picturesubholder = ViewBindings.findChildViewById(rootView, id);
      if (picturesubholder == null) {
        break missingId;
      }

      id = R.id.rack;
      RelativeLayout rack = ViewBindings.findChildViewById(rootView, id);
      if (rack == null) {
        break missingId;
      }

      // Optional view, may be null
      View rackhintsdivider = ViewBindings.findChildViewById(rootView, R.id.rackhintsdivider);

      // The rackhintsdivider lookup just above is the last optional one; from here to the end
      // every lookup is required.
      id = R.id.rackholder;
      RelativeLayout rackholder = ViewBindings.findChildViewById(rootView, id);
      if (rackholder == null) {
        break missingId;
      }

      // The four reveal lookups run one after another, so a missing reveal3 is reported even if
      // reveal4 is also absent.
      id = R.id.reveal1;
      RelativeLayout reveal1 = ViewBindings.findChildViewById(rootView, id);
      if (reveal1 == null) {
        break missingId;
      }

      id = R.id.reveal2;
      RelativeLayout reveal2 = ViewBindings.findChildViewById(rootView, id);
      if (reveal2 == null) {
        break missingId;
      }

      id = R.id.reveal3;
      RelativeLayout reveal3 = ViewBindings.findChildViewById(rootView, id);
      if (reveal3 == null) {
        break missingId;
      }

      id = R.id.reveal4;
      RelativeLayout reveal4 = ViewBindings.findChildViewById(rootView, id);
      if (reveal4 == null) {
        break missingId;
      }

      // The reward-progress lookups alternate between View and ImageView in name order (01, 0, 12,
      // 1 and so on), not in numeric order. The id reported on failure follows this sequence.
      id = R.id.rewardprogress01view;
      View rewardprogress01view = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress01view == null) {
        break missingId;
      }

      id = R.id.rewardprogress0imageview;
      ImageView rewardprogress0imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress0imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogress12view;
      View rewardprogress12view = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress12view == null) {
        break missingId;
      }

      id = R.id.rewardprogress1imageview;
      ImageView rewardprogress1imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress1imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogress23view;
      View rewardprogress23view = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress23view == null) {
        break missingId;
      }

      id = R.id.rewardprogress2imageview;
      ImageView rewardprogress2imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress2imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogress34view;
      View rewardprogress34view = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress34view == null) {
        break missingId;
      }

      id = R.id.rewardprogress3imageview;
      ImageView rewardprogress3imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress3imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogress45view;
      View rewardprogress45view = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress45view == null) {
        break missingId;
      }

      id = R.id.rewardprogress4imageview;
      ImageView rewardprogress4imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress4imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogress5imageview;
      ImageView rewardprogress5imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogress5imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogressholderlayout;
      LinearLayout rewardprogressholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressholderlayout == null) {
        break missingId;
      }

      id = R.id.rewardprogressstartpaddingview;
      View rewardprogressstartpaddingview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressstartpaddingview == null) {
        break missingId;
      }

      id = R.id.skipbuttonguideline;
      Guideline skipbuttonguideline = ViewBindings.findChildViewById(rootView, id);
      if (skipbuttonguideline == null) {
        break missingId;
      }

      // Each skiphintv2 lookup targets a different class (Button, ConstraintLayout, TextView,
      // AutofitTextView). A type change in the layout therefore shows up as a ClassCastException
      // at the matching line, not as a missing-view error.
      id = R.id.skiphintv2button;
      Button skiphintv2button = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2button == null) {
        break missingId;
      }

      id = R.id.skiphintv2buttonholder;
      ConstraintLayout skiphintv2buttonholder = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2buttonholder == null) {
        break missingId;
      }

      id = R.id.skiphintv2buttonlabel;
      TextView skiphintv2buttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2buttonlabel == null) {
        break missingId;
      }

      id = R.id.skiphintv2coinamountlabel;
      TextView skiphintv2coinamountlabel = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2coinamountlabel == null) {
        break missingId;
      }

      id = R.id.skiphintv2coinholder;
      ConstraintLayout skiphintv2coinholder = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2coinholder == null) {
        break missingId;
      }

      id = R.id.skiphintv2countamountlabel;
      AutofitTextView skiphintv2countamountlabel = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2countamountlabel == null) {
        break missingId;
      }

      id = R.id.skiphintv2countholder;
      ConstraintLayout skiphintv2countholder = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2countholder == null) {
        break missingId;
      }

      id = R.id.skiphintv2holder;
      RelativeLayout skiphintv2holder = ViewBindings.findChildViewById(rootView, id);
      if (skiphintv2holder == null) {
        break missingId;
      }

      // Id text_volume, local and field textVolume: the underscore-to-camel-case mapping applies
      // to the local name too.
      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.toppicdivider;
      View toppicdivider = ViewBindings.findChildViewById(rootView, id);
      if (toppicdivider == null) {
        break missingId;
      }

      id = R.id.toppicdividera;
      View toppicdividera = ViewBindings.findChildViewById(rootView, id);
      if (toppicdividera == null) {
        break missingId;
      }

      id = R.id.toppicdividerb;
      View toppicdividerb = ViewBindings.findChildViewById(rootView, id);
      if (toppicdividerb == null) {
        break missingId;
      }

      id = R.id.tutorialfinger;
      ImageView tutorialfinger = ViewBindings.findChildViewById(rootView, id);
      if (tutorialfinger == null) {
        break missingId;
      }

      id = R.id.tutorialoverlaylayout;
      RelativeLayout tutorialoverlaylayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialoverlaylayout == null) {
        break missingId;
      }

      id = R.id.videoadv2button;
      Button videoadv2button = ViewBindings.findChildViewById(rootView, id);
      if (videoadv2button == null) {
        break missingId;
      }

      id = R.id.videoadv2buttonholder;
      ConstraintLayout videoadv2buttonholder = ViewBindings.findChildViewById(rootView, id);
      if (videoadv2buttonholder == null) {
        break missingId;
      }

      id = R.id.videoadv2buttonicon;
      ImageView videoadv2buttonicon = ViewBindings.findChildViewById(rootView, id);
      if (videoadv2buttonicon == null) {
        break missingId;
      }

      id = R.id.videoadv2buttonlabel;
      AutofitTextView videoadv2buttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (videoadv2buttonlabel == null) {
        break missingId;
      }

      id = R.id.videoadv2holder;
      RelativeLayout videoadv2holder = ViewBindings.findChildViewById(rootView, id);
      if (videoadv2holder == null) {
        break missingId;
      }

      // Wallet lookups follow the same order as the fields, so a missing walletbuyimage is
      // reported before any problem with the coin, hint, pack or skip trios.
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

      // Final required check. Passing it means every required id was found, and the method can no
      // longer reach the throw.
      id = R.id.x2timerbar;
      ProgressBar x2timerbar = ViewBindings.findChildViewById(rootView, id);
      if (x2timerbar == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, once for the private root and once for
      // activitylayout. A root of any other class throws ClassCastException here, even after all
      // lookups succeeded. Arguments must keep the constructor's exact order.
      return new ActivityGameBinding((RelativeLayout) rootView, (RelativeLayout) rootView,
          adLeaderboard, adLeaderboardBannerHolder, adPlayingCaption, adPlayingNotice, adRectangle,
          adSkip, adTimerBarHolder, adTimerBarRectangle, adTimerHolder, adTimerRectangle, adlayout,
          audioadcaptionholder, audioadholder, audioadofferbutton, audioadoffericon, audioadv2button,
          audioadv2buttonholder, audioadv2buttonicon, audioadv2buttonlabel, audioadv2holder,
          audiomoboverlaylayout, backbutton, backbuttonhidden, bannerlayout, blanks, blanksholder,
          blanksrackdivider, bottommenuchallengebuttonbadgetextview, coinbutton, coinholderlayout,
          coinimage, coinlayout, cointext, fbbutton, fbimage, fblayout, gamelayout, guideline,
          guidelineAudioad, guidelineLetterhint, guidelineVideoad, hintbannerdivider,
          hintbuttonguideline, hintsholder, hintsv2holder, leaderboardbutton,
          leaderboardholderlayout, leaderboardlayout, leaderboardtext, letterhintv2button,
          letterhintv2buttonholder, letterhintv2buttonlabel, letterhintv2coinamountlabel,
          letterhintv2coinholder, letterhintv2countamountlabel, letterhintv2countholder,
          letterhintv2holder, mainlayout, menulayout, mpbadge, mpbutton, mpholderlayout,
          navchallengesbutton, navchallengesbuttonlayout, navchallengesbuttontextview,
          newaddhintadlabel, newaddhintbuttonholder, newaddhintholder, newaddhintlabel,
          newaddhintlabelendpadding, newaddhintlabelstartpadding, newcoinaddhintbutton,
          newcoinaddhintbuttonholder, newcoinaddhintcoinlayout, newcoinaddhintimageview,
          newcoinaddhintlabel, newcoinaddhintofferlabel, newhintcountlabel, newhints,
          newskiphintbutton, newskiphintbuttonholder, newskiphintbuttonimage,
          newskiphintcoinholder, newskiphintcoinimageview, newskiphintcoinlabel,
          newskiphintcountlabel, newskiphintlabel, newskiphintofferlabel, newvideoaddhintbutton,
          newvideoaddhintbuttonholder, newvideoaddhintimageview, offerlayout, offertext,
          overlaylayout, packdetails, packimage, packlevel, packtitle, picblanksdivider, picimage,
          picplace, picplaceholder, picture, pictureholder, picturesubholder, rack,
          rackhintsdivider, rackholder, reveal1, reveal2, reveal3, reveal4, rewardprogress01view,
          rewardprogress0imageview, rewardprogress12view, rewardprogress1imageview,
          rewardprogress23view, rewardprogress2imageview, rewardprogress34view,
          rewardprogress3imageview, rewardprogress45view, rewardprogress4imageview,
          rewardprogress5imageview, rewardprogressholderlayout, rewardprogressstartpaddingview,
          skipbuttonguideline, skiphintv2button, skiphintv2buttonholder, skiphintv2buttonlabel,
          skiphintv2coinamountlabel, skiphintv2coinholder, skiphintv2countamountlabel,
          skiphintv2countholder, skiphintv2holder, textVolume, toppicdivider, toppicdividera,
          toppicdividerb, tutorialfinger, tutorialoverlaylayout, videoadv2button,
          videoadv2buttonholder, videoadv2buttonicon, videoadv2buttonlabel, videoadv2holder,
          walletbuyimage, walletbuylayout, walletcoinsimage, walletcoinslayout, walletcoinstext,
          wallethintsimage, wallethintslayout, wallethintstext, walletlayout, walletpacksimage,
          walletpackslayout, walletpackstext, walletskipsimage, walletskipslayout, walletskipstext,
          x2timerbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into the form
    // package:type/entry, for example ending in :id/adlayout, so the message names the layout id
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers of bind and both inflate overloads get a runtime
    // exception, never a null result. No binding object exists when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
