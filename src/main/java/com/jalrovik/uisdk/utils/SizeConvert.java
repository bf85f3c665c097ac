package com.jalrovik.uisdk.utils;

import android.content.Context;
import android.content.res.Resources;

public class SizeConvert {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * With the system density, for code that has no Context.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
