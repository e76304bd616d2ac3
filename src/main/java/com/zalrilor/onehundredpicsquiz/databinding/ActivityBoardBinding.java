/*
 * Gathers typed, final references to the views of the R.layout.activity_board tree, so callers can
 * use each one without its own findViewById call and cast. Control enters through either inflate
 * overload or directly through bind. inflate builds the tree, attaches it to a parent when asked,
 * and hands the root to bind. bind looks up each id below the root in a fixed order and either
 * passes every view to the private constructor or throws an exception that names the first id it
 * could not find. A built binding never changes, and getRoot returns the RelativeLayout the
 * binding was made from.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityBoardBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so outside code gets the root through the
   * ViewBinding interface. bind fills it with the same object it also passes for activitylayout,
   * by casting its argument to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, not a child of it. bind takes it from the cast root rather
   * than from a lookup, so unlike every other field it can never be the cause of the missing-view
   * exception.
   */
  @NonNull
  public final RelativeLayout activitylayout;

  /**
   * Field names follow their ids with underscores removed and the next letter capitalised, so
   * ad_leaderboard_banner_holder becomes adLeaderboardBannerHolder. Ids written without
   * underscores, such as adlayout, are used unchanged as the field name. Renaming an id in the
   * layout therefore renames its field and breaks any caller that uses the old name.
   */
  @NonNull
  public final RelativeLayout adLeaderboardBannerHolder;

  /**
   * Typed as AutofitTextView from the me.grantland widget library rather than as a plain TextView,
   * so callers get that class's own methods as well as TextView's without a cast. packtitle has
   * the same type.
   */
  @NonNull
  public final AutofitTextView adPlayingCaption;

  @NonNull
  public final AutofitTextView adPlayingNotice;

  /**
   * Typed as the Material ShapeableImageView, so shape-appearance methods are available on it
   * directly, beyond what ImageView offers.
   */
  @NonNull
  public final ShapeableImageView adRectangle;

  @NonNull
  public final TextView adSkip;

  @NonNull
  public final RelativeLayout adTimerBarHolder;

  /**
   * This is one of four ProgressBar fields, together with continuebuttonprogress, progressbar and
   * x2timerbar. Each bar keeps its own maximum and progress, and the binding sets neither on any
   * of them, so they start with whatever the layout gives them.
   */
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

  /**
   * The binding attaches no click listener and sets no state on any view it holds, this Button
   * included. Any behaviour on tap must be wired up by the code that owns the binding.
   */
  @NonNull
  public final Button audioadofferbutton;

  @NonNull
  public final ImageView audioadoffericon;

  /**
   * This is one of only two ConstraintLayout fields, the other being inccontinuebuttoncoinholder;
   * most of the other containers here are RelativeLayout or LinearLayout. Code that reads or
   * replaces a child's layout params must use the LayoutParams class of the matching parent type,
   * or the cast fails at run time.
   */
  @NonNull
  public final ConstraintLayout audiomoboverlaylayout;

  @NonNull
  public final Button backbutton;

  @NonNull
  public final Button backbuttonhidden;

  @NonNull
  public final RelativeLayout boardholderlayout;

  @NonNull
  public final RelativeLayout boardlayout;

  @NonNull
  public final TextView boardleaderboarddetailscaption;

  @NonNull
  public final RelativeLayout boardleaderboarddetailsrow;

  @NonNull
  public final TextView boardleaderboarddetailstimer;

  @NonNull
  public final RelativeLayout boardleaderboarddetailstimerholder;

  @NonNull
  public final TextView boardleaderboardheadercaption;

  @NonNull
  public final RelativeLayout boardleaderboardheaderrow;

  @NonNull
  public final Button boardleaderboardheaderviewbutton;

  @NonNull
  public final RelativeLayout boardleaderboardheaderviewbuttonholder;

  @NonNull
  public final TextView boardleaderboardheaderviewbuttonlabel;

  @NonNull
  public final LinearLayout boardleaderboardlayout;

  /**
   * Declared as plain View, unlike the TextView position and score fields beside it, and bind also
   * looks it up as View. No type check happens for this id, so callers that need text methods must
   * cast it themselves, and that cast fails at run time if the layout's view is of another class.
   * The player2 and player3 name fields are typed the same way.
   */
  @NonNull
  public final View boardleaderboardplayer1name;

  /**
   * The three player groups each come as five separate final fields (name, position, profile
   * picture, row, score) rather than as an array. Code that fills rows by index has to choose the
   * field for each of the three rows explicitly, and a fourth row would need five new fields plus
   * matching lookups.
   */
  @NonNull
  public final TextView boardleaderboardplayer1position;

  @NonNull
  public final ImageView boardleaderboardplayer1profilepic;

  @NonNull
  public final LinearLayout boardleaderboardplayer1row;

  @NonNull
  public final TextView boardleaderboardplayer1score;

  @NonNull
  public final View boardleaderboardplayer2name;

  @NonNull
  public final TextView boardleaderboardplayer2position;

  @NonNull
  public final ImageView boardleaderboardplayer2profilepic;

  @NonNull
  public final LinearLayout boardleaderboardplayer2row;

  @NonNull
  public final TextView boardleaderboardplayer2score;

  @NonNull
  public final View boardleaderboardplayer3name;

  @NonNull
  public final TextView boardleaderboardplayer3position;

  @NonNull
  public final ImageView boardleaderboardplayer3profilepic;

  @NonNull
  public final LinearLayout boardleaderboardplayer3row;

  @NonNull
  public final TextView boardleaderboardplayer3score;

  @NonNull
  public final LinearLayout boardleaderboardplayersrow;

  @NonNull
  public final RelativeLayout bottomlayout;

  /**
   * Each bottom menu entry (challenge, home, shop) has a layout, a Button and a TextView. The
   * challenge entry has one more, a badge TextView. They are independent references, so changing
   * an entry's look means updating each one that should change.
   */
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
   * Continue views fall into separate sets: continuebutton with its label, layout and progress
   * bar; the inccontinue views with their coin and packs icons; the inccontinuewithad views with a
   * caption label; and the stdcontinue views with an ad label. The binding decides nothing about
   * which set is visible; that is left to the calling code.
   */
  @NonNull
  public final Button continuebutton;

  @NonNull
  public final TextView continuebuttonlabel;

  @NonNull
  public final RelativeLayout continuebuttonlayout;

  @NonNull
  public final ProgressBar continuebuttonprogress;

  @NonNull
  public final LinearLayout continuelayout;

  @NonNull
  public final Button fbbutton;

  @NonNull
  public final ImageView fbimage;

  @NonNull
  public final RelativeLayout fblayout;

  @NonNull
  public final Button inccontinuebutton;

  @NonNull
  public final TextView inccontinuebuttoncoinamountlabel;

  @NonNull
  public final ConstraintLayout inccontinuebuttoncoinholder;

  @NonNull
  public final ImageView inccontinuebuttoncoinsicon;

  @NonNull
  public final RelativeLayout inccontinuebuttonholder;

  @NonNull
  public final LinearLayout inccontinuebuttonholderlayout;

  @NonNull
  public final TextView inccontinuebuttonlabel;

  @NonNull
  public final RelativeLayout inccontinuebuttonlayout;

  @NonNull
  public final ImageView inccontinuebuttonpacksicon;

  @NonNull
  public final Button inccontinuewithadbutton;

  @NonNull
  public final TextView inccontinuewithadbuttoncaptionlabel;

  @NonNull
  public final ImageView inccontinuewithadbuttonicon;

  @NonNull
  public final TextView inccontinuewithadbuttonlabel;

  @NonNull
  public final RelativeLayout inccontinuewithadbuttonlayout;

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

  @NonNull
  public final TextView mpbadge;

  @NonNull
  public final Button mpbutton;

  @NonNull
  public final RelativeLayout mpholderlayout;

  @NonNull
  public final RelativeLayout nostoreholderlayout;

  @NonNull
  public final RelativeLayout offerlayout;

  @NonNull
  public final TextView offertext;

  @NonNull
  public final RelativeLayout overlaylayout;

  /**
   * packimage, packlevel and packtitle mix three widget classes (ImageView, TextView and
   * AutofitTextView), so each must be updated with the setters of its own class.
   */
  @NonNull
  public final ImageView packimage;

  @NonNull
  public final TextView packlevel;

  @NonNull
  public final AutofitTextView packtitle;

  @NonNull
  public final LinearLayout piplayout;

  @NonNull
  public final RelativeLayout piplayoutholder;

  /**
   * A RecyclerView displays no items until an adapter is set and a layout manager is present,
   * either from code or from the layout XML. The binding supplies only the reference and sets
   * neither.
   */
  @NonNull
  public final RecyclerView piplist;

  @NonNull
  public final ImageView pipselectedindicator;

  @NonNull
  public final TextView piptitle;

  /**
   * The prize draw views are a Button with its label and layout, an EditText with its layout, a
   * label and an outer LinearLayout. As with the other groups, each is bound independently and the
   * binding sets no link between them.
   */
  @NonNull
  public final Button prizedrawbutton;

  @NonNull
  public final TextView prizedrawbuttonlabel;

  @NonNull
  public final RelativeLayout prizedrawbuttonlayout;

  /**
   * The only EditText in the binding, and so the only field whose content the user can type into.
   * Its getText returns an Editable that may be empty, and the binding never reads or clears it.
   */
  @NonNull
  public final EditText prizedrawemailentry;

  @NonNull
  public final RelativeLayout prizedrawemailentrylayout;

  @NonNull
  public final TextView prizedrawlabel;

  @NonNull
  public final LinearLayout prizedrawlayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView progressbarlabel;

  @NonNull
  public final RelativeLayout progressbarlayout;

  @NonNull
  public final Button stdcontinuebutton;

  @NonNull
  public final TextView stdcontinuebuttonadlabel;

  @NonNull
  public final TextView stdcontinuebuttonlabel;

  @NonNull
  public final RelativeLayout stdcontinuebuttonlayout;

  /**
   * Bound from id text_volume. Outside the ad_ group it is the only underscore id, which is why it
   * is the only camel-cased field after the ad fields.
   */
  @NonNull
  public final TextView textVolume;

  /**
   * The wallet fields come in image, layout and text triples for coins, hints, packs and skips.
   * There is also a walletbuy image and layout pair, and walletlayout. Every triple is three
   * unrelated references, so keeping an icon and its text in step is up to the caller.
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
   * A legal Java identifier even though it contains a digit, because only the first character may
   * not be a digit. It is the last field in the sorted order that bind also follows.
   */
  @NonNull
  public final ProgressBar x2timerbar;

  /**
   * Only stores its arguments. It does no lookup and no null check, so every guarantee about the
   * fields comes from bind, its sole caller in this class. Many neighbouring parameters share a
   * type, such as runs of RelativeLayout or TextView. A call that swaps two of them still compiles
   * and silently binds the wrong views to the wrong fields.
   */
  private ActivityBoardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activitylayout,
      @NonNull RelativeLayout adLeaderboardBannerHolder, @NonNull AutofitTextView adPlayingCaption,
      @NonNull AutofitTextView adPlayingNotice, @NonNull ShapeableImageView adRectangle,
      @NonNull TextView adSkip, @NonNull RelativeLayout adTimerBarHolder,
      @NonNull ProgressBar adTimerBarRectangle, @NonNull RelativeLayout adTimerHolder,
      @NonNull TextView adTimerRectangle, @NonNull RelativeLayout adlayout,
      @NonNull RelativeLayout audioadcaptionholder, @NonNull RelativeLayout audioadholder,
      @NonNull Button audioadofferbutton, @NonNull ImageView audioadoffericon,
      @NonNull ConstraintLayout audiomoboverlaylayout, @NonNull Button backbutton,
      @NonNull Button backbuttonhidden, @NonNull RelativeLayout boardholderlayout,
      @NonNull RelativeLayout boardlayout, @NonNull TextView boardleaderboarddetailscaption,
      @NonNull RelativeLayout boardleaderboarddetailsrow, @NonNull TextView boardleaderboarddetailstimer,
      @NonNull RelativeLayout boardleaderboarddetailstimerholder,
      @NonNull TextView boardleaderboardheadercaption, @NonNull RelativeLayout boardleaderboardheaderrow,
      @NonNull Button boardleaderboardheaderviewbutton,
      @NonNull RelativeLayout boardleaderboardheaderviewbuttonholder,
      @NonNull TextView boardleaderboardheaderviewbuttonlabel,
      @NonNull LinearLayout boardleaderboardlayout, @NonNull View boardleaderboardplayer1name,
      @NonNull TextView boardleaderboardplayer1position,
      @NonNull ImageView boardleaderboardplayer1profilepic,
      @NonNull LinearLayout boardleaderboardplayer1row, @NonNull TextView boardleaderboardplayer1score,
      @NonNull View boardleaderboardplayer2name, @NonNull TextView boardleaderboardplayer2position,
      @NonNull ImageView boardleaderboardplayer2profilepic,
      @NonNull LinearLayout boardleaderboardplayer2row, @NonNull TextView boardleaderboardplayer2score,
      @NonNull View boardleaderboardplayer3name, @NonNull TextView boardleaderboardplayer3position,
      @NonNull ImageView boardleaderboardplayer3profilepic,
      @NonNull LinearLayout boardleaderboardplayer3row, @NonNull TextView boardleaderboardplayer3score,
      @NonNull LinearLayout boardleaderboardplayersrow, @NonNull RelativeLayout bottomlayout,
      @NonNull Button bottommenuchallengebutton,
      @NonNull TextView bottommenuchallengebuttonbadgetextview,
      @NonNull TextView bottommenuchallengebuttontextview,
      @NonNull RelativeLayout bottommenuchallengelayout, @NonNull Button bottommenuhomebutton,
      @NonNull TextView bottommenuhomebuttontextview, @NonNull RelativeLayout bottommenuhomelayout,
      @NonNull LinearLayout bottommenulayout, @NonNull Button bottommenushopbutton,
      @NonNull TextView bottommenushopbuttontextview, @NonNull RelativeLayout bottommenushoplayout,
      @NonNull Button coinbutton, @NonNull RelativeLayout coinholderlayout, @NonNull ImageView coinimage,
      @NonNull RelativeLayout coinlayout, @NonNull TextView cointext, @NonNull Button continuebutton,
      @NonNull TextView continuebuttonlabel, @NonNull RelativeLayout continuebuttonlayout,
      @NonNull ProgressBar continuebuttonprogress, @NonNull LinearLayout continuelayout,
      @NonNull Button fbbutton, @NonNull ImageView fbimage, @NonNull RelativeLayout fblayout,
      @NonNull Button inccontinuebutton, @NonNull TextView inccontinuebuttoncoinamountlabel,
      @NonNull ConstraintLayout inccontinuebuttoncoinholder,
      @NonNull ImageView inccontinuebuttoncoinsicon, @NonNull RelativeLayout inccontinuebuttonholder,
      @NonNull LinearLayout inccontinuebuttonholderlayout, @NonNull TextView inccontinuebuttonlabel,
      @NonNull RelativeLayout inccontinuebuttonlayout,
      @NonNull ImageView inccontinuebuttonpacksicon, @NonNull Button inccontinuewithadbutton,
      @NonNull TextView inccontinuewithadbuttoncaptionlabel,
      @NonNull ImageView inccontinuewithadbuttonicon, @NonNull TextView inccontinuewithadbuttonlabel,
      @NonNull RelativeLayout inccontinuewithadbuttonlayout, @NonNull Button leaderboardbutton,
      @NonNull RelativeLayout leaderboardholderlayout,
      @NonNull RelativeLayout leaderboardlayout, @NonNull TextView leaderboardtext,
      @NonNull RelativeLayout mainlayout, @NonNull RelativeLayout menulayout,
      @NonNull TextView mpbadge, @NonNull Button mpbutton, @NonNull RelativeLayout mpholderlayout,
      @NonNull RelativeLayout nostoreholderlayout, @NonNull RelativeLayout offerlayout,
      @NonNull TextView offertext, @NonNull RelativeLayout overlaylayout,
      @NonNull ImageView packimage, @NonNull TextView packlevel, @NonNull AutofitTextView packtitle,
      @NonNull LinearLayout piplayout, @NonNull RelativeLayout piplayoutholder,
      @NonNull RecyclerView piplist, @NonNull ImageView pipselectedindicator,
      @NonNull TextView piptitle, @NonNull Button prizedrawbutton,
      @NonNull TextView prizedrawbuttonlabel, @NonNull RelativeLayout prizedrawbuttonlayout,
      @NonNull EditText prizedrawemailentry, @NonNull RelativeLayout prizedrawemailentrylayout,
      @NonNull TextView prizedrawlabel, @NonNull LinearLayout prizedrawlayout,
      @NonNull ProgressBar progressbar, @NonNull TextView progressbarlabel,
      @NonNull RelativeLayout progressbarlayout, @NonNull Button stdcontinuebutton,
      @NonNull TextView stdcontinuebuttonadlabel, @NonNull TextView stdcontinuebuttonlabel,
      @NonNull RelativeLayout stdcontinuebuttonlayout, @NonNull TextView textVolume,
      @NonNull ImageView walletbuyimage, @NonNull RelativeLayout walletbuylayout,
      @NonNull ImageView walletcoinsimage, @NonNull LinearLayout walletcoinslayout,
      @NonNull TextView walletcoinstext, @NonNull ImageView wallethintsimage,
      @NonNull LinearLayout wallethintslayout, @NonNull TextView wallethintstext,
      @NonNull LinearLayout walletlayout, @NonNull ImageView walletpacksimage,
      @NonNull LinearLayout walletpackslayout, @NonNull TextView walletpackstext,
      @NonNull ImageView walletskipsimage, @NonNull LinearLayout walletskipslayout,
      @NonNull TextView walletskipstext, @NonNull ProgressBar x2timerbar) {
    // When called from bind, rootView and activitylayout receive the same reference, because bind
    // passes the cast root for both.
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
    this.backbutton = backbutton;
    this.backbuttonhidden = backbuttonhidden;
    this.boardholderlayout = boardholderlayout;
    this.boardlayout = boardlayout;
    this.boardleaderboarddetailscaption = boardleaderboarddetailscaption;
    this.boardleaderboarddetailsrow = boardleaderboarddetailsrow;
    this.boardleaderboarddetailstimer = boardleaderboarddetailstimer;
    this.boardleaderboarddetailstimerholder = boardleaderboarddetailstimerholder;
    this.boardleaderboardheadercaption = boardleaderboardheadercaption;
    this.boardleaderboardheaderrow = boardleaderboardheaderrow;
    this.boardleaderboardheaderviewbutton = boardleaderboardheaderviewbutton;
    this.boardleaderboardheaderviewbuttonholder = boardleaderboardheaderviewbuttonholder;
    this.boardleaderboardheaderviewbuttonlabel = boardleaderboardheaderviewbuttonlabel;
    this.boardleaderboardlayout = boardleaderboardlayout;
    this.boardleaderboardplayer1name = boardleaderboardplayer1name;
    this.boardleaderboardplayer1position = boardleaderboardplayer1position;
    this.boardleaderboardplayer1profilepic = boardleaderboardplayer1profilepic;
    this.boardleaderboardplayer1row = boardleaderboardplayer1row;
    this.boardleaderboardplayer1score = boardleaderboardplayer1score;
    this.boardleaderboardplayer2name = boardleaderboardplayer2name;
    this.boardleaderboardplayer2position = boardleaderboardplayer2position;
    this.boardleaderboardplayer2profilepic = boardleaderboardplayer2profilepic;
    this.boardleaderboardplayer2row = boardleaderboardplayer2row;
    this.boardleaderboardplayer2score = boardleaderboardplayer2score;
    this.boardleaderboardplayer3name = boardleaderboardplayer3name;
    this.boardleaderboardplayer3position = boardleaderboardplayer3position;
    this.boardleaderboardplayer3profilepic = boardleaderboardplayer3profilepic;
    this.boardleaderboardplayer3row = boardleaderboardplayer3row;
    this.boardleaderboardplayer3score = boardleaderboardplayer3score;
    this.boardleaderboardplayersrow = boardleaderboardplayersrow;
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
    this.coinbutton = coinbutton;
    this.coinholderlayout = coinholderlayout;
    this.coinimage = coinimage;
    this.coinlayout = coinlayout;
    this.cointext = cointext;
    this.continuebutton = continuebutton;
    this.continuebuttonlabel = continuebuttonlabel;
    this.continuebuttonlayout = continuebuttonlayout;
    this.continuebuttonprogress = continuebuttonprogress;
    this.continuelayout = continuelayout;
    this.fbbutton = fbbutton;
    this.fbimage = fbimage;
    this.fblayout = fblayout;
    this.inccontinuebutton = inccontinuebutton;
    this.inccontinuebuttoncoinamountlabel = inccontinuebuttoncoinamountlabel;
    this.inccontinuebuttoncoinholder = inccontinuebuttoncoinholder;
    this.inccontinuebuttoncoinsicon = inccontinuebuttoncoinsicon;
    this.inccontinuebuttonholder = inccontinuebuttonholder;
    this.inccontinuebuttonholderlayout = inccontinuebuttonholderlayout;
    this.inccontinuebuttonlabel = inccontinuebuttonlabel;
    this.inccontinuebuttonlayout = inccontinuebuttonlayout;
    this.inccontinuebuttonpacksicon = inccontinuebuttonpacksicon;
    this.inccontinuewithadbutton = inccontinuewithadbutton;
    this.inccontinuewithadbuttoncaptionlabel = inccontinuewithadbuttoncaptionlabel;
    this.inccontinuewithadbuttonicon = inccontinuewithadbuttonicon;
    this.inccontinuewithadbuttonlabel = inccontinuewithadbuttonlabel;
    this.inccontinuewithadbuttonlayout = inccontinuewithadbuttonlayout;
    this.leaderboardbutton = leaderboardbutton;
    this.leaderboardholderlayout = leaderboardholderlayout;
    this.leaderboardlayout = leaderboardlayout;
    this.leaderboardtext = leaderboardtext;
    this.mainlayout = mainlayout;
    this.menulayout = menulayout;
    this.mpbadge = mpbadge;
    this.mpbutton = mpbutton;
    this.mpholderlayout = mpholderlayout;
    this.nostoreholderlayout = nostoreholderlayout;
    this.offerlayout = offerlayout;
    this.offertext = offertext;
    this.overlaylayout = overlaylayout;
    this.packimage = packimage;
    this.packlevel = packlevel;
    this.packtitle = packtitle;
    this.piplayout = piplayout;
    this.piplayoutholder = piplayoutholder;
    this.piplist = piplist;
    this.pipselectedindicator = pipselectedindicator;
    this.piptitle = piptitle;
    this.prizedrawbutton = prizedrawbutton;
    this.prizedrawbuttonlabel = prizedrawbuttonlabel;
    this.prizedrawbuttonlayout = prizedrawbuttonlayout;
    this.prizedrawemailentry = prizedrawemailentry;
    this.prizedrawemailentrylayout = prizedrawemailentrylayout;
    this.prizedrawlabel = prizedrawlabel;
    this.prizedrawlayout = prizedrawlayout;
    this.progressbar = progressbar;
    this.progressbarlabel = progressbarlabel;
    this.progressbarlayout = progressbarlayout;
    this.stdcontinuebutton = stdcontinuebutton;
    this.stdcontinuebuttonadlabel = stdcontinuebuttonadlabel;
    this.stdcontinuebuttonlabel = stdcontinuebuttonlabel;
    this.stdcontinuebuttonlayout = stdcontinuebuttonlayout;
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
    // Every field is final, so Java requires each one to be assigned exactly once here. A new
    // field added without a matching assignment fails to compile rather than being left null.
    this.x2timerbar = x2timerbar;
  }

  /**
   * Meets the ViewBinding contract with a covariant RelativeLayout return type, so callers get the
   * root without a cast. This is the view to hand to setContentView, or to a parent, after
   * inflate(LayoutInflater).
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: it forwards null and false, so the returned root is detached. With
   * no parent to build them from, the root's layout_ attributes are not turned into LayoutParams
   * at this point.
   */
  @NonNull
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the three-argument overload never reaches its
    // parent.addView call with the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_board and returns its binding. parent may be null only when
   * attachToParent is false, because when it is true the method calls addView on parent.
   */
  @NonNull
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns the parent instead of the layout's own root, and bind needs
    // the layout root. The parent is still passed so the root's layout_ attributes can become
    // LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_board, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as inflating with attachToRoot true,
      // but root still points at the layout's top view. addView with one argument appends it as
      // the parent's last child.
      parent.addView(root);
    }
    // bind throws if any required id is absent. When attachToParent was true, the root has already
    // been added to the parent by then, so after a throw it stays attached with no binding
    // returned.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, not only on roots made by inflate. The
   * argument must be a RelativeLayout, because it is cast for activitylayout and again for the
   * constructor; any other view class fails with ClassCastException before any lookup runs.
   * Lookups follow the field names sorted character by character, with activitylayout first, which
   * is also the constructor's parameter order. So when several ids are absent, the one reported is
   * the first in that sorted order.
   */
  @NonNull
  public static ActivityBoardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Java keeps labels and variables in separate namespaces, so this label and the local String
    // declared after the block with the same name do not clash. The return at the end of the block
    // is its only normal exit, so the code after the block runs only after a break.
    missingId: {
      // No lookup happens for this field, because it is the root itself; a root with any id, or
      // none, passes this step. The cast is the check here, and it throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout activitylayout = (RelativeLayout) rootView;

      // id is stored before each lookup rather than passed inline, so that after a break it still
      // holds the id that failed. ViewBindings.findChildViewById searches below rootView and
      // returns null when nothing matches. A match of the wrong class is not null but fails the
      // cast to the local's declared type with ClassCastException.
      id = R.id.ad_leaderboard_banner_holder;
      // The type argument of findChildViewById comes from the declared type of the local. Changing
      // a view's class here must be matched in the field, the constructor parameter and the
      // constructor call, or the cast here or the call below breaks.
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

      // Example: if only ad_skip is absent, the first four lookups succeed, id is set to
      // R.id.ad_skip and findChildViewById returns null. The break then skips every later lookup
      // and the constructor, so the exception names ad_skip, and ids later in the order are never
      // checked.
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

      // The declared type ConstraintLayout is enforced by the cast at this assignment, so a layout
      // change that makes this id a RelativeLayout surfaces here as ClassCastException, not as the
      // missing-view exception.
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

      id = R.id.boardholderlayout;
      RelativeLayout boardholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (boardholderlayout == null) {
        break missingId;
      }

      id = R.id.boardlayout;
      RelativeLayout boardlayout = ViewBindings.findChildViewById(rootView, id);
      if (boardlayout == null) {
        break missingId;
      }

      id = R.id.boardleaderboarddetailscaption;
      TextView boardleaderboarddetailscaption = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboarddetailscaption == null) {
        break missingId;
      }

      id = R.id.boardleaderboarddetailsrow;
      RelativeLayout boardleaderboarddetailsrow = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboarddetailsrow == null) {
        break missingId;
      }

      id = R.id.boardleaderboarddetailstimer;
      TextView boardleaderboarddetailstimer = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboarddetailstimer == null) {
        break missingId;
      }

      id = R.id.boardleaderboarddetailstimerholder;
      RelativeLayout boardleaderboarddetailstimerholder = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboarddetailstimerholder == null) {
        break missingId;
      }

      id = R.id.boardleaderboardheadercaption;
      TextView boardleaderboardheadercaption = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardheadercaption == null) {
        break missingId;
      }

      id = R.id.boardleaderboardheaderrow;
      RelativeLayout boardleaderboardheaderrow = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardheaderrow == null) {
        break missingId;
      }

      id = R.id.boardleaderboardheaderviewbutton;
      Button boardleaderboardheaderviewbutton = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardheaderviewbutton == null) {
        break missingId;
      }

      id = R.id.boardleaderboardheaderviewbuttonholder;
      RelativeLayout boardleaderboardheaderviewbuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardheaderviewbuttonholder == null) {
        break missingId;
      }

      id = R.id.boardleaderboardheaderviewbuttonlabel;
      TextView boardleaderboardheaderviewbuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardheaderviewbuttonlabel == null) {
        break missingId;
      }

      id = R.id.boardleaderboardlayout;
      LinearLayout boardleaderboardlayout = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardlayout == null) {
        break missingId;
      }

      // Looked up as View, so this step checks only that some view carries the id. Any widget
      // class passes, unlike the typed lookups around it, which also enforce their class through
      // the cast.
      id = R.id.boardleaderboardplayer1name;
      View boardleaderboardplayer1name = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer1name == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer1position;
      TextView boardleaderboardplayer1position = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer1position == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer1profilepic;
      ImageView boardleaderboardplayer1profilepic = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer1profilepic == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer1row;
      LinearLayout boardleaderboardplayer1row = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer1row == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer1score;
      TextView boardleaderboardplayer1score = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer1score == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer2name;
      View boardleaderboardplayer2name = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer2name == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer2position;
      TextView boardleaderboardplayer2position = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer2position == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer2profilepic;
      ImageView boardleaderboardplayer2profilepic = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer2profilepic == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer2row;
      LinearLayout boardleaderboardplayer2row = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer2row == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer2score;
      TextView boardleaderboardplayer2score = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer2score == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer3name;
      View boardleaderboardplayer3name = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer3name == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer3position;
      TextView boardleaderboardplayer3position = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer3position == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer3profilepic;
      ImageView boardleaderboardplayer3profilepic = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer3profilepic == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer3row;
      LinearLayout boardleaderboardplayer3row = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer3row == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayer3score;
      TextView boardleaderboardplayer3score = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayer3score == null) {
        break missingId;
      }

      id = R.id.boardleaderboardplayersrow;
      LinearLayout boardleaderboardplayersrow = ViewBindings.findChildViewById(rootView, id);
      if (boardleaderboardplayersrow == null) {
        break missingId;
      }

      // The lookups do not depend on each other. Moving a block only changes which id the message
      // names when several are missing, not whether bind succeeds, as long as the constructor call
      // keeps its own order.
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

      id = R.id.continuebutton;
      Button continuebutton = ViewBindings.findChildViewById(rootView, id);
      if (continuebutton == null) {
        break missingId;
      }

      id = R.id.continuebuttonlabel;
      TextView continuebuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (continuebuttonlabel == null) {
        break missingId;
      }

      id = R.id.continuebuttonlayout;
      RelativeLayout continuebuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (continuebuttonlayout == null) {
        break missingId;
      }

      id = R.id.continuebuttonprogress;
      ProgressBar continuebuttonprogress = ViewBindings.findChildViewById(rootView, id);
      if (continuebuttonprogress == null) {
        break missingId;
      }

      id = R.id.continuelayout;
      LinearLayout continuelayout = ViewBindings.findChildViewById(rootView, id);
      if (continuelayout == null) {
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

      // Each local is declared inside the labeled block, so none of the found views is in scope
      // after it; the failure path can use only id. Locals that did resolve before a failure are
      // simply dropped.
      id = R.id.inccontinuebutton;
      Button inccontinuebutton = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebutton == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttoncoinamountlabel;
      TextView inccontinuebuttoncoinamountlabel = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttoncoinamountlabel == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttoncoinholder;
      ConstraintLayout inccontinuebuttoncoinholder = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttoncoinholder == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttoncoinsicon;
      ImageView inccontinuebuttoncoinsicon = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttoncoinsicon == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttonholder;
      RelativeLayout inccontinuebuttonholder = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttonholder == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttonholderlayout;
      LinearLayout inccontinuebuttonholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttonholderlayout == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttonlabel;
      TextView inccontinuebuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttonlabel == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttonlayout;
      RelativeLayout inccontinuebuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttonlayout == null) {
        break missingId;
      }

      id = R.id.inccontinuebuttonpacksicon;
      ImageView inccontinuebuttonpacksicon = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuebuttonpacksicon == null) {
        break missingId;
      }

      id = R.id.inccontinuewithadbutton;
      Button inccontinuewithadbutton = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuewithadbutton == null) {
        break missingId;
      }

      id = R.id.inccontinuewithadbuttoncaptionlabel;
      TextView inccontinuewithadbuttoncaptionlabel = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuewithadbuttoncaptionlabel == null) {
        break missingId;
      }

      id = R.id.inccontinuewithadbuttonicon;
      ImageView inccontinuewithadbuttonicon = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuewithadbuttonicon == null) {
        break missingId;
      }

      id = R.id.inccontinuewithadbuttonlabel;
      TextView inccontinuewithadbuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuewithadbuttonlabel == null) {
        break missingId;
      }

      id = R.id.inccontinuewithadbuttonlayout;
      RelativeLayout inccontinuewithadbuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (inccontinuewithadbuttonlayout == null) {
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

      id = R.id.nostoreholderlayout;
      RelativeLayout nostoreholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (nostoreholderlayout == null) {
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
      AutofitTextView packtitle = ViewBindings.findChildViewById(rootView, id);
      if (packtitle == null) {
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

      // findChildViewById searches whole subtrees, so this RecyclerView is found wherever it sits
      // below the root, however deeply nested.
      id = R.id.piplist;
      RecyclerView piplist = ViewBindings.findChildViewById(rootView, id);
      if (piplist == null) {
        break missingId;
      }

      id = R.id.pipselectedindicator;
      ImageView pipselectedindicator = ViewBindings.findChildViewById(rootView, id);
      if (pipselectedindicator == null) {
        break missingId;
      }

      id = R.id.piptitle;
      TextView piptitle = ViewBindings.findChildViewById(rootView, id);
      if (piptitle == null) {
        break missingId;
      }

      id = R.id.prizedrawbutton;
      Button prizedrawbutton = ViewBindings.findChildViewById(rootView, id);
      if (prizedrawbutton == null) {
        break missingId;
      }

      id = R.id.prizedrawbuttonlabel;
      TextView prizedrawbuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (prizedrawbuttonlabel == null) {
        break missingId;
      }

      id = R.id.prizedrawbuttonlayout;
      RelativeLayout prizedrawbuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (prizedrawbuttonlayout == null) {
        break missingId;
      }

      // Like every lookup here, this one only fetches a reference; bind reads and writes no view
      // state. Binding never changes the text, visibility, focus or listeners of any view.
      id = R.id.prizedrawemailentry;
      EditText prizedrawemailentry = ViewBindings.findChildViewById(rootView, id);
      if (prizedrawemailentry == null) {
        break missingId;
      }

      id = R.id.prizedrawemailentrylayout;
      RelativeLayout prizedrawemailentrylayout = ViewBindings.findChildViewById(rootView, id);
      if (prizedrawemailentrylayout == null) {
        break missingId;
      }

      id = R.id.prizedrawlabel;
      TextView prizedrawlabel = ViewBindings.findChildViewById(rootView, id);
      if (prizedrawlabel == null) {
        break missingId;
      }

      id = R.id.prizedrawlayout;
      LinearLayout prizedrawlayout = ViewBindings.findChildViewById(rootView, id);
      if (prizedrawlayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbarlabel;
      TextView progressbarlabel = ViewBindings.findChildViewById(rootView, id);
      if (progressbarlabel == null) {
        break missingId;
      }

      id = R.id.progressbarlayout;
      RelativeLayout progressbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarlayout == null) {
        break missingId;
      }

      id = R.id.stdcontinuebutton;
      Button stdcontinuebutton = ViewBindings.findChildViewById(rootView, id);
      if (stdcontinuebutton == null) {
        break missingId;
      }

      id = R.id.stdcontinuebuttonadlabel;
      TextView stdcontinuebuttonadlabel = ViewBindings.findChildViewById(rootView, id);
      if (stdcontinuebuttonadlabel == null) {
        break missingId;
      }

      id = R.id.stdcontinuebuttonlabel;
      TextView stdcontinuebuttonlabel = ViewBindings.findChildViewById(rootView, id);
      if (stdcontinuebuttonlabel == null) {
        break missingId;
      }

      id = R.id.stdcontinuebuttonlayout;
      RelativeLayout stdcontinuebuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (stdcontinuebuttonlayout == null) {
        break missingId;
      }

      // Its id, text_volume, is the only one outside the ad_ group whose spelling differs from its
      // variable textVolume. Renaming either side requires this line, the field, the constructor
      // parameter and the call below to change together.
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

      // This is the last lookup. Once it succeeds every local above is non-null, and that is the
      // only state in which the constructor call below runs.
      id = R.id.x2timerbar;
      ProgressBar x2timerbar = ViewBindings.findChildViewById(rootView, id);
      if (x2timerbar == null) {
        break missingId;
      }

      // Arguments are positional and must stay in the constructor's parameter order, because many
      // adjacent ones share a type and a swap would still compile. The root is cast again here for
      // the rootView parameter, giving the same object as activitylayout.
      return new ActivityBoardBinding(((RelativeLayout) rootView), activitylayout,
          adLeaderboardBannerHolder, adPlayingCaption, adPlayingNotice, adRectangle, adSkip,
          adTimerBarHolder, adTimerBarRectangle, adTimerHolder, adTimerRectangle, adlayout,
          audioadcaptionholder, audioadholder, audioadofferbutton, audioadoffericon,
          audiomoboverlaylayout, backbutton, backbuttonhidden, boardholderlayout, boardlayout,
          boardleaderboarddetailscaption, boardleaderboarddetailsrow,
          boardleaderboarddetailstimer, boardleaderboarddetailstimerholder,
          boardleaderboardheadercaption, boardleaderboardheaderrow,
          boardleaderboardheaderviewbutton, boardleaderboardheaderviewbuttonholder,
          boardleaderboardheaderviewbuttonlabel, boardleaderboardlayout,
          boardleaderboardplayer1name, boardleaderboardplayer1position,
          boardleaderboardplayer1profilepic, boardleaderboardplayer1row,
          boardleaderboardplayer1score, boardleaderboardplayer2name,
          boardleaderboardplayer2position, boardleaderboardplayer2profilepic,
          boardleaderboardplayer2row, boardleaderboardplayer2score, boardleaderboardplayer3name,
          boardleaderboardplayer3position, boardleaderboardplayer3profilepic,
          boardleaderboardplayer3row, boardleaderboardplayer3score, boardleaderboardplayersrow,
          bottomlayout, bottommenuchallengebutton, bottommenuchallengebuttonbadgetextview,
          bottommenuchallengebuttontextview, bottommenuchallengelayout, bottommenuhomebutton,
          bottommenuhomebuttontextview, bottommenuhomelayout, bottommenulayout,
          bottommenushopbutton, bottommenushopbuttontextview, bottommenushoplayout, coinbutton,
          coinholderlayout, coinimage, coinlayout, cointext, continuebutton, continuebuttonlabel,
          continuebuttonlayout, continuebuttonprogress, continuelayout, fbbutton, fbimage, fblayout,
          inccontinuebutton, inccontinuebuttoncoinamountlabel, inccontinuebuttoncoinholder,
          inccontinuebuttoncoinsicon, inccontinuebuttonholder, inccontinuebuttonholderlayout,
          inccontinuebuttonlabel, inccontinuebuttonlayout, inccontinuebuttonpacksicon,
          inccontinuewithadbutton, inccontinuewithadbuttoncaptionlabel,
          inccontinuewithadbuttonicon, inccontinuewithadbuttonlabel,
          inccontinuewithadbuttonlayout, leaderboardbutton, leaderboardholderlayout,
          leaderboardlayout, leaderboardtext, mainlayout, menulayout, mpbadge, mpbutton,
          mpholderlayout, nostoreholderlayout, offerlayout, offertext, overlaylayout, packimage,
          packlevel, packtitle, piplayout, piplayoutholder, piplist, pipselectedindicator, piptitle,
          prizedrawbutton, prizedrawbuttonlabel, prizedrawbuttonlayout, prizedrawemailentry,
          prizedrawemailentrylayout, prizedrawlabel, prizedrawlayout, progressbar, progressbarlabel,
          progressbarlayout, stdcontinuebutton, stdcontinuebuttonadlabel, stdcontinuebuttonlabel,
          stdcontinuebuttonlayout, textVolume, walletbuyimage, walletbuylayout, walletcoinsimage,
          walletcoinslayout, walletcoinstext, wallethintsimage, wallethintslayout, wallethintstext,
          walletlayout, walletpacksimage, walletpackslayout, walletpackstext, walletskipsimage,
          walletskipslayout, walletskipstext, x2timerbar);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry. The message then shows, for example, a name ending in id/ad_skip rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return of bind, and so of both inflate overloads, always
    // true. A layout that lacks a required view fails at binding time, not later at the first use
    // of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
