/*
 * Wraps the popup layout inflated from R.layout.product_popup and gives callers one typed,
 * non-null reference per named view, so they need not repeat findViewById calls. All construction
 * goes through bind: both inflate overloads build the view tree and pass its root there. bind then
 * looks up forty-eight child views in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup finds nothing, no binding is made and a NullPointerException names
 * the first absent id. Once built, an instance only exposes final fields and never changes them.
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

import com.felipecsl.gifimageview.library.GifImageView;
import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

/**
 * Holds the root and its child views for one inflation of the product popup; instances come only
 * from bind, so every field is set from a successful lookup and each view belongs to the same tree
 * as getRoot().
 */
public final class ProductPopupBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout because bind casts the view it receives to
   * that class; it is private and exposed only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttoncaptionlayout;

  /**
   * The AutofitTextView fields come from a widget library rather than the platform; bind stores
   * them under that declared type, so callers get the subclass API without casting.
   */
  @NonNull
  public final AutofitTextView buttoncoinamountlabelv2;

  @NonNull
  public final RelativeLayout buttoncoinholderv2;

  @NonNull
  public final AutofitTextView buttoncountamountlabelv2;

  @NonNull
  public final RelativeLayout buttoncountholderv2;

  @NonNull
  public final RelativeLayout buttonholderv2;

  @NonNull
  public final AutofitTextView buttonlabelv2;

  @NonNull
  public final RelativeLayout buttonlayout;

  @NonNull
  public final RelativeLayout buttonlayoutv2;

  @NonNull
  public final TextView caption;

  /**
   * The same id name appears in ProfileupdatePopupBinding; each binding searches only inside its
   * own root, so the two lookups never see each other's view.
   */
  @NonNull
  public final Button closebutton;

  @NonNull
  public final TextView cointext;

  @NonNull
  public final RelativeLayout cointextlayout;

  @NonNull
  public final TextView cointextoldprice;

  @NonNull
  public final LinearLayout descriptionlayout;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView offerlabel;

  @NonNull
  public final TextView packcountlabel;

  @NonNull
  public final TextView packdescription1;

  @NonNull
  public final TextView packdescription2;

  @NonNull
  public final TextView packdescriptiontitle;

  @NonNull
  public final TextView packfooter;

  @NonNull
  public final TextView packname;

  @NonNull
  public final RelativeLayout picturelayout;

  @NonNull
  public final Button playbutton;

  @NonNull
  public final Button playbuttonv2;

  @NonNull
  public final RelativeLayout popupbackgroundlayout;

  @NonNull
  public final LinearLayout popuplayout;

  @NonNull
  public final RelativeLayout popupmainlayout;

  /**
   * GifImageView is a view from a GIF library; the binding only stores the reference, so loading,
   * starting or stopping any animation is left to the code that uses it.
   */
  @NonNull
  public final GifImageView previewpicture;

  @NonNull
  public final LinearLayout productlayout;

  /**
   * The wallet fields come in image, layout and text sets, except the buy set, which has only
   * image and layout; each view is found on its own by id, not reached through its enclosing
   * layout.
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
  public final RelativeLayout walletholderlayout;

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

  private ProductPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttoncaptionlayout,
      @NonNull AutofitTextView buttoncoinamountlabelv2, @NonNull RelativeLayout buttoncoinholderv2,
      @NonNull AutofitTextView buttoncountamountlabelv2, @NonNull RelativeLayout buttoncountholderv2,
      @NonNull RelativeLayout buttonholderv2, @NonNull AutofitTextView buttonlabelv2,
      @NonNull RelativeLayout buttonlayout, @NonNull RelativeLayout buttonlayoutv2,
      @NonNull TextView caption, @NonNull Button closebutton, @NonNull TextView cointext,
      @NonNull RelativeLayout cointextlayout, @NonNull TextView cointextoldprice,
      @NonNull LinearLayout descriptionlayout, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout header, @NonNull TextView offerlabel, @NonNull TextView packcountlabel,
      @NonNull TextView packdescription1, @NonNull TextView packdescription2,
      @NonNull TextView packdescriptiontitle, @NonNull TextView packfooter,
      @NonNull TextView packname, @NonNull RelativeLayout picturelayout,
      @NonNull Button playbutton, @NonNull Button playbuttonv2,
      @NonNull RelativeLayout popupbackgroundlayout, @NonNull LinearLayout popuplayout,
      @NonNull RelativeLayout popupmainlayout, @NonNull GifImageView previewpicture,
      @NonNull LinearLayout productlayout, @NonNull ImageView walletbuyimage,
      @NonNull RelativeLayout walletbuylayout, @NonNull ImageView walletcoinsimage,
      @NonNull LinearLayout walletcoinslayout, @NonNull TextView walletcoinstext,
      @NonNull ImageView wallethintsimage, @NonNull LinearLayout wallethintslayout,
      @NonNull TextView wallethintstext, @NonNull RelativeLayout walletholderlayout,
      @NonNull LinearLayout walletlayout, @NonNull ImageView walletpacksimage,
      @NonNull LinearLayout walletpackslayout, @NonNull TextView walletpackstext,
      @NonNull ImageView walletskipsimage, @NonNull LinearLayout walletskipslayout,
      @NonNull TextView walletskipstext) {
    // Plain stores only; no listener or view state is touched, so binding leaves the inflated
    // views as the layout defined them.
    this.rootView = rootView;
    this.buttoncaptionlayout = buttoncaptionlayout;
    this.buttoncoinamountlabelv2 = buttoncoinamountlabelv2;
    this.buttoncoinholderv2 = buttoncoinholderv2;
    this.buttoncountamountlabelv2 = buttoncountamountlabelv2;
    this.buttoncountholderv2 = buttoncountholderv2;
    this.buttonholderv2 = buttonholderv2;
    this.buttonlabelv2 = buttonlabelv2;
    this.buttonlayout = buttonlayout;
    this.buttonlayoutv2 = buttonlayoutv2;
    this.caption = caption;
    this.closebutton = closebutton;
    this.cointext = cointext;
    this.cointextlayout = cointextlayout;
    this.cointextoldprice = cointextoldprice;
    this.descriptionlayout = descriptionlayout;
    this.footer = footer;
    this.header = header;
    this.offerlabel = offerlabel;
    this.packcountlabel = packcountlabel;
    this.packdescription1 = packdescription1;
    this.packdescription2 = packdescription2;
    this.packdescriptiontitle = packdescriptiontitle;
    this.packfooter = packfooter;
    this.packname = packname;
    this.picturelayout = picturelayout;
    this.playbutton = playbutton;
    this.playbuttonv2 = playbuttonv2;
    this.popupbackgroundlayout = popupbackgroundlayout;
    this.popuplayout = popuplayout;
    this.popupmainlayout = popupmainlayout;
    this.previewpicture = previewpicture;
    this.productlayout = productlayout;
    this.walletbuyimage = walletbuyimage;
    this.walletbuylayout = walletbuylayout;
    this.walletcoinsimage = walletcoinsimage;
    this.walletcoinslayout = walletcoinslayout;
    this.walletcoinstext = walletcoinstext;
    this.wallethintsimage = wallethintsimage;
    this.wallethintslayout = wallethintslayout;
    this.wallethintstext = wallethintstext;
    this.walletholderlayout = walletholderlayout;
    this.walletlayout = walletlayout;
    this.walletpacksimage = walletpacksimage;
    this.walletpackslayout = walletpackslayout;
    this.walletpackstext = walletpackstext;
    this.walletskipsimage = walletskipsimage;
    this.walletskipslayout = walletskipslayout;
    this.walletskipstext = walletskipstext;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which on the inflate paths is the top
   * view of the inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: with a null root, LayoutInflater has no ViewGroup from which to build
   * LayoutParams, so the layout's own layout_ attributes on its top view are not turned into
   * params here.
   */
  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own top view
    // rather than parent; passing parent still lets the inflater build matching LayoutParams for
    // it.
    View root = inflater.inflate(R.layout.product_popup, parent, false);
    // Attaching is done by hand after inflation; parent is @Nullable, but this branch calls it, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so when the binding is returned the tree is already attached
    // if that was asked for.
    return bind(root);
  }

  /**
   * Expects a view whose tree holds all forty-eight ids of this layout and which is itself a
   * RelativeLayout. Lookups go through ViewBindings.findChildViewById, which searches below
   * rootView and returns null instead of throwing when an id is absent.
   */
  @NonNull
  public static ProductPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Labeled block: any failed lookup breaks out of it, which skips the return and lands on the
    // error lines after it. Only a run in which every lookup succeeds reaches the constructor
    // call.
    missingId: {
      // The order of the lookups decides which id is reported when several are missing. For
      // example, if both caption and footer are absent, caption is checked first and named in the
      // message, and later lookups are never attempted.
      id = R.id.buttoncaptionlayout;
      LinearLayout buttoncaptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttoncaptionlayout == null) {
        break missingId;
      }

      id = R.id.buttoncoinamountlabelv2;
      // The result type is inferred from the local's declared type, so an id that exists but names
      // a view of another class fails here with ClassCastException rather than through the null
      // check.
      AutofitTextView buttoncoinamountlabelv2 = ViewBindings.findChildViewById(rootView, id);
      if (buttoncoinamountlabelv2 == null) {
        break missingId;
      }

      id = R.id.buttoncoinholderv2;
      RelativeLayout buttoncoinholderv2 = ViewBindings.findChildViewById(rootView, id);
      if (buttoncoinholderv2 == null) {
        break missingId;
      }

      id = R.id.buttoncountamountlabelv2;
      AutofitTextView buttoncountamountlabelv2 = ViewBindings.findChildViewById(rootView, id);
      if (buttoncountamountlabelv2 == null) {
        break missingId;
      }

      id = R.id.buttoncountholderv2;
      RelativeLayout buttoncountholderv2 = ViewBindings.findChildViewById(rootView, id);
      if (buttoncountholderv2 == null) {
        break missingId;
      }

      id = R.id.buttonholderv2;
      RelativeLayout buttonholderv2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonholderv2 == null) {
        break missingId;
      }

      id = R.id.buttonlabelv2;
      AutofitTextView buttonlabelv2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonlabelv2 == null) {
        break missingId;
      }

      id = R.id.buttonlayout;
      RelativeLayout buttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonlayout == null) {
        break missingId;
      }

      id = R.id.buttonlayoutv2;
      RelativeLayout buttonlayoutv2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonlayoutv2 == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // closebutton is matched by the same resource id name used in the other popup binding, but
      // the search stays inside this rootView.
      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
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

      id = R.id.cointextoldprice;
      TextView cointextoldprice = ViewBindings.findChildViewById(rootView, id);
      if (cointextoldprice == null) {
        break missingId;
      }

      id = R.id.descriptionlayout;
      LinearLayout descriptionlayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionlayout == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.offerlabel;
      TextView offerlabel = ViewBindings.findChildViewById(rootView, id);
      if (offerlabel == null) {
        break missingId;
      }

      id = R.id.packcountlabel;
      TextView packcountlabel = ViewBindings.findChildViewById(rootView, id);
      if (packcountlabel == null) {
        break missingId;
      }

      id = R.id.packdescription1;
      TextView packdescription1 = ViewBindings.findChildViewById(rootView, id);
      if (packdescription1 == null) {
        break missingId;
      }

      id = R.id.packdescription2;
      TextView packdescription2 = ViewBindings.findChildViewById(rootView, id);
      if (packdescription2 == null) {
        break missingId;
      }

      id = R.id.packdescriptiontitle;
      TextView packdescriptiontitle = ViewBindings.findChildViewById(rootView, id);
      if (packdescriptiontitle == null) {
        break missingId;
      }

      id = R.id.packfooter;
      TextView packfooter = ViewBindings.findChildViewById(rootView, id);
      if (packfooter == null) {
        break missingId;
      }

      id = R.id.packname;
      TextView packname = ViewBindings.findChildViewById(rootView, id);
      if (packname == null) {
        break missingId;
      }

      id = R.id.picturelayout;
      RelativeLayout picturelayout = ViewBindings.findChildViewById(rootView, id);
      if (picturelayout == null) {
        break missingId;
      }

      id = R.id.playbutton;
      Button playbutton = ViewBindings.findChildViewById(rootView, id);
      if (playbutton == null) {
        break missingId;
      }

      id = R.id.playbuttonv2;
      Button playbuttonv2 = ViewBindings.findChildViewById(rootView, id);
      if (playbuttonv2 == null) {
        break missingId;
      }

      id = R.id.popupbackgroundlayout;
      RelativeLayout popupbackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupbackgroundlayout == null) {
        break missingId;
      }

      id = R.id.popuplayout;
      LinearLayout popuplayout = ViewBindings.findChildViewById(rootView, id);
      if (popuplayout == null) {
        break missingId;
      }

      id = R.id.popupmainlayout;
      RelativeLayout popupmainlayout = ViewBindings.findChildViewById(rootView, id);
      if (popupmainlayout == null) {
        break missingId;
      }

      id = R.id.previewpicture;
      // Stored as GifImageView; a plain ImageView under this id would pass the search but fail the
      // assignment's cast.
      GifImageView previewpicture = ViewBindings.findChildViewById(rootView, id);
      if (previewpicture == null) {
        break missingId;
      }

      id = R.id.productlayout;
      LinearLayout productlayout = ViewBindings.findChildViewById(rootView, id);
      if (productlayout == null) {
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

      id = R.id.walletholderlayout;
      RelativeLayout walletholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (walletholderlayout == null) {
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

      // Last lookup: if it passes, all forty-eight locals are non-null and the return below is
      // reached.
      id = R.id.walletskipstext;
      TextView walletskipstext = ViewBindings.findChildViewById(rootView, id);
      if (walletskipstext == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout, matching getRoot's return type;
      // a root of another class throws ClassCastException here, after all child lookups have
      // already succeeded.
      return new ProductPopupBinding((RelativeLayout) rootView, buttoncaptionlayout,
          buttoncoinamountlabelv2, buttoncoinholderv2, buttoncountamountlabelv2,
          buttoncountholderv2, buttonholderv2, buttonlabelv2, buttonlayout, buttonlayoutv2, caption,
          closebutton, cointext, cointextlayout, cointextoldprice, descriptionlayout, footer,
          header, offerlabel, packcountlabel, packdescription1, packdescription2,
          packdescriptiontitle, packfooter, packname, picturelayout, playbutton, playbuttonv2,
          popupbackgroundlayout, popuplayout, popupmainlayout, previewpicture, productlayout,
          walletbuyimage, walletbuylayout, walletcoinsimage, walletcoinslayout, walletcoinstext,
          wallethintsimage, wallethintslayout, wallethintstext, walletholderlayout, walletlayout,
          walletpacksimage, walletpackslayout, walletpackstext, walletskipsimage,
          walletskipslayout, walletskipstext);
    }
    // Reached only through a break, so id still holds the id of the view that was not found.
    // getResourceName turns that int into a package:type/entry string for the message, for example
    // one ending in id/caption.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes, because the constructor was never called; the message carries
    // the resource name rather than only the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
