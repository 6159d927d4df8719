/*
 * Extends the JPush common service unchanged, giving the app its own subclass.
 */
package cn.pririmex.suiyitui;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
