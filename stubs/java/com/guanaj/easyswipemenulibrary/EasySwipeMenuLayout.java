// Stand-in for com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout: the same swipe-to-reveal row as the
// cn.ljp.swipemenu.SwipeMenuLayout stand-in (first child the content, the others the menu on its right).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;

import cn.ljp.swipemenu.SwipeMenuLayout;

public class EasySwipeMenuLayout extends SwipeMenuLayout {
    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLeftMenu(false);
    }
}
