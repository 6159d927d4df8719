package cn.pririmex.suiyitui.common;

import android.app.Application;
import android.net.Uri;

import cn.pririmex.suiyitui.http.HttpClient;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

/**
 * 全局 Application
 */
public class AppContext extends Application {

    private static AppContext instance;

    /**
     * The running Application, usable as a Context; null before onCreate.
     */
    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initPicasso();
    }

    /**
     * Installs the Picasso singleton whose image URLs go through HttpClient.rewrite, so images load
     * from the same server as the API calls.
     */
    private void initPicasso() {
        Picasso picasso = new Picasso.Builder(this)
                .requestTransformer(new Picasso.RequestTransformer() {
                    @Override
                    public Request transformRequest(Request request) {
                        if (request.uri == null) {
                            return request;
                        }
                        String url = request.uri.toString();
                        String rewritten = HttpClient.rewrite(url);
                        if (rewritten == null || rewritten.equals(url)) {
                            return request;
                        }
                        return request.buildUpon().setUri(Uri.parse(rewritten)).build();
                    }
                })
                .build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            // Already installed by an earlier Application instance in this process (a test
            // host creates one per test); its transformer reads the property per request.
            picasso.shutdown();
        }
    }
}
