/*
 * Holds typed references to the views of the sale screen layout, so callers can reach them without
 * their own lookups. A binding comes from inflate, which builds R.layout.activity_sale and passes
 * the new root to bind, or from bind alone on a view tree that already exists. bind looks up all
 * twenty-three child ids in a fixed order and builds the object only when every one is found, so
 * once an instance exists each public field is non-null. The fields are final and set once in the
 * private constructor, and the class adds no behaviour to the views it holds.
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
 * Implements ViewBinding so that code written against that interface can get the layout's top view
 * through getRoot without knowing the concrete binding class.
 */
public final class ActivitySaleBinding implements ViewBinding {
  /**
   * The outermost view of the layout, typed as RelativeLayout because bind casts the root it
   * receives to that class; getRoot hands this same object out.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the child view found under the id of the same name. Its declared
   * type is the class bind assigns it to, so if the layout gives one of these ids a different
   * widget class, bind fails with ClassCastException instead of returning.
   */
  @NonNull
  public final Button buybutton;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final LinearLayout coinlayout;

  @NonNull
  public final LinearLayout coinofferlayout;

  @NonNull
  public final LinearLayout coinoffertextlayout;

  @NonNull
  public final TextView expiretitle;

  @NonNull
  public final TextView newcoins;

  @NonNull
  public final TextView offercoinsprice;

  @NonNull
  public final TextView offercoinstagline;

  @NonNull
  public final TextView offertagline;

  @NonNull
  public final TextView offertimeremaining;

  @NonNull
  public final TextView oldcoins;

  @NonNull
  public final RelativeLayout salebackgroundlayout;

  @NonNull
  public final ImageView salecoinsimage;

  @NonNull
  public final ImageView salehintimage;

  @NonNull
  public final LinearLayout saleholderlayout;

  @NonNull
  public final ImageView saleimage;

  @NonNull
  public final RelativeLayout saleimageholderlayout;

  @NonNull
  public final RelativeLayout salemainlayout;

  @NonNull
  public final ImageView salepackimage;

  @NonNull
  public final ImageView saleskipimage;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order must match the single call in bind: many parameters share a type, so a swapped
   * pair would still compile and silently bind the wrong view to a field.
   */
  private ActivitySaleBinding(@NonNull RelativeLayout rootView, @NonNull Button buybutton,
      @NonNull Button closebutton, @NonNull LinearLayout coinlayout,
      @NonNull LinearLayout coinofferlayout, @NonNull LinearLayout coinoffertextlayout,
      @NonNull TextView expiretitle, @NonNull TextView newcoins, @NonNull TextView offercoinsprice,
      @NonNull TextView offercoinstagline, @NonNull TextView offertagline,
      @NonNull TextView offertimeremaining, @NonNull TextView oldcoins,
      @NonNull RelativeLayout salebackgroundlayout, @NonNull ImageView salecoinsimage,
      @NonNull ImageView salehintimage, @NonNull LinearLayout saleholderlayout,
      @NonNull ImageView saleimage, @NonNull RelativeLayout saleimageholderlayout,
      @NonNull RelativeLayout salemainlayout, @NonNull ImageView salepackimage,
      @NonNull ImageView saleskipimage, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.buybutton = buybutton;
    this.closebutton = closebutton;
    this.coinlayout = coinlayout;
    this.coinofferlayout = coinofferlayout;
    this.coinoffertextlayout = coinoffertextlayout;
    this.expiretitle = expiretitle;
    this.newcoins = newcoins;
    this.offercoinsprice = offercoinsprice;
    this.offercoinstagline = offercoinstagline;
    this.offertagline = offertagline;
    this.offertimeremaining = offertimeremaining;
    this.oldcoins = oldcoins;
    this.salebackgroundlayout = salebackgroundlayout;
    this.salecoinsimage = salecoinsimage;
    this.salehintimage = salehintimage;
    this.saleholderlayout = saleholderlayout;
    this.saleimage = saleimage;
    this.saleimageholderlayout = saleimageholderlayout;
    this.salemainlayout = salemainlayout;
    this.salepackimage = salepackimage;
    this.saleskipimage = saleskipimage;
    this.title1 = title1;
    this.title2 = title2;
  }

