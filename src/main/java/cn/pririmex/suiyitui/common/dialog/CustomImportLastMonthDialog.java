/*
 * Builds a confirmation dialog with confirm and cancel buttons for importing the previous month.
 * As in the common dialog, the constructor creates a centered window 300 pixels narrower than the
 * screen and then fills in its views. The button captions depend on the stored "language"
 * preference: "1", or an absent key, picks one string set, and any other value picks the _fanti
 * strings. Cancel only closes the dialog, while confirm closes it and then calls the optional
 * listener.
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
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

/**
 * 导入上月的确认Dialog.
 */
public class CustomImportLastMonthDialog implements View.OnClickListener {


    private static final String TAG = "CustomImportLastMonthDialog";
    private Dialog commonDialog;

    private Context mContext;

    private TextView tv_message;
    private TextView tv_confirm;
    private TextView tv_cancle;

    private String message;
    private int textColor;

    public interface ConfirmClickListener {
        void confirmClick();
    }

    private ConfirmClickListener confirmClickListener;

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public CustomImportLastMonthDialog(Context mContext, String message, int textColor) {
        this.mContext = mContext;
        this.textColor = textColor;
        this.message = message;

        initDialog();
        // initDialog must run first so the content view exists when initView looks up its
        // children.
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
            // The back key still cancels the dialog, closing it without calling the listener.
            commonDialog.setCanceledOnTouchOutside(false);
            // Must precede setContentView, because window features have to be requested before
            // content is added.
            commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            commonDialog.setContentView(R.layout.customer_dialog_import_last_month);

            Window window = commonDialog.getWindow();
            window.setGravity(Gravity.CENTER);

            // 通过WindowManager获得手机屏幕的尺寸
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For example, a 720-pixel-wide screen gives a 420-pixel dialog, centered with 150
            // pixels on each side.
            layoutParams.width = displayMetrics.widthPixels - 300;
            window.setAttributes(layoutParams);

        }
    }

    //初始化控件
    private void initView(String message, int textColor) {

        tv_cancle=(TextView)commonDialog.findViewById(R.id.tv_cancel);
        tv_message = (TextView) commonDialog.findViewById(R.id.tv_message);
        tv_confirm = (TextView) commonDialog.findViewById(R.id.tv_confirm);

        tv_message.setText(message);
        // The default "1" means a missing preference takes this branch; only the button captions
        // switch, and the message text is shown as passed in.
        if(StringUtils.equals(PreferencesUtils.getString(mContext,"language","1"),"1")){
            tv_confirm.setText(mContext.getResources().getString(R.string.confirm));
            tv_cancle.setText(mContext.getResources().getString(R.string.cancel));
        }else{
            tv_confirm.setText(mContext.getResources().getString(R.string.confirm_fanti));
            tv_cancle.setText(mContext.getResources().getString(R.string.cancel_fanti));
        }
        // textColor must be a color resource id; getColor throws NotFoundException for anything
        // else.
        tv_message.setTextColor(mContext.getResources().getColor(textColor));

        //监听
        tv_confirm.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    //显示
    public void showDialog() {
        if (commonDialog != null) {
            commonDialog.show();
        }
    }

    //隐藏
    public void dismissDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel skips the listener, so the caller sees cancel the same way as a back-key
            // dismissal.
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_confirm:
                // The dialog is already dismissed when the listener runs.
                dismissDialog();
                if (confirmClickListener != null) {
                    confirmClickListener.confirmClick();
                }
                break;
        }

    }
}
