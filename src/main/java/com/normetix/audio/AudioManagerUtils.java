/*
 * Static helpers for Bluetooth audio: one reports whether any of three Bluetooth profiles is
 * connected, and the other routes call audio to Bluetooth SCO when it is available and puts the
 * audio system in communication mode. Each helper lazily creates its system object on first use
 * and caches it in a static field, so later calls reuse it.
 */
package com.normetix.audio;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.priverel.RtcManager;

public class AudioManagerUtils {

    private static BluetoothAdapter bluetoothAdapter;
    private static AudioManager audiomanage;

    public static boolean isBluetoothUsing() {
        if (bluetoothAdapter == null) {
            // The adapter is kept after the first non-null lookup; on a device with no adapter
            // this stays null and the lookup repeats on every call.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothAdapter != null) {
            System.out.println("本机有蓝牙设备！");
            if (bluetoothAdapter.isEnabled()) {
                // 获取 A2DP 配置文件的当前连接状态
                int a2dp = bluetoothAdapter.getProfileConnectionState(2);
                // 获取 HEADSET 配置文件的当前连接状态
                int headset = bluetoothAdapter.getProfileConnectionState(1);
                // 获取 HEALTH 配置文件的当前连接状态
                int health = bluetoothAdapter.getProfileConnectionState(3);

                if (a2dp == BluetoothAdapter.STATE_CONNECTED) {
                    return true;
                } else if (headset == BluetoothAdapter.STATE_CONNECTED) {
                    return true;
                } else if (health == BluetoothAdapter.STATE_CONNECTED) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            System.out.println("本机没有蓝牙设备！");
            return false;
        }

        // Reached only when an adapter exists but is disabled.
        return false;
    }


    public static void openBlueTooth() {

        if (audiomanage == null) {
            // RtcManager.mContext must be set before the first call, because the manager is taken
            // from it once and then kept.
            audiomanage = (AudioManager) RtcManager.mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        boolean bluetoothSco = audiomanage.isBluetoothScoAvailableOffCall();
        Log.e("bluetoothSco", "bluetooth" + bluetoothSco);
        if (bluetoothSco) {
            //取消麦克风静音
            audiomanage.setMicrophoneMute(false);
            //判断是否在使用
            if (!audiomanage.isBluetoothScoOn()) {
                //如果没链接，打开SCO
                audiomanage.setBluetoothScoOn(true);
                //开始SCO连接
                audiomanage.startBluetoothSco();
            }
        }
        // This runs even when SCO is unavailable, so the mode changes on every call.
        audiomanage.setMode(AudioManager.MODE_IN_COMMUNICATION);

    }
}
