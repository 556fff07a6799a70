/*
 * Two blocking helpers over HttpURLConnection: one reads a whole response body into memory, the
 * other asks only for its size; each opens its own connection and disconnects it in finally, even
 * when an exception is thrown.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GETs. A 404 throws FileNotFoundException.
 */
public class HttpDownloader {

    public static byte[] download(String url, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        try {
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads until read returns -1 at end of stream; the body is collected whole, so its
            // size is bounded only by memory.
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
            input.close();
            return output.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    public static long contentLength(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Fixed one-second timeouts; getContentLengthLong gives -1 when the server sends no
        // length.
        connection.setConnectTimeout(1000);
        connection.setReadTimeout(1000);
        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new FileNotFoundException(url);
            }
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }
}
