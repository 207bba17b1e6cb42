// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): the HTTP data source factory.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;

    /**
     * The bandwidth meter and allowCrossProtocolRedirects are ignored, and HttpURLConnection
     * follows no redirect from http to https, which ExoPlayer follows when that flag is true.
     */
    public DefaultHttpDataSourceFactory(String userAgent, BandwidthMeter bandwidthMeter, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    /** Reads over HTTP(S) with this factory's user agent and timeouts. */
    @Override
    public DataSource createDataSource() {
        return uri -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            if (connection.getResponseCode() / 100 != 2)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            return connection.getInputStream();
        };
    }
}
