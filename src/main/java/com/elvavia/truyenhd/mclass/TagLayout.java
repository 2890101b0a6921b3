package com.elvavia.truyenhd.mclass;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Lays tag views out in rows, wrapping to a new row when one is full.
 */
public class TagLayout extends FlexboxLayout {

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }
}
