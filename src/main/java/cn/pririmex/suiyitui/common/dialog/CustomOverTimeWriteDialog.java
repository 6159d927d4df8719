/*
 * Shows a full-width, bottom-anchored dialog for entering one day's overtime. It fills a fixed
 * grid of hour choices and then asks the server for the existing record for that date, using it to
 * pre-fill the hours, multiple, remark and localized labels. Tapping a grid cell sets the hour,
 * and the multiple row opens a percent dialog that updates the multiple. Confirm posts an add
 * request when the hour is nonzero and a delete request otherwise; the delete icon also deletes.
 * After a successful add or delete, the dialog closes and notifies the listener.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.OverTimeWriteAdapter;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.OverTimeEntity;
import cn.pririmex.suiyitui.model.OverTimeWriteEntity;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加班时长选择弹窗
 */

public class CustomOverTimeWriteDialog implements View.OnClickListener {
    private static final String TAG = "CustomOverTimeWriteDialog";
    /**
     * Built once by initDialog; every view lookup and show or dismiss call goes through it.
     */
    private Dialog dialog;
    private Activity mContext;

    /**
     * Hour choices backing the grid; the checked flag marks the single selected cell.
     */
    private List<OverTimeWriteEntity> list = new ArrayList<OverTimeWriteEntity>();
    private OverTimeWriteAdapter adapter;
    private GridView list_select_hour;
    private TextView tv_cancel, tv_confirm, tv_per_value, tv_overtime_title, tv_overtime_length;
    private EditText et_remark;
    private OverTimeEntity overTimeEntity;
    /**
     * Selected overtime in hours, set from the loaded record or a grid tap; 0 makes confirm delete
     * instead of add.
     */
    private float hour = 0;
    /**
     * The 1-based position of the multiple in overList: set from the loaded record's multiple,
     * then by a choice in the percent dialog.
     */
    private int overtimes = 1;
    /**
     * Optional; called only after the server accepts an add or delete.
     */
    private ConfirmClickListener confirmClickListener;
    private RelativeLayout rl_per_value;
    /**
     * currentDate may hold a ';'-separated value: the fetch sends only the part before the first
     * ';', while add and delete send the whole string. week is filled from the loaded record.
     */
    private String currentDate, week, companyID, userid;
    private TextView tv_overtime_length_key, tv_overtime_multiple;
    private ImageView iv_del;

