package com.lanritec.recycler.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Posts forms to the backend and hands the parsed answer to an HttpCallback on the main thread.
 * The answer type is the callback's type argument, read from its anonymous subclass and parsed
 * with Gson. Network failures, non-2xx answers and bodies that do not parse go to onError.
 * <p>
 * The Java system property "recycler.server" (e.g. http://127.0.0.1:8080), when set, replaces
 * the scheme, host and port of every URL; unset, URLs go out as written.
 */
public class HttpUtils {
    public static final String SERVER_PROPERTY = "recycler.server";

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    static {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(60, TimeUnit.SECONDS);
    }

    /**
     * Form POST of params.
     */
    public static void postAsyn(String url, HttpCallback<?> callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        deliver(url, builder.build(), callback);
    }

    /**
     * Multipart POST of params plus one file under fileKey.
     */
    public static void postAsyn(String url, HttpCallback<?> callback, File file, String fileKey,
                                Map<String, String> params) throws IOException {
        postAsyn(url, callback, new File[]{file}, new String[]{fileKey}, params);
    }

    /**
     * Multipart POST of params plus files[i] under fileKeys[i]. A null or missing file (callers
     * use new File("") for a slot whose image is already on the server) sends no part.
     */
    public static void postAsyn(String url, HttpCallback<?> callback, File[] files, String[] fileKeys,
                                Map<String, String> params) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        int parts = 0;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                parts++;
            }
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file == null || !file.isFile()) continue;
                builder.addFormDataPart(fileKeys[i], file.getName(), RequestBody.create(mediaType(file), file));
                parts++;
            }
        }
        if (parts == 0) {
            // A multipart body needs at least one part; with nothing to send, post an empty form.
            postAsyn(url, callback, params);
            return;
        }
        deliver(url, builder.build(), callback);
    }

    private static MediaType mediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    /**
     * With "recycler.server" set, "https://host/api/x?y" becomes "<server>/api/x?y".
     */
    static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) return url;
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        int hostStart = url.indexOf("://");
        int pathStart = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }

    private static void deliver(String url, RequestBody body, final HttpCallback<?> callback) {
        final Request request = new Request.Builder().url(resolve(url)).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                postError(callback, failed, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String json = response.body().string();
                    final Object result = gson.fromJson(json, callback.mType);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.deliverResponse(result);
                        }
                    });
                } catch (Exception e) {
                    // IO errors and JSON that does not match the expected type
                    postError(callback, request, e);
                }
            }
        });
    }

    private static void postError(final HttpCallback<?> callback, final Request request, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * Subclass it anonymously with the answer type, e.g.
     * new HttpCallback&lt;ResponseBean&lt;UserInfoData&gt;&gt;() {...}; both methods run on the main thread.
     */
    public static abstract class HttpCallback<T> {
        final Type mType;

        public HttpCallback() {
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        @SuppressWarnings("unchecked")
        void deliverResponse(Object response) {
            onResponse((T) response);
        }
    }
}
