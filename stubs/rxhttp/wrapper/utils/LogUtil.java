// Stand-in for the RxHttp library (not served by any registry): its debug log.
package rxhttp.wrapper.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "RxHttp";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
