/*
 * Statically initialises the native audio layer, the messenger and the shared application context,
 * hands out the POC, setting and video manager singletons, and tears them down. init must run
 * before anything reads mContext, which AlarmBroadcast uses as the application context. destroy
 * unregisters POC listeners and disconnects the WebSocket first, then stops recording and all
 * listening, and only then destroys the messenger and the video manager.
 */
package com.priverel;

import android.app.Application;

import com.priverel.poc.manager.PocCfgManager;
import com.priverel.poc.manager.SettingManager;
import com.priverel.utils.LogUtils;
import com.priverel.utils.ShareUtils;
import com.priverel.video.manager.VideoCfgManager;
import com.priverel.websocket.manager.WebSocketManager;
import com.priverel.websocket.messenger.MagicMessenger;
import com.normetix.audio.AudioWrapper;
import com.normetix.audio.EVRC;
import com.normetix.message.AudioProc;

public class RtcManager {

    private final static int version = 1;
    public static Application mContext;

    public static void init(Application app){
        init(app,false);
    }

    public static void init(Application app, boolean isDebug){
        baseInit(app);
        LogUtils.setLogOn(isDebug);
        // The native log level is 1 in debug mode and 0 otherwise.
        AudioProc.SetLogLevel(isDebug?1:0);
    }

    public static void setLogOpen(boolean isOpen){
        LogUtils.setLogOn(isOpen);
    }

    private static void baseInit(Application app){
        int id= 0;

        // The id returned by the native init replaces the starting 0 and is stored with the
        // version, for example "1_<id>", under AP_VERSION_POC.
        id = AudioProc.ApplicationInit("192.168.0.1", id, 6000);
        String ap_version_poc = version +"_"+id;
        ShareUtils.put(app,"AP_VERSION_POC", ap_version_poc);

        MagicMessenger.init(app);

        mContext = app;

        // The decoder is initialised and then run once on a two-byte empty frame into a 160-sample
        // buffer, and the output is discarded.
        EVRC.Dec_Init(0);
        EVRC.Decoder_Proc(new byte[2],2, 1,new short[160],0);
    }

    public static PocCfgManager getPocManager(){
         return PocCfgManager.getInstance();
    }

    public static SettingManager getSettingManager(){
        return SettingManager.getInstance();
    }

    public static VideoCfgManager getVideoManager(){
        return VideoCfgManager.getInstance();
    }

    public static void destroy(){
        PocCfgManager.unRegisterAll();
        WebSocketManager.getInstance().disconnect();

        MagicMessenger.unsubscribe("KEY_WEBSOCKET_SEND");
        // Recording is stopped only if it is active, and this happens before listening and the
        // messenger are shut down.
        if(AudioWrapper.getInstance().isRecording())
            AudioWrapper.getInstance().stopRecord();


        AudioWrapper.getInstance().stopAllListen();

        MagicMessenger.destroy();
        VideoCfgManager.getInstance().destroy();
    }
}
