// Stand-in for a Timber-like logger (logging.util): log(message) writes a line to android.util.Log.
package logging.util;

import android.util.Log;

public class Logger {

    public static void log(String msg) {
        Log.d("Logger", msg);
    }
}
