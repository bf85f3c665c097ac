// Stand-in for SuperTextView com.allen.library.shape.ShapeButton: the code uses it only as a view type, so it is the
// plain AppCompatButton (shape looks come from the layout's own background).
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ShapeButton extends AppCompatButton {
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
