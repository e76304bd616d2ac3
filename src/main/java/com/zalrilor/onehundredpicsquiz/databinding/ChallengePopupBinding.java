/*
 * Holds typed references to the challenge popup layout: a list, a titled header, a close button, a
 * bottom menu with home, shop and challenge entries, and a nested push prompt with yes and later
 * buttons. inflate builds R.layout.challenge_popup and passes its root to bind. bind looks up all
 * twenty-one ids in a fixed order and throws NullPointerException on the first one missing. An
 * instance therefore exists only when every field is non-null, and the fields never change after
 * the private constructor sets them.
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
 * Implements ViewBinding, so getRoot exposes the RelativeLayout root to code that only knows the
 * interface.
 */
public final class ChallengePopupBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast bind applies to the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are assigned from lookups whose result type is inferred from the variable, so a layout
   * that gives one of these ids a different widget class throws ClassCastException in bind.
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

  /**
   * R.id.closebutton is the same id ActivitySaleBinding looks up. The two do not clash because
   * each binding searches only below its own root.
   */
  @NonNull
  public final Button closebutton;

  /**
   * Only the reference is held; no adapter is set here, so the list shows nothing until a caller
   * gives it one.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final RelativeLayout popupbootommenulayout;

  @NonNull
  public final TextView popupchallengefooter;

  @NonNull
  public final TextView popupchallengetitle;

  @NonNull
  public final RelativeLayout popuplayout;

  /**
   * The one ConstraintLayout among the fields; its class comes from the androidx ConstraintLayout
   * library rather than the platform widgets.
   */
  @NonNull
  public final ConstraintLayout popupmainlayout;

  @NonNull
  public final ImageView popuptitleimage;

  @NonNull
  public final LinearLayout pushpopup;

  /**
   * Layout ids with an underscore, such as pushpopup_laterbutton, map to camel-case field names,
   * so the field name differs from the id used in bind.
   */
  @NonNull
  public final Button pushpopupLaterbutton;

  /**
   * Typed as the AutofitTextView class from the imported library, so the layout must declare that
   * exact class or one of its subclasses under this id.
   */
  @NonNull
  public final AutofitTextView pushpopupText;

  @NonNull
  public final Button pushpopupYesbutton;

  @NonNull
  public final RelativeLayout pushpopupholder;

  /**
   * Private so that only bind, after checking every view, can create an instance. Arguments are
   * positional and many share the types Button or RelativeLayout, so the order must match the call
   * in bind exactly or views land in the wrong fields without a compile error.
   */
  private ChallengePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bottommenuchallengebutton,
      @NonNull RelativeLayout bottommenuchallengelayout, @NonNull Button bottommenuhomebutton,
      @NonNull RelativeLayout bottommenuhomelayout, @NonNull LinearLayout bottommenulayout,
      @NonNull Button bottommenushopbutton, @NonNull RelativeLayout bottommenushoplayout,
      @NonNull Button closebutton, @NonNull ListView listview,
      @NonNull RelativeLayout popupbackgroundlayout, @NonNull RelativeLayout popupbootommenulayout,
      @NonNull TextView popupchallengefooter, @NonNull TextView popupchallengetitle,
      @NonNull RelativeLayout popuplayout, @NonNull ConstraintLayout popupmainlayout,
      @NonNull ImageView popuptitleimage, @NonNull LinearLayout pushpopup,
      @NonNull Button pushpopupLaterbutton, @NonNull AutofitTextView pushpopupText,
      @NonNull Button pushpopupYesbutton, @NonNull RelativeLayout pushpopupholder) {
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
    this.popupbootommenulayout = popupbootommenulayout;
    this.popupchallengefooter = popupchallengefooter;
    this.popupchallengetitle = popupchallengetitle;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
    this.popuptitleimage = popuptitleimage;
    this.pushpopup = pushpopup;
    this.pushpopupLaterbutton = pushpopupLaterbutton;
    this.pushpopupText = pushpopupText;
    this.pushpopupYesbutton = pushpopupYesbutton;
    this.pushpopupholder = pushpopupholder;
  }

  /**
   * Returns the same root object bind received. All public fields are views inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach; the caller must add the returned
   * root to a window or container to show it.
   */
  @NonNull
  public static ChallengePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ChallengePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the popup root rather than
    // the parent, and bind gets the view it must cast.
    View root = inflater.inflate(R.layout.challenge_popup, parent, false);
    if (attachToParent) {
      // The manual attach adds the root as the last child of parent, before bind checks the ids. A
      // failing bind therefore leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all twenty-one ids below it. A missing id throws
   * NullPointerException, and a wrong root class throws ClassCastException at the final cast.
   */
  @NonNull
  public static ChallengePopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception naming its id.
    int id;
    missingId: {
      // Order matters only for the error: with several ids missing, the exception names the
      // earliest in this sequence. For example, with listview and pushpopupholder both absent, it
      // names listview.
      id = R.id.bottommenuchallengebutton;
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

      id = R.id.popupbootommenulayout;
      RelativeLayout popupbootommenulayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbootommenulayout == null) {
        break missingId;
      }

      id = R.id.popupchallengefooter;
      TextView popupchallengefooter = ViewBindings.findChildViewById(rootView, id);
      if (popupchallengefooter == null) {
        break missingId;
      }

      id = R.id.popupchallengetitle;
      TextView popupchallengetitle = ViewBindings.findChildViewById(rootView, id);
      if (popupchallengetitle == null) {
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

      // The id carries an underscore while the local variable and field use camel case; the
      // exception, if thrown, shows the id form.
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

      return new ChallengePopupBinding((RelativeLayout) rootView, bottommenuchallengebutton,
          bottommenuchallengelayout, bottommenuhomebutton, bottommenuhomelayout, bottommenulayout,
          bottommenushopbutton, bottommenushoplayout, closebutton, listview, popupbackgroundlayout,
          popupbootommenulayout, popupchallengefooter, popupchallengetitle, popuplayout,
          popupmainlayout, popuptitleimage, pushpopup, pushpopupLaterbutton, pushpopupText,
          pushpopupYesbutton, pushpopupholder);
    }
    // Only a break reaches this point, with id left at the lookup that failed. getResourceName
    // converts it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
