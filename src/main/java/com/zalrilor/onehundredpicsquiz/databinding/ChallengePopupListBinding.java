/*
 * Gives callers typed, direct access to the twelve named child views of the challenge_popup_list
 * layout, so they do not have to look each view up by id. Both inflate overloads end in bind. bind
 * finds each required child under the root by id and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it passes every view to the private
 * constructor. The root must be a ConstraintLayout, because bind casts it. An instance holds only
 * these view references, so it belongs to the one view tree it was bound from.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilor.onehundredpicsquiz.R;

import me.grantland.widget.AutofitTextView;

public final class ChallengePopupListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as its concrete
   * ConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every other public view field here are final and never null once an instance
   * exists, because bind refuses to construct one while any lookup has returned null.
   */
  @NonNull
  public final AutofitTextView itemdescription;

  @NonNull
  public final LinearLayout iteminnerlayout;

  @NonNull
  public final RelativeLayout itemlayout;

  @NonNull
  public final AutofitTextView itemrewardamount;

  @NonNull
  public final ImageView itemrewardicon;

  @NonNull
  public final LinearLayout itemrewardlayout;

  @NonNull
  public final AutofitTextView itemstatuscompletetextviewbottom;

  @NonNull
  public final AutofitTextView itemstatuscompletetextviewtop;

  @NonNull
  public final AutofitTextView itemstatusinprogresscurrenttextview;

  @NonNull
  public final AutofitTextView itemstatusinprogresstargettextview;

  @NonNull
  public final RelativeLayout itemstatuslayoutcomplete;

  @NonNull
  public final RelativeLayout itemstatuslayoutinprogress;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the argument order of the constructor call at the end of bind.
   */
  private ChallengePopupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView itemdescription, @NonNull LinearLayout iteminnerlayout,
      @NonNull RelativeLayout itemlayout, @NonNull AutofitTextView itemrewardamount,
      @NonNull ImageView itemrewardicon, @NonNull LinearLayout itemrewardlayout,
      @NonNull AutofitTextView itemstatuscompletetextviewbottom,
      @NonNull AutofitTextView itemstatuscompletetextviewtop,
      @NonNull AutofitTextView itemstatusinprogresscurrenttextview,
      @NonNull AutofitTextView itemstatusinprogresstargettextview,
      @NonNull RelativeLayout itemstatuslayoutcomplete,
      @NonNull RelativeLayout itemstatuslayoutinprogress) {
    this.rootView = rootView;
    this.itemdescription = itemdescription;
    this.iteminnerlayout = iteminnerlayout;
    this.itemlayout = itemlayout;
    this.itemrewardamount = itemrewardamount;
    this.itemrewardicon = itemrewardicon;
    this.itemrewardlayout = itemrewardlayout;
    this.itemstatuscompletetextviewbottom = itemstatuscompletetextviewbottom;
    this.itemstatuscompletetextviewtop = itemstatuscompletetextviewtop;
    this.itemstatusinprogresscurrenttextview = itemstatusinprogresscurrenttextview;
    this.itemstatusinprogresstargettextview = itemstatusinprogresstargettextview;
    this.itemstatuslayoutcomplete = itemstatuslayoutcomplete;
    this.itemstatuslayoutinprogress = itemstatuslayoutinprogress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengePopupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container; use the
    // three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengePopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so that the root's layout parameters are built for that parent's type, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.challenge_popup_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ChallengePopupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After each assignment, id holds the id of the latest lookup. Breaking out of this labeled
    // block therefore leaves id pointing at the missing view, and the statements after the block
    // run only on that failure path.
    missingId: {
      id = R.id.itemdescription;
      // findChildViewById searches only the views below rootView, never rootView itself, so the
      // root's own id cannot satisfy any of these lookups.
      AutofitTextView itemdescription = ViewBindings.findChildViewById(rootView, id);
      if (itemdescription == null) {
        break missingId;
      }

      id = R.id.iteminnerlayout;
      LinearLayout iteminnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (iteminnerlayout == null) {
        break missingId;
      }

      id = R.id.itemlayout;
      RelativeLayout itemlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemlayout == null) {
        break missingId;
      }

      id = R.id.itemrewardamount;
      AutofitTextView itemrewardamount = ViewBindings.findChildViewById(rootView, id);
      if (itemrewardamount == null) {
        break missingId;
      }

      id = R.id.itemrewardicon;
      ImageView itemrewardicon = ViewBindings.findChildViewById(rootView, id);
      if (itemrewardicon == null) {
        break missingId;
      }

      id = R.id.itemrewardlayout;
      LinearLayout itemrewardlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemrewardlayout == null) {
        break missingId;
      }

      id = R.id.itemstatuscompletetextviewbottom;
      AutofitTextView itemstatuscompletetextviewbottom = ViewBindings.findChildViewById(rootView, id);
      if (itemstatuscompletetextviewbottom == null) {
        break missingId;
      }

      id = R.id.itemstatuscompletetextviewtop;
      AutofitTextView itemstatuscompletetextviewtop = ViewBindings.findChildViewById(rootView, id);
      if (itemstatuscompletetextviewtop == null) {
        break missingId;
      }

      id = R.id.itemstatusinprogresscurrenttextview;
      AutofitTextView itemstatusinprogresscurrenttextview = ViewBindings.findChildViewById(rootView, id);
      if (itemstatusinprogresscurrenttextview == null) {
        break missingId;
      }

      id = R.id.itemstatusinprogresstargettextview;
      AutofitTextView itemstatusinprogresstargettextview = ViewBindings.findChildViewById(rootView, id);
      if (itemstatusinprogresstargettextview == null) {
        break missingId;
      }

      id = R.id.itemstatuslayoutcomplete;
      RelativeLayout itemstatuslayoutcomplete = ViewBindings.findChildViewById(rootView, id);
      if (itemstatuslayoutcomplete == null) {
        break missingId;
      }

      id = R.id.itemstatuslayoutinprogress;
      RelativeLayout itemstatuslayoutinprogress = ViewBindings.findChildViewById(rootView, id);
      if (itemstatuslayoutinprogress == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new ChallengePopupListBinding((ConstraintLayout) rootView, itemdescription,
          iteminnerlayout, itemlayout, itemrewardamount, itemrewardicon, itemrewardlayout,
          itemstatuscompletetextviewbottom, itemstatuscompletetextviewtop,
          itemstatusinprogresscurrenttextview, itemstatusinprogresstargettextview,
          itemstatuslayoutcomplete, itemstatuslayoutinprogress);
    }
    // getResourceName turns the numeric id into a readable resource name. For example, if only
    // itemrewardicon is absent, the first four lookups succeed and the fifth breaks out with id
    // equal to R.id.itemrewardicon, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
