package com.zalrilor.onehundredpicsquiz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * Root view of one pack on the pack board (layout view_pack_item).
 */
public class PackItemView extends GridLayout {

    public PackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
