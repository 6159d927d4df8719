/*
 * Lets the user pick an attendance option from a list the server returns, then sends the choice
 * back. onCreateView binds the views, reads the company and user ids from the local user table,
 * and registers itself on the picker. It then calls initData, which sets the labels in the stored
 * language and starts attendanceGet. That request fills dataList and the picker and preselects the
 * server's current option; later picker changes only update the content label. Confirm sends the
 * selected option through attendanceSet, whose replies, like all network failures, are shown as
 * toasts.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.AttendanceCycleInitEntity;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.LogUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;
import cn.pririmex.suiyitui.view.NumberPickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceCycleFragment extends MrFragment implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener {

    private static final String TAG = "AttendanceCycleFragment";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_month_attendance_cycle)
    TextView tvMonthAttendanceCycle;
    @Bind(R.id.tv_month_attendance_cycle_content)
    TextView tvMonthAttendanceCycleContent;
    @Bind(R.id.picker)
    NumberPickerView picker;
    @Bind(R.id.tv_scroll_position)
    TextView tvScrollPosition;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Attendance options in server order. The picker's displayed names are built from this list in
     * the same order, so a picker index is also an index here.
     */
    private List<AttendanceCycleInitEntity.EntityBean.AttendBean> dataList = new ArrayList<>();
    private String companyID;
    private String userid;
    /**
     * Index of the server's current option; it stays 0 when no option matches.
     */
    private int selectedPosition = 0;
    private int attendance;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_cycle, container, false);
        ButterKnife.bind(this, view);

        // Must run before initData, because the request there sends the companyID and userid read
        // here.
        initDaoData();
        picker.setOnScrollListener(this);
        picker.setOnValueChangedListener(this);
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Both ids are wired by the ViewBinder. Back defers to the activity, and confirm submits the
     * picker's current choice.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_confirm:

                getCurrentContent();
                break;
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Until attendanceGet fills the picker there are no displayed values, so nothing is shown.
        // The value minus the minimum value gives the array index; for example, min 0 and value 2
        // give displayedValues[2].
        String[] displayedValues = picker.getDisplayedValues();
        if (displayedValues != null) {
            LogUtils.d(TAG, "onValueChange content : "
                    + displayedValues[newVal - picker.getMinValue()]);
            tvMonthAttendanceCycleContent.setText(displayedValues[newVal - picker.getMinValue()]);
        }

    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
        LogUtils.d(TAG, "onScrollStateChange : " + scrollState);
    }


    private void getCurrentContent() {
        // Acts only once the server list is in the picker. The same value-minus-minimum index
        // picks the option from dataList, whose num and name are passed on.
        if (picker.getDisplayedValues() != null) {
            attendanceSet(dataList.get(picker.getValue() - picker.getMinValue()).getNum(), dataList.get(picker.getValue() - picker.getMinValue()).getName());
        }
    }
    private void initData() {
        // Language code "1", which is also the default when none is stored, picks the plain string
        // resources; any other value picks the _fanti set. The same code is sent with each
        // request.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.attendance_cycle));
            tvMonthAttendanceCycle.setText(getString(R.string.attendance_cycle_month));
            tvScrollPosition.setText(getString(R.string.move_up_and_down));
            tvDesc.setText(getString(R.string.attendance_cycle_remark));
            btnConfirm.setText(getString(R.string.confirm));
        } else {
            tvTitle.setText(getString(R.string.attendance_cycle_fanti));
            tvMonthAttendanceCycle.setText(getString(R.string.attendance_cycle_month_fanti));
            tvScrollPosition.setText(getString(R.string.move_up_and_down_fanti));
            tvDesc.setText(getString(R.string.attendance_cycle_remark_fanti));
            btnConfirm.setText(getString(R.string.confirm_fanti));
        }
        attendanceGet();
    }


    private void attendanceGet() {
        JSONObject param = new JSONObject();
        try {
            param.put("companyID", companyID);
            param.put("empID", userid);
            param.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbget/attendanceget", param.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                try {

                    AttendanceCycleInitEntity entity = GsonUtils.GsonToBean(response, AttendanceCycleInitEntity.class);

                    if (entity.getCode() == 1) {
                        if (entity.getEntity() != null) {
                            // An empty or missing attend list leaves dataList holding whatever it
                            // held before.
                            if (entity.getEntity().getAttend() != null && entity.getEntity().getAttend().size() > 0) {
                                dataList.clear();
                                dataList.addAll(entity.getEntity().getAttend());
                            }
                            String[] sortArray = new String[dataList.size()];
                            for (int i = 0; i < dataList.size(); i++) {
                                sortArray[i] = dataList.get(i).getName();
                            }
                            // Takes the first option whose num equals the entity's num. With no
                            // match, selectedPosition keeps its previous value.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (StringUtils.equals(entity.getEntity().getNum(), dataList.get(i).getNum())) {
                                    selectedPosition = i;
                                    break;
                                }
                            }

                            // If dataList is empty, this get throws; the catch below only prints
                            // the error and the picker stays unfilled.
                            tvMonthAttendanceCycleContent.setText(dataList.get(selectedPosition).getName());
                            picker.setDisplayedValuesAndPickedIndex(sortArray, selectedPosition, false);
                            picker.setWrapSelectorWheel(false);
                        }
                    } else {
                        // Any code other than 1 shows the server's msg and leaves the list and
                        // picker as they were.
                        ToastUtils.showToast(getActivity(), entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });

    }

    /**
     * Sends the chosen option's num as attendance; the name is only logged.
     */
    private void attendanceSet(String attend, final String name) {
        LogUtils.e("attendance=", attend + "," + name);
        JSONObject param = new JSONObject();
        try {
            param.put("companyID", companyID);
            param.put("empID", userid);
            param.put("attendance", attend);
            param.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(getActivity(), ConnectionIP.BASE_URL + "yt_api/jjbset/attendanceset", param.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // Both outcomes show the server's msg text, and nothing local is updated
                    // either way.
                    if (StringUtils.josnIntExist(result, "code") == 1) {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(result, "msg"));
                    } else {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(result, "msg"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });


    }

    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        // queryUserData returns null when the local user table has no row. It is called once per
        // id here, and each call runs its own query.
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
    }


}
