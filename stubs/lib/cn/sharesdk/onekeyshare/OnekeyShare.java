// Stand-in for the share library's OnekeyShare (cn.sharesdk), not the real library.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * One-click share panel. {@link #show(Context)} opens an AlertDialog listing the platforms of
 * {@link #PLATFORMS} that were not hidden with {@link #addHiddenPlatform(String)}, plus a cancel
 * button. Picking a platform reports onComplete(platform, Platform.ACTION_SHARE, empty map);
 * cancelling (button, back key or outside touch) reports onCancel(null, Platform.ACTION_SHARE).
 * Either report comes from a new background thread, as the real library's callbacks do; the
 * thread runs a Looper (for a minute), so the listener may show a Toast or get callbacks bound to
 * that thread. Nothing is sent anywhere: the share content set here is only kept
 * ({@link #getContent()}).
 */
public class OnekeyShare {

    /** Platforms offered by the panel, in order; a platform's id is its index + 1. */
    public static final String[] PLATFORMS = {
            "Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "ShortMessage", "Email"
    };

    /** How long the callback thread keeps its Looper running after the callback returns. */
    private static final long CALLBACK_THREAD_LIFETIME_MS = 60000L;

    private final HashMap<String, Object> content = new HashMap<String, Object>();
    private final Set<String> hiddenPlatforms = new HashSet<String>();
    private PlatformActionListener callback;
    private boolean ssoDisabled;

    public OnekeyShare() {
    }

    /** Shares without the platforms' own client login (kept as a flag; nothing logs in here). */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setSite(String site) {
        content.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        content.put("siteUrl", siteUrl);
    }

    /** Leaves the named platform out of the panel. Unknown names are ignored. */
    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** The share content set so far (keys title, titleUrl, text, url, imageUrl, site, siteUrl). */
    public HashMap<String, Object> getContent() {
        HashMap<String, Object> copy = new HashMap<String, Object>(content);
        copy.put("disableSSO", ssoDisabled);
        return copy;
    }

    /** The platforms the panel offers: {@link #PLATFORMS} minus the hidden ones. */
    public List<Platform> getVisiblePlatforms() {
        List<Platform> list = new ArrayList<Platform>();
        for (int i = 0; i < PLATFORMS.length; i++) {
            if (!hiddenPlatforms.contains(PLATFORMS[i])) {
                list.add(new Platform(i + 1, PLATFORMS[i]));
            }
        }
        return list;
    }

    /** Opens the share panel. Must be called on the main thread with an Activity context. */
    public void show(Context context) {
        final List<Platform> platforms = getVisiblePlatforms();
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).getName();
        }
        final boolean[] reported = new boolean[1];
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (reported[0]) {
                            return;
                        }
                        reported[0] = true;
                        reportComplete(platforms.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (reported[0]) {
                            return;
                        }
                        reported[0] = true;
                        reportCancel();
                    }
                })
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (reported[0]) {
                    return;
                }
                reported[0] = true;
                reportCancel();
            }
        });
        dialog.show();
    }

    private void reportComplete(final Platform platform) {
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    private void reportCancel() {
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(null, Platform.ACTION_SHARE);
            }
        });
    }

    /**
     * Runs task on a new thread that has a Looper, then keeps that Looper running for
     * {@link #CALLBACK_THREAD_LIFETIME_MS}, so that handlers the listener creates on it (a Toast, an
     * HTTP callback bound to the calling thread's Looper) get their messages.
     */
    private static void runInBackground(final Runnable task) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                try {
                    task.run();
                } finally {
                    new Handler(looper).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            looper.quitSafely();
                        }
                    }, CALLBACK_THREAD_LIFETIME_MS);
                }
                Looper.loop();
            }
        }, "OnekeyShare-callback");
        thread.setDaemon(true);
        thread.start();
    }
}
