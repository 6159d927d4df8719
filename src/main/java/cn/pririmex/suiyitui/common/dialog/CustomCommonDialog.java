/*
 * Wraps an Android Dialog that shows one message and a single confirm button. The constructor
 * first builds the window, centered and 300 pixels narrower than the screen, and then fills in the
 * message and its color. Callers then call showDialog. Tapping confirm dismisses the dialog before
 * it notifies the optional ConfirmClickListener.
 */
package cn.pririmex.suiyitui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;

/**
 * 通用的Dialog.
 */
public class CustomCommonDialog implements View.OnClickListener {


    private static final String TAG = "CustomCommonDialog";
    private Dialog commonDialog;

    private Context mContext;

    private TextView tv_message;
    private TextView tv_confirm;

    private String message;
    /**
     * A color resource id, resolved through getColor, not a raw ARGB value.
     */
    private int textColor;

    public interface ConfirmClickListener {
        void confirmClick();
    }

    /**
     * Optional; with no listener set, confirm only closes the dialog.
     */
    private ConfirmClickListener confirmClickListener;

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public CustomCommonDialog(Context mContext, String message, int textColor) {
        this.mContext = mContext;
        this.textColor = textColor;
        this.message = message;

        // initDialog must run first, because initView looks up its views in the dialog's content.
        initDialog();
        initView(message, textColor);
    }

    /**
     * 初始化
     */
    private void initDialog() {
        if (commonDialog == null) {
            commonDialog = new Dialog(mContext, R.style.NoTitleDialog);
            // 设置点击dialog之外的地方dialog不会消失
            commonDialog.setCancelable(true);
            commonDialog.setCanceledOnTouchOutside(false);
            // Must come before setContentView, since a window feature has to be requested before
            // content is added.
            commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            commonDialog.setContentView(R.layout.customer_dialog_common);

            Window window = commonDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            // 通过WindowManager获得手机屏幕的尺寸
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Leaves 150 pixels on each side; for example, a 1080-pixel-wide screen gives a
            // 780-pixel dialog.
            layoutParams.width = displayMetrics.widthPixels - 300;
            window.setAttributes(layoutParams);

        }
    }

    //初始化控件
    private void initView(String message, int textColor) {

        tv_message = (TextView) commonDialog.findViewById(R.id.tv_message);
        tv_confirm = (TextView) commonDialog.findViewById(R.id.tv_confirm);

        tv_message.setText(message);
        // Throws Resources.NotFoundException if textColor is not a valid color resource id.
        tv_message.setTextColor(mContext.getResources().getColor(textColor));

        //监听
        tv_confirm.setOnClickListener(this);
    }

    //显示
    public void showDialog() {
        if (commonDialog != null) {
            commonDialog.show();
        }
    }

    //隐藏
    public void dismissDialog() {
        // The isShowing check makes repeated calls harmless.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the confirm view is wired to this listener, so only its id is handled.
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismissDialog();
                if (confirmClickListener != null) {
                    confirmClickListener.confirmClick();
                }
                break;
        }

    }
}
