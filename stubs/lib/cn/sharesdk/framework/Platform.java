// Stand-in for the share library's Platform (cn.sharesdk), not the real library.
package cn.sharesdk.framework;

/**
 * A share target, identified by its name (e.g. "Wechat") and a numeric id.
 */
public class Platform {

    /** Action code reported to {@link PlatformActionListener} for a share. */
    public static final int ACTION_SHARE = 9;

    private final int id;
    private final String name;

    public Platform(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
