/*
 * Lets the user set the month's basic salary and posts it to the monthDataSet endpoint, together
 * with the other month figures passed in through the arguments. The salary is either taken
 * automatically from the basepay argument or typed by hand. onCreateView reuses one inflated view,
 * binds it and loads the company and employee ids from UserDao before initView reads the
 * arguments. initView and the checkbox listener keep getbase in step with the checkbox, and
 * monthDataSet sends getbase along with the field's value. Going back posts a StatisticsDateEvent
 * on the default EventBus.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class EditBasicSalaryFragment extends MrFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_basic_salary_auto)
    TextView tvBasicSalaryAuto;
    @Bind(R.id.cb_basic_salary_auto)
    CheckBox cbBasicSalaryAuto;
    @Bind(R.id.tv_basic_salary)
    TextView tvBasicSalary;
    @Bind(R.id.et_basic_salary)
    EditText etBasicSalary;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    private View view;
    /**
     * Holds 0 while the checkbox takes basepay from the arguments and 1 while the typed value is
     * used; monthDataSet sends it as getbase. It starts at 0, and initView sets it to 1 when the
     * getbase argument is not "0".
     */
    private int getbase = 0;
    private Fragment currentFragment;
    private String userid;
    private String companyID;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and cached. A reused view is detached from its old parent before being
        // returned, since Android will not add a view that already has a parent.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_basic_salary, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Rebinding each time is needed because onDestroyView nulls the fields.
        ButterKnife.bind(this, view);
        initDaoData();
        initView();
        return view;
    }

    /**
     * Runs on every onCreateView, so the checkbox and the field are reset from the arguments each
     * time the view comes back.
     */
    private void initView() {
        //判断是否保存过getbase状态
        if (StringUtils.equals(getArguments().getString("getbase"), "0")) {
            //自动引用初始数据
            cbBasicSalaryAuto.setChecked(true);
            // With getbase "0" the field shows basepay and is disabled, so the value saved is
            // basepay as passed in.
            etBasicSalary.setText(getArguments().getString("basepay"));
            etBasicSalary.setEnabled(false);
        } else {
            //读取已保存数据
            cbBasicSalaryAuto.setChecked(false);
            // For any other getbase value the field shows basepaydb, and its enabled state is left
            // as the layout sets it.
            etBasicSalary.setText(getArguments().getString("basepaydb"));
            getbase = 1;
        }
        //处理语言标示
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        if (StringUtils.equals(language, "1")) {//简体
            tvTitle.setText(getString(R.string.basic_salary_edit));
            tvBasicSalaryAuto.setText(getString(R.string.basic_salary_auto));
            tvBasicSalary.setText(getString(R.string.basic_salary));
            tvRemark.setText(getString(R.string.basic_salary_remark));
            btnSave.setText(getString(R.string.confirm));
        } else {
            tvTitle.setText(getString(R.string.basic_salary_edit_fanti));
            tvBasicSalaryAuto.setText(getString(R.string.basic_salary_auto_fanti));
            tvBasicSalary.setText(getString(R.string.basic_salary_fanti));
            tvRemark.setText(getString(R.string.basic_salary_remark_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
        }
        //自动引用checkbox监听
        cbBasicSalaryAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is attached after setChecked above, so setting the initial state
                // does not run it. It keeps getbase, the field text and the enabled state in step
                // when the user toggles.
                if (isChecked) {
                    //自动引用初始数据
                    etBasicSalary.setText(getArguments().getString("basepay"));
                    etBasicSalary.setEnabled(false);
                    getbase = 0;
                } else {
                    // Unchecking restores basepaydb, so text typed before a check and uncheck is
                    // lost.
                    etBasicSalary.setText(getArguments().getString("basepaydb"));
                    etBasicSalary.setEnabled(true);
                    getbase = 1;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回按钮
                getActivity().onBackPressed();
                // After going back, a StatisticsDateEvent carrying the currentDate and
                // startDateFormat arguments is posted on the default EventBus for its subscribers.
                StatisticsDateEvent statisticsDateEvent = new StatisticsDateEvent();
                statisticsDateEvent.setTitleDate(getArguments().getString("currentDate"));
                statisticsDateEvent.setStartDateFormat(getArguments().getString("startDateFormat"));
                EventBus.getDefault().post(statisticsDateEvent);
                break;
            case R.id.btn_save:
                //保存按钮
                monthDataSet();
                break;
        }
    }

    /**
     * Only basepay is read from the screen. overtime, subsidy, debit, sst, fund and incometax are
     * passed through from the arguments; other is sent as 0.0, the server sums it from sst, fund
     * and incometax.
     */
    private void monthDataSet() {
        // Any NumberFormatException stops the method before the request and shows the basic salary
        // message, whether it comes from the field or from a passed-through argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("searchdate", getArguments().getString("startDateFormat"));
            // The int field is sent rather than the getbase argument, so the checkbox state at
            // save time wins.
            jsonObject.put("getbase", getbase);
            // The field must hold a parsable number. Empty or non-numeric text makes
            // Double.parseDouble throw NumberFormatException; the input is then refused below and
            // nothing is sent.
            jsonObject.put("basepay", CommonUtils.formatincometext(Double.parseDouble(etBasicSalary.getText().toString().trim())));
            jsonObject.put("getovertime", getArguments().getString("getovertime"));
            jsonObject.put("overtime", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("overtime"))));
            jsonObject.put("subsidy", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("subsidy"))));
            jsonObject.put("debit", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("debit"))));
            jsonObject.put("other", 0.0);
            jsonObject.put("sst", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("sst"))));
            jsonObject.put("fund", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("fund"))));
            jsonObject.put("incometax", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("incometax"))));
            jsonObject.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_basic_salary_month));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_basic_salary_month_fanti));
            }
            return;
        }
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A reply that is not valid JSON is logged and shows nothing; otherwise the
                    // msg field is shown whatever code holds.
                    JSONObject obj = new JSONObject(response);
                    int code = StringUtils.josnIntExist(obj, "code");
                    if (code == 1) {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(obj, "msg"));
                    } else {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(obj, "msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure shows the IOException's message.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }

        });
    }

    /**
     * Reads the stored user's company and employee ids before initView; both are sent with each
     * save.
     */
    private void initDaoData() {
        UserDao dao = new UserDao(getActivity());
        companyID = dao.queryUserData().getCompanyId();
        userid = dao.queryUserData().getUserId();

    }



}