  /**
   * Returns the exact root passed to bind, narrowed to RelativeLayout. This is the view to show or
   * attach, since all the fields are its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Layout parameters declared on the layout's root element
   * are then not resolved against any container until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivitySaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than the
    // parent, which bind needs. A non-null parent still lets the root's layout parameters be
    // generated for that container.
    View root = inflater.inflate(R.layout.activity_sale, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater. addView with no index places the root
      // after parent's existing children.
      parent.addView(root);
    }
    // The layout is inflated before bind runs, so a layout file lacking any expected id throws
    // here, after inflation and, if requested, after the view was already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants hold all twenty-three ids. rootView itself must be a
   * RelativeLayout, or the cast in the final constructor call throws ClassCastException once every
   * lookup has succeeded.
   */
  @NonNull
  public static ActivitySaleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception naming its id.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and the first miss ends the search. If both
      // closebutton and title2 were absent, the message would name only closebutton.
      id = R.id.buybutton;
      Button buybutton = ViewBindings.findChildViewById(rootView, id);
      if (buybutton == null) {
        break missingId;
      }

      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.coinlayout;
      LinearLayout coinlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinlayout == null) {
        break missingId;
      }

      id = R.id.coinofferlayout;
      LinearLayout coinofferlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinofferlayout == null) {
        break missingId;
      }

      id = R.id.coinoffertextlayout;
      LinearLayout coinoffertextlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinoffertextlayout == null) {
        break missingId;
      }

      id = R.id.expiretitle;
      TextView expiretitle = ViewBindings.findChildViewById(rootView, id);
      if (expiretitle == null) {
        break missingId;
      }

      id = R.id.newcoins;
      TextView newcoins = ViewBindings.findChildViewById(rootView, id);
      if (newcoins == null) {
        break missingId;
      }

      id = R.id.offercoinsprice;
      TextView offercoinsprice = ViewBindings.findChildViewById(rootView, id);
      if (offercoinsprice == null) {
        break missingId;
      }

      id = R.id.offercoinstagline;
      TextView offercoinstagline = ViewBindings.findChildViewById(rootView, id);
      if (offercoinstagline == null) {
        break missingId;
      }

      id = R.id.offertagline;
      TextView offertagline = ViewBindings.findChildViewById(rootView, id);
      if (offertagline == null) {
        break missingId;
      }

      id = R.id.offertimeremaining;
      TextView offertimeremaining = ViewBindings.findChildViewById(rootView, id);
      if (offertimeremaining == null) {
        break missingId;
      }

      id = R.id.oldcoins;
      TextView oldcoins = ViewBindings.findChildViewById(rootView, id);
      if (oldcoins == null) {
        break missingId;
      }

      id = R.id.salebackgroundlayout;
      RelativeLayout salebackgroundlayout = ViewBindings.findChildViewById(rootView, id);
      if (salebackgroundlayout == null) {
        break missingId;
      }

      id = R.id.salecoinsimage;
      ImageView salecoinsimage = ViewBindings.findChildViewById(rootView, id);
      if (salecoinsimage == null) {
        break missingId;
      }

      id = R.id.salehintimage;
      ImageView salehintimage = ViewBindings.findChildViewById(rootView, id);
      if (salehintimage == null) {
        break missingId;
      }

      id = R.id.saleholderlayout;
      LinearLayout saleholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (saleholderlayout == null) {
        break missingId;
      }

      id = R.id.saleimage;
      ImageView saleimage = ViewBindings.findChildViewById(rootView, id);
      if (saleimage == null) {
        break missingId;
      }

      id = R.id.saleimageholderlayout;
      RelativeLayout saleimageholderlayout = ViewBindings.findChildViewById(rootView, id);
      if (saleimageholderlayout == null) {
        break missingId;
      }

      id = R.id.salemainlayout;
      RelativeLayout salemainlayout = ViewBindings.findChildViewById(rootView, id);
      if (salemainlayout == null) {
        break missingId;
      }

      id = R.id.salepackimage;
      ImageView salepackimage = ViewBindings.findChildViewById(rootView, id);
      if (salepackimage == null) {
        break missingId;
      }

      id = R.id.saleskipimage;
      ImageView saleskipimage = ViewBindings.findChildViewById(rootView, id);
      if (saleskipimage == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new ActivitySaleBinding((RelativeLayout) rootView, buybutton, closebutton, coinlayout,
          coinofferlayout, coinoffertextlayout, expiretitle, newcoins, offercoinsprice,
          offercoinstagline, offertagline, offertimeremaining, oldcoins, salebackgroundlayout,
          salecoinsimage, salehintimage, saleholderlayout, saleimage, saleimageholderlayout,
          salemainlayout, salepackimage, saleskipimage, title1, title2);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned and no partial binding is built. Callers see a NullPointerException
    // carrying the missing id's name rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
