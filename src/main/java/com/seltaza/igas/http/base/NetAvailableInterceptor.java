/*
 * OkHttp interceptor that forwards each request to the chain unchanged and returns whatever
 * response the chain produces.
 */
package com.seltaza.igas.http.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NetAvailableInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
