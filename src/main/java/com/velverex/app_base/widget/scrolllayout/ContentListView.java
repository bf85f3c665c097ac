/*
 * A ListView subclass that adds no behaviour of its own; both constructors pass the context and
 * XML attributes straight to ListView.
 */
package com.velverex.app_base.widget.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list shown in a ScrollLayout panel.
 */
public class ContentListView extends ListView {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
