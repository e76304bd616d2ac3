/*
 * Gives typed access to the views of one purchase_popup_list layout, which the inflate overloads
 * create from R.layout.purchase_popup_list and pass to bind. bind finds nine required children by
 * id in a fixed order and throws with the resource name of the first one not found. Only then does
 * it build the object through the private constructor, so all fields are non-null and never
 * reassigned.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

/**
 * Same contract as the popup binding for a smaller layout: getRoot yields the RelativeLayout that
 * was passed to bind.
 */
public final class PurchasePopupListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout coiniconlayout;

    @NonNull
    public final TextView coinprice;

    @NonNull
    public final Button iapbutton;

    @NonNull
    public final TextView iapdescription;

    /**
     * bind treats iapdescriptionspecial and iapdescriptionspecialoriginal as required, just like
     * iapdescription, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final TextView iapdescriptionspecial;

    @NonNull
    public final TextView iapdescriptionspecialoriginal;

    @NonNull
    public final RelativeLayout iapitemlayout;

    @NonNull
    public final TextView iapsubtitle;

    @NonNull
    public final ImageView icon;

    private PurchasePopupListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout coiniconlayout, @NonNull TextView coinprice,
            @NonNull Button iapbutton, @NonNull TextView iapdescription,
            @NonNull TextView iapdescriptionspecial,
            @NonNull TextView iapdescriptionspecialoriginal,
            @NonNull RelativeLayout iapitemlayout, @NonNull TextView iapsubtitle,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.coiniconlayout = coiniconlayout;
        this.coinprice = coinprice;
        this.iapbutton = iapbutton;
        this.iapdescription = iapdescription;
        this.iapdescriptionspecial = iapdescriptionspecial;
        this.iapdescriptionspecialoriginal = iapdescriptionspecialoriginal;
        this.iapitemlayout = iapitemlayout;
        this.iapsubtitle = iapsubtitle;
        this.icon = icon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchasePopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the list layout's own root, then
     * adds it to parent only when attachToParent is true; parent must be non-null in that case.
     */
    @NonNull
    public static PurchasePopupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply the root's layout_ attributes even though the
        // view is not attached here.
        View root = inflater.inflate(R.layout.purchase_popup_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout whose subtree contains all nine ids, or this throws:
     * NullPointerException for a missing child, ClassCastException for the wrong root type.
     */
    @NonNull
    public static PurchasePopupListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // On the first null result the break skips the return, leaving id at that view's id. For
        // example, if only icon is missing, the eight earlier lookups succeed and the message
        // names icon.
        missingId: {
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

            id = R.id.iapbutton;
            Button iapbutton = ViewBindings.findChildViewById(rootView, id);
            if (iapbutton == null) {
                break missingId;
            }

            id = R.id.iapdescription;
            TextView iapdescription = ViewBindings.findChildViewById(rootView, id);
            if (iapdescription == null) {
                break missingId;
            }

            id = R.id.iapdescriptionspecial;
            TextView iapdescriptionspecial = ViewBindings.findChildViewById(rootView, id);
            if (iapdescriptionspecial == null) {
                break missingId;
            }

            id = R.id.iapdescriptionspecialoriginal;
            TextView iapdescriptionspecialoriginal = ViewBindings.findChildViewById(rootView, id);
            if (iapdescriptionspecialoriginal == null) {
                break missingId;
            }

            id = R.id.iapitemlayout;
            RelativeLayout iapitemlayout = ViewBindings.findChildViewById(rootView, id);
            if (iapitemlayout == null) {
                break missingId;
            }

            id = R.id.iapsubtitle;
            TextView iapsubtitle = ViewBindings.findChildViewById(rootView, id);
            if (iapsubtitle == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // All nine children were found by this point, satisfying the constructor's non-null
            // parameters.
            return new PurchasePopupListBinding((RelativeLayout) rootView, coiniconlayout,
                    coinprice, iapbutton, iapdescription, iapdescriptionspecial,
                    iapdescriptionspecialoriginal, iapitemlayout, iapsubtitle, icon);
        }
        // Turns the failing id into its full resource name, so the message identifies the view
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
