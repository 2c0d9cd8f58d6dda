/*
 * Builds the app's one Retrofit instance on a shared OkHttpClient and hands out API proxies from
 * it. Every call made through that client passes ReLoginIntercetor. It forces a JSON content type.
 * When a logged-in user's reply carries status 403 or 504, it logs in again with stored
 * credentials and replays the original request with a fresh signature and sessionid. getInstance
 * must run before any proxy is requested, because the private constructor is what fills the static
 * retrofit field. A separate plain client serves file downloads.
 */
package com.renbevo.wula.data.net;

import android.content.Intent;
import android.text.TextUtils;

import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.utils.AppUtils;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit请求工具
 */
public class RetrofitUtils {
    private static volatile RetrofitUtils instance;
    private static volatile OkHttpClient downloadClient;
    private static volatile OkHttpClient sOkHttpClient;

    public static RetrofitUtils getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the inner check stops two threads that both saw null from building two.
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    private ApiService mApiService;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String TAG = "LogInterceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Static, but only the constructor assigns it, so it stays null until getInstance has run
     * once.
     */
    private static Retrofit retrofit = null;
    /**
     * Cache of proxies keyed by service interface, used only by getApiService(Class).
     */
    private static final HashMap<Class, Object> apiMaps = new HashMap<>();

    private RetrofitUtils() {
        // ScalarsConverterFactory lets services send and receive plain String bodies, and the
        // RxJava adapter makes them return Observables.
        retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void setBackupUrl(){}

    /**
     * Returns the cached proxy for tClass, creating and storing it on first request; the unchecked
     * cast holds because each entry was made by retrofit.create for its own key.
     */
    public <T> T getApiService(Class<T> tClass) {
        Object proxy = apiMaps.get(tClass);

        if (proxy == null) {
            proxy = retrofit.create(tClass);
            apiMaps.put(tClass, proxy);
        }

        return (T) proxy;
    }

    /**
     * Unlike getCreateApi, this builds a new proxy on every call.
     */
    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }

    public ZApiService getZApiService() {
        return retrofit.create(ZApiService.class);
    }

    /**
     * Lazily creates one ApiService proxy and keeps it in mApiService for later calls.
     */
    public ApiService getCreateApi(){
        if(mApiService == null){
            mApiService = retrofit.create(ApiService.class);
        }
        return mApiService;
    }
    //用于文件下载
    public OkHttpClient getDownloadClient(){
        // A default client with none of the timeouts, SSL setup or interceptors of the API client.
        if(downloadClient == null){
            downloadClient = new OkHttpClient();
        }

        return downloadClient;
    }

    /**
     * Builds the shared API client once, under the same class lock as getInstance, and returns
     * that same client on every later call.
     */
    public OkHttpClient getOkHttpClient(InputStream... certificates) {

        if (sOkHttpClient == null) {

            synchronized (RetrofitUtils.class) {

                if (sOkHttpClient == null) {
                    //配置
                    HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
                    // Connect times out after 15 seconds, reads and writes after 20; TLS uses the
                    // socket factory and trust manager from HttpsUtils.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

                    builder.addInterceptor(new ReLoginIntercetor());
                    sOkHttpClient = builder.build();
                }
            }
        }
        return sOkHttpClient;
    }

    /**
     * Application interceptor that may call chain.proceed up to three times per request: the
     * original call, a login call, and a replay of the original with refreshed credentials.
     */
    public class ReLoginIntercetor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request originalRequest = chain.request();

            // The header is added to every request, including those from users who are not logged
            // in.
            Request request = originalRequest.newBuilder()
                    .addHeader("Content-type", "application/json; charset=utf-8")
                    .build();

            // Logged-out traffic is passed through without its reply being inspected.
            if(!UserLiveData.getInstance().isUserLogin())
                return chain.proceed(request);

            Response response = chain.proceed(request);

