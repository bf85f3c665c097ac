/*
 * Encodes a GpsNotifyBean as a binary type-length-value message and sends it as one UDP datagram
 * to the IP and port read from ShareUtils. gpsNotify builds thirteen TLVs on the shared
 * CustomThreadPool, puts a 4-byte header in front of them (2-byte type 7, then a 2-byte body
 * length), joins everything in a fixed order and calls send. Each TLV is a 2-byte big-endian type,
 * then a 2-byte length that counts those 4 header bytes plus the value, then the value itself: 4
 * bytes for an Integer, 8 for a Long, default-charset bytes for a String, and nothing for any
 * other type.
 */
package com.priverel.utils;

import android.util.Log;

import com.priverel.poc.bean.GpsNotifyBean;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public class UdpReqUtil {
    private static final String TAG = "UdpReqUtil";

    /**
     * An 8-byte buffer reused by longToBytes, so every call returns the same backing array,
     * overwritten by the next call.
     */
    private static ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);

    public static void gpsNotify(GpsNotifyBean bean) {
        CustomThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The runtime type each getter returns decides how wide that field's value is in
                // getTlv.
                byte[] nuumberTlv = getTlv(4, bean.getNumber());
                byte[] nResultTlv = getTlv(42, bean.getnResult());
                byte[] statusTlv = getTlv(44, bean.getStatus());
                // The cast keeps only the low 32 bits, so locTime is sent as a 4-byte Integer
                // value rather than an 8-byte Long.
                byte[] locTimeTlv = getTlv(16, (int) bean.getLocTime());
                byte[] laTypeTlv = getTlv(14, bean.getLaType());
                // Degrees are scaled to fixed point and truncated toward zero. For example, 22.5
                // becomes 2250000, sent as 4 bytes; longitude below uses the same scaling.
                byte[] latitudeTlv = getTlv(15, (int) (bean.getLatitude() * 100000));
                byte[] longTypeTlv = getTlv(12, bean.getLongType());
                byte[] longitudeTlv = getTlv(13, (int) (bean.getLongitude() * 100000));
                byte[] radiusTlv = getTlv(46, bean.getRadius());
                byte[] speedTlv = getTlv(62, bean.getSpeed());
                byte[] dirTlv = getTlv(63, bean.getDir());
                byte[] modeTlv = getTlv(89, bean.getMode());
                byte[] addressTlv = getTlv(72, bean.getAddress());

                // The body length excludes the 4-byte message header. For example, a 10-byte
                // address contributes 14 bytes.
                int allLenght = nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length + longTypeTlv.length + longitudeTlv.length + radiusTlv.length + speedTlv.length + dirTlv.length + modeTlv.length + addressTlv.length;
                byte[] msgBody = new byte[allLenght + 4];
                byte[] msgHeaderType = intToByteArray(7);
                // The header holds only the low 16 bits of the body length.
                byte[] msgHeaderLength = intToByteArray(allLenght);
                System.arraycopy(msgHeaderType, 0, msgBody, 0, 2);
                System.arraycopy(msgHeaderLength, 0, msgBody, 2, 2);
                // Each destination offset is 4 plus the lengths of all earlier TLVs, so the fields
                // sit back to back in the order listed.
                System.arraycopy(nuumberTlv, 0, msgBody, 4, nuumberTlv.length);
                System.arraycopy(nResultTlv, 0, msgBody, 4 + nuumberTlv.length, nResultTlv.length);
                System.arraycopy(statusTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length, statusTlv.length);
                System.arraycopy(locTimeTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length, locTimeTlv.length);
                System.arraycopy(laTypeTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length, laTypeTlv.length);
                System.arraycopy(latitudeTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length, latitudeTlv.length);
                System.arraycopy(longTypeTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length, longTypeTlv.length);
                System.arraycopy(longitudeTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length + longTypeTlv.length, longitudeTlv.length);
                System.arraycopy(radiusTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length + longTypeTlv.length + longitudeTlv.length, radiusTlv.length);
                System.arraycopy(speedTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length + longTypeTlv.length + longitudeTlv.length + radiusTlv.length, speedTlv.length);
                System.arraycopy(dirTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length + longTypeTlv.length + longitudeTlv.length + radiusTlv.length + speedTlv.length, dirTlv.length);
                System.arraycopy(modeTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length + longTypeTlv.length + longitudeTlv.length + radiusTlv.length + speedTlv.length + dirTlv.length, modeTlv.length);
                System.arraycopy(addressTlv, 0, msgBody, 4 + nuumberTlv.length + nResultTlv.length + statusTlv.length + locTimeTlv.length + laTypeTlv.length + latitudeTlv.length + longTypeTlv.length + longitudeTlv.length + radiusTlv.length + speedTlv.length + dirTlv.length + modeTlv.length, addressTlv.length);
                send(msgBody);
            }
        });
    }

    public static void send(byte[] bytes) {
        // The IP and port are read again on every send.
        int server_port = ShareUtils.getPort();
        DatagramSocket s = null;
        try {
            // A new socket is opened for each datagram and closed in the finally block.
            s = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        InetAddress local = null;
        try {
            // A resolution failure is only printed. The send step below then fails inside its own
            // try, where the exception is caught and logged.
            local = InetAddress.getByName(ShareUtils.getIp());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        int msg_length = bytes.length;
        try {
            DatagramPacket p = new DatagramPacket(bytes, msg_length, local,
                    server_port);
            LogUtils.d(p.getAddress().toString() + p.getPort());
            s.send(p);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        } finally {
            if (s != null) {
                s.close();
            }
        }

    }

    /**
     * Keeps only the low 16 bits, big-endian. For example, 7 becomes {0x00, 0x07}, 300 becomes
     * {0x01, 0x2C}, and 65540 wraps to {0x00, 0x04}.
     */
    public static byte[] intToByteArray(int value) {
        byte[] result = new byte[2];
        result[0] = (byte) ((value >> 8) & 0xFF);
        result[1] = (byte) (value & 0xFF);
        return result;
    }

    public static byte[] int4ToByteArray(int a) {
        // ByteBuffer's default byte order is big-endian, so 1 encodes as {0, 0, 0, 1}.
        return ByteBuffer.allocate(4).putInt(a).array();
    }

    public static byte[] longToBytes(long x) {
        // An absolute put at index 0 leaves the buffer position unchanged, so repeated calls do
        // not overflow the buffer.
        buffer.putLong(0, x);
        return buffer.array();
    }


    public static byte[] getTlv(int type, Object object) {
        byte[] tlv = null;
        byte[] tlvh = intToByteArray(type);
        byte[] tlvl;
        byte[] tlvb = new byte[0];
        if (object instanceof Integer) {
            tlvb = int4ToByteArray((Integer) object);
        } else if (object instanceof Long) {
            tlvb = longToBytes((Long) object);
        } else if (object instanceof String) {
            // Uses the platform default charset, so a non-ASCII address can encode differently on
            // different devices.
            tlvb = ((String) object).getBytes();
        }
        // The length counts the 4 header bytes. For example, an Integer value gives 4 + 4 = 8,
        // encoded as {0x00, 0x08}.
        tlvl = intToByteArray(tlvb.length + Integer.BYTES);
        // A null or unrecognised object leaves tlvb empty, producing a 4-byte TLV whose length
        // field is 4.
        tlv = new byte[tlvb.length + Integer.BYTES];
        System.arraycopy(tlvh, 0, tlv, 0, 2);
        System.arraycopy(tlvl, 0, tlv, 2, 2);
        System.arraycopy(tlvb, 0, tlv, 4, tlvb.length);
        return tlv;
    }

}
