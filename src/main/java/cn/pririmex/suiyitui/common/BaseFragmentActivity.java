/*
 * Base activity that hands each instance to AppManager's addActivity on creation and to its
 * finishActivity on destruction. It also tints the status bar black and offers a centered custom
 * toast. onCreate applies the black tint, and subclasses may call setStatusBarTintResource again
 * later with another color resource. showToast inflates layout_toast and needs a tv_mToast text
 * view in it.
 */
package cn.pririmex.suiyitui.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.pririmex.suiyitui.R;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Activity基类
 *
 */

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy, so every activity passed to AppManager here is
        // passed back there.
        AppManager.getAppManager().addActivity(this);
        setStatusBarTintResource(R.color.black);

    }

    protected void setStatusBarTintResource(int resId) {
        // Below KitKat the translucent flag is skipped, but the tint manager is still created and
        // enabled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            this.setTranslucentStatus();
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        //开启状态栏颜色
        tintManager.setStatusBarTintEnabled(true);
        //设置状态栏颜色
        tintManager.setStatusBarTintResource(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus() {
        Window window = getWindow();
        // Passing the same flag as both value and mask sets only that bit and leaves every other
        // window flag as it was.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected void showToast(String str) {
        //自定义toast
        View mToast = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_toast, null);
        TextView textView = (TextView) mToast.findViewById(R.id.tv_mToast);
        textView.setText(str);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(mToast);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
