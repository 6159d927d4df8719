/*
 * Lets the user edit one month's subsidy figure and resubmit that month's salary record with the
 * new value. The layout is inflated once and reused, views are bound, the user's company and
 * employee ids are read from the local database, labels are set from one of two string sets by the
 * stored language, and the field is pre-filled from the arguments. Saving builds the whole record
 * and posts it to the server. Going back also posts a StatisticsDateEvent on EventBus that carries
 * the month's dates from the arguments.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class EditSubsidyOtherFragment extends MrFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.tv_subsidy_other)
    TextView tvSubsidyOther;
    @Bind(R.id.et_subsidy_other)
    EditText etSubsidyOther;

    /**
     * Cached across onCreateView calls so the layout is inflated only once per fragment instance.
     */
    private View view;
    /**
     * Filled by initDaoData from the stored user and sent as empID and companyID when saving.
     */
    private String userid,companyID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_subsidy_other,container,false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        //缓存的view需要判断是否已经被加过parent
        //如果有parent需要从parent删除
        //要不然会发生这个view已经有parent的错误
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initDaoData();
        initView();
        return view;
    }

    private void initView(){
        // The arguments must carry "subsidy". "getbase", "basepay", "getovertime", "overtime",
        // "debit", "sst", "fund", "incometax", "startDateFormat" and "currentDate" are read later.
        etSubsidyOther.setText(getArguments().getString("subsidy"));
        // The language preference defaults to "1" when unset; any other value selects the _fanti
        // strings.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
            tvTitle.setText(getString(R.string.subsidy_other_edit));
            tvSubsidyOther.setText(getString(R.string.subsidy_other));
            btnSave.setText(getString(R.string.confirm));
        }else{
            tvTitle.setText(getString(R.string.subsidy_other_edit_fanti));
            tvSubsidyOther.setText(getString(R.string.subsidy_other_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The generated binder attaches a listener to these two ids that forwards here.
     */
    @OnClick({R.id.btn_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                monthDataSet();
                break;
            case R.id.iv_back:
                //返回动作
                getActivity().onBackPressed();
                // Built after onBackPressed from this fragment's arguments; subscribers to
                // StatisticsDateEvent receive currentDate as the title date along with
                // startDateFormat. The save path posts no such event.
                StatisticsDateEvent event=new StatisticsDateEvent();
                event.setTitleDate(getArguments().getString("currentDate"));
                event.setStartDateFormat(getArguments().getString("startDateFormat"));
                EventBus.getDefault().post(event);
                break;
        }
    }
    /**
     * 新增或编辑月工资
     */
    private void monthDataSet(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("companyID",companyID);
            jsonObject.put("empID",userid);
            // Only subsidy comes from the input field. The flags and basepay, overtime, debit, sst,
            // fund and incometax are echoed from the arguments; other is sent as 0.0, the server
            // sums it from sst, fund and incometax. Each amount is parsed as a double and passed
            // through formatincometext.
            jsonObject.put("searchdate",getArguments().getString("startDateFormat"));
            jsonObject.put("getbase",getArguments().getString("getbase"));
            jsonObject.put("basepay",CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("basepay"))));
            jsonObject.put("getovertime",getArguments().getString("getovertime"));
            jsonObject.put("overtime",CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("overtime"))));
            // An empty or non-numeric entry makes parseDouble throw NumberFormatException, which
            // is caught below, so no request is sent.
            jsonObject.put("subsidy",CommonUtils.formatincometext(Double.parseDouble(etSubsidyOther.getText().toString().trim())));
            jsonObject.put("debit",CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("debit"))));
            jsonObject.put("other",0.0);
            jsonObject.put("sst",CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("sst"))));
            jsonObject.put("fund",CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("fund"))));
            jsonObject.put("incometax",CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("incometax"))));
            jsonObject.put("language",PreferencesUtils.getString(AppContext.getInstance(),"language","1"));
        }catch (JSONException e){
            e.printStackTrace();
        }catch (NumberFormatException e){
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")){
                ToastUtils.showToast(getActivity(),getString(R.string.please_input_correct_amount));
            }else{
                ToastUtils.showToast(getActivity(),getString(R.string.please_input_correct_amount_fanti));
            }
            return;
        }
        // Posts the JSON text to the same monthDataSet endpoint the social-security editor uses.
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Both branches show the server's msg, so code 1 and any other code look the
                    // same to the user.
                    if (StringUtils.josnIntExist(jsonObject,"code")==1){
                        ToastUtils.showToast(getActivity(),StringUtils.josnExist(jsonObject,"msg"));
                    }else{
                        ToastUtils.showToast(getActivity(),StringUtils.josnExist(jsonObject,"msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtils.showToast(getActivity(),e.getMessage());
            }
        });
    }
    /**
     * 从数据库读取当前用户的公司和员工编号
     */
    private void initDaoData(){
        // Reads the stored user on each onCreateView, so a rebuilt view picks up the user stored
        // at that time.
        UserDao dao=new UserDao(getActivity());
        companyID=dao.queryUserData().getCompanyId();
        userid=dao.queryUserData().getUserId();
    }
}
