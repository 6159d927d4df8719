package cn.pririmex.suiyitui.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：OkHttp3 异步请求，结果经 HttpResponseHandler 回到它所在的线程（通常是主线程）。
 * Any HTTP response, whatever its status, goes to sendSuccessMessage; an IOException goes to
 * sendFailureMessage. When the system property {@value #SERVER_PROPERTY} is set (for example
 * "http://127.0.0.1:8080"), every request goes to that server: scheme, host and port are replaced,
 * path and query kept.
 */
public class HttpClient {

    public static final String SERVER_PROPERTY = "suiyitui.server";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /** The progress dialog shown by showProgress, touched on the main thread only. */
    private static ProgressDialog progressDialog;

    private HttpClient() {
    }

    /**
     * Points url at the server named by the system property suiyitui.server, keeping its path
     * and query. Returns url unchanged when the property is unset or either address is not an
     * http(s) URL.
     */
    public static String rewrite(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().length() == 0) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server.trim());
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    /**
     * GET：params 作为查询参数，值为 null 时发送空串
     */
    public static void get(Context context, String url, Map<String, String> params,
                           HttpResponseHandler handler) {
        HttpUrl httpUrl = HttpUrl.parse(rewrite(url));
        if (httpUrl == null) {
            fail(handler, null, new IOException("Bad URL: " + url), false);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            // Iterated untyped: some callers pass a raw Map.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                Object value = entry.getValue();
                builder.addQueryParameter(String.valueOf(entry.getKey()),
                        value == null ? "" : String.valueOf(value));
            }
        }
        enqueue(context, new Request.Builder().url(builder.build()).get().build(), handler, false);
    }

    /**
     * POST JSON，显示进度框
     */
    public static void post(Context context, String url, String json, HttpResponseHandler handler) {
        post(context, true, url, json, handler);
    }

    /**
     * POST JSON。showProgress 为 true 时显示进度框，收到回复或失败后关闭。
     */
    public static void post(Context context, boolean showProgress, String url, String json,
                            HttpResponseHandler handler) {
        Request request;
        try {
            request = new Request.Builder()
                    .url(rewrite(url))
                    .post(RequestBody.create(JSON, json == null ? "" : json))
                    .build();
        } catch (IllegalArgumentException e) {
            fail(handler, null, new IOException("Bad URL: " + url, e), false);
            return;
        }
        if (showProgress) {
            showProgress(context);
        }
        enqueue(context, request, handler, showProgress);
    }

    private static void enqueue(final Context context, Request request,
                                final HttpResponseHandler handler, final boolean progress) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, call.request(), e, progress);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (progress) {
                    dismissProgress();
                }
                try {
                    if (handler != null) {
                        handler.sendSuccessMessage(response, context);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(HttpResponseHandler handler, Request request, IOException e,
                             boolean progress) {
        if (progress) {
            dismissProgress();
        }
        if (handler != null) {
            handler.sendFailureMessage(request, e);
        }
    }

    /**
     * 显示进度框（只在 Activity 上显示）。Safe from any thread: it is shown on the main thread.
     */
    public static void showProgress(final Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showProgress(context);
                }
            });
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dismissNow();
        String message;
        if (StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1")) {
            message = context.getString(R.string.core_loading);
        } else {
            message = context.getString(R.string.core_loading_fanti);
        }
        try {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            progressDialog = dialog;
        } catch (RuntimeException e) {
            // The window may already be gone.
            e.printStackTrace();
        }
    }

    /**
     * 关闭进度框。Safe from any thread: it is closed on the main thread.
     */
    public static void dismissProgress() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissNow();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismissNow();
                }
            });
        }
    }

    private static void dismissNow() {
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // The activity's window is already gone.
                e.printStackTrace();
            }
        }
    }
}
