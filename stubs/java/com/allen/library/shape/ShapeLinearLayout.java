// Stand-in for SuperTextView com.allen.library.shape.ShapeLinearLayout: the code uses it only as a view type, so it is the
// plain LinearLayout (shape looks come from the layout's own background).
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
