/*
 * Holds typed references to the views of the purchase_popup layout, so callers reach each button,
 * text and container through a field instead of repeated id lookups. Either inflate overload
 * creates the layout from R.layout.purchase_popup and hands its root to bind. bind fetches every
 * required child by id in a fixed order, stops at the first one absent and throws with that id's
 * resource name. Only after all thirty-four children are found does bind call the private
 * constructor, so every public field of a returned object is non-null and fixed for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

/**
 * Implements ViewBinding so code that only knows that interface can still obtain the layout root
 * through getRoot without touching the concrete view fields.
 */
public final class PurchasePopupBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, kept private and exposed only through getRoot; bind stores the
     * exact view it was given, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button closebutton;

    @NonNull
    public final LinearLayout freecoinoptionslayout;

    @NonNull
    public final TextView freecoinstitle;

    @NonNull
    public final RelativeLayout freecoinstitlelayout;

    /**
     * The invite, rate and watch sets each hold a button, a coin icon inside its own icon layout,
     * price and description texts, and an enclosing item layout. The xpromo set further down has
     * the same six plus an app icon.
     */
    @NonNull
    public final Button invitebutton;

    @NonNull
    public final ImageView invitecoinicon;

    @NonNull
    public final RelativeLayout invitecoiniconlayout;

    @NonNull
    public final TextView invitecoinprice;

    @NonNull
    public final TextView invitedescription;

    @NonNull
    public final RelativeLayout inviteitemlayout;

    @NonNull
    public final ListView listview;

    @NonNull
    public final RelativeLayout popupbackgroundlayout;

    @NonNull
    public final LinearLayout popuplayout;

    @NonNull
    public final RelativeLayout popupmainlayout;

    @NonNull
    public final TextView popuptitle;

    @NonNull
    public final Button ratebutton;

    @NonNull
    public final ImageView ratecoinicon;

    @NonNull
    public final RelativeLayout ratecoiniconlayout;

    @NonNull
    public final TextView ratecoinprice;

    @NonNull
    public final TextView ratedescription;

    @NonNull
    public final RelativeLayout rateitemlayout;

    @NonNull
    public final Button watchbutton;

    @NonNull
    public final ImageView watchcoinicon;

    @NonNull
    public final RelativeLayout watchcoiniconlayout;

    @NonNull
    public final TextView watchcoinprice;

    @NonNull
    public final TextView watchdescription;

    @NonNull
    public final RelativeLayout watchitemlayout;

    @NonNull
    public final ImageView xpromoappicon;

    @NonNull
    public final Button xpromobutton;

    @NonNull
    public final ImageView xpromocoinicon;

    @NonNull
    public final RelativeLayout xpromocoiniconlayout;

    @NonNull
    public final TextView xpromocoinprice;

    @NonNull
    public final TextView xpromodescription;

    @NonNull
    public final RelativeLayout xpromoitemlayout;

    /**
     * Private so that bind is the only way to build an instance, which guarantees each argument
     * was checked against null first. Arguments arrive in the same alphabetical order that bind
     * looks them up in.
     */
    private PurchasePopupBinding(@NonNull RelativeLayout rootView, @NonNull Button closebutton,
            @NonNull LinearLayout freecoinoptionslayout, @NonNull TextView freecoinstitle,
            @NonNull RelativeLayout freecoinstitlelayout, @NonNull Button invitebutton,
            @NonNull ImageView invitecoinicon, @NonNull RelativeLayout invitecoiniconlayout,
            @NonNull TextView invitecoinprice, @NonNull TextView invitedescription,
            @NonNull RelativeLayout inviteitemlayout, @NonNull ListView listview,
            @NonNull RelativeLayout popupbackgroundlayout, @NonNull LinearLayout popuplayout,
            @NonNull RelativeLayout popupmainlayout, @NonNull TextView popuptitle,
            @NonNull Button ratebutton, @NonNull ImageView ratecoinicon,
            @NonNull RelativeLayout ratecoiniconlayout, @NonNull TextView ratecoinprice,
            @NonNull TextView ratedescription, @NonNull RelativeLayout rateitemlayout,
            @NonNull Button watchbutton, @NonNull ImageView watchcoinicon,
            @NonNull RelativeLayout watchcoiniconlayout, @NonNull TextView watchcoinprice,
            @NonNull TextView watchdescription, @NonNull RelativeLayout watchitemlayout,
            @NonNull ImageView xpromoappicon, @NonNull Button xpromobutton,
            @NonNull ImageView xpromocoinicon, @NonNull RelativeLayout xpromocoiniconlayout,
            @NonNull TextView xpromocoinprice, @NonNull TextView xpromodescription,
            @NonNull RelativeLayout xpromoitemlayout) {
        // Plain assignments with no checks of their own: the non-null guarantee on every field
        // rests entirely on bind.
        this.rootView = rootView;
        this.closebutton = closebutton;
        this.freecoinoptionslayout = freecoinoptionslayout;
        this.freecoinstitle = freecoinstitle;
        this.freecoinstitlelayout = freecoinstitlelayout;
        this.invitebutton = invitebutton;
        this.invitecoinicon = invitecoinicon;
        this.invitecoiniconlayout = invitecoiniconlayout;
        this.invitecoinprice = invitecoinprice;
        this.invitedescription = invitedescription;
        this.inviteitemlayout = inviteitemlayout;
        this.listview = listview;
        this.popupbackgroundlayout = popupbackgroundlayout;
        this.popuplayout = popuplayout;
        this.popupmainlayout = popupmainlayout;
        this.popuptitle = popuptitle;
        this.ratebutton = ratebutton;
        this.ratecoinicon = ratecoinicon;
        this.ratecoiniconlayout = ratecoiniconlayout;
        this.ratecoinprice = ratecoinprice;
        this.ratedescription = ratedescription;
        this.rateitemlayout = rateitemlayout;
        this.watchbutton = watchbutton;
        this.watchcoinicon = watchcoinicon;
        this.watchcoiniconlayout = watchcoiniconlayout;
        this.watchcoinprice = watchcoinprice;
        this.watchdescription = watchdescription;
        this.watchitemlayout = watchitemlayout;
        this.xpromoappicon = xpromoappicon;
        this.xpromobutton = xpromobutton;
        this.xpromocoinicon = xpromocoinicon;
        this.xpromocoiniconlayout = xpromocoiniconlayout;
        this.xpromocoinprice = xpromocoinprice;
        this.xpromodescription = xpromodescription;
        this.xpromoitemlayout = xpromoitemlayout;
    }

    /**
     * Returns the same RelativeLayout that bind received, so the caller can add the root to
     * whatever shows the popup while still reaching its children through the fields.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater cannot build LayoutParams for the root, so the root's
     * layout_ attributes from the XML are dropped; use the three-argument form when those sizes
     * matter.
     */
    @NonNull
    public static PurchasePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, is used by the inflater only to build LayoutParams for the root.
     * Attaching is done here by addView, not by the inflater, and only when attachToParent is
     * true, which needs a non-null parent.
     */
    @NonNull
    public static PurchasePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout's own root rather
        // than the parent, and that root is what bind must receive.
        View root = inflater.inflate(R.layout.purchase_popup, parent, false);
        if (attachToParent) {
            // Attaching before bind does not change the result, because bind searches only beneath
            // root, not through parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called on a view that already holds this layout, for example one inflated
     * elsewhere. rootView must be a RelativeLayout, or the final cast throws ClassCastException
     * after every child lookup has succeeded.
     */
    @NonNull
    public static PurchasePopupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block used as a single exit: any failed lookup jumps past the return with id
        // still set to the view that was missing. Lookups run in a fixed order, so if both
        // closebutton and listview are absent, the error names closebutton because its check comes
        // first and listview is never searched.
        missingId: {
            id = R.id.closebutton;
            // findChildViewById returns null instead of throwing when no matching view exists,
            // which is why each result is tested immediately.
            Button closebutton = ViewBindings.findChildViewById(rootView, id);
            if (closebutton == null) {
                break missingId;
            }

            id = R.id.freecoinoptionslayout;
            LinearLayout freecoinoptionslayout = ViewBindings.findChildViewById(rootView, id);
            if (freecoinoptionslayout == null) {
                break missingId;
            }

            id = R.id.freecoinstitle;
            TextView freecoinstitle = ViewBindings.findChildViewById(rootView, id);
            if (freecoinstitle == null) {
                break missingId;
            }

            id = R.id.freecoinstitlelayout;
            RelativeLayout freecoinstitlelayout = ViewBindings.findChildViewById(rootView, id);
            if (freecoinstitlelayout == null) {
                break missingId;
            }

            id = R.id.invitebutton;
            Button invitebutton = ViewBindings.findChildViewById(rootView, id);
            if (invitebutton == null) {
                break missingId;
            }

            id = R.id.invitecoinicon;
            ImageView invitecoinicon = ViewBindings.findChildViewById(rootView, id);
            if (invitecoinicon == null) {
                break missingId;
            }

            id = R.id.invitecoiniconlayout;
            RelativeLayout invitecoiniconlayout = ViewBindings.findChildViewById(rootView, id);
            if (invitecoiniconlayout == null) {
                break missingId;
            }

            id = R.id.invitecoinprice;
            TextView invitecoinprice = ViewBindings.findChildViewById(rootView, id);
            if (invitecoinprice == null) {
                break missingId;
            }

            id = R.id.invitedescription;
            TextView invitedescription = ViewBindings.findChildViewById(rootView, id);
            if (invitedescription == null) {
                break missingId;
            }

            id = R.id.inviteitemlayout;
            RelativeLayout inviteitemlayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteitemlayout == null) {
                break missingId;
            }

            // The ListView is only checked for existence like the others; nothing here attaches an
            // adapter or content to it.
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
            LinearLayout popuplayout = ViewBindings.findChildViewById(rootView, id);
            if (popuplayout == null) {
                break missingId;
            }

            id = R.id.popupmainlayout;
            RelativeLayout popupmainlayout = ViewBindings.findChildViewById(rootView, id);
            if (popupmainlayout == null) {
                break missingId;
            }

            id = R.id.popuptitle;
            TextView popuptitle = ViewBindings.findChildViewById(rootView, id);
            if (popuptitle == null) {
                break missingId;
            }

            id = R.id.ratebutton;
            Button ratebutton = ViewBindings.findChildViewById(rootView, id);
            if (ratebutton == null) {
                break missingId;
            }

            id = R.id.ratecoinicon;
            ImageView ratecoinicon = ViewBindings.findChildViewById(rootView, id);
            if (ratecoinicon == null) {
                break missingId;
            }

            id = R.id.ratecoiniconlayout;
            RelativeLayout ratecoiniconlayout = ViewBindings.findChildViewById(rootView, id);
            if (ratecoiniconlayout == null) {
                break missingId;
            }

            id = R.id.ratecoinprice;
            TextView ratecoinprice = ViewBindings.findChildViewById(rootView, id);
            if (ratecoinprice == null) {
                break missingId;
            }

            id = R.id.ratedescription;
            TextView ratedescription = ViewBindings.findChildViewById(rootView, id);
            if (ratedescription == null) {
                break missingId;
            }

            id = R.id.rateitemlayout;
            RelativeLayout rateitemlayout = ViewBindings.findChildViewById(rootView, id);
            if (rateitemlayout == null) {
                break missingId;
            }

            id = R.id.watchbutton;
            Button watchbutton = ViewBindings.findChildViewById(rootView, id);
            if (watchbutton == null) {
                break missingId;
            }

            id = R.id.watchcoinicon;
            ImageView watchcoinicon = ViewBindings.findChildViewById(rootView, id);
            if (watchcoinicon == null) {
                break missingId;
            }

            id = R.id.watchcoiniconlayout;
            RelativeLayout watchcoiniconlayout = ViewBindings.findChildViewById(rootView, id);
            if (watchcoiniconlayout == null) {
                break missingId;
            }

            id = R.id.watchcoinprice;
            TextView watchcoinprice = ViewBindings.findChildViewById(rootView, id);
            if (watchcoinprice == null) {
                break missingId;
            }

            id = R.id.watchdescription;
            TextView watchdescription = ViewBindings.findChildViewById(rootView, id);
            if (watchdescription == null) {
                break missingId;
            }

            id = R.id.watchitemlayout;
            RelativeLayout watchitemlayout = ViewBindings.findChildViewById(rootView, id);
            if (watchitemlayout == null) {
                break missingId;
            }

            id = R.id.xpromoappicon;
            ImageView xpromoappicon = ViewBindings.findChildViewById(rootView, id);
            if (xpromoappicon == null) {
                break missingId;
            }

            id = R.id.xpromobutton;
            Button xpromobutton = ViewBindings.findChildViewById(rootView, id);
            if (xpromobutton == null) {
                break missingId;
            }

            id = R.id.xpromocoinicon;
            ImageView xpromocoinicon = ViewBindings.findChildViewById(rootView, id);
            if (xpromocoinicon == null) {
                break missingId;
            }

            id = R.id.xpromocoiniconlayout;
            RelativeLayout xpromocoiniconlayout = ViewBindings.findChildViewById(rootView, id);
            if (xpromocoiniconlayout == null) {
                break missingId;
            }

            id = R.id.xpromocoinprice;
            TextView xpromocoinprice = ViewBindings.findChildViewById(rootView, id);
            if (xpromocoinprice == null) {
                break missingId;
            }

            id = R.id.xpromodescription;
            TextView xpromodescription = ViewBindings.findChildViewById(rootView, id);
            if (xpromodescription == null) {
                break missingId;
            }

            id = R.id.xpromoitemlayout;
            RelativeLayout xpromoitemlayout = ViewBindings.findChildViewById(rootView, id);
            if (xpromoitemlayout == null) {
                break missingId;
            }

            // Reached only when all thirty-four lookups found their views, so none of these
            // arguments is null; the cast is the one step here that can still fail.
            return new PurchasePopupBinding((RelativeLayout) rootView, closebutton,
                    freecoinoptionslayout, freecoinstitle, freecoinstitlelayout, invitebutton,
                    invitecoinicon, invitecoiniconlayout, invitecoinprice, invitedescription,
                    inviteitemlayout, listview, popupbackgroundlayout, popuplayout,
                    popupmainlayout, popuptitle, ratebutton, ratecoinicon, ratecoiniconlayout,
                    ratecoinprice, ratedescription, rateitemlayout, watchbutton, watchcoinicon,
                    watchcoiniconlayout, watchcoinprice, watchdescription, watchitemlayout,
                    xpromoappicon, xpromobutton, xpromocoinicon, xpromocoiniconlayout,
                    xpromocoinprice, xpromodescription, xpromoitemlayout);
        }
        // Control arrives here only through a break, and id then holds the first absent view's id;
        // getResourceName turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull return contract, so a layout
        // mismatch shows up at binding time rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
