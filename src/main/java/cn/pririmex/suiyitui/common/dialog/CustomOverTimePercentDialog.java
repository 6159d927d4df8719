/*
 * Dialog pinned to the bottom of the screen that lists overtime pay options from OverTimeEntity
 * beans and reports which one the user picks. The constructor runs three steps in order. It builds
 * a full-width window at the screen bottom, then finds the list, title and cancel views, then sets
 * language-dependent captions and attaches an OverTimePercentAdapter built from the list and the
 * overtimes string. Picking a row closes the dialog and passes that row's show content, its times
 * value and its position to the optional listener, while cancel only closes it.
 */
package cn.pririmex.suiyitui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.OverTimePercentAdapter;
import cn.pririmex.suiyitui.model.OverTimeEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择加班比例的自定义dialog.
 */
public class CustomOverTimePercentDialog implements View.OnClickListener {

    private ListView list_percent;
    private Dialog dialog;

    private TextView tv_title;
    private TextView tv_cancel;

    /**
     * The constructor replaces this empty list with the caller's list instance, and rows are read
     * from that same list at click time.
     */
    private List<OverTimeEntity.EntityBean.OverListBean> list = new ArrayList<>();
    private OverTimePercentAdapter adapter;

    private Activity mContext;
    /**
     * Only passed through to the adapter; this class never reads it.
     */
    private String overtimes;

    public interface SelectPercentHourListener {
        void selectPerClick(String percent, String offTime, int selectPos);
    }

    /**
     * Public as well as settable; the row click checks it for null before calling it.
     */
    public SelectPercentHourListener selectPercentHourListener;

    public void setSelectPercentHourListener(SelectPercentHourListener selectPercentHourListener) {
        this.selectPercentHourListener = selectPercentHourListener;
    }

    public CustomOverTimePercentDialog(Activity mContext, List<OverTimeEntity.EntityBean.OverListBean> list, String overtimes) {
        this.list = list;
        this.mContext = mContext;
        this.overtimes = overtimes;
        // The order matters: initView needs the inflated content, and initData needs the views
        // that initView found.
        initDialog();
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.NoTitleDialog);
            // 设置点击dialog之外的地方dialog不会消失
            dialog.setCancelable(true);
            // The back key cancels the dialog, but touches outside it do not.
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customer_dialog_over_time_percent);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            // 通过WindowManager获得手机屏幕的尺寸
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // No margin is subtracted here, so on a 1080-pixel-wide screen the window is 1080
            // pixels wide, held at the bottom by the gravity set above.
            layoutParams.width = displayMetrics.widthPixels;
            window.setAttributes(layoutParams);
        }
    }

    //初始化ListView
    private void initView() {


        list_percent = (ListView) dialog.findViewById(R.id.list_percent);
        tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        //监听
        tv_cancel.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {

        // A missing preference defaults to "1" and takes this branch; any other stored value
        // selects the _fanti strings.
        if(StringUtils.equals(PreferencesUtils.getString(mContext,"language","1"),"1")){
            tv_title.setText(mContext.getResources().getString(R.string.please_select_over_time_salary));
            tv_cancel.setText(mContext.getResources().getString(R.string.cancel));
        }else{
            tv_title.setText(mContext.getResources().getString(R.string.please_select_over_time_salary_fanti));
            tv_cancel.setText(mContext.getResources().getString(R.string.cancel_fanti));
        }

        // The adapter shares the list that onItemClick indexes, so rows and positions match as
        // long as the list is not changed without notifying the adapter.
        adapter = new OverTimePercentAdapter(mContext, list,overtimes);
        list_percent.setAdapter(adapter);
        list_percent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The dialog is dismissed before the listener runs.
                dismissDialog();
                if (selectPercentHourListener != null) {
                    // pos is the ListView position, and with no header views it equals the list
                    // index; for example, tapping the third row sends list.get(2)'s getShowContent
                    // and getTimes, plus 2.
                    selectPercentHourListener.selectPerClick(list.get(pos).getShowContent(), list.get(pos).getTimes(), pos);
                }
            }
        });
    }

    //显示
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    //隐藏
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the cancel view uses this click listener; row taps go through the item listener
        // instead.
        switch (view.getId()) {

            case R.id.tv_cancel:
                dismissDialog();
                break;
        }

    }
}
