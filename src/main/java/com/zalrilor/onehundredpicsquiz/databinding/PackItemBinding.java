/*
 * Wraps the pack item layout, which exposes no child views, so the binding holds only a root.
 * Unlike the other bindings, inflate always places the layout into a required parent, and the root
 * it records is that parent, not a new view.
 */
package com.zalrilor.onehundredpicsquiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalrilor.onehundredpicsquiz.R;

public final class PackItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PackItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PackItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout into it, so binding
    // the parent makes getRoot return the parent.
    inflater.inflate(R.layout.pack_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PackItemBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so null is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PackItemBinding(rootView);
  }
}
