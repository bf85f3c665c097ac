// Stand-in for SuperTextView com.allen.library.shape.ShapeConstraintLayout: the code uses it only as a view type, so it is the
// plain ConstraintLayout (shape looks come from the layout's own background).
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
