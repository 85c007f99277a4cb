/*
 * Opens an HTTP download stream and owns the connection and the returned stream until the next
 * openStream call. openStream first releases whatever the previous call left open. It then
 * connects with 2.5-second connect and read timeouts and returns the body for any 2xx code; any
 * other code closes everything and throws IOException. Connections come from a factory interface
 * whose default implementation calls URL.openConnection.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.text.TextUtils;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.lanrovan.lib.common.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ErFileDownloadUtil {
    private InputStream inputStream;
    private HttpURLConnection connection;

    private final HttpUrlConnectionFactory connectionFactory = new DefaultHttpUrlConnectionFactory();

    public InputStream openStream(URL url) throws IOException {
        // A second openStream call closes the stream returned by the first, so one instance serves
        // one download at a time.
        cleanup();
        connection = connectionFactory.createConnection(url);
        connection.setConnectTimeout(5000 / 2);
        connection.setReadTimeout(5000 / 2);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        connection.connect();
        final int responseCode = connection.getResponseCode();
        // Integer division groups codes by hundreds: 200 and 206 give 2 and succeed, while 304
        // gives 3 and throws.
        if (responseCode / 100 == 2) {
            return getResponseStream(connection);
        } else if (responseCode == -1) {
            cleanup();
            throw new IOException("Unable to retrieve response code from HttpUrlConnection.");
        } else {
            String responseMessage = connection.getResponseMessage();
            cleanup();
            throw new IOException("Request failed " + responseCode + ": " + responseMessage);
        }
    }

    @SuppressWarnings("resource")
    private InputStream getResponseStream(HttpURLConnection connection) throws IOException {
        // Without a Content-Encoding, the body is wrapped in Glide's ContentLengthInputStream,
        // which checks the bytes read against the header length. With an encoding, the raw stream
        // is returned.
        if (TextUtils.isEmpty(connection.getContentEncoding())) {
            int contentLength = connection.getContentLength();
            inputStream =
                    ContentLengthInputStream.obtain(connection.getInputStream(), contentLength);
        } else {
            inputStream = connection.getInputStream();
        }
        return inputStream;
    }

    private void cleanup() {
        IOUtils.closeQuietly(inputStream);
        inputStream = null;
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    private static class DefaultHttpUrlConnectionFactory implements HttpUrlConnectionFactory {
        @Override
        public HttpURLConnection createConnection(URL url) throws IOException {
            return (HttpURLConnection) url.openConnection();
        }
    }

    interface HttpUrlConnectionFactory {
        HttpURLConnection createConnection(URL url) throws IOException;
    }
}
