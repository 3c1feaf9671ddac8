// Stand-in for the WeBank SDK http helper (com.webank.mbank.wehttp) WeLog: how much of each exchange
// goes to android.util.Log (BODY: the request line and the response body).
package com.webank.mbank.wehttp;

public class WeLog {

    public enum Level {
        NONE,
        BODY
    }
}
