/*
 * Gathers device facts through static calls to Android system services. Traffic counts come from
 * TrafficStats by the app's uid. The SIM serial and the network class are read synchronously. The
 * signal reading arrives once, through a callback. The call-state check uses the context that
 * RtcManager holds in a static field.
 */
package com.priverel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.priverel.RtcManager;
import com.priverel.poc.bean.FlowInfo;

import java.util.List;

/**
 * Device facts sent to the PoC server: traffic, SIM, network type and signal, call state.
 */
public class GetSystemInfoUtil {

    /**
     * Gets the dBm value as a decimal string, for example "-83", or "0" when nothing can be read.
     */
    public interface NetworkSignalListener {
        void onSignalStrengthsChanged(String dbm);
    }

    /**
     * For an unknown package, the stack trace is printed and a FlowInfo with both counts at 0 is
     * returned.
     */
    public static FlowInfo getAppFlowInfo(String packageName, Context context) {
        FlowInfo info = new FlowInfo();
        try {
            int uid = context.getPackageManager().getApplicationInfo(packageName, 0).uid;
            long tx = TrafficStats.getUidTxBytes(uid);
            long rx = TrafficStats.getUidRxBytes(uid);
            // A count of 0 or less (TrafficStats gives -1 when unsupported) becomes 0. Integer
            // division truncates, so 1536 bytes gives 1 KB.
            info.setUpKb(tx > 0 ? tx / 1024 : 0);
            info.setDownKb(rx > 0 ? rx / 1024 : 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * SIM serial number; "" when there is none or the app may not read it.
     */
    public static String getICCID(Context context) {
        // Reading the serial needs a phone permission; without it a SecurityException is thrown,
        // and it is turned into "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iccid = tm == null ? null : tm.getSimSerialNumber();
            return iccid == null ? "" : iccid;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE".
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Having no network, or one that is not connected, counts as "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // A non-mobile network other than Wi-Fi returns the system's type name for it.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
        }
        // Maps the mobile subtype to a generation. IWLAN counts as 4G, and any subtype not listed
        // gives "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * Reports the mobile signal in dBm once; with no ready SIM it reports "0" at once.
     */
    public static void getMobileNetworkSignal(Context context, final NetworkSignalListener listener) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            listener.onSignalStrengthsChanged("0");
            return;
        }
        // Registers for signal updates; the callback below removes itself, so each call to this
        // method reports once.
        tm.listen(new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                // Unregisters before computing, so a second update cannot call the listener again.
                tm.listen(this, PhoneStateListener.LISTEN_NONE);
                int dbm = 0;
                // From API 29 (Q) the first cell reading is used; with an empty list the value
                // stays 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    List<CellSignalStrength> cells = signalStrength.getCellSignalStrengths();
                    if (!cells.isEmpty()) dbm = cells.get(0).getDbm();
                } else if (signalStrength.isGsm() && signalStrength.getGsmSignalStrength() != 99) {
                    dbm = -113 + 2 * signalStrength.getGsmSignalStrength();
                } else {
                    dbm = signalStrength.getCdmaDbm();
                }
                listener.onSignalStrengthsChanged(String.valueOf(dbm));
            }
        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * True while a phone call holds the audio (ringing or off-hook).
     */
    public static boolean phoneIsInUse() {
        // Before RtcManager has a context, this reports no call.
        if (RtcManager.mContext == null) {
            return false;
        }
        AudioManager am = (AudioManager) RtcManager.mContext.getSystemService(Context.AUDIO_SERVICE);
        // Only the in-call and ringtone modes count; other audio modes return false.
        return am != null && (am.getMode() == AudioManager.MODE_IN_CALL || am.getMode() == AudioManager.MODE_RINGTONE);
    }
}
