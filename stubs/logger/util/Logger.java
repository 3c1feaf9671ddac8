// Stand-in for a Timber-like logger (logger.util): log(message) writes a line to android.util.Log.
package logger.util;

import android.util.Log;

public class Logger {

    public static void log(String msg) {
        Log.d("Logger", msg);
    }
}
