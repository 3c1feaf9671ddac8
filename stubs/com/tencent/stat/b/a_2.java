// Stand-in for an internal Tencent MTA analytics singleton (com.tencent.stat.b): not the service;
// its two calls (az when the app may report, nV when the welcome screen goes) only log.
package com.tencent.stat.b;

import android.util.Log;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 nU() {
        return INSTANCE;
    }

    public void az() {
        Log.d("StatService", "az");
    }

    public void nV() {
        Log.d("StatService", "nV");
    }
}
