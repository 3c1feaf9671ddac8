// Stand-in for a Timber-like tagged logger (logging.tree): tag(tag).log(message) writes a line to
// android.util.Log.
package logging.tree;

import android.util.Log;

public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void log(String msg) {
        if (msg != null) {
            Log.d(tag, msg);
        }
    }
}
