/*
 * Static helpers for the effects screens. One maps a virtual-background item onto the SDK's
 * background call and reads only the chosen image's size from disk. Another adds, shows or removes
 * an effects fragment in a container within one transaction. A version check reports whether the
 * running Android level is below 26.
 */
package com.jalrovik.uisdk.effect;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvirex.sdk.otf.NemoSDK;
import com.jalrovik.uisdk.effect.virtualbg.VirtualBgEffectItem;

import java.util.logging.Logger;

public class EffectUtils {
    private static final String TAG = EffectUtils.class.getSimpleName();
    private static final Logger logger = Logger.getLogger(TAG);

    /**
     * 设备是否不支持特效，sdk最低26
     */
    public static boolean deviceNotSupportEffect() {
        return Build.VERSION.SDK_INT < 26;
    }

    /**
     * A null item switches the background off: mode 0, no path and a size of 0x0.
     */
    public static void setVirtualBgMode(VirtualBgEffectItem bgEffectItem) {
        if (bgEffectItem == null) {
            NemoSDK.getInstance().setVirtualBgMode(0, null, 0, 0);
        } else {
            // Types 0 and 1 pass through unchanged as modes, with a null path. Every other type,
            // such as 2 or 3 for image items, becomes mode 2 and carries the item's image path.
            int mode = bgEffectItem.bgType == 0
                    || bgEffectItem.bgType == 1 ? bgEffectItem.bgType : 2;
            //mode 0:不做虚拟背景,1:虚化背景,2:图片虚拟背景
            String imagePath = bgEffectItem.bgType == 0
                    || bgEffectItem.bgType == 1 ? null : bgEffectItem.imgPath;
            int width = 0;
            int height = 0;
            // A null or empty path skips decoding, so the size stays 0x0. Otherwise
            // inJustDecodeBounds makes BitmapFactory read only the dimensions and allocate no
            // pixels.
            if (!TextUtils.isEmpty(imagePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                width = options.outWidth;
                height = options.outHeight;
            }
            NemoSDK.getInstance().setVirtualBgMode(mode, imagePath, width, height);
        }
    }

    /**
     * 展示或移除特效fragment
     */
    public static void previewOrHideEffectFragment(final FragmentManager fragManager, Fragment fragment,
                                                   int containerId, Boolean show) {
        FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
        // When showing, fragment must be non-null because isAdded is called on it without a check.
        // Hiding accepts null. The boxed show flag must also be non-null to unbox.
        if (show) {
            if (!fragment.isAdded()) {
                fragmentTransaction.add(containerId, fragment);
            } else {
                fragmentTransaction.show(fragment);
            }
        } else {
            if (fragment != null && fragment.isAdded()) {
                fragmentTransaction.remove(fragment);
            }
        }
        // commitAllowingStateLoss lets the transaction run even after the host has saved its
        // state. When there is nothing to remove, an empty transaction is still committed.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
