// Stands in for the video SDK's log helper android.log.L (shipped in the SDK's AAR, not served):
// only the call the UI kit makes, written onto android.util.Log.
package android.log;

public class L {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
