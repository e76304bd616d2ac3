/*
 * Holds typed references to the views of the purchase_popup_list_v2 layout, so callers reach them
 * as fields instead of repeating ID lookups. Control enters through inflate, which builds the view
 * tree from that layout resource and passes its root to bind. bind looks up each view by ID under
 * that root, and only when every required one is found does it call the private constructor, which
 * stores them in final fields. Two views, relativeLayout and specialbundleitemholderlayout, may be
 * absent and are then stored as null. Any other missing view ends bind with a NullPointerException
 * naming the absent ID, and the root must be a ConstraintLayout because bind casts it.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding, so getRoot exposes the top of the bound tree to code that works with any
 * binding. Instances are immutable once built: every field is final and set once by the private
 * constructor. The only way to get an instance is through bind or one of the inflate overloads,
 * and each of them ends in bind.
 */
public final class PurchasePopupListV2Binding implements ViewBinding {
  /**
   * The view passed to bind, after the cast to ConstraintLayout. It is private and reached only
   * through getRoot, while every child view below is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bundleitem fields hold the views found under the IDs of the same name. Their declared
   * types must match the real view classes in the layout, or the assignment in bind fails with a
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final AutofitTextView bundleitembottomcaption;

  @NonNull
  public final LinearLayout bundleitembottomlayout;

  @NonNull
  public final AutofitTextView bundleitembutton;

  @NonNull
  public final AutofitTextView bundleitemdiscountlabel;

  @NonNull
  public final RelativeLayout bundleitemdiscountlayout;

  @NonNull
  public final LinearLayout bundleiteminnerlayout;

  @NonNull
  public final RelativeLayout bundleitemlayout;

  @NonNull
  public final AutofitTextView bundleitemnoadshighlightlabel;

  @NonNull
  public final RelativeLayout bundleitemnoadshighlightlayout;

  /**
   * The bundleitemtop fields come in groups of an icon ImageView, a RelativeLayout and an
   * AutofitTextView value, one group each for coins, hints, packs and skips. Callers treat each
   * group by its three separate fields, since the binding offers no grouped accessor.
   */
  @NonNull
  public final ImageView bundleitemtopcoinsicon;

  @NonNull
  public final RelativeLayout bundleitemtopcoinslayout;

  @NonNull
  public final AutofitTextView bundleitemtopcoinsvalue;

  @NonNull
  public final ImageView bundleitemtophintsicon;

  @NonNull
  public final RelativeLayout bundleitemtophintslayout;

  @NonNull
  public final AutofitTextView bundleitemtophintsvalue;

  @NonNull
  public final LinearLayout bundleitemtoplayout;

  @NonNull
  public final ImageView bundleitemtoppacksicon;

  @NonNull
  public final RelativeLayout bundleitemtoppackslayout;

  @NonNull
  public final AutofitTextView bundleitemtoppacksvalue;

  /**
   * Three separate ImageView fields with numeric suffixes 1 to 3. Each is looked up on its own ID
   * and checked on its own in bind.
   */
  @NonNull
  public final ImageView bundleitemtopplusicon1;

  @NonNull
  public final ImageView bundleitemtopplusicon2;

  @NonNull
  public final ImageView bundleitemtopplusicon3;

  @NonNull
  public final ImageView bundleitemtopskipsicon;

  @NonNull
  public final RelativeLayout bundleitemtopskipslayout;

  @NonNull
  public final AutofitTextView bundleitemtopskipsvalue;

  /**
   * coiniconlayout and coinprice are looked up like the rest. coinprice is a plain TextView,
   * unlike most text views here, which are AutofitTextView.
   */
  @NonNull
  public final RelativeLayout coiniconlayout;

  @NonNull
  public final TextView coinprice;

  /**
   * Kept so callers can reach the Guideline under its ID. It is required, so bind fails if the
   * layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * iapbutton is itself a ConstraintLayout below the root. Its own child views, such as
   * iapbuttonicon and iapbuttontext, are also bound directly as fields rather than through it.
   */
  @NonNull
  public final ConstraintLayout iapbutton;

  @NonNull
  public final ImageView iapbuttonicon;

