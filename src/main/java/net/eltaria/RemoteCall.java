package net.eltaria;

import net.jalvovia.HttpRequest;
import net.jalvovia.HttpMessage;

import okio.x_2;
import okio.z_2;

import connection.HttpConnection;

/**
 * Contract for one request/response exchange carried over the HttpConnection returned by
 * connection().
 */
public interface RemoteCall {

    long bodyLength(HttpRequest userAgentRequest);

    z_2 openSink(HttpRequest userAgentRequest);

    void finishRequest();

    void cancel();

    HttpRequest.Builder readResponseHeaders(boolean expectContinue);

    HttpConnection connection();

    void release();

    void writeHeaders(HttpMessage httpMessage);

    x_2 openSource(HttpMessage userAgentRequest, long l);
}
