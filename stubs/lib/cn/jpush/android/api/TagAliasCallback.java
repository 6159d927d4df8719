// Stand-in for the push library's TagAliasCallback (cn.jpush), not the real library.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the outcome of {@link JPushInterface#setAliasAndTags}: responseCode 0 means success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