    /**
     * The order matters: the dialog must exist before initData starts the fetch, and the fetch's
     * success callback writes to views that initView assigns after the request has been started.
     */
    public CustomOverTimeWriteDialog(Activity mContext, String currentDate, String companyID, String userid) {
        this.mContext = mContext;
        this.currentDate = currentDate;
        this.companyID = companyID;
        this.userid = userid;
        initDialog();
        initData();
        initView();
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Creates the dialog only if it is null, so repeated calls keep one instance. It can be
     * cancelled with back but not by touching outside. Its width is set to the display width in
     * pixels, and it is anchored to the bottom.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.NoTitleDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customer_dialog_over_time_write);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = displayMetrics.widthPixels;
            window.setAttributes(windowParams);
        }
    }

    /**
     * Binds every view and the adapter over the shared list, then routes all four clickable views
     * to this class's onClick.
     */
    private void initView() {
        tv_overtime_length_key = dialog.findViewById(R.id.tv_overtime_length_key);
        tv_overtime_multiple = dialog.findViewById(R.id.tv_overtime_multiple);
        iv_del = dialog.findViewById(R.id.iv_del);
        tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        list_select_hour = dialog.findViewById(R.id.list_select_hour);
        rl_per_value = dialog.findViewById(R.id.rl_per_value);
        tv_per_value = dialog.findViewById(R.id.tv_per_value);
        tv_overtime_title = dialog.findViewById(R.id.tv_overtime_title);
        tv_overtime_length = dialog.findViewById(R.id.tv_overtime_length);
        et_remark = dialog.findViewById(R.id.et_remark);
        adapter = new OverTimeWriteAdapter(mContext, list);
        list_select_hour.setAdapter(adapter);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        rl_per_value.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        list_select_hour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps exactly one cell checked: the tapped position is set and every other entry
                // is cleared.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChecked(true);
                    } else {
                        list.get(i).setChecked(false);
                    }
                }
                // The cell text is parsed as a float, so "2.5" gives 2.5f and the label reads
                // "2.5" followed by the hour unit string.
                hour = Float.parseFloat(list.get(position).getHour());
                // A language value of "1" (the default when unset) selects one set of strings; any
                // other value selects the _fanti set.
                if (StringUtils.equals(PreferencesUtils.getString(mContext, "language", "1"), "1")) {
                    tv_overtime_length.setText(hour + mContext.getResources().getString(R.string.xiaoshi));
                } else {
                    tv_overtime_length.setText(hour + mContext.getResources().getString(R.string.xiaoshi_fanti));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Dismisses only when showing, so a second call, or a success callback after cancel, does
     * nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Fired after the server reports success for an add or a delete, once the dialog has been
     * dismissed.
     */
    public interface ConfirmClickListener {
        void onConfirmClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case R.id.tv_confirm:
                // The hour 0 is treated as clearing the day. For example, tapping the "0" cell
                // sets hour to 0.0, so confirm calls delovertime.
                if (hour != 0) {
                    addOverTimeData(overTimeEntity);
                } else {
                    delovertime();
                }
                break;
            case R.id.rl_per_value:
                // Until a record has been parsed, for example while loading or after a parse
                // failure, tapping the multiple row does nothing.
                if (overTimeEntity == null || overTimeEntity.getEntity() == null) {
                    break;
                }
                // Passes the server's list of multiples and the current multiple value so the
                // percent dialog can show the options.
                CustomOverTimePercentDialog customDialog = new CustomOverTimePercentDialog(mContext, overTimeEntity.getEntity().getOverList(), overTimeEntity.getEntity().getOvertimes());
                customDialog.showDialog();
                customDialog.setSelectPercentHourListener(new CustomOverTimePercentDialog.SelectPercentHourListener() {
                    @Override
                    public void selectPerClick(String text, String id, int position) {
                        tv_per_value.setText(text);
                        // The record keeps the chosen id as its multiple value, while overtimes
                        // stores the 1-based position that addOverTimeData sends: picking position
                        // 0 gives overtimes = 1.
                        overTimeEntity.getEntity().setOvertimes(id);
                        overtimes = position + 1;
                    }
                });
                break;
            case R.id.iv_del:
                delovertime();
                break;
        }
    }

    /**
     * Adds 48 fixed choices from 0 to 23.5 in four blocks of twelve, each holding six whole hours
     * followed by their six half-hour values. "0" starts checked, and the server load then
     * replaces the selection.
     */
    private void initData() {
        list.add(new OverTimeWriteEntity(1, "0", true));
        list.add(new OverTimeWriteEntity(1, "1", false));
        list.add(new OverTimeWriteEntity(1, "2", false));
        list.add(new OverTimeWriteEntity(1, "3", false));
        list.add(new OverTimeWriteEntity(1, "4", false));
        list.add(new OverTimeWriteEntity(1, "5", false));
        list.add(new OverTimeWriteEntity(1, "0.5", false));
        list.add(new OverTimeWriteEntity(1, "1.5", false));
        list.add(new OverTimeWriteEntity(1, "2.5", false));
        list.add(new OverTimeWriteEntity(1, "3.5", false));
        list.add(new OverTimeWriteEntity(1, "4.5", false));
        list.add(new OverTimeWriteEntity(1, "5.5", false));

        list.add(new OverTimeWriteEntity(1, "6", false));
        list.add(new OverTimeWriteEntity(1, "7", false));
        list.add(new OverTimeWriteEntity(1, "8", false));
        list.add(new OverTimeWriteEntity(1, "9", false));
        list.add(new OverTimeWriteEntity(1, "10", false));
        list.add(new OverTimeWriteEntity(1, "11", false));
        list.add(new OverTimeWriteEntity(1, "6.5", false));
        list.add(new OverTimeWriteEntity(1, "7.5", false));
        list.add(new OverTimeWriteEntity(1, "8.5", false));
        list.add(new OverTimeWriteEntity(1, "9.5", false));
        list.add(new OverTimeWriteEntity(1, "10.5", false));
        list.add(new OverTimeWriteEntity(1, "11.5", false));

        list.add(new OverTimeWriteEntity(1, "12", false));
        list.add(new OverTimeWriteEntity(1, "13", false));
        list.add(new OverTimeWriteEntity(1, "14", false));
        list.add(new OverTimeWriteEntity(1, "15", false));
        list.add(new OverTimeWriteEntity(1, "16", false));
        list.add(new OverTimeWriteEntity(1, "17", false));
        list.add(new OverTimeWriteEntity(1, "12.5", false));
        list.add(new OverTimeWriteEntity(1, "13.5", false));
        list.add(new OverTimeWriteEntity(1, "14.5", false));
        list.add(new OverTimeWriteEntity(1, "15.5", false));
        list.add(new OverTimeWriteEntity(1, "16.5", false));
        list.add(new OverTimeWriteEntity(1, "17.5", false));

        list.add(new OverTimeWriteEntity(1, "18", false));
        list.add(new OverTimeWriteEntity(1, "19", false));
        list.add(new OverTimeWriteEntity(1, "20", false));
        list.add(new OverTimeWriteEntity(1, "21", false));
        list.add(new OverTimeWriteEntity(1, "22", false));
        list.add(new OverTimeWriteEntity(1, "23", false));
        list.add(new OverTimeWriteEntity(1, "18.5", false));
        list.add(new OverTimeWriteEntity(1, "19.5", false));
        list.add(new OverTimeWriteEntity(1, "20.5", false));
        list.add(new OverTimeWriteEntity(1, "21.5", false));
        list.add(new OverTimeWriteEntity(1, "22.5", false));
        list.add(new OverTimeWriteEntity(1, "23.5", false));
        initServerData();
    }

    /**
     * Requests the saved record for this employee, company and date. On success it replaces
     * overTimeEntity, hour, week and overtimes and refreshes the views and grid selection.
     */
    private void initServerData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            // For "X;Y" the split gives two parts, so only "X" is sent; a value without ';' is
            // sent unchanged.
            if (currentDate.split(";").length > 1) {
                jsonObject.put("workedate", currentDate.split(";")[0]);
            } else {
                jsonObject.put("workedate", currentDate);
            }
            jsonObject.put("language", PreferencesUtils.getString(mContext, "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(mContext, ConnectionIP.BASE_URL + "yt_api/jjbovertime/getovertime", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("result=", result);
                try {
                    // overTimeEntity is assigned even when the code is not 1, so later clicks on
                    // the multiple row can use a failed response if its entity is present.
                    overTimeEntity = GsonUtils.GsonToBean(result, OverTimeEntity.class);
                    if (overTimeEntity.getCode() == 1) {
                        // If times is not a number or entity is missing, the exception is caught
                        // below and the rest of the pre-fill is skipped, leaving the earlier
                        // defaults.
                        hour = Float.parseFloat(overTimeEntity.getEntity().getTimes());
                        week = overTimeEntity.getEntity().getWeek();
                        // Finds the first entry in overList whose times string equals the record's
                        // multiple and stores its 1-based position. With no match, overtimes keeps
                        // its previous value (1 at start).
                        for (int i = 0; i < overTimeEntity.getEntity().getOverList().size(); i++) {
                            if (StringUtils.equals(overTimeEntity.getEntity().getOverList().get(i).getTimes(), overTimeEntity.getEntity().getOvertimes())) {
                                overtimes = i + 1;
                                break;
                            }
                        }
                        // Title is the display date, a dot, then the week text from the record.
                        tv_overtime_title.setText(overTimeEntity.getEntity().getShowDate() + "." + overTimeEntity.getEntity().getWeek());
                        if (StringUtils.equals(PreferencesUtils.getString(mContext, "language", "1"), "1")) {
                            et_remark.setHint(mContext.getResources().getString(R.string.overtime_multiple_remark_hint));
                            tv_overtime_length_key.setText(mContext.getResources().getString(R.string.please_select_over_time_length));
                            tv_overtime_multiple.setText(mContext.getResources().getString(R.string.overtime_multiple));
                            tv_overtime_length.setText(overTimeEntity.getEntity().getTimes() + mContext.getResources().getString(R.string.xiaoshi));
                            // Shows the multiple, the multiple unit, a dot, the pay and the
                            // per-hour unit, built by plain concatenation of the record's strings.
                            tv_per_value.setText(overTimeEntity.getEntity().getOvertimes() + mContext.getResources().getString(R.string.bei) + "." + overTimeEntity.getEntity().getOvertimepay() + mContext.getResources().getString(R.string.yuan_hour));
                            tv_cancel.setText(mContext.getResources().getString(R.string.cancel));
                            tv_confirm.setText(mContext.getResources().getString(R.string.confirm));
                        } else {
                            tv_overtime_length_key.setText(mContext.getResources().getString(R.string.please_select_over_time_length_fanti));
                            tv_overtime_multiple.setText(mContext.getResources().getString(R.string.overtime_multiple_fanti));
                            tv_overtime_length.setText(overTimeEntity.getEntity().getTimes() + mContext.getResources().getString(R.string.xiaoshi_fanti));
                            tv_per_value.setText(overTimeEntity.getEntity().getOvertimes() + mContext.getResources().getString(R.string.bei_fanti) + "." + overTimeEntity.getEntity().getOvertimepay() + mContext.getResources().getString(R.string.yuan_hour_fanti));
                            tv_cancel.setText(mContext.getResources().getString(R.string.cancel_fanti));
                            tv_confirm.setText(mContext.getResources().getString(R.string.confirm_fanti));
                            et_remark.setHint(mContext.getResources().getString(R.string.overtime_multiple_remark_hint_fanti));
                        }
                        et_remark.setText(overTimeEntity.getEntity().getRemark());
                        // Compares as floats so "2" in the grid matches "2.0" from the server; a
                        // value not in the grid, such as 0.25, leaves every cell unchecked.
                        for (OverTimeWriteEntity entity : list) {
                            if (Float.parseFloat(entity.getHour()) == Float.parseFloat(overTimeEntity.getEntity().getTimes())) {
                                entity.setChecked(true);
                            } else {
                                entity.setChecked(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-1 code only shows the server message; the views keep their layout
                        // defaults.
                        ToastUtils.showToast(mContext, overTimeEntity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Network failure shows the exception message; the dialog stays usable with
                // default values.
                ToastUtils.showToast(mContext, e.getMessage());
            }
        });
    }

    /**
     * Saves the current selection. The argument is the loaded record, or null if loading failed,
     * and is used only for the week value.
     */
    private void addOverTimeData(OverTimeEntity overTimeEntity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("workedate", currentDate);
            // Uses the record's week when present, otherwise the week field stored at load time,
            // which may be null.
            if (overTimeEntity != null && overTimeEntity.getEntity() != null && overTimeEntity.getEntity().getWeek() != null) {
                jsonObject.put("week", overTimeEntity.getEntity().getWeek());
            } else {
                jsonObject.put("week", week);
            }
            jsonObject.put("workstatus", 1);
            // times is the float hour, for example 2.5, while overtimes is the 1-based list
            // position, not the multiple text.
            jsonObject.put("times", hour);
            jsonObject.put("overtimes", overtimes);
            // The remark is trimmed, so input made only of spaces is sent as an empty string.
            jsonObject.put("remark", et_remark.getText().toString().trim());
            jsonObject.put("language", PreferencesUtils.getString(mContext, "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(mContext, ConnectionIP.BASE_URL + "yt_api/jjbovertime/addovertime", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("result=", result);
                try {
                    OverTimeEntity entity = GsonUtils.GsonToBean(result, OverTimeEntity.class);
                    // On code 1 it shows the message, closes the dialog and notifies the listener.
                    // Otherwise the message is shown and the dialog stays open for another try.
                    if (entity.getCode() == 1) {
                        ToastUtils.showToast(mContext, entity.getMsg());
                        dismissDialog();
                        if (confirmClickListener != null) {
                            confirmClickListener.onConfirmClick();
                        }
                    } else {
                        ToastUtils.showToast(mContext, entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        });
    }

    /**
     * Asks the server to remove the record for this employee and full date string. It sends
     * neither hour nor remark.
     */
    private void delovertime() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("workedate", currentDate);
            jsonObject.put("language", PreferencesUtils.getString(mContext, "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(mContext, ConnectionIP.BASE_URL + "yt_api/jjbovertime/delovertime", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("result=", result);
                try {
                    OverTimeEntity entity = GsonUtils.GsonToBean(result, OverTimeEntity.class);
                    // Success handling matches addOverTimeData: toast, dismiss, then the listener;
                    // a failure code leaves the dialog open.
                    if (entity.getCode() == 1) {
                        ToastUtils.showToast(mContext, entity.getMsg());
                        dismissDialog();
                        if (confirmClickListener != null) {
                            confirmClickListener.onConfirmClick();
                        }
                    } else {
                        ToastUtils.showToast(mContext, entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        });
    }
}
