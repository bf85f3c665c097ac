/*
 * Reads and writes settings through ShareUtils, and one flag through ShareProvider, all using
 * RtcManager.mContext. Each method checks that context first: setters do nothing without it, and
 * getters then return a fixed fallback instead of the stored value. The stored defaults are
 * heartbeat 30000, mic source 1, voice mode 0, loudspeaker 0, player enabled true and auto media
 * off.
 */
package com.priverel.poc.manager;

import com.priverel.RtcManager;
import com.priverel.utils.ShareProvider;
import com.priverel.utils.ShareUtils;

/**
 * poc设置管理
 */

public class SettingManager {


    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SettingManager settingManager = null;


    /**
     * Values meant for setVoiceMode; the setter stores any int without checking it.
     */
    public static final int VOICE_MODE_MEDIA = 0;//媒体模式
    public static final int VOICE_MODE_VOICECALL = 1;//通话模式

    public static SettingManager getInstance() {
        if (settingManager == null) {
            synchronized (com.priverel.poc.manager.SettingManager.class) {
                if (settingManager == null) {
                    settingManager = new SettingManager();
                }
            }
        }
        return settingManager;
    }


    public void setVoiceMode(int mode) {
        if (RtcManager.mContext != null) {
            ShareUtils.put(RtcManager.mContext, "AP_VOICE_MODE", mode);
        }
    }

    public void setPocMic(int poc_mic) {
        if (RtcManager.mContext != null) {
            ShareUtils.put(RtcManager.mContext, "AP_POC_MICRO_SOURCE", poc_mic);
        }
    }

    public void setLoudEnable(int loudEnable) {
        if (RtcManager.mContext != null) {
            ShareUtils.put(RtcManager.mContext, "AP_USE_LOUD", loudEnable);
        }
    }


    /**
     * Only 0, 1 and 2 are mapped, to 60000, 45000 and 30000; any other value leaves the stored
     * setting unchanged. getHeartInterval returns the stored number, not the 0–2 choice.
     */
    public void setHeartInterval(int heartInterval) {
        if (RtcManager.mContext != null) {
            if (heartInterval == 0) {
                ShareUtils.put(RtcManager.mContext, "AP_HEARTBEAT", 60000);
            } else if (heartInterval == 1) {
                ShareUtils.put(RtcManager.mContext, "AP_HEARTBEAT", 45000);
            } else if (heartInterval == 2) {
                ShareUtils.put(RtcManager.mContext, "AP_HEARTBEAT", 30000);
            }

        }
    }

    public int getHeartInterval() {
        int heartInterval = 0;
        if (RtcManager.mContext != null) {
            // An unset key gives 30000, the same value that choice 2 stores; without a context the
            // method returns 0.
            heartInterval = (int) ShareUtils.get(RtcManager.mContext, "AP_HEARTBEAT", 30000);
        }
        return heartInterval;
    }

    public int getPocMic() {
        int poc_mic = 0;
        if (RtcManager.mContext != null) {
            poc_mic = (int) ShareUtils.get(RtcManager.mContext, "AP_POC_MICRO_SOURCE", 1);
        }
        return poc_mic;
    }

    public int getVoiceMode() {
        int mode = 0;
        if (RtcManager.mContext != null) {
            mode = (int) ShareUtils.get(RtcManager.mContext, "AP_VOICE_MODE", 0);
        }
        return mode;
    }

    public int getLoudUsed() {
        int loudEnable = 0;//0:不使用扬声器 1:使用扬声器
        if (RtcManager.mContext != null) {
            loudEnable = (int) ShareUtils.get(RtcManager.mContext, "AP_USE_LOUD", 0);
        }
        return loudEnable;
    }



   public void setPocPlayerEnable(boolean isEnable){
       if (RtcManager.mContext != null) {
           ShareUtils.put(RtcManager.mContext, "AP_POC_PLAYER", isEnable);
       }
   }

    public boolean getPocPlayerEnable(){
        // Defaults to true both when the key is unset and when there is no context.
        boolean isEnable  = true;
        if (RtcManager.mContext != null) {
            isEnable = (boolean) ShareUtils.get(RtcManager.mContext, "AP_POC_PLAYER", true);
        }
        return isEnable;
    }

    public void setAutoMedia(boolean isAutoMedia) {
        if (RtcManager.mContext != null) {
            // Stored through ShareProvider as the int 1 or 0, and read back only by isAutoMedia,
            // which treats any value other than 1 as false.
            ShareProvider.save(RtcManager.mContext, "is_auto_media", isAutoMedia ? 1 : 0);
        }
    }

    public boolean isAutoMedia() {
        int mode = 0;
        if (RtcManager.mContext != null) {
            mode = ShareProvider.getInt(RtcManager.mContext, "is_auto_media", 0);
        }
        return mode == 1;
    }

}