  @NonNull
  public final AutofitTextView iapbuttonitemcount;

  @NonNull
  public final ImageView iapbuttonitemicon;

  @NonNull
  public final AutofitTextView iapbuttontext;

  @NonNull
  public final AutofitTextView iapdescription;

  @NonNull
  public final AutofitTextView iapitemdiscountlabel;

  @NonNull
  public final RelativeLayout iapitemdiscountlayout;

  @NonNull
  public final LinearLayout iapiteminnerlayout;

  @NonNull
  public final RelativeLayout iapitemlayout;

  @NonNull
  public final ImageView icon;

  /**
   * Declared as plain View, not a TextView, so only View methods are available on it unless a
   * caller casts. A cast to the wrong type would fail at run time.
   */
  @NonNull
  public final View moreitemlabel;

  @NonNull
  public final RelativeLayout moreitemlayout;

  @Nullable
  public final RelativeLayout relativeLayout;

  /**
   * The specialbundleitem fields repeat the bundleitem set with the same kinds of views and the
   * same type rules. They add a caption label, a timer label and an optional holder layout.
   */
  @NonNull
  public final AutofitTextView specialbundleitembottomcaption;

  @NonNull
  public final LinearLayout specialbundleitembottomlayout;

  @NonNull
  public final AutofitTextView specialbundleitembutton;

  @NonNull
  public final AutofitTextView specialbundleitemcaptionlabel;

  @NonNull
  public final AutofitTextView specialbundleitemdiscountlabel;

  @NonNull
  public final RelativeLayout specialbundleitemdiscountlayout;

  /**
   * May be null after bind, like relativeLayout. Any code that touches it needs a null check.
   */
  @Nullable
  public final RelativeLayout specialbundleitemholderlayout;

  @NonNull
  public final LinearLayout specialbundleiteminnerlayout;

  @NonNull
  public final RelativeLayout specialbundleitemlayout;

  @NonNull
  public final AutofitTextView specialbundleitemnoadshighlightlabel;

  @NonNull
  public final RelativeLayout specialbundleitemnoadshighlightlayout;

  @NonNull
  public final AutofitTextView specialbundleitemtimerlabel;

  @NonNull
  public final ImageView specialbundleitemtopcoinsicon;

  @NonNull
  public final RelativeLayout specialbundleitemtopcoinslayout;

  @NonNull
  public final AutofitTextView specialbundleitemtopcoinsvalue;

  @NonNull
  public final ImageView specialbundleitemtophintsicon;

  @NonNull
  public final RelativeLayout specialbundleitemtophintslayout;

  @NonNull
  public final AutofitTextView specialbundleitemtophintsvalue;

  @NonNull
  public final LinearLayout specialbundleitemtoplayout;

  @NonNull
  public final ImageView specialbundleitemtoppacksicon;

  @NonNull
  public final RelativeLayout specialbundleitemtoppackslayout;

  @NonNull
  public final AutofitTextView specialbundleitemtoppacksvalue;

  @NonNull
  public final ImageView specialbundleitemtopplusicon1;

  @NonNull
  public final ImageView specialbundleitemtopplusicon2;

  @NonNull
  public final ImageView specialbundleitemtopplusicon3;

  @NonNull
  public final ImageView specialbundleitemtopskipsicon;

  @NonNull
  public final RelativeLayout specialbundleitemtopskipslayout;

  @NonNull
  public final AutofitTextView specialbundleitemtopskipsvalue;

