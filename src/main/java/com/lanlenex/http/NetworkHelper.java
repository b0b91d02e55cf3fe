/*
 * Sends form POST, GET and multipart upload requests through one shared OkHttpClient and hands
 * each result back on the main thread. Each public send builds a Request that carries a tag for
 * cancellation and the stored token. execute then numbers the request, calls onBeforeRequest and
 * enqueues it. The OkHttp callback reads the body off the main thread, and deliver posts the
 * outcome to the main Handler. There a canceled call is dropped, and onAfter follows every other
 * outcome.
 */
package com.lanlenex.http;

import android.os.Handler;
import android.os.Looper;

import com.lanlenex.ShopApplication;
import com.lanlenex.http.callback.BaseCallback;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.BeforeRequest;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.http.entity.FileEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.UserLocalUtil;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：表单POST、GET、文件上传，按tag取消。
 * 回调都在主线程：onBeforeRequest -> onSuccess(返回码非token错误) / onTokenError / onError(HTTP错误) / onFailure(网络失败) -> onAfter
 */
public class NetworkHelper {

    private static NetworkHelper instance;

    /**
     * One client for all requests, so they share its dispatcher, connection pool and the connect,
     * read and write timeouts from NetworkConfig, in seconds.
     */
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-instance counter: the first request gets id 1, and that id is passed to every callback
     * of its request, so one callback object can tell its requests apart.
     */
    private final AtomicInteger nextId = new AtomicInteger();

    private NetworkHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(NetworkConfig.MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(NetworkConfig.MAX_READ_TIME, TimeUnit.SECONDS)
                .writeTimeout(NetworkConfig.MAX_WRITE_TIME, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized NetworkHelper getInstance() {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    public void get(String url, Object tag, BaseCallback callback) {
        execute(newRequest(url, tag).get().build(), callback);
    }

    public void post(String url, Object tag, Map<String, String> params, BaseCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are skipped, so {a=1, b=null} sends only a=1.
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        execute(newRequest(url, tag).post(body.build()).build(), callback);
    }

    public void postFile(String url, Object tag, Map<String, String> params, List<FileEntity> files, BaseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (FileEntity file : files) {
                // Each file becomes a part named by its key, with the file's own name as filename
                // and a generic binary content type.
                body.addFormDataPart(file.getKey(), file.getFile().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getFile()));
            }
        }
        execute(newRequest(url, tag).post(body.build()).build(), callback);
    }

    /**
     * 取消tag相同的请求，已取消的请求不再回调
     */
    public void cancel(Object tag) {
        // Queued and running calls are both checked, so a request is canceled whether or not it
        // has started; deliver then drops any result it produces.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (equalsTag(tag, call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (equalsTag(tag, call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static boolean equalsTag(Object tag, Object other) {
        return tag == null ? other == null : tag.equals(other);
    }

    private Request.Builder newRequest(String url, Object tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        // The token is read each time a request is built, so a token saved after login applies to
        // the next request, and an empty token sends no header.
        String token = UserLocalUtil.getToken(ShopApplication.getInstance());
        if (!StrUtils.isEmpty(token)) {
            builder.header(NetworkConfig.TOKEN, token);
        }
        return builder;
    }

    private void execute(Request request, final BaseCallback callback) {
        final int id = nextId.incrementAndGet();
        // Runs on the calling thread before the call is enqueued, unlike the other callbacks.
        callback.onBeforeRequest(new BeforeRequest(request), id);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        FailRequestCall failCall = new FailRequestCall();
                        failCall.setmCall(call);
                        callback.onFailure(failCall, e, id);
                    }
                }, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean httpOk = response.isSuccessful();
                final String body;
                try {
                    // The whole body is read here on OkHttp's thread, and the finally closes the
                    // response even when reading fails.
                    body = response.body().string();
                } catch (final IOException e) {
                    // A read failure takes the same path as a network failure, so the callback
                    // sees onFailure rather than onError.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx HTTP status goes to onError with the raw body, without parsing
                        // it.
                        if (!httpOk) {
                            callback.onError(body, id);
                            return;
                        }
                        int code = new JsonBaseEntity(body).getResultCode();
                        // Only the three token codes are diverted; every other result code,
                        // business failures included, reaches onSuccess, so callers check the code
                        // themselves.
                        if (code == NetworkConfig.TOKEN_ERROR || code == NetworkConfig.TOKEN_EXPIRE
                                || code == NetworkConfig.TOKEN_MISSING) {
                            callback.onTokenError(body, id);
                        } else {
                            callback.onSuccess(body, id);
                        }
                    }
                }, callback, id);
            }
        });
    }

    private void deliver(final Call call, final Runnable result, final BaseCallback callback, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery time, so a cancel made before this runs
                // suppresses both the result and onAfter.
                if (call.isCanceled()) {
                    return;
                }
                try {
                    result.run();
                } finally {
                    // In finally, so onAfter still runs if the result callback throws.
                    callback.onAfter(id);
                }
            }
        });
    }
}
