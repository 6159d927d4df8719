// Stand-in for the push library's JPushInterface (cn.jpush), not the real library.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the alias and tags this device is bound to in the app's SharedPreferences file "jpush"
 * (keys "alias" and "tags"), so they survive restarts and can be read back with
 * {@link #getAlias(Context)} and {@link #getTags(Context)}. No push server is contacted.
 */
public class JPushInterface {

    /** Name of the SharedPreferences file holding the binding. */
    public static final String PREFS_NAME = "jpush";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private JPushInterface() {
    }

    /**
     * Binds this device to alias and tags, as the real call does: a null alias or null tags leave
     * the stored value unchanged, an empty alias or an empty set clear it. The callback, when
     * given, is told the result (0 = success) on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            if (alias.length() == 0) {
                editor.remove(KEY_ALIAS);
            } else {
                editor.putString(KEY_ALIAS, alias);
            }
        }
        if (tags != null) {
            if (tags.isEmpty()) {
                editor.remove(KEY_TAGS);
            } else {
                editor.putStringSet(KEY_TAGS, new HashSet<String>(tags));
            }
        }
        editor.commit();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** The alias currently stored, or "" when none is bound. */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, "");
    }

    /** A copy of the tags currently stored, empty when none are bound. */
    public static Set<String> getTags(Context context) {
        Set<String> tags = prefs(context).getStringSet(KEY_TAGS, null);
        if (tags == null) {
            return Collections.emptySet();
        }
        return new LinkedHashSet<String>(tags);
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
