/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package cn.pririmex.suiyitui;

public final class Manifest {
    public static final class permission {
      public static final String JPUSH_MESSAGE = "cn.pririmex.suiyitui.permission.JPUSH_MESSAGE";
    }
}
