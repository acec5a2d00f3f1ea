package com.fast.ax.autoclicker.automatictap.api;

import android.util.Log;

import java.io.IOException;

import me.d0;
import me.t_2;
import me.y_2;

public class LoggingInterceptor implements t_2 {
    @Override
    public d0 intercept(t_2.a_2 chain) throws IOException {
        y_2 request = chain.request();

        // Time is taken around chain.b(request), so the logged milliseconds cover everything that
        // call does.
        long t1 = System.currentTimeMillis();
        Log.d("LoggingInterceptor", String.format("Sending request %s on %s%n%s",
                request.b, chain.a(), request.d));

        d0 response = chain.b(request);

        long t2 = System.currentTimeMillis();
        Log.d("LoggingInterceptor", String.format("Received response for %s in %dms%n%s",
                response.a.b, (t2 - t1), response.f));

        // The same response object is returned; this class only logs.
        return response;
    }
}
