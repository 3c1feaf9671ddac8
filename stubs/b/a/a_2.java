// Stand-in for a Timber-like tagged logger (b.a): bP(tag).g(message) writes a line to android.util.Log.
package b.a;

import android.util.Log;

public class a_2 {

    private final String tag;

    private a_2(String tag) {
        this.tag = tag;
    }

    public static a_2 bP(String tag) {
        return new a_2(tag);
    }

    public void g(String msg) {
        if (msg != null) {
            Log.d(tag, msg);
        }
    }
}
