/*
 * Gives typed access to fifteen named views of the hint_confirm_popup layout and its LinearLayout
 * root. inflate creates the tree unattached, adds it to a parent on request, then calls bind. bind
 * looks up each id in a fixed order under the root. It either throws naming the first view it
 * cannot find or builds the binding through the private constructor. Callers then use the final
 * public fields or getRoot.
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

public final class HintConfirmPopupBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, unlike the RelativeLayout roots of the other popups, so bind's
   * cast requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null after construction, because bind returns a binding only after
   * all fifteen lookups found a view.
   */
  @NonNull
  public final TextView caption;

  @NonNull
  public final Button closebutton;

  @NonNull
  public final Button coinhintbutton;

  @NonNull
  public final RelativeLayout coinhintlayout;

  @NonNull
  public final ImageView coinimage;

  @NonNull
  public final RelativeLayout coinlayout;

  @NonNull
  public final TextView cointext;

  @NonNull
  public final RelativeLayout cointextlayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView hintcoinbuttontext;

  @NonNull
  public final TextView hintheader;

  @NonNull
  public final Button videohintbutton;

  @NonNull
  public final TextView videohintbuttontext;

  @NonNull
  public final RelativeLayout videohintlayout;

  @NonNull
  public final ImageView videoiconimage;

  /**
   * Private; stores its arguments without checks and relies on bind having already rejected any
   * null.
   */
  private HintConfirmPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull Button closebutton, @NonNull Button coinhintbutton,
      @NonNull RelativeLayout coinhintlayout, @NonNull ImageView coinimage,
      @NonNull RelativeLayout coinlayout, @NonNull TextView cointext,
      @NonNull RelativeLayout cointextlayout, @NonNull RelativeLayout header,
      @NonNull TextView hintcoinbuttontext, @NonNull TextView hintheader,
      @NonNull Button videohintbutton, @NonNull TextView videohintbuttontext,
      @NonNull RelativeLayout videohintlayout, @NonNull ImageView videoiconimage) {
    this.rootView = rootView;
    this.caption = caption;
    this.closebutton = closebutton;
    this.coinhintbutton = coinhintbutton;
    this.coinhintlayout = coinhintlayout;
    this.coinimage = coinimage;
    this.coinlayout = coinlayout;
    this.cointext = cointext;
    this.cointextlayout = cointextlayout;
    this.header = header;
    this.hintcoinbuttontext = hintcoinbuttontext;
    this.hintheader = hintheader;
    this.videohintbutton = videohintbutton;
    this.videohintbuttontext = videohintbuttontext;
    this.videohintlayout = videohintlayout;
    this.videoiconimage = videoiconimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static HintConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root instead of parent;
    // attaching is done below.
    View root = inflater.inflate(R.layout.hint_confirm_popup, parent, false);
    // A true attachToParent needs a non-null parent, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A bind failure happens after the root was added, so parent can be left holding a view that
    // has no binding.
    return bind(root);
  }

  /**
   * Accepts trees not created by inflate, provided the root is a LinearLayout and all fifteen ids
   * are present with matching view classes.
   */
  @NonNull
  public static HintConfirmPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Breaking out of the labeled block skips the constructor call and leaves id holding the
    // lookup that failed, for the message below.
    missingId: {
      // The order decides what is reported: if caption and closebutton are both missing, the first
      // check fails at once and only caption is named.
      id = R.id.caption;
      // A view with this id but of another class causes ClassCastException at the assignment
      // instead of a null result.
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.closebutton;
      Button closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.coinhintbutton;
      Button coinhintbutton = ViewBindings.findChildViewById(rootView, id);
      if (coinhintbutton == null) {
        break missingId;
      }

      id = R.id.coinhintlayout;
      RelativeLayout coinhintlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinhintlayout == null) {
        break missingId;
      }

      id = R.id.coinimage;
      ImageView coinimage = ViewBindings.findChildViewById(rootView, id);
      if (coinimage == null) {
        break missingId;
      }

      id = R.id.coinlayout;
      RelativeLayout coinlayout = ViewBindings.findChildViewById(rootView, id);
      if (coinlayout == null) {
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

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hintcoinbuttontext;
      TextView hintcoinbuttontext = ViewBindings.findChildViewById(rootView, id);
      if (hintcoinbuttontext == null) {
        break missingId;
      }

      id = R.id.hintheader;
      TextView hintheader = ViewBindings.findChildViewById(rootView, id);
      if (hintheader == null) {
        break missingId;
      }

      id = R.id.videohintbutton;
      Button videohintbutton = ViewBindings.findChildViewById(rootView, id);
      if (videohintbutton == null) {
        break missingId;
      }

      id = R.id.videohintbuttontext;
      TextView videohintbuttontext = ViewBindings.findChildViewById(rootView, id);
      if (videohintbuttontext == null) {
        break missingId;
      }

      id = R.id.videohintlayout;
      RelativeLayout videohintlayout = ViewBindings.findChildViewById(rootView, id);
      if (videohintlayout == null) {
        break missingId;
      }

      id = R.id.videoiconimage;
      ImageView videoiconimage = ViewBindings.findChildViewById(rootView, id);
      if (videoiconimage == null) {
        break missingId;
      }

      // rootView is cast only after all the lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new HintConfirmPopupBinding((LinearLayout) rootView, caption, closebutton,
          coinhintbutton, coinhintlayout, coinimage, coinlayout, cointext, cointextlayout, header,
          hintcoinbuttontext, hintheader, videohintbutton, videohintbuttontext, videohintlayout,
          videoiconimage);
    }
    // Converts the failed numeric id into its full resource name, for example
    // "com.zalrilor.onehundredpicsquiz:id/caption" when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one name is reported per call, so fixing one missing view can expose the next one in
    // the lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
