/*
 * Turns the notification_popup layout into one object that holds typed references to its views, so
 * callers reach each view through a field instead of repeated id lookups. Both inflate overloads
 * build the view tree from R.layout.notification_popup and pass its root to bind. bind looks up
 * each required id beneath that root in a fixed order and only then calls the private constructor
 * to store the references. If any required id cannot be found, bind stops at the first one and
 * throws a NullPointerException naming it, so no half-filled instance is ever returned. Only
 * settingsloggedout may be null; every other field is set on success, and the root RelativeLayout
 * itself doubles as popupfulllayout.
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

/**
 * Instances can only come from bind, because the constructor is private, and every field is final
 * and assigned exactly once. The held views themselves stay mutable: callers change text,
 * visibility or listeners through these references, while the references cannot be reassigned.
 */
public final class NotificationPopupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the same object for this field and for
   * popupfulllayout, so both refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button achievementsbutton;

  @NonNull
  public final ImageView achievementsgmsicon;

  @NonNull
  public final ImageView achievementsleaderboardicon;

  @NonNull
  public final TextView contacttext;

  @NonNull
  public final TextView fbloggedouttext;

  @NonNull
  public final Button fbloginbutton;

  @NonNull
  public final RelativeLayout fblogout;

  @NonNull
  public final Button fblogoutbutton;

  @NonNull
  public final TextView fblogoutcaption;

  @NonNull
  public final ImageView fbprofilepic;

  @NonNull
  public final Button gcachievementsbutton;

  @NonNull
  public final RelativeLayout gcachievementslayout;

  @NonNull
  public final ImageView gcleaderboardicon;

  @NonNull
  public final RelativeLayout glogout;

  @NonNull
  public final Button glogoutbutton;

  @NonNull
  public final RelativeLayout glogoutbuttonlayout;

  @NonNull
  public final TextView glogoutcaption;

  @NonNull
  public final RelativeLayout gmsachievementslayout;

  @NonNull
  public final ImageView gmsicon;

  @NonNull
  public final RelativeLayout gmsleaderboardlayout;

  @NonNull
  public final Button gplusSignInButton;

  /**
   * Declared as plain View, so the layout may use any view class under
   * gplus_sign_in_button_margin. A narrower type would have to change here, in the constructor and
   * in bind together.
   */
  @NonNull
  public final View gplusSignInButtonMargin;

  @NonNull
  public final LinearLayout infolayout;

  @NonNull
  public final Button leaderboardbutton;

  @NonNull
  public final ImageView leaderboardgmsicon;

  @NonNull
  public final ImageView leaderboardicon;

  @NonNull
  public final RelativeLayout logoutlayout;

  @NonNull
  public final Button mailbutton;

  @NonNull
  public final ImageView mailicon;

  @NonNull
  public final RelativeLayout maillayout;

  @NonNull
  public final LinearLayout playerdetailslayout;

  @NonNull
  public final TextView playernametext;

  @NonNull
  public final TextView playerscoretext;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  /**
   * Not found by id. It is the root view cast in bind, so it is the same object getRoot() returns
   * rather than one of its descendants.
   */
  @NonNull
  public final RelativeLayout popupfulllayout;

  @NonNull
  public final LinearLayout popuplayout;

  @NonNull
  public final TextView popupv2bfbcaptionlabel;

  @NonNull
  public final LinearLayout popupv2buttonslayout;

  @NonNull
  public final Button popupv2close;

  @NonNull
  public final Button popupv2fbbutton;

  @NonNull
  public final TextView popupv2fbbuttontext;

  @NonNull
  public final TextView popupv2fblabel;

  @NonNull
  public final LinearLayout popupv2fblayout;

  @NonNull
  public final TextView popupv2hintnotificationlabel;

  @NonNull
  public final RelativeLayout popupv2hintnotificationlayout;

  @NonNull
  public final Button popupv2hintnotificationsbutton;

  @NonNull
  public final LinearLayout popupv2layout;

  @NonNull
  public final RelativeLayout popupv2outerlayout;

  @NonNull
  public final TextView popupv2packnotificationlabel;

  @NonNull
  public final RelativeLayout popupv2packnotificationlayout;

  @NonNull
  public final Button popupv2packnotificationsbutton;

  @NonNull
  public final Button popupv2privacybutton;

  @NonNull
  public final Button popupv2soundbutton;

  @NonNull
  public final TextView popupv2soundlabel;

  @NonNull
  public final RelativeLayout popupv2soundlayout;

  @NonNull
  public final Button popupv2supportbutton;

  @NonNull
  public final RelativeLayout popupv2title;

  @NonNull
  public final TextView popupv2titlelabel;

  @NonNull
  public final Button privacybutton;

  @NonNull
  public final ImageView privacyicon;

  @NonNull
  public final RelativeLayout privacylayout;

  @NonNull
  public final TextView privacylink;

  @NonNull
  public final TextView privacytext;

  @NonNull
  public final RelativeLayout profilelayout;

  @NonNull
  public final Button settingsbutton;

  @NonNull
  public final LinearLayout settingslayout;

  @NonNull
  public final LinearLayout settingslinearlayout;

  @NonNull
  public final LinearLayout settingsloggedin;

  /**
   * This is the one field that can be null. bind reads it without the missing-id check, so for a
   * layout with no element under settingsloggedout the binding still succeeds and this stays null.
   * Code that uses it must test for null first.
   */
  @Nullable
  public final LinearLayout settingsloggedout;

  @NonNull
  public final LinearLayout settingsloggedoutlayout;

  @NonNull
  public final Button soundbutton;

  @NonNull
  public final ImageView soundicon;

  @NonNull
  public final RelativeLayout soundlayout;

  @NonNull
  public final TextView soundtext;

  @NonNull
  public final TextView termslink;

  private NotificationPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button achievementsbutton, @NonNull ImageView achievementsgmsicon,
      @NonNull ImageView achievementsleaderboardicon, @NonNull TextView contacttext,
      @NonNull TextView fbloggedouttext, @NonNull Button fbloginbutton,
      @NonNull RelativeLayout fblogout, @NonNull Button fblogoutbutton,
      @NonNull TextView fblogoutcaption, @NonNull ImageView fbprofilepic,
      @NonNull Button gcachievementsbutton, @NonNull RelativeLayout gcachievementslayout,
      @NonNull ImageView gcleaderboardicon, @NonNull RelativeLayout glogout,
      @NonNull Button glogoutbutton, @NonNull RelativeLayout glogoutbuttonlayout,
      @NonNull TextView glogoutcaption, @NonNull RelativeLayout gmsachievementslayout,
      @NonNull ImageView gmsicon, @NonNull RelativeLayout gmsleaderboardlayout,
      @NonNull Button gplusSignInButton, @NonNull View gplusSignInButtonMargin,
      @NonNull LinearLayout infolayout, @NonNull Button leaderboardbutton,
      @NonNull ImageView leaderboardgmsicon, @NonNull ImageView leaderboardicon,
      @NonNull RelativeLayout logoutlayout, @NonNull Button mailbutton,
      @NonNull ImageView mailicon, @NonNull RelativeLayout maillayout,
      @NonNull LinearLayout playerdetailslayout, @NonNull TextView playernametext,
      @NonNull TextView playerscoretext, @NonNull RelativeLayout popupbackgroundlayout,
      @NonNull RelativeLayout popupfulllayout, @NonNull LinearLayout popuplayout,
      @NonNull TextView popupv2bfbcaptionlabel, @NonNull LinearLayout popupv2buttonslayout,
      @NonNull Button popupv2close, @NonNull Button popupv2fbbutton,
      @NonNull TextView popupv2fbbuttontext, @NonNull TextView popupv2fblabel,
      @NonNull LinearLayout popupv2fblayout, @NonNull TextView popupv2hintnotificationlabel,
      @NonNull RelativeLayout popupv2hintnotificationlayout,
      @NonNull Button popupv2hintnotificationsbutton, @NonNull LinearLayout popupv2layout,
      @NonNull RelativeLayout popupv2outerlayout, @NonNull TextView popupv2packnotificationlabel,
      @NonNull RelativeLayout popupv2packnotificationlayout,
      @NonNull Button popupv2packnotificationsbutton, @NonNull Button popupv2privacybutton,
      @NonNull Button popupv2soundbutton, @NonNull TextView popupv2soundlabel,
      @NonNull RelativeLayout popupv2soundlayout, @NonNull Button popupv2supportbutton,
      @NonNull RelativeLayout popupv2title, @NonNull TextView popupv2titlelabel,
      @NonNull Button privacybutton, @NonNull ImageView privacyicon,
      @NonNull RelativeLayout privacylayout, @NonNull TextView privacylink,
      @NonNull TextView privacytext, @NonNull RelativeLayout profilelayout,
      @NonNull Button settingsbutton, @NonNull LinearLayout settingslayout,
      @NonNull LinearLayout settingslinearlayout, @NonNull LinearLayout settingsloggedin,
      @Nullable LinearLayout settingsloggedout, @NonNull LinearLayout settingsloggedoutlayout,
      @NonNull Button soundbutton, @NonNull ImageView soundicon,
      @NonNull RelativeLayout soundlayout, @NonNull TextView soundtext,
      @NonNull TextView termslink) {
    this.rootView = rootView;
    this.achievementsbutton = achievementsbutton;
    this.achievementsgmsicon = achievementsgmsicon;
    this.achievementsleaderboardicon = achievementsleaderboardicon;
    this.contacttext = contacttext;
    this.fbloggedouttext = fbloggedouttext;
    this.fbloginbutton = fbloginbutton;
    this.fblogout = fblogout;
    this.fblogoutbutton = fblogoutbutton;
    this.fblogoutcaption = fblogoutcaption;
    this.fbprofilepic = fbprofilepic;
    this.gcachievementsbutton = gcachievementsbutton;
    this.gcachievementslayout = gcachievementslayout;
    this.gcleaderboardicon = gcleaderboardicon;
    this.glogout = glogout;
    this.glogoutbutton = glogoutbutton;
    this.glogoutbuttonlayout = glogoutbuttonlayout;
    this.glogoutcaption = glogoutcaption;
    this.gmsachievementslayout = gmsachievementslayout;
    this.gmsicon = gmsicon;
    this.gmsleaderboardlayout = gmsleaderboardlayout;
    this.gplusSignInButton = gplusSignInButton;
    this.gplusSignInButtonMargin = gplusSignInButtonMargin;
    this.infolayout = infolayout;
    this.leaderboardbutton = leaderboardbutton;
    this.leaderboardgmsicon = leaderboardgmsicon;
    this.leaderboardicon = leaderboardicon;
    this.logoutlayout = logoutlayout;
    this.mailbutton = mailbutton;
    this.mailicon = mailicon;
    this.maillayout = maillayout;
    this.playerdetailslayout = playerdetailslayout;
    this.playernametext = playernametext;
    this.playerscoretext = playerscoretext;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popupfulllayout = popupfulllayout;
    this.popuplayout = popuplayout;
    this.popupv2bfbcaptionlabel = popupv2bfbcaptionlabel;
    this.popupv2buttonslayout = popupv2buttonslayout;
    this.popupv2close = popupv2close;
    this.popupv2fbbutton = popupv2fbbutton;
    this.popupv2fbbuttontext = popupv2fbbuttontext;
    this.popupv2fblabel = popupv2fblabel;
    this.popupv2fblayout = popupv2fblayout;
    this.popupv2hintnotificationlabel = popupv2hintnotificationlabel;
    this.popupv2hintnotificationlayout = popupv2hintnotificationlayout;
    this.popupv2hintnotificationsbutton = popupv2hintnotificationsbutton;
    this.popupv2layout = popupv2layout;
    this.popupv2outerlayout = popupv2outerlayout;
    this.popupv2packnotificationlabel = popupv2packnotificationlabel;
    this.popupv2packnotificationlayout = popupv2packnotificationlayout;
    this.popupv2packnotificationsbutton = popupv2packnotificationsbutton;
    this.popupv2privacybutton = popupv2privacybutton;
    this.popupv2soundbutton = popupv2soundbutton;
    this.popupv2soundlabel = popupv2soundlabel;
    this.popupv2soundlayout = popupv2soundlayout;
    this.popupv2supportbutton = popupv2supportbutton;
    this.popupv2title = popupv2title;
    this.popupv2titlelabel = popupv2titlelabel;
    this.privacybutton = privacybutton;
    this.privacyicon = privacyicon;
    this.privacylayout = privacylayout;
    this.privacylink = privacylink;
    this.privacytext = privacytext;
    this.profilelayout = profilelayout;
    this.settingsbutton = settingsbutton;
    this.settingslayout = settingslayout;
    this.settingslinearlayout = settingslinearlayout;
    this.settingsloggedin = settingsloggedin;
    // Stored as given, including null when the optional view was not found.
    this.settingsloggedout = settingsloggedout;
    this.settingsloggedoutlayout = settingsloggedoutlayout;
    this.soundbutton = soundbutton;
    this.soundicon = soundicon;
    this.soundlayout = soundlayout;
    this.soundtext = soundtext;
    this.termslink = termslink;
  }

  /**
   * Returns the object bind received, so getRoot() == popupfulllayout holds for every instance.
   * This is the top of the tree a caller places on screen or in a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the tree is inflated detached. Because LayoutInflater gets
   * a null root, the layout_ attributes on the XML root are not turned into LayoutParams until the
   * view is added somewhere.
   */
  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the addView branch is never reached
    // and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. When attachToParent is true, parent must be non-null because
   * addView is called on it directly; when it is false, parent may be null.
   */
  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams for the root. With
    // false, inflate returns the layout root itself rather than parent, which is what bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.notification_popup, parent, false);
    // The view is added before bind runs, so if a required id is missing, the exception is thrown
    // with the new view already in parent.
    if (attachToParent) {
      // The single-argument addView appends the root as the last child of parent.
      parent.addView(root);
    }
    // Any NullPointerException or ClassCastException raised by bind reaches the caller unchanged.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of a notification_popup tree and a RelativeLayout; it also
   * works on such a tree inflated some other way. Lookups search the descendants of rootView, and
   * the result holds references to the found views, not copies.
   */
  @NonNull
  public static NotificationPopupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id being looked
    // up. The code after the block turns that id into a name for the error.
    int id;
    // The labeled block acts as a single exit for failures. Each break jumps to the code after its
    // closing brace, and the return at its end is the only way to leave normally.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, with both
      // achievementsbutton and termslink missing, only achievementsbutton is reported.
      id = R.id.achievementsbutton;
      // The result type is inferred from the local variable. If the view under this id is of
      // another class, the assignment throws ClassCastException before the null check is reached.
      Button achievementsbutton = ViewBindings.findChildViewById(rootView, id);
      if (achievementsbutton == null) {
        // Leaves the block with id still set to achievementsbutton's id. Every later null check
        // works the same way for its own id.
        break missingId;
      }

      id = R.id.achievementsgmsicon;
      ImageView achievementsgmsicon = ViewBindings.findChildViewById(rootView, id);
      if (achievementsgmsicon == null) {
        break missingId;
      }

      id = R.id.achievementsleaderboardicon;
      ImageView achievementsleaderboardicon = ViewBindings.findChildViewById(rootView, id);
      if (achievementsleaderboardicon == null) {
        break missingId;
      }

      id = R.id.contacttext;
      TextView contacttext = ViewBindings.findChildViewById(rootView, id);
      if (contacttext == null) {
        break missingId;
      }

      id = R.id.fbloggedouttext;
      TextView fbloggedouttext = ViewBindings.findChildViewById(rootView, id);
      if (fbloggedouttext == null) {
        break missingId;
      }

      id = R.id.fbloginbutton;
      Button fbloginbutton = ViewBindings.findChildViewById(rootView, id);
      if (fbloginbutton == null) {
        break missingId;
      }

      id = R.id.fblogout;
      RelativeLayout fblogout = ViewBindings.findChildViewById(rootView, id);
      if (fblogout == null) {
        break missingId;
      }

      id = R.id.fblogoutbutton;
      Button fblogoutbutton = ViewBindings.findChildViewById(rootView, id);
      if (fblogoutbutton == null) {
        break missingId;
      }

      id = R.id.fblogoutcaption;
      TextView fblogoutcaption = ViewBindings.findChildViewById(rootView, id);
      if (fblogoutcaption == null) {
        break missingId;
      }

      id = R.id.fbprofilepic;
      ImageView fbprofilepic = ViewBindings.findChildViewById(rootView, id);
      if (fbprofilepic == null) {
        break missingId;
      }

      id = R.id.gcachievementsbutton;
      Button gcachievementsbutton = ViewBindings.findChildViewById(rootView, id);
      if (gcachievementsbutton == null) {
        break missingId;
      }

      id = R.id.gcachievementslayout;
      RelativeLayout gcachievementslayout = ViewBindings.findChildViewById(rootView, id);
      if (gcachievementslayout == null) {
        break missingId;
      }

      id = R.id.gcleaderboardicon;
      ImageView gcleaderboardicon = ViewBindings.findChildViewById(rootView, id);
      if (gcleaderboardicon == null) {
        break missingId;
      }

      id = R.id.glogout;
      RelativeLayout glogout = ViewBindings.findChildViewById(rootView, id);
      if (glogout == null) {
        break missingId;
      }

      id = R.id.glogoutbutton;
      Button glogoutbutton = ViewBindings.findChildViewById(rootView, id);
      if (glogoutbutton == null) {
        break missingId;
      }

      id = R.id.glogoutbuttonlayout;
      RelativeLayout glogoutbuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (glogoutbuttonlayout == null) {
        break missingId;
      }

      id = R.id.glogoutcaption;
      TextView glogoutcaption = ViewBindings.findChildViewById(rootView, id);
      if (glogoutcaption == null) {
        break missingId;
      }

      id = R.id.gmsachievementslayout;
      RelativeLayout gmsachievementslayout = ViewBindings.findChildViewById(rootView, id);
      if (gmsachievementslayout == null) {
        break missingId;
      }

      id = R.id.gmsicon;
      ImageView gmsicon = ViewBindings.findChildViewById(rootView, id);
      if (gmsicon == null) {
        break missingId;
      }

      id = R.id.gmsleaderboardlayout;
      RelativeLayout gmsleaderboardlayout = ViewBindings.findChildViewById(rootView, id);
      if (gmsleaderboardlayout == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camelCase. Searching the layout for
      // the name gplusSignInButton does not find this element; the lookup key is
      // gplus_sign_in_button.
      id = R.id.gplus_sign_in_button;
      Button gplusSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (gplusSignInButton == null) {
        break missingId;
      }

      id = R.id.gplus_sign_in_button_margin;
      // Typed as View, so any view class satisfies this lookup; only absence fails it.
      View gplusSignInButtonMargin = ViewBindings.findChildViewById(rootView, id);
      if (gplusSignInButtonMargin == null) {
        break missingId;
      }

      id = R.id.infolayout;
      LinearLayout infolayout = ViewBindings.findChildViewById(rootView, id);
      if (infolayout == null) {
        break missingId;
      }

      id = R.id.leaderboardbutton;
      Button leaderboardbutton = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardbutton == null) {
        break missingId;
      }

      id = R.id.leaderboardgmsicon;
      ImageView leaderboardgmsicon = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardgmsicon == null) {
        break missingId;
      }

      id = R.id.leaderboardicon;
      ImageView leaderboardicon = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardicon == null) {
        break missingId;
      }

      id = R.id.logoutlayout;
      RelativeLayout logoutlayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutlayout == null) {
        break missingId;
      }

      id = R.id.mailbutton;
      Button mailbutton = ViewBindings.findChildViewById(rootView, id);
      if (mailbutton == null) {
        break missingId;
      }

      id = R.id.mailicon;
      ImageView mailicon = ViewBindings.findChildViewById(rootView, id);
      if (mailicon == null) {
        break missingId;
      }

      id = R.id.maillayout;
      RelativeLayout maillayout = ViewBindings.findChildViewById(rootView, id);
      if (maillayout == null) {
        break missingId;
      }

      id = R.id.playerdetailslayout;
      LinearLayout playerdetailslayout = ViewBindings.findChildViewById(rootView, id);
      if (playerdetailslayout == null) {
        break missingId;
      }

      id = R.id.playernametext;
      TextView playernametext = ViewBindings.findChildViewById(rootView, id);
      if (playernametext == null) {
        break missingId;
      }

      id = R.id.playerscoretext;
      TextView playerscoretext = ViewBindings.findChildViewById(rootView, id);
      if (playerscoretext == null) {
        break missingId;
      }

      // This is the last lookup before the root cast. If this or any earlier lookup fails, the
      // cast below never runs, so a root of the wrong type with a missing earlier id reports the
      // missing id rather than a ClassCastException.
      id = R.id.popupbackgroundlayout;
      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbackgroundlayout == null) {
        break missingId;
      }

      // The root itself fills this slot without an id lookup or null check. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout popupfulllayout = (RelativeLayout) rootView;

      // The step above set no id, so this reassignment is what keeps a failure here reporting
      // popuplayout instead of popupbackgroundlayout.
      id = R.id.popuplayout;
      LinearLayout popuplayout = ViewBindings.findChildViewById(rootView, id);
      if (popuplayout == null) {
        break missingId;
      }

      id = R.id.popupv2bfbcaptionlabel;
      TextView popupv2bfbcaptionlabel = ViewBindings.findChildViewById(rootView, id);
      if (popupv2bfbcaptionlabel == null) {
        break missingId;
      }

      id = R.id.popupv2buttonslayout;
      LinearLayout popupv2buttonslayout = ViewBindings.findChildViewById(rootView, id);
      if (popupv2buttonslayout == null) {
        break missingId;
      }

      id = R.id.popupv2close;
      Button popupv2close = ViewBindings.findChildViewById(rootView, id);
      if (popupv2close == null) {
        break missingId;
      }

      id = R.id.popupv2fbbutton;
      Button popupv2fbbutton = ViewBindings.findChildViewById(rootView, id);
      if (popupv2fbbutton == null) {
        break missingId;
      }

      id = R.id.popupv2fbbuttontext;
      TextView popupv2fbbuttontext = ViewBindings.findChildViewById(rootView, id);
      if (popupv2fbbuttontext == null) {
        break missingId;
      }

      id = R.id.popupv2fblabel;
      TextView popupv2fblabel = ViewBindings.findChildViewById(rootView, id);
      if (popupv2fblabel == null) {
        break missingId;
      }

      id = R.id.popupv2fblayout;
      LinearLayout popupv2fblayout = ViewBindings.findChildViewById(rootView, id);
      if (popupv2fblayout == null) {
        break missingId;
      }

      id = R.id.popupv2hintnotificationlabel;
      TextView popupv2hintnotificationlabel = ViewBindings.findChildViewById(rootView, id);
      if (popupv2hintnotificationlabel == null) {
        break missingId;
      }

      id = R.id.popupv2hintnotificationlayout;
      RelativeLayout popupv2hintnotificationlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupv2hintnotificationlayout == null) {
        break missingId;
      }

      id = R.id.popupv2hintnotificationsbutton;
      Button popupv2hintnotificationsbutton = ViewBindings.findChildViewById(rootView, id);
      if (popupv2hintnotificationsbutton == null) {
        break missingId;
      }

      id = R.id.popupv2layout;
      LinearLayout popupv2layout = ViewBindings.findChildViewById(rootView, id);
      if (popupv2layout == null) {
        break missingId;
      }

      id = R.id.popupv2outerlayout;
      RelativeLayout popupv2outerlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupv2outerlayout == null) {
        break missingId;
      }

      id = R.id.popupv2packnotificationlabel;
      TextView popupv2packnotificationlabel = ViewBindings.findChildViewById(rootView, id);
      if (popupv2packnotificationlabel == null) {
        break missingId;
      }

      id = R.id.popupv2packnotificationlayout;
      RelativeLayout popupv2packnotificationlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupv2packnotificationlayout == null) {
        break missingId;
      }

      id = R.id.popupv2packnotificationsbutton;
      Button popupv2packnotificationsbutton = ViewBindings.findChildViewById(rootView, id);
      if (popupv2packnotificationsbutton == null) {
        break missingId;
      }

      id = R.id.popupv2privacybutton;
      Button popupv2privacybutton = ViewBindings.findChildViewById(rootView, id);
      if (popupv2privacybutton == null) {
        break missingId;
      }

      id = R.id.popupv2soundbutton;
      Button popupv2soundbutton = ViewBindings.findChildViewById(rootView, id);
      if (popupv2soundbutton == null) {
        break missingId;
      }

      id = R.id.popupv2soundlabel;
      TextView popupv2soundlabel = ViewBindings.findChildViewById(rootView, id);
      if (popupv2soundlabel == null) {
        break missingId;
      }

      id = R.id.popupv2soundlayout;
      RelativeLayout popupv2soundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupv2soundlayout == null) {
        break missingId;
      }

      id = R.id.popupv2supportbutton;
      Button popupv2supportbutton = ViewBindings.findChildViewById(rootView, id);
      if (popupv2supportbutton == null) {
        break missingId;
      }

      id = R.id.popupv2title;
      RelativeLayout popupv2title = ViewBindings.findChildViewById(rootView, id);
      if (popupv2title == null) {
        break missingId;
      }

      id = R.id.popupv2titlelabel;
      TextView popupv2titlelabel = ViewBindings.findChildViewById(rootView, id);
      if (popupv2titlelabel == null) {
        break missingId;
      }

      id = R.id.privacybutton;
      Button privacybutton = ViewBindings.findChildViewById(rootView, id);
      if (privacybutton == null) {
        break missingId;
      }

      id = R.id.privacyicon;
      ImageView privacyicon = ViewBindings.findChildViewById(rootView, id);
      if (privacyicon == null) {
        break missingId;
      }

      id = R.id.privacylayout;
      RelativeLayout privacylayout = ViewBindings.findChildViewById(rootView, id);
      if (privacylayout == null) {
        break missingId;
      }

      id = R.id.privacylink;
      TextView privacylink = ViewBindings.findChildViewById(rootView, id);
      if (privacylink == null) {
        break missingId;
      }

      id = R.id.privacytext;
      TextView privacytext = ViewBindings.findChildViewById(rootView, id);
      if (privacytext == null) {
        break missingId;
      }

      id = R.id.profilelayout;
      RelativeLayout profilelayout = ViewBindings.findChildViewById(rootView, id);
      if (profilelayout == null) {
        break missingId;
      }

      id = R.id.settingsbutton;
      Button settingsbutton = ViewBindings.findChildViewById(rootView, id);
      if (settingsbutton == null) {
        break missingId;
      }

      id = R.id.settingslayout;
      LinearLayout settingslayout = ViewBindings.findChildViewById(rootView, id);
      if (settingslayout == null) {
        break missingId;
      }

      id = R.id.settingslinearlayout;
      LinearLayout settingslinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (settingslinearlayout == null) {
        break missingId;
      }

      // settingsloggedin is required, even though the logged-out container looked up just after it
      // is optional.
      id = R.id.settingsloggedin;
      LinearLayout settingsloggedin = ViewBindings.findChildViewById(rootView, id);
      if (settingsloggedin == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout settingsloggedout = ViewBindings.findChildViewById(rootView, R.id.settingsloggedout);

      // The optional lookup above passed its id inline and never touched id, so id still holds
      // settingsloggedin here. This assignment is what makes the next lookup, and any error
      // message, refer to settingsloggedoutlayout.
      id = R.id.settingsloggedoutlayout;
      LinearLayout settingsloggedoutlayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsloggedoutlayout == null) {
        break missingId;
      }

      id = R.id.soundbutton;
      Button soundbutton = ViewBindings.findChildViewById(rootView, id);
      if (soundbutton == null) {
        break missingId;
      }

      id = R.id.soundicon;
      ImageView soundicon = ViewBindings.findChildViewById(rootView, id);
      if (soundicon == null) {
        break missingId;
      }

      id = R.id.soundlayout;
      RelativeLayout soundlayout = ViewBindings.findChildViewById(rootView, id);
      if (soundlayout == null) {
        break missingId;
      }

      id = R.id.soundtext;
      TextView soundtext = ViewBindings.findChildViewById(rootView, id);
      if (soundtext == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every reference bound to a @NonNull
      // field is non-null.
      id = R.id.termslink;
      TextView termslink = ViewBindings.findChildViewById(rootView, id);
      if (termslink == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters exactly. Many neighbouring parameters
      // share a type, such as the runs of Buttons and ImageViews, so swapping two of them still
      // compiles and silently binds the wrong view to a field. rootView is cast again here and is
      // the same object already held as popupfulllayout.
      return new NotificationPopupBinding((RelativeLayout) rootView, achievementsbutton,
          achievementsgmsicon, achievementsleaderboardicon, contacttext, fbloggedouttext,
          fbloginbutton, fblogout, fblogoutbutton, fblogoutcaption, fbprofilepic, gcachievementsbutton,
          gcachievementslayout, gcleaderboardicon, glogout, glogoutbutton, glogoutbuttonlayout,
          glogoutcaption, gmsachievementslayout, gmsicon, gmsleaderboardlayout, gplusSignInButton,
          gplusSignInButtonMargin, infolayout, leaderboardbutton, leaderboardgmsicon,
          leaderboardicon, logoutlayout, mailbutton, mailicon, maillayout, playerdetailslayout,
          playernametext, playerscoretext, popupbackgroundlayout, popupfulllayout, popuplayout,
          popupv2bfbcaptionlabel, popupv2buttonslayout, popupv2close, popupv2fbbutton,
          popupv2fbbuttontext, popupv2fblabel, popupv2fblayout, popupv2hintnotificationlabel,
          popupv2hintnotificationlayout, popupv2hintnotificationsbutton, popupv2layout,
          popupv2outerlayout, popupv2packnotificationlabel, popupv2packnotificationlayout,
          popupv2packnotificationsbutton, popupv2privacybutton, popupv2soundbutton,
          popupv2soundlabel, popupv2soundlayout, popupv2supportbutton, popupv2title,
          popupv2titlelabel, privacybutton, privacyicon, privacylayout, privacylink, privacytext,
          profilelayout, settingsbutton, settingslayout, settingslinearlayout, settingsloggedin,
          settingsloggedout, settingsloggedoutlayout, soundbutton, soundicon, soundlayout,
          soundtext, termslink);
    }
    // Reached only through a break, with id holding the failed lookup. This String local shares
    // its name with the label above, which is legal because Java keeps labels and variables in
    // separate namespaces. getResourceName returns the name in package:type/entry form and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. For example, a missing termslink
    // gives "Missing required view with ID: com.zalrilor.onehundredpicsquiz:id/termslink", and the
    // caller receives no binding object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
