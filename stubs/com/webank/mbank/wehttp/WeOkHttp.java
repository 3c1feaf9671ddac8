// Stand-in for the WeBank SDK http helper (com.webank.mbank.wehttp) WeOkHttp: an OkHttp3 client with
// the configured timeouts (seconds) and log level, making WeReq requests.
package com.webank.mbank.wehttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WeOkHttp {

    public static class Config {
        long connectTimeout = 10;
        long readTimeout = 10;
        long writeTimeout = 10;
        WeLog.Level level = WeLog.Level.NONE;

        public Config timeout(long connect, long read, long write) {
            connectTimeout = connect;
            readTimeout = read;
            writeTimeout = write;
            return this;
        }

        public Config log(WeLog.Level level) {
            this.level = level;
            return this;
        }
    }

    private final Config config = new Config();

    public Config config() {
        return config;
    }

    public WeReq get(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                .build();
        return new WeReq(client, url, config.level);
    }
}
