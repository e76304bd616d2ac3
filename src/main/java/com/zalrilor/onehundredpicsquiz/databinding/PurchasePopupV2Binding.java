/*
 * Gives typed, non-null references to the views of the purchase_popup_v2 layout, so callers need
 * no findViewById calls or casts of their own. Control runs one way: either inflate overload
 * inflates the layout unattached, adds it to the parent only on request, and hands the root to
 * bind. bind looks up each required id in a fixed order, then either builds the binding or throws.
 * An instance holds no other state, and its final fields are set once by the private constructor.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

/**
 * Instances exist only through bind, so holding one means every lookup below succeeded against the
 * same root.
 */
public final class PurchasePopupV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null by construction, because bind returns only after its lookup
   * found a view, so callers can use them without null checks.
   */
  @NonNull
  public final Button bottommenuchallengebutton;

  @NonNull
  public final RelativeLayout bottommenuchallengelayout;

  @NonNull
  public final Button bottommenuhomebutton;

  @NonNull
  public final RelativeLayout bottommenuhomelayout;

  @NonNull
  public final LinearLayout bottommenulayout;

  @NonNull
  public final Button bottommenushopbutton;

  @NonNull
  public final RelativeLayout bottommenushoplayout;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final RelativeLayout popuplayout;

  @NonNull
  public final ConstraintLayout popupmainlayout;

  @NonNull
  public final ImageView popuptitleimage;

  @NonNull
  public final LinearLayout pushpopup;

  @NonNull
  public final Button pushpopupLaterbutton;

  /**
   * AutofitTextView comes from the me.grantland widget library. If the view under this id is of
   * another class, bind fails with a ClassCastException at the assignment rather than with the
   * missing-view message.
   */
  @NonNull
  public final AutofitTextView pushpopupText;

  @NonNull
  public final Button pushpopupYesbutton;

  @NonNull
  public final RelativeLayout pushpopupholder;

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
   * Stores the references exactly as given and checks nothing, which is why it is private and
   * called only from bind after all lookups have passed.
   */
  private PurchasePopupV2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button bottommenuchallengebutton,
      @NonNull RelativeLayout bottommenuchallengelayout, @NonNull Button bottommenuhomebutton,
      @NonNull RelativeLayout bottommenuhomelayout, @NonNull LinearLayout bottommenulayout,
      @NonNull Button bottommenushopbutton, @NonNull RelativeLayout bottommenushoplayout,
      @NonNull Button closebutton, @NonNull ListView listview,
      @NonNull RelativeLayout popupbackgroundlayout, @NonNull RelativeLayout popuplayout,
      @NonNull ConstraintLayout popupmainlayout, @NonNull ImageView popuptitleimage,
      @NonNull LinearLayout pushpopup, @NonNull Button pushpopupLaterbutton,
      @NonNull AutofitTextView pushpopupText, @NonNull Button pushpopupYesbutton,
      @NonNull RelativeLayout pushpopupholder, @NonNull ImageView walletcoinsimage,
      @NonNull LinearLayout walletcoinslayout, @NonNull TextView walletcoinstext,
      @NonNull ImageView wallethintsimage, @NonNull LinearLayout wallethintslayout,
      @NonNull TextView wallethintstext, @NonNull LinearLayout walletlayout,
      @NonNull ImageView walletpacksimage, @NonNull LinearLayout walletpackslayout,
      @NonNull TextView walletpackstext, @NonNull ImageView walletskipsimage,
      @NonNull LinearLayout walletskipslayout, @NonNull TextView walletskipstext) {
    this.rootView = rootView;
    this.bottommenuchallengebutton = bottommenuchallengebutton;
    this.bottommenuchallengelayout = bottommenuchallengelayout;
    this.bottommenuhomebutton = bottommenuhomebutton;
    this.bottommenuhomelayout = bottommenuhomelayout;
    this.bottommenulayout = bottommenulayout;
    this.bottommenushopbutton = bottommenushopbutton;
    this.bottommenushoplayout = bottommenushoplayout;
    this.closebutton = closebutton;
    this.listview = listview;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
    this.popuptitleimage = popuptitleimage;
    this.pushpopup = pushpopup;
    this.pushpopupLaterbutton = pushpopupLaterbutton;
    this.pushpopupText = pushpopupText;
    this.pushpopupYesbutton = pushpopupYesbutton;
    this.pushpopupholder = pushpopupholder;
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
    // Returns the view that was passed to bind, so a caller can attach it or show it.
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static PurchasePopupV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePopupV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent serves only to build layout params and the call
    // returns the layout's own root rather than the parent. Attaching is done separately on the
    // next lines.
    View root = inflater.inflate(R.layout.purchase_popup_v2, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up thirty-one views by id in the order written and stops at the first one missing. For
   * example, if the seven bottom-menu views are present but closebutton is absent, id holds
   * R.id.closebutton when the block is left, and the exception names that id.
   */
  @NonNull
  public static PurchasePopupV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below. id
    // always holds the last id tried, which is the one that failed.
    missingId: {
      id = R.id.bottommenuchallengebutton;
      // The result type is inferred from the variable, so the declared widget class decides the
      // cast applied to whatever view carries this id.
      Button bottommenuchallengebutton = ViewBindings.findChildViewById(rootView, id);
      if (bottommenuchallengebutton == null) {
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

      id = R.id.bottommenushoplayout;
      RelativeLayout bottommenushoplayout = ViewBindings.findChildViewById(rootView, id);
      if (bottommenushoplayout == null) {
        break missingId;
      }

      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.popupbackgroundlayout;
      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.popuplayout;
      RelativeLayout popuplayout = ViewBindings.findChildViewById(rootView, id);
      if (popuplayout == null) {
        break missingId;
      }

      id = R.id.popupmainlayout;
      ConstraintLayout popupmainlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupmainlayout == null) {
        break missingId;
      }

      id = R.id.popuptitleimage;
      ImageView popuptitleimage = ViewBindings.findChildViewById(rootView, id);
      if (popuptitleimage == null) {
        break missingId;
      }

      id = R.id.pushpopup;
      LinearLayout pushpopup = ViewBindings.findChildViewById(rootView, id);
      if (pushpopup == null) {
        break missingId;
      }

      // The id contains an underscore that the field name drops, so searching the layout for
      // pushpopupLaterbutton finds nothing; search for pushpopup_laterbutton instead.
      id = R.id.pushpopup_laterbutton;
      Button pushpopupLaterbutton = ViewBindings.findChildViewById(rootView, id);
      if (pushpopupLaterbutton == null) {
        break missingId;
      }

      id = R.id.pushpopup_text;
      AutofitTextView pushpopupText = ViewBindings.findChildViewById(rootView, id);
      if (pushpopupText == null) {
        break missingId;
      }

      id = R.id.pushpopup_yesbutton;
      Button pushpopupYesbutton = ViewBindings.findChildViewById(rootView, id);
      if (pushpopupYesbutton == null) {
        break missingId;
      }

      id = R.id.pushpopupholder;
      RelativeLayout pushpopupholder = ViewBindings.findChildViewById(rootView, id);
      if (pushpopupholder == null) {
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

      // walletlayout is looked up separately from the four wallet sub-layouts, and each of them
      // must be present in its own right.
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

      // This is the last lookup, so reaching the return below means all thirty-one views were
      // found.
      id = R.id.walletskipstext;
      TextView walletskipstext = ViewBindings.findChildViewById(rootView, id);
      if (walletskipstext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A different root class causes a
      // ClassCastException, but only after every lookup has passed.
      return new PurchasePopupV2Binding((RelativeLayout) rootView, bottommenuchallengebutton,
          bottommenuchallengelayout, bottommenuhomebutton, bottommenuhomelayout, bottommenulayout,
          bottommenushopbutton, bottommenushoplayout, closebutton, listview, popupbackgroundlayout,
          popuplayout, popupmainlayout, popuptitleimage, pushpopup, pushpopupLaterbutton,
          pushpopupText, pushpopupYesbutton, pushpopupholder, walletcoinsimage, walletcoinslayout,
          walletcoinstext, wallethintsimage, wallethintslayout, wallethintstext, walletlayout,
          walletpacksimage, walletpackslayout, walletpackstext, walletskipsimage, walletskipslayout,
          walletskipstext);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // is readable without looking up the R constant.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as a whole, so no partly filled binding ever escapes. The exception is unchecked, so
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
