// Stand-in for the share library's PlatformActionListener (cn.sharesdk), not the real library.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Outcome of a share. As with the real library, these are called on a background thread, not
 * on the main thread.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
