/*
 * OkHttp interceptor that logs each request's URL, connection and headers, then the response's
 * URL, elapsed time and headers, at debug level.
 */
package com.fast.ax.autoclicker.automatictap.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Time is taken around chain.proceed(request), so the logged milliseconds cover everything that
        // call does.
        long t1 = System.currentTimeMillis();
        // chain.connection() is null for an application interceptor, and %s then prints "null".
        Log.d("LoggingInterceptor", String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.currentTimeMillis();
        Log.d("LoggingInterceptor", String.format("Received response for %s in %dms%n%s",
                response.request().url(), (t2 - t1), response.headers()));

        // The response is returned as received with its body unread, so later consumers can still
        // read it.
        return response;
    }
}