  /**
   * Private, so instances come only from bind, which passes each found view in this exact order.
   * Adding, removing or reordering a parameter means changing the argument list in bind to match,
   * since many neighbouring parameters share a type and a slip would not be caught by the
   * compiler.
   */
  private PurchasePopupListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView bundleitembottomcaption,
      @NonNull LinearLayout bundleitembottomlayout, @NonNull AutofitTextView bundleitembutton,
      @NonNull AutofitTextView bundleitemdiscountlabel,
      @NonNull RelativeLayout bundleitemdiscountlayout,
      @NonNull LinearLayout bundleiteminnerlayout, @NonNull RelativeLayout bundleitemlayout,
      @NonNull AutofitTextView bundleitemnoadshighlightlabel,
      @NonNull RelativeLayout bundleitemnoadshighlightlayout,
      @NonNull ImageView bundleitemtopcoinsicon, @NonNull RelativeLayout bundleitemtopcoinslayout,
      @NonNull AutofitTextView bundleitemtopcoinsvalue, @NonNull ImageView bundleitemtophintsicon,
      @NonNull RelativeLayout bundleitemtophintslayout,
      @NonNull AutofitTextView bundleitemtophintsvalue, @NonNull LinearLayout bundleitemtoplayout,
      @NonNull ImageView bundleitemtoppacksicon,
      @NonNull RelativeLayout bundleitemtoppackslayout,
      @NonNull AutofitTextView bundleitemtoppacksvalue, @NonNull ImageView bundleitemtopplusicon1,
      @NonNull ImageView bundleitemtopplusicon2, @NonNull ImageView bundleitemtopplusicon3,
      @NonNull ImageView bundleitemtopskipsicon,
      @NonNull RelativeLayout bundleitemtopskipslayout,
      @NonNull AutofitTextView bundleitemtopskipsvalue,
      @NonNull RelativeLayout coiniconlayout, @NonNull TextView coinprice,
      @NonNull Guideline guideline, @NonNull ConstraintLayout iapbutton,
      @NonNull ImageView iapbuttonicon, @NonNull AutofitTextView iapbuttonitemcount,
      @NonNull ImageView iapbuttonitemicon, @NonNull AutofitTextView iapbuttontext,
      @NonNull AutofitTextView iapdescription, @NonNull AutofitTextView iapitemdiscountlabel,
      @NonNull RelativeLayout iapitemdiscountlayout, @NonNull LinearLayout iapiteminnerlayout,
      @NonNull RelativeLayout iapitemlayout, @NonNull ImageView icon, @NonNull View moreitemlabel,
      @NonNull RelativeLayout moreitemlayout, @Nullable RelativeLayout relativeLayout,
      @NonNull AutofitTextView specialbundleitembottomcaption,
      @NonNull LinearLayout specialbundleitembottomlayout,
      @NonNull AutofitTextView specialbundleitembutton,
      @NonNull AutofitTextView specialbundleitemcaptionlabel,
      @NonNull AutofitTextView specialbundleitemdiscountlabel,
      @NonNull RelativeLayout specialbundleitemdiscountlayout,
      @Nullable RelativeLayout specialbundleitemholderlayout,
      @NonNull LinearLayout specialbundleiteminnerlayout,
      @NonNull RelativeLayout specialbundleitemlayout,
      @NonNull AutofitTextView specialbundleitemnoadshighlightlabel,
      @NonNull RelativeLayout specialbundleitemnoadshighlightlayout,
      @NonNull AutofitTextView specialbundleitemtimerlabel,
      @NonNull ImageView specialbundleitemtopcoinsicon,
      @NonNull RelativeLayout specialbundleitemtopcoinslayout,
      @NonNull AutofitTextView specialbundleitemtopcoinsvalue,
      @NonNull ImageView specialbundleitemtophintsicon,
      @NonNull RelativeLayout specialbundleitemtophintslayout,
      @NonNull AutofitTextView specialbundleitemtophintsvalue,
      @NonNull LinearLayout specialbundleitemtoplayout,
      @NonNull ImageView specialbundleitemtoppacksicon,
      @NonNull RelativeLayout specialbundleitemtoppackslayout,
      @NonNull AutofitTextView specialbundleitemtoppacksvalue,
      @NonNull ImageView specialbundleitemtopplusicon1,
      @NonNull ImageView specialbundleitemtopplusicon2,
      @NonNull ImageView specialbundleitemtopplusicon3,
      @NonNull ImageView specialbundleitemtopskipsicon,
      @NonNull RelativeLayout specialbundleitemtopskipslayout,
      @NonNull AutofitTextView specialbundleitemtopskipsvalue) {
    // The constructor does no checks of its own. The non-null rules rest on bind having already
    // rejected any missing required view before calling here.
    this.rootView = rootView;
    this.bundleitembottomcaption = bundleitembottomcaption;
    this.bundleitembottomlayout = bundleitembottomlayout;
    this.bundleitembutton = bundleitembutton;
    this.bundleitemdiscountlabel = bundleitemdiscountlabel;
    this.bundleitemdiscountlayout = bundleitemdiscountlayout;
    this.bundleiteminnerlayout = bundleiteminnerlayout;
    this.bundleitemlayout = bundleitemlayout;
    this.bundleitemnoadshighlightlabel = bundleitemnoadshighlightlabel;
    this.bundleitemnoadshighlightlayout = bundleitemnoadshighlightlayout;
    this.bundleitemtopcoinsicon = bundleitemtopcoinsicon;
    this.bundleitemtopcoinslayout = bundleitemtopcoinslayout;
    this.bundleitemtopcoinsvalue = bundleitemtopcoinsvalue;
    this.bundleitemtophintsicon = bundleitemtophintsicon;
    this.bundleitemtophintslayout = bundleitemtophintslayout;
    this.bundleitemtophintsvalue = bundleitemtophintsvalue;
    this.bundleitemtoplayout = bundleitemtoplayout;
    this.bundleitemtoppacksicon = bundleitemtoppacksicon;
    this.bundleitemtoppackslayout = bundleitemtoppackslayout;
    this.bundleitemtoppacksvalue = bundleitemtoppacksvalue;
    this.bundleitemtopplusicon1 = bundleitemtopplusicon1;
    this.bundleitemtopplusicon2 = bundleitemtopplusicon2;
    this.bundleitemtopplusicon3 = bundleitemtopplusicon3;
    this.bundleitemtopskipsicon = bundleitemtopskipsicon;
    this.bundleitemtopskipslayout = bundleitemtopskipslayout;
    this.bundleitemtopskipsvalue = bundleitemtopskipsvalue;
    this.coiniconlayout = coiniconlayout;
    this.coinprice = coinprice;
    this.guideline = guideline;
    this.iapbutton = iapbutton;
    this.iapbuttonicon = iapbuttonicon;
    this.iapbuttonitemcount = iapbuttonitemcount;
    this.iapbuttonitemicon = iapbuttonitemicon;
    this.iapbuttontext = iapbuttontext;
    this.iapdescription = iapdescription;
    this.iapitemdiscountlabel = iapitemdiscountlabel;
    this.iapitemdiscountlayout = iapitemdiscountlayout;
    this.iapiteminnerlayout = iapiteminnerlayout;
    this.iapitemlayout = iapitemlayout;
    this.icon = icon;
    this.moreitemlabel = moreitemlabel;
    this.moreitemlayout = moreitemlayout;
    // Stored as received, which may be null when the layout has no view with that ID.
    this.relativeLayout = relativeLayout;
    this.specialbundleitembottomcaption = specialbundleitembottomcaption;
    this.specialbundleitembottomlayout = specialbundleitembottomlayout;
    this.specialbundleitembutton = specialbundleitembutton;
    this.specialbundleitemcaptionlabel = specialbundleitemcaptionlabel;
    this.specialbundleitemdiscountlabel = specialbundleitemdiscountlabel;
    this.specialbundleitemdiscountlayout = specialbundleitemdiscountlayout;
    // Stored as received, which may be null, in the same way as relativeLayout.
    this.specialbundleitemholderlayout = specialbundleitemholderlayout;
    this.specialbundleiteminnerlayout = specialbundleiteminnerlayout;
    this.specialbundleitemlayout = specialbundleitemlayout;
    this.specialbundleitemnoadshighlightlabel = specialbundleitemnoadshighlightlabel;
    this.specialbundleitemnoadshighlightlayout = specialbundleitemnoadshighlightlayout;
    this.specialbundleitemtimerlabel = specialbundleitemtimerlabel;
    this.specialbundleitemtopcoinsicon = specialbundleitemtopcoinsicon;
    this.specialbundleitemtopcoinslayout = specialbundleitemtopcoinslayout;
    this.specialbundleitemtopcoinsvalue = specialbundleitemtopcoinsvalue;
    this.specialbundleitemtophintsicon = specialbundleitemtophintsicon;
    this.specialbundleitemtophintslayout = specialbundleitemtophintslayout;
    this.specialbundleitemtophintsvalue = specialbundleitemtophintsvalue;
    this.specialbundleitemtoplayout = specialbundleitemtoplayout;
    this.specialbundleitemtoppacksicon = specialbundleitemtoppacksicon;
    this.specialbundleitemtoppackslayout = specialbundleitemtoppackslayout;
    this.specialbundleitemtoppacksvalue = specialbundleitemtoppacksvalue;
    this.specialbundleitemtopplusicon1 = specialbundleitemtopplusicon1;
    this.specialbundleitemtopplusicon2 = specialbundleitemtopplusicon2;
    this.specialbundleitemtopplusicon3 = specialbundleitemtopplusicon3;
    this.specialbundleitemtopskipsicon = specialbundleitemtopskipsicon;
    this.specialbundleitemtopskipslayout = specialbundleitemtopskipslayout;
    this.specialbundleitemtopskipsvalue = specialbundleitemtopskipsvalue;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast, so it is the view callers add
   * to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and without attaching. With a null parent
   * the inflater has no ViewGroup from which to build layout params for the root, so the root's
   * own layout_ attributes are not turned into LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static PurchasePopupListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates purchase_popup_list_v2, optionally adds the result to parent, and then binds it.
   * Passing a parent without attaching still lets the inflater create LayoutParams suited to that
   * parent for the layout's root.
   */
  @NonNull
  public static PurchasePopupListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns the parent instead of the layout's root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.purchase_popup_list_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With a null parent this step throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView. A missing required view therefore throws with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that already exists, such as one inflated elsewhere. Each
   * required view is looked up in field order, and the first one not found stops the method with a
   * NullPointerException. Only when all required views are present does it return a new instance.
   */
  @NonNull
  public static PurchasePopupListV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labeled block. That skips the return at the end of the
    // block and falls through to the error code after it, so the block can only end by returning
    // or by reaching the throw.
    missingId: {
      // id is set before each lookup so that, when the lookup fails, the error code after the
      // block still holds the ID that was missing. For example, a missing bundleitembutton leaves
      // id equal to R.id.bundleitembutton.
      id = R.id.bundleitembottomcaption;
      // The generic return type of findChildViewById is inferred from the variable it is assigned
      // to. If the view under that ID has a different class, the implicit cast throws a
      // ClassCastException here instead of producing null.
      AutofitTextView bundleitembottomcaption = ViewBindings.findChildViewById(rootView, id);
      // The first missing view wins. Later IDs are never checked, so the exception names only one
      // missing view even if several are absent.
      if (bundleitembottomcaption == null) {
        break missingId;
      }

      id = R.id.bundleitembottomlayout;
      LinearLayout bundleitembottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitembottomlayout == null) {
        break missingId;
      }

      id = R.id.bundleitembutton;
      AutofitTextView bundleitembutton = ViewBindings.findChildViewById(rootView, id);
      if (bundleitembutton == null) {
        break missingId;
      }

      id = R.id.bundleitemdiscountlabel;
      AutofitTextView bundleitemdiscountlabel = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemdiscountlabel == null) {
        break missingId;
      }

      id = R.id.bundleitemdiscountlayout;
      RelativeLayout bundleitemdiscountlayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemdiscountlayout == null) {
        break missingId;
      }

      id = R.id.bundleiteminnerlayout;
      LinearLayout bundleiteminnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleiteminnerlayout == null) {
        break missingId;
      }

      id = R.id.bundleitemlayout;
      RelativeLayout bundleitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemlayout == null) {
        break missingId;
      }

      id = R.id.bundleitemnoadshighlightlabel;
      AutofitTextView bundleitemnoadshighlightlabel = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemnoadshighlightlabel == null) {
        break missingId;
      }

      id = R.id.bundleitemnoadshighlightlayout;
      RelativeLayout bundleitemnoadshighlightlayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemnoadshighlightlayout == null) {
        break missingId;
      }

      id = R.id.bundleitemtopcoinsicon;
      ImageView bundleitemtopcoinsicon = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopcoinsicon == null) {
        break missingId;
      }

      id = R.id.bundleitemtopcoinslayout;
      RelativeLayout bundleitemtopcoinslayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopcoinslayout == null) {
        break missingId;
      }

      id = R.id.bundleitemtopcoinsvalue;
      AutofitTextView bundleitemtopcoinsvalue = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopcoinsvalue == null) {
        break missingId;
      }

      id = R.id.bundleitemtophintsicon;
      ImageView bundleitemtophintsicon = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtophintsicon == null) {
        break missingId;
      }

      id = R.id.bundleitemtophintslayout;
      RelativeLayout bundleitemtophintslayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtophintslayout == null) {
        break missingId;
      }

      id = R.id.bundleitemtophintsvalue;
      AutofitTextView bundleitemtophintsvalue = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtophintsvalue == null) {
        break missingId;
      }

      id = R.id.bundleitemtoplayout;
      LinearLayout bundleitemtoplayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtoplayout == null) {
        break missingId;
      }

      id = R.id.bundleitemtoppacksicon;
      ImageView bundleitemtoppacksicon = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtoppacksicon == null) {
        break missingId;
      }

      id = R.id.bundleitemtoppackslayout;
      RelativeLayout bundleitemtoppackslayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtoppackslayout == null) {
        break missingId;
      }

      id = R.id.bundleitemtoppacksvalue;
      AutofitTextView bundleitemtoppacksvalue = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtoppacksvalue == null) {
        break missingId;
      }

      id = R.id.bundleitemtopplusicon1;
      ImageView bundleitemtopplusicon1 = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopplusicon1 == null) {
        break missingId;
      }

      id = R.id.bundleitemtopplusicon2;
      ImageView bundleitemtopplusicon2 = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopplusicon2 == null) {
        break missingId;
      }

      id = R.id.bundleitemtopplusicon3;
      ImageView bundleitemtopplusicon3 = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopplusicon3 == null) {
        break missingId;
      }

      id = R.id.bundleitemtopskipsicon;
      ImageView bundleitemtopskipsicon = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopskipsicon == null) {
        break missingId;
      }

      id = R.id.bundleitemtopskipslayout;
      RelativeLayout bundleitemtopskipslayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopskipslayout == null) {
        break missingId;
      }

      id = R.id.bundleitemtopskipsvalue;
      AutofitTextView bundleitemtopskipsvalue = ViewBindings.findChildViewById(rootView, id);
      if (bundleitemtopskipsvalue == null) {
        break missingId;
      }

      // Lookups go on in the same order as the constructor parameters. The order decides which
      // missing ID is reported first, not whether binding succeeds.
      id = R.id.coiniconlayout;
      RelativeLayout coiniconlayout = ViewBindings.findChildViewById(rootView, id);
      if (coiniconlayout == null) {
        break missingId;
      }

      id = R.id.coinprice;
      TextView coinprice = ViewBindings.findChildViewById(rootView, id);
      if (coinprice == null) {
        break missingId;
      }

      // The Guideline is held to the same rule as visible views: its absence aborts the binding.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iapbutton;
      ConstraintLayout iapbutton = ViewBindings.findChildViewById(rootView, id);
      if (iapbutton == null) {
        break missingId;
      }

      id = R.id.iapbuttonicon;
      ImageView iapbuttonicon = ViewBindings.findChildViewById(rootView, id);
      if (iapbuttonicon == null) {
        break missingId;
      }

      id = R.id.iapbuttonitemcount;
      AutofitTextView iapbuttonitemcount = ViewBindings.findChildViewById(rootView, id);
      if (iapbuttonitemcount == null) {
        break missingId;
      }

      id = R.id.iapbuttonitemicon;
      ImageView iapbuttonitemicon = ViewBindings.findChildViewById(rootView, id);
      if (iapbuttonitemicon == null) {
        break missingId;
      }

      id = R.id.iapbuttontext;
      AutofitTextView iapbuttontext = ViewBindings.findChildViewById(rootView, id);
      if (iapbuttontext == null) {
        break missingId;
      }

      id = R.id.iapdescription;
      AutofitTextView iapdescription = ViewBindings.findChildViewById(rootView, id);
      if (iapdescription == null) {
        break missingId;
      }

      id = R.id.iapitemdiscountlabel;
      AutofitTextView iapitemdiscountlabel = ViewBindings.findChildViewById(rootView, id);
      if (iapitemdiscountlabel == null) {
        break missingId;
      }

      id = R.id.iapitemdiscountlayout;
      RelativeLayout iapitemdiscountlayout = ViewBindings.findChildViewById(rootView, id);
      if (iapitemdiscountlayout == null) {
        break missingId;
      }

      id = R.id.iapiteminnerlayout;
      LinearLayout iapiteminnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (iapiteminnerlayout == null) {
        break missingId;
      }

      id = R.id.iapitemlayout;
      RelativeLayout iapitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (iapitemlayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Assigned to a plain View, so any view class under this ID is accepted here without a
      // class-cast failure.
      id = R.id.moreitemlabel;
      View moreitemlabel = ViewBindings.findChildViewById(rootView, id);
      if (moreitemlabel == null) {
        break missingId;
      }

      id = R.id.moreitemlayout;
      RelativeLayout moreitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (moreitemlayout == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);

      // The optional relativeLayout lookup just above neither sets id nor breaks, so a null there
      // is kept and binding continues. id is reassigned here, before the next check can fail.
      id = R.id.specialbundleitembottomcaption;
      AutofitTextView specialbundleitembottomcaption = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitembottomcaption == null) {
        break missingId;
      }

      id = R.id.specialbundleitembottomlayout;
      LinearLayout specialbundleitembottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitembottomlayout == null) {
        break missingId;
      }

      id = R.id.specialbundleitembutton;
      AutofitTextView specialbundleitembutton = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitembutton == null) {
        break missingId;
      }

      id = R.id.specialbundleitemcaptionlabel;
      AutofitTextView specialbundleitemcaptionlabel = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemcaptionlabel == null) {
        break missingId;
      }

      id = R.id.specialbundleitemdiscountlabel;
      AutofitTextView specialbundleitemdiscountlabel = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemdiscountlabel == null) {
        break missingId;
      }

      id = R.id.specialbundleitemdiscountlayout;
      RelativeLayout specialbundleitemdiscountlayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemdiscountlayout == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      RelativeLayout specialbundleitemholderlayout = ViewBindings.findChildViewById(rootView,
          R.id.specialbundleitemholderlayout);

      // As with relativeLayout, the optional holder lookup leaves id alone. This line sets id
      // again before the next required lookup, so a later failure still reports the right ID.
      id = R.id.specialbundleiteminnerlayout;
      LinearLayout specialbundleiteminnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleiteminnerlayout == null) {
        break missingId;
      }

      id = R.id.specialbundleitemlayout;
      RelativeLayout specialbundleitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemlayout == null) {
        break missingId;
      }

      id = R.id.specialbundleitemnoadshighlightlabel;
      AutofitTextView specialbundleitemnoadshighlightlabel = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemnoadshighlightlabel == null) {
        break missingId;
      }

      id = R.id.specialbundleitemnoadshighlightlayout;
      RelativeLayout specialbundleitemnoadshighlightlayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemnoadshighlightlayout == null) {
        break missingId;
      }

      // specialbundleitemtimerlabel is required like its neighbours, so a layout without it stops
      // binding here.
      id = R.id.specialbundleitemtimerlabel;
      AutofitTextView specialbundleitemtimerlabel = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtimerlabel == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopcoinsicon;
      ImageView specialbundleitemtopcoinsicon = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopcoinsicon == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopcoinslayout;
      RelativeLayout specialbundleitemtopcoinslayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopcoinslayout == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopcoinsvalue;
      AutofitTextView specialbundleitemtopcoinsvalue = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopcoinsvalue == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtophintsicon;
      ImageView specialbundleitemtophintsicon = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtophintsicon == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtophintslayout;
      RelativeLayout specialbundleitemtophintslayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtophintslayout == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtophintsvalue;
      AutofitTextView specialbundleitemtophintsvalue = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtophintsvalue == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtoplayout;
      LinearLayout specialbundleitemtoplayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtoplayout == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtoppacksicon;
      ImageView specialbundleitemtoppacksicon = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtoppacksicon == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtoppackslayout;
      RelativeLayout specialbundleitemtoppackslayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtoppackslayout == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtoppacksvalue;
      AutofitTextView specialbundleitemtoppacksvalue = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtoppacksvalue == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopplusicon1;
      ImageView specialbundleitemtopplusicon1 = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopplusicon1 == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopplusicon2;
      ImageView specialbundleitemtopplusicon2 = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopplusicon2 == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopplusicon3;
      ImageView specialbundleitemtopplusicon3 = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopplusicon3 == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopskipsicon;
      ImageView specialbundleitemtopskipsicon = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopskipsicon == null) {
        break missingId;
      }

      id = R.id.specialbundleitemtopskipslayout;
      RelativeLayout specialbundleitemtopskipslayout = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopskipslayout == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, control reaches the return below with every required
      // local non-null.
      id = R.id.specialbundleitemtopskipsvalue;
      AutofitTextView specialbundleitemtopskipsvalue = ViewBindings.findChildViewById(rootView, id);
      if (specialbundleitemtopskipsvalue == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, and any other view
      // type throws a ClassCastException. The arguments follow the constructor's parameter order
      // exactly, including the two locals that may be null.
      return new PurchasePopupListV2Binding((ConstraintLayout) rootView, bundleitembottomcaption,
          bundleitembottomlayout, bundleitembutton, bundleitemdiscountlabel,
          bundleitemdiscountlayout, bundleiteminnerlayout, bundleitemlayout,
          bundleitemnoadshighlightlabel, bundleitemnoadshighlightlayout, bundleitemtopcoinsicon,
          bundleitemtopcoinslayout, bundleitemtopcoinsvalue, bundleitemtophintsicon,
          bundleitemtophintslayout, bundleitemtophintsvalue, bundleitemtoplayout,
          bundleitemtoppacksicon, bundleitemtoppackslayout, bundleitemtoppacksvalue,
          bundleitemtopplusicon1, bundleitemtopplusicon2, bundleitemtopplusicon3,
          bundleitemtopskipsicon, bundleitemtopskipslayout, bundleitemtopskipsvalue, coiniconlayout,
          coinprice, guideline, iapbutton, iapbuttonicon, iapbuttonitemcount, iapbuttonitemicon,
          iapbuttontext, iapdescription, iapitemdiscountlabel, iapitemdiscountlayout,
          iapiteminnerlayout, iapitemlayout, icon, moreitemlabel, moreitemlayout, relativeLayout,
          specialbundleitembottomcaption, specialbundleitembottomlayout, specialbundleitembutton,
          specialbundleitemcaptionlabel, specialbundleitemdiscountlabel,
          specialbundleitemdiscountlayout, specialbundleitemholderlayout,
          specialbundleiteminnerlayout, specialbundleitemlayout, specialbundleitemnoadshighlightlabel,
          specialbundleitemnoadshighlightlayout, specialbundleitemtimerlabel,
          specialbundleitemtopcoinsicon, specialbundleitemtopcoinslayout,
          specialbundleitemtopcoinsvalue, specialbundleitemtophintsicon,
          specialbundleitemtophintslayout, specialbundleitemtophintsvalue,
          specialbundleitemtoplayout, specialbundleitemtoppacksicon, specialbundleitemtoppackslayout,
          specialbundleitemtoppacksvalue, specialbundleitemtopplusicon1,
          specialbundleitemtopplusicon2, specialbundleitemtopplusicon3,
          specialbundleitemtopskipsicon, specialbundleitemtopskipslayout,
          specialbundleitemtopskipsvalue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, ending for example in id/bundleitembutton, which is easier
    // to match to the layout than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, for example "Missing required view with
    // ID: " followed by the full name ending in id/coinprice. A NullPointerException is thrown
    // because the missing view would otherwise be a null in a non-null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
