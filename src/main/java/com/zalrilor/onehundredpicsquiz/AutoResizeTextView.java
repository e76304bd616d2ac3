package com.zalrilor.onehundredpicsquiz;

import android.content.Context;

import me.grantland.widget.AutofitTextView;

/**
 * A TextView whose text shrinks to fit its width.
 */
public class AutoResizeTextView extends AutofitTextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }
}
