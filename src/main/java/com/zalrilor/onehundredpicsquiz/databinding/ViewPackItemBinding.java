/*
 * Gives typed, null-checked access to the views of one pack item layout, whose root must be a
 * PackItemView. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or hand an already inflated root straight to bind. bind looks up 32 child
 * views by id in a fixed order. Only when every one is found does it pass them, with the root,
 * into the private constructor, which stores them in public final fields. The first id that finds
 * no view stops the lookups and becomes a NullPointerException naming that id, so no binding with
 * a null field can be built.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.felipecsl.gifimageview.library.GifImageView;
import com.zalrilor.onehundredpicsquiz.PackItemView;
import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

/**
 * Holds one reference per view in final fields, so a binding stays tied to the view tree it was
 * bound from, and a freshly inflated tree needs its own bind call.
 */
public final class ViewPackItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type is PackItemView because bind casts
   * the root to that class before building the binding.
   */
  @NonNull
  private final PackItemView rootView;

  @NonNull
  public final ImageView coinimage;

  @NonNull
  public final RelativeLayout coinlayout;

  @NonNull
  public final TextView cointext;

  @NonNull
  public final RelativeLayout cointextlayout;

  @NonNull
  public final RelativeLayout freelayout;

  @NonNull
  public final TextView freetext;

  @NonNull
  public final RelativeLayout freetextlayout;

  @NonNull
  public final TextView packhighlightcaption;

  /**
   * Declared as AutofitTextView rather than TextView, so the view with this id must be that class
   * or a subclass; the typed lookup in bind otherwise fails with a ClassCastException on
   * assignment.
   */
  @NonNull
  public final AutofitTextView packhighlighttitle;

  @NonNull
  public final RelativeLayout packhightlighttitlelayout;

  /**
   * Typed as GifImageView, so the view with id packimage must be of that class for the typed
   * lookup in bind to assign without a ClassCastException.
   */
  @NonNull
  public final GifImageView packimage;

  @NonNull
  public final RelativeLayout packitemlayout;

  @NonNull
  public final RelativeLayout packstandardtitlelayout;

  @NonNull
  public final AutofitTextView packtitle;

  @NonNull
  public final ImageView progressimage;

  @NonNull
  public final RelativeLayout progresslayout;

  @NonNull
  public final TextView progresstext;

  @NonNull
  public final RelativeLayout progresstextlayout;

  @NonNull
  public final ImageView rewardprogressbar1imageview;

  @NonNull
  public final TextView rewardprogressbar1textview;

  @NonNull
  public final ImageView rewardprogressbar2imageview;

  @NonNull
  public final TextView rewardprogressbar2textview;

  @NonNull
  public final ImageView rewardprogressbar3imageview;

  @NonNull
  public final TextView rewardprogressbar3textview;

  @NonNull
  public final ImageView rewardprogressbar4imageview;

  @NonNull
  public final TextView rewardprogressbar4textview;

  /**
   * Each active view (12, 23, 34, 45) and the inactive one after them is found by its own id in
   * bind. Removing any of them from the layout makes bind throw rather than leave a null field.
   */
  @NonNull
  public final ImageView rewardprogressbaractiveimageview12;

  @NonNull
  public final ImageView rewardprogressbaractiveimageview23;

  @NonNull
  public final ImageView rewardprogressbaractiveimageview34;

  @NonNull
  public final ImageView rewardprogressbaractiveimageview45;

  @NonNull
  public final ImageView rewardprogressbarinactiveimageview;

  @NonNull
  public final RelativeLayout rewardprogresslayout;

  /**
   * Private, so the only way to get an instance is through bind, called directly or via inflate.
   * It copies each argument into the same-named field with no checks of its own, relying on bind
   * having already rejected nulls.
   */
  private ViewPackItemBinding(@NonNull PackItemView rootView, @NonNull ImageView coinimage,
      @NonNull RelativeLayout coinlayout, @NonNull TextView cointext,
      @NonNull RelativeLayout cointextlayout, @NonNull RelativeLayout freelayout,
      @NonNull TextView freetext, @NonNull RelativeLayout freetextlayout,
      @NonNull TextView packhighlightcaption, @NonNull AutofitTextView packhighlighttitle,
      @NonNull RelativeLayout packhightlighttitlelayout, @NonNull GifImageView packimage,
      @NonNull RelativeLayout packitemlayout, @NonNull RelativeLayout packstandardtitlelayout,
      @NonNull AutofitTextView packtitle, @NonNull ImageView progressimage,
      @NonNull RelativeLayout progresslayout, @NonNull TextView progresstext,
      @NonNull RelativeLayout progresstextlayout, @NonNull ImageView rewardprogressbar1imageview,
      @NonNull TextView rewardprogressbar1textview,
      @NonNull ImageView rewardprogressbar2imageview, @NonNull TextView rewardprogressbar2textview,
      @NonNull ImageView rewardprogressbar3imageview, @NonNull TextView rewardprogressbar3textview,
      @NonNull ImageView rewardprogressbar4imageview, @NonNull TextView rewardprogressbar4textview,
      @NonNull ImageView rewardprogressbaractiveimageview12,
      @NonNull ImageView rewardprogressbaractiveimageview23,
      @NonNull ImageView rewardprogressbaractiveimageview34,
      @NonNull ImageView rewardprogressbaractiveimageview45,
      @NonNull ImageView rewardprogressbarinactiveimageview,
      @NonNull RelativeLayout rewardprogresslayout) {
    this.rootView = rootView;
    this.coinimage = coinimage;
    this.coinlayout = coinlayout;
    this.cointext = cointext;
    this.cointextlayout = cointextlayout;
    this.freelayout = freelayout;
    this.freetext = freetext;
    this.freetextlayout = freetextlayout;
    this.packhighlightcaption = packhighlightcaption;
    this.packhighlighttitle = packhighlighttitle;
    this.packhightlighttitlelayout = packhightlighttitlelayout;
    this.packimage = packimage;
    this.packitemlayout = packitemlayout;
    this.packstandardtitlelayout = packstandardtitlelayout;
    this.packtitle = packtitle;
    this.progressimage = progressimage;
    this.progresslayout = progresslayout;
    this.progresstext = progresstext;
    this.progresstextlayout = progresstextlayout;
    this.rewardprogressbar1imageview = rewardprogressbar1imageview;
    this.rewardprogressbar1textview = rewardprogressbar1textview;
    this.rewardprogressbar2imageview = rewardprogressbar2imageview;
    this.rewardprogressbar2textview = rewardprogressbar2textview;
    this.rewardprogressbar3imageview = rewardprogressbar3imageview;
    this.rewardprogressbar3textview = rewardprogressbar3textview;
    this.rewardprogressbar4imageview = rewardprogressbar4imageview;
    this.rewardprogressbar4textview = rewardprogressbar4textview;
    this.rewardprogressbaractiveimageview12 = rewardprogressbaractiveimageview12;
    this.rewardprogressbaractiveimageview23 = rewardprogressbaractiveimageview23;
    this.rewardprogressbaractiveimageview34 = rewardprogressbaractiveimageview34;
    this.rewardprogressbaractiveimageview45 = rewardprogressbaractiveimageview45;
    this.rewardprogressbarinactiveimageview = rewardprogressbarinactiveimageview;
    this.rewardprogresslayout = rewardprogresslayout;
  }

  /**
   * Narrows the ViewBinding return type to PackItemView, so callers get the item view without
   * casting.
   */
  @Override
  @NonNull
  public PackItemView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, LayoutInflater builds no
   * LayoutParams for the root, so the root's layout_ attributes from the XML are dropped and the
   * view gets default params when it is later added to a container.
   */
  @NonNull
  public static ViewPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater never attaches the view itself. A non-null parent is still
    // used to build the root's LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_pack_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The view is then added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the lookups see the same root subtree whether or not it
    // was added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root view but succeeds only for a PackItemView whose descendants hold every
   * required id with the expected type. Lookups go through ViewBindings.findChildViewById under
   * rootView, one id at a time, in the order of the fields.
   */
  @NonNull
  public static ViewPackItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every successful path returns from inside this labeled block. Control therefore reaches the
    // code after it only through a break, which leaves id holding the id that was not found.
    missingId: {
      id = R.id.coinimage;
      ImageView coinimage = ViewBindings.findChildViewById(rootView, id);
      if (coinimage == null) {
        break missingId;
      }

      id = R.id.coinlayout;
      RelativeLayout coinlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinlayout == null) {
        // For example, if coinimage is found but coinlayout is not, this break fires with id equal
        // to R.id.coinlayout, and none of the later lookups run.
        break missingId;
      }

      id = R.id.cointext;
      TextView cointext = ViewBindings.findChildViewById(rootView, id);
      if (cointext == null) {
        break missingId;
      }

      id = R.id.cointextlayout;
      RelativeLayout cointextlayout = ViewBindings.findChildViewById(rootView, id);
      if (cointextlayout == null) {
        break missingId;
      }

      id = R.id.freelayout;
      RelativeLayout freelayout = ViewBindings.findChildViewById(rootView, id);
      if (freelayout == null) {
        break missingId;
      }

      id = R.id.freetext;
      TextView freetext = ViewBindings.findChildViewById(rootView, id);
      if (freetext == null) {
        break missingId;
      }

      id = R.id.freetextlayout;
      RelativeLayout freetextlayout = ViewBindings.findChildViewById(rootView, id);
      if (freetextlayout == null) {
        break missingId;
      }

      id = R.id.packhighlightcaption;
      TextView packhighlightcaption = ViewBindings.findChildViewById(rootView, id);
      if (packhighlightcaption == null) {
        break missingId;
      }

      id = R.id.packhighlighttitle;
      AutofitTextView packhighlighttitle = ViewBindings.findChildViewById(rootView, id);
      if (packhighlighttitle == null) {
        break missingId;
      }

      id = R.id.packhightlighttitlelayout;
      RelativeLayout packhightlighttitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (packhightlighttitlelayout == null) {
        break missingId;
      }

      id = R.id.packimage;
      GifImageView packimage = ViewBindings.findChildViewById(rootView, id);
      if (packimage == null) {
        break missingId;
      }

      id = R.id.packitemlayout;
      RelativeLayout packitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (packitemlayout == null) {
        break missingId;
      }

      id = R.id.packstandardtitlelayout;
      RelativeLayout packstandardtitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (packstandardtitlelayout == null) {
        break missingId;
      }

      id = R.id.packtitle;
      AutofitTextView packtitle = ViewBindings.findChildViewById(rootView, id);
      if (packtitle == null) {
        break missingId;
      }

      id = R.id.progressimage;
      ImageView progressimage = ViewBindings.findChildViewById(rootView, id);
      if (progressimage == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      RelativeLayout progresslayout = ViewBindings.findChildViewById(rootView, id);
      if (progresslayout == null) {
        break missingId;
      }

      id = R.id.progresstext;
      TextView progresstext = ViewBindings.findChildViewById(rootView, id);
      if (progresstext == null) {
        break missingId;
      }

      id = R.id.progresstextlayout;
      RelativeLayout progresstextlayout = ViewBindings.findChildViewById(rootView, id);
      if (progresstextlayout == null) {
        break missingId;
      }

      // When several views are missing, only the first one in this sequence is reported, so
      // reordering these checks changes which id the error message names.
      id = R.id.rewardprogressbar1imageview;
      ImageView rewardprogressbar1imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar1imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbar1textview;
      TextView rewardprogressbar1textview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar1textview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbar2imageview;
      ImageView rewardprogressbar2imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar2imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbar2textview;
      TextView rewardprogressbar2textview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar2textview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbar3imageview;
      ImageView rewardprogressbar3imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar3imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbar3textview;
      TextView rewardprogressbar3textview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar3textview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbar4imageview;
      ImageView rewardprogressbar4imageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar4imageview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbar4textview;
      TextView rewardprogressbar4textview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbar4textview == null) {
        break missingId;
      }

      id = R.id.rewardprogressbaractiveimageview12;
      ImageView rewardprogressbaractiveimageview12 = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbaractiveimageview12 == null) {
        break missingId;
      }

      id = R.id.rewardprogressbaractiveimageview23;
      ImageView rewardprogressbaractiveimageview23 = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbaractiveimageview23 == null) {
        break missingId;
      }

      id = R.id.rewardprogressbaractiveimageview34;
      ImageView rewardprogressbaractiveimageview34 = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbaractiveimageview34 == null) {
        break missingId;
      }

      id = R.id.rewardprogressbaractiveimageview45;
      ImageView rewardprogressbaractiveimageview45 = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbaractiveimageview45 == null) {
        break missingId;
      }

      id = R.id.rewardprogressbarinactiveimageview;
      ImageView rewardprogressbarinactiveimageview = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogressbarinactiveimageview == null) {
        break missingId;
      }

      id = R.id.rewardprogresslayout;
      RelativeLayout rewardprogresslayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardprogresslayout == null) {
        break missingId;
      }

      // The cast runs only after all 32 lookups succeed. A root of any other class therefore
      // throws ClassCastException here instead of the missing-view error.
      return new ViewPackItemBinding((PackItemView) rootView, coinimage, coinlayout, cointext,
          cointextlayout, freelayout, freetext, freetextlayout, packhighlightcaption,
          packhighlighttitle, packhightlighttitlelayout, packimage, packitemlayout,
          packstandardtitlelayout, packtitle, progressimage, progresslayout, progresstext,
          progresstextlayout, rewardprogressbar1imageview, rewardprogressbar1textview,
          rewardprogressbar2imageview, rewardprogressbar2textview, rewardprogressbar3imageview,
          rewardprogressbar3textview, rewardprogressbar4imageview, rewardprogressbar4textview,
          rewardprogressbaractiveimageview12, rewardprogressbaractiveimageview23,
          rewardprogressbaractiveimageview34, rewardprogressbaractiveimageview45,
          rewardprogressbarinactiveimageview, rewardprogresslayout);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/name, so the
    // message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // In the coinlayout case above, the message ends with id/coinlayout. Callers get an unchecked
    // exception and no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