            try {
                // Peeks rather than reads, so the response body is still unread afterwards. getInt
                // throws when status is missing, and the outer catch then returns the response
                // unchanged.
                JSONObject result =  getResponseBodyJson(response);
                if(result != null && (result.getInt("status") == 403 || result.getInt("status") == 504)) {
                    // Copies the whole body into memory and closes the network body before the
                    // login call on the same chain. The connection is released, while the response
                    // returned later still has readable content.
                    ResponseBody bufferedBody = response.peekBody(Long.MAX_VALUE);
                    response.body().close();
                    response = response.newBuilder().body(bufferedBody).build();
                    //失败后重新请求登录接口,然后再请求
                    Request requestLogin = getLoginRequest();
                    // With no stored credentials to log in with, the user is logged out and sent
                    // home, and the failed reply is returned.
                    if (requestLogin == null) {
                        sendLoginReceiver();
                        return response;
                    }
                    Response responseLogin = chain.proceed(requestLogin);
                    if (responseLogin == null) {
                        sendLoginReceiver();
                        return response;
                    }
                    try {
                        // When the login call's HTTP code is not 2xx, there is neither a logout
                        // nor a retry, and the 403/504 reply is returned.
                        if (responseLogin.isSuccessful()) {
                            JSONObject resultLogin = getResponseBodyJson(responseLogin);
                            if (resultLogin != null && resultLogin.getInt("status") == 200) {
                                // Storing the new sessionid first matters, because the replayed
                                // body below reads it back from UserLiveData.
                                UserLiveData.getInstance().setSessionId(resultLogin.getString("sessionid"));
                                responseLogin.body().close();
                                JSONObject parameters = getParameters(request.body());
                                // A body that is absent or not JSON gives null here, so no replay
                                // is made and the buffered 403/504 reply is returned.
                                if (parameters != null) {
                                    //重新更新signature, sessionid
                                    parameters.put("signature", SignatureUtils.getSHA1());
                                    parameters.put("sessionid", UserLiveData.getInstance().getSession());
                                    RequestBody formBody = RequestBody.create(JSON, parameters.toString());
                                    // Keeps the same URL, method and headers as the original
                                    // request, with only the body swapped.
                                    Request newRequest = request.newBuilder().method(request.method(), formBody).build();
                                    return chain.proceed(newRequest);
                                }
                            } else {
                                // A login reply without status 200 ends the session and returns
                                // the user to the home screen.
                                sendLoginReceiver();
                            }
                        }
                    } finally {
                        responseLogin.body().close();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return response;
        }


        /**
         * Returns the reply as JSON, or null when the response is null, has no body by HTTP rules,
         * uses a content encoding other than identity, or peeks empty. Only the first 1 MiB is
         * examined.
         */
        private JSONObject getResponseBodyJson(Response response) throws IOException, JSONException {
            if(response == null)
                return null;
            ResponseBody responseBody = response.peekBody(1024 * 1024);

            long contentLength = responseBody.contentLength();
            if (!HttpHeaders.hasBody(response)) {
            } else if (bodyEncoded(response.headers())) {
            } else {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                if (contentLength != 0) {
                    // Reading a clone leaves the peeked buffer untouched.
                    String content = buffer.clone().readString(charset);
                    return new JSONObject(content);
                }
            }
            return null;
        }

        /**
         * Recovers the request's JSON body. It writes the body into a buffer, reads it back in
         * chunks the size of the whole buffer, passes each chunk through CommonUtil.urlEncoder,
         * URL-decodes the joined text as UTF-8 and parses it. Any failure, such as a null body or
         * empty or non-JSON content, gives null.
         */
        public JSONObject getParameters(RequestBody requestBody) {
            try {
                Buffer buf = new Buffer();
                requestBody.writeTo(buf);
                BufferedInputStream bis = new BufferedInputStream(buf.inputStream());
                StringBuffer stringBuffer = new StringBuffer();
                byte[] read = new byte[(int) buf.size()];

                int bytes = 0;
                while ((bytes = bis.read(read)) > 0) {
                    String r = new String(Arrays.copyOf(read, bytes), RetrofitUtils.UTF8);
                    stringBuffer.append(CommonUtil.urlEncoder(r));
                }
                String content = URLDecoder.decode(stringBuffer.toString(), RetrofitUtils.UTF8.name());
                bis.close();
                return new JSONObject(content);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Picks the first usable login route: phone plus a current session, then phone plus saved
         * password, then a saved WeChat openid. Returns null when none applies or when building
         * the body throws.
         */
        private Request getLoginRequest() {
            String phone = SharedPreferencesUtils.getString(Utils.context, "login_phone", null);
            String pwd = SharedPreferencesUtils.getString(Utils.context, "login_pwd", null);
            String openId = SharedPreferencesUtils.getString(Utils.context, "wechat_openid", null);
            try {
                JSONObject params = new JSONObject();
                if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(UserLiveData.getInstance().getSession())) {
                    params.put("appkey", AppConfig.APPKEY);
                    params.put("signature", SignatureUtils.getSHA1());
                    params.put("sessionid", UserLiveData.getInstance().getSession());
                    params.put("Mobile", phone);
                    params.put("version", AppUtils.getAppVersionName(Utils.context));
                    RequestBody formBody = RequestBody.create(JSON, params.toString());
                    return new Request.Builder()
                            .addHeader("Content-type", "application/json; charset=utf-8")
                            .url(AppConfig.BASE_URL + "LoginUserByAtoBg")
                            .post(formBody)
                            .build();
                } else if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)){
                    params.put("appkey", AppConfig.APPKEY);
                    params.put("signature", SignatureUtils.getSHA1());
                    params.put("Type",1);
                    params.put("Mobile", phone);
                    params.put("Password", pwd);
                    RequestBody formBody = RequestBody.create(JSON, params.toString());
                    return new Request.Builder()
                            .addHeader("Content-type", "application/json; charset=utf-8")
                            .url(AppConfig.BASE_URL + "LoginUserByA")
                            .post(formBody)
                            .build();
                } else if(!TextUtils.isEmpty(openId)){
                    // The openid only selects this branch; the token sent is UserLiveData's WeChat
                    // token.
                    params.put("appkey", AppConfig.APPKEY);
                    params.put("signature", SignatureUtils.getSHA1());
                    params.put("Step",1);
                    params.put("WeChatToken", UserLiveData.getInstance().getWeChatToken());
                    RequestBody formBody = RequestBody.create(JSON, params.toString());
                    return new Request.Builder()
                            .addHeader("Content-type", "application/json; charset=utf-8")
                            .url(AppConfig.BASE_URL + "LoginUserByWeChat")
                            .post(formBody)
                            .build();
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * True for any Content-Encoding other than identity, such as gzip, whose bytes cannot be
         * read as text directly.
         */
        private boolean bodyEncoded(Headers headers) {
            String contentEncoding = headers.get("Content-Encoding");
            return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
        }

        /**
         * Calls logout(true) and opens TabHostActivity. CLEAR_TOP removes activities above an
         * existing instance, and NEW_TASK lets the start succeed from a context that is not an
         * Activity.
         */
        private void sendLoginReceiver() {
            //需要重新登录
            UserLiveData.getInstance().logout(true);
            //回到首页
            Intent intent = new Intent(Utils.context, TabHostActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.context.startActivity(intent);
        }

    }
}
