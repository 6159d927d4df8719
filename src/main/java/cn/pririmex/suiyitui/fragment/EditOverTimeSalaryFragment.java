/*
 * Lets the user keep the computed overtime pay for a month or enter their own amount, then sends
 * the month's full set of pay figures to the server. onCreateView loads the company and user IDs,
 * then initView sets the checkbox and amount field from the fragment arguments. From then on the
 * checkbox listener keeps getovertime, the field's text and whether it is editable in step. The
 * save button reads all of that in monthDataSet and posts it. The back icon leaves the screen and
 * sends a StatisticsDateEvent over EventBus.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.AppContext;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.event.StatisticsDateEvent;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.utils.CommonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit screen for overtime pay. It reads the arguments getovertime, overtime, overtimedb,
 * currentDate, startDateFormat, getbase, basepay, subsidy, debit, sst, fund and incometax, and
 * calls getArguments() without a null check.
 */
public class EditOverTimeSalaryFragment extends MrFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_basic_salary_auto)
    TextView tvBasicSalaryAuto;
    @Bind(R.id.cb_basic_salary_auto)
    CheckBox cbBasicSalaryAuto;
    @Bind(R.id.tv_basic_salary)
    TextView tvBasicSalary;
    @Bind(R.id.et_basic_salary)
    EditText etBasicSalary;
    @Bind(R.id.tv_remark)
    TextView tvRemark;


    private View view;
    /**
     * Set by initDaoData from the stored user record and sent only as companyID and empID in
     * monthDataSet.
     */
    private String companyID;
    private String userid;

    /**
     * Sent as getovertime: 0 means the computed amount from the overtime argument is used, and 1
     * means the value typed into etBasicSalary is used.
     */
    private int getovertime = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_over_time_salary, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent, 如果有parent需要从parent删除,要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        ButterKnife.bind(this, view);
        // initDaoData runs before initView and on every onCreateView, so the IDs follow whichever
        // user record is stored at that time.
        initDaoData();
        initView();


        return view;
    }

    private void initView() {
        // setChecked here runs before the listener below is attached, so the listener does not
        // fire for the starting state; this branch sets the text, the enabled state and
        // getovertime itself. For example, getovertime "0" shows the overtime argument locked,
        // while any other value shows overtimedb.
        if (StringUtils.equals(getArguments().getString("getovertime"), "0")) {
            cbBasicSalaryAuto.setChecked(true);
            etBasicSalary.setText(getArguments().getString("overtime"));
            etBasicSalary.setEnabled(false);
        } else {
            cbBasicSalaryAuto.setChecked(false);
            etBasicSalary.setText(getArguments().getString("overtimedb"));
            getovertime = 1;
        }
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.overtime_salary_edit));
            tvBasicSalaryAuto.setText(getString(R.string.overtime_salary_auto));
            tvBasicSalary.setText(getString(R.string.overtime_salary_total_money));
            tvRemark.setText(getString(R.string.overtime_salary_remark));
            btnSave.setText(getString(R.string.confirm));
        } else {
            tvTitle.setText(getString(R.string.overtime_salary_edit_fanti));
            tvBasicSalaryAuto.setText(getString(R.string.overtime_salary_auto_fanti));
            tvBasicSalary.setText(getString(R.string.overtime_salary_total_money_fanti));
            tvRemark.setText(getString(R.string.overtime_salary_remark_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
        }
        // Every toggle overwrites the field from the arguments, so a typed amount is lost when the
        // box is checked and then unchecked again.
        cbBasicSalaryAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etBasicSalary.setText(getArguments().getString("overtime"));
                    etBasicSalary.setEnabled(false);
                    getovertime = 0;
                } else {
                    etBasicSalary.setText(getArguments().getString("overtimedb"));
                    etBasicSalary.setEnabled(true);
                    getovertime = 1;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.btn_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                monthDataSet();
                break;
            case R.id.iv_back:

                getActivity().onBackPressed();
                // The event is posted after onBackPressed and carries the currentDate and
                // startDateFormat arguments unchanged, giving subscribers the month this screen
                // was opened for.
                StatisticsDateEvent event = new StatisticsDateEvent();
                event.setTitleDate(getArguments().getString("currentDate"));
                event.setStartDateFormat(getArguments().getString("startDateFormat"));

                //发送消息
                EventBus.getDefault().post(event);
                break;
        }

    }

    /**
     * Posts the month's figures. Only overtime comes from this screen; base pay, subsidy, debit,
     * sst, fund and incometax pass through from the arguments, and other is fixed at 0.00, the
     * server sums it from sst, fund and incometax.
     */
    private void monthDataSet() {
        // Each amount goes from string to double to CommonUtils.formatincometext. A typed overtime
        // of " 150 " is trimmed and parsed as 150.0, while "12a" throws NumberFormatException,
        // shows the amount toast and returns before any request is made.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("searchdate", getArguments().getString("startDateFormat"));
            jsonObject.put("getbase", getArguments().getString("getbase"));
            jsonObject.put("basepay", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("basepay"))));
            jsonObject.put("getovertime", getovertime);
            jsonObject.put("overtime", CommonUtils.formatincometext(Double.parseDouble(etBasicSalary.getText().toString().trim())));
            jsonObject.put("subsidy", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("subsidy"))));
            jsonObject.put("debit", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("debit"))));
            jsonObject.put("other", 0.00);
            jsonObject.put("sst", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("sst"))));
            jsonObject.put("fund", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("fund"))));
            jsonObject.put("incometax", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("incometax"))));
            // Reads the same language preference as the toasts, but through AppContext rather than
            // the activity.
            jsonObject.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount_fanti));
            }
            return;
        }
        // The body is the JSON text built above, posted to the monthDataSet path under
        // ConnectionIP.BASE_URL. The handler runs later, when the response or failure comes back.
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both branches show the server's msg. Neither closes the screen nor posts a
                    // StatisticsDateEvent, so the user stays here after saving.
                    if (StringUtils.josnIntExist(jsonObject, "code") == 1) {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(jsonObject, "msg"));


                    } else {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(jsonObject, "msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A transport failure shows only the exception's message.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    private void initDaoData() {
        //读取当前用户的公司ID和用户ID

        UserDao userDao = new UserDao(getActivity());
        // Both IDs are read from the record that queryUserData returns; a second call is made for
        // the user ID.
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();

    }


}
