package net.jalvovia;

public interface Interceptor {
    HttpRequest intercept(Chain chain);

    interface Chain {
        HttpMessage request();

        /**
         * proceed takes an HttpMessage and returns an HttpRequest, like intercept.
         */
        HttpRequest proceed(HttpMessage request);

        Call call();
    }
}
