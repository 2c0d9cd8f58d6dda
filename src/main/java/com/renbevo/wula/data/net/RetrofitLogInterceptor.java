/*
 * Logs each HTTP exchange at error level: the request line, the response text, its media type, the
 * request body and the elapsed milliseconds. The response body is read fully into a string for
 * logging, so a fresh body is built from that string before the response is returned.
 */
package com.renbevo.wula.data.net;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RetrofitLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Timing covers the whole rest of the chain, meaning the network call plus any
        // interceptors after this one.
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();
        long responseTime = (t2 - t1);
        MediaType mediaType = response.body().contentType();
        // string() consumes the one-shot body, so the returned response gets a new body made from
        // content and the original media type.
        String content = response.body().string();
        Log.e("RetrofitLogInterceptor", "请求地址: "+request.toString());
        Log.e("RetrofitLogInterceptor", "请求返回: "+content);
        Log.e("RetrofitLogInterceptor", "数据格式: "+mediaType);
        printParams(request.body());
        Log.e("RetrofitLogInterceptor", "----------请求耗时:" + responseTime + "毫秒----------");
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    private void printParams(RequestBody body) {
        Buffer requestBuffer = new Buffer();
        try {
            if (body == null) {
                return;
            }
            body.writeTo(requestBuffer);
            // UTF-8 is used unless the body's content type names its own charset.
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            Log.e("RetrofitLogInterceptor", "请求参数: "+requestBuffer.readString(charset));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
