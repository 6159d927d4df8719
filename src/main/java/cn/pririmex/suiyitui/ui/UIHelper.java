/*
 * Static helpers that open the login screen and show a short toast, each passing its arguments
 * straight through.
 */
package cn.pririmex.suiyitui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.pririmex.suiyitui.activity.LoginActivity;
import cn.pririmex.suiyitui.utils.ToastUtils;

/**
 * 界面跳转与提示
 */
public class UIHelper {

    /**
     * Private so the class is only used through its static methods.
     */
    private UIHelper() {
    }

    /**
     * 打开登录页
     */
    public static void showLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 短提示
     */
    public static void ToastMessage(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
