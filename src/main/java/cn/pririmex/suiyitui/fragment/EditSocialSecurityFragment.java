/*
 * Lets the user change the social-security amount for one month and resubmit that month's whole
 * salary record to the server. onCreateView inflates the layout once and reuses it, binds the
 * views, loads the company and employee ids from the local user table, then sets labels from one
 * of two string sets chosen by the stored language and offers two ways to set the amount. Choosing
 * an entry in the method list shows either the direct-amount row or the percentage row, and saving
 * reads the row that is visible. The other monthly figures come from the fragment arguments, which
 * must carry sst, basepay, overtime, subsidy, debit, fund, incometax, getbase, getovertime and
 * startDateFormat.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.SocialSecurityAdapter;
import cn.pririmex.suiyitui.common.AppContext;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.SocialSecurityEntity;
import cn.pririmex.suiyitui.utils.CommonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class EditSocialSecurityFragment extends MrFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.tv_social_security_method_key)
    TextView tvSocialSecurityMethodKey;
    @Bind(R.id.tv_social_security_method)
    TextView tvSocialSecurityMethod;
    @Bind(R.id.rl_social_security_method)
    RelativeLayout rlSocialSecurityMethod;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.et_tv_total_money)
    EditText etTvTotalMoney;
    @Bind(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @Bind(R.id.tv_total_per)
    TextView tvTotalPer;
    @Bind(R.id.et_total_per)
    EditText etTotalPer;
    @Bind(R.id.tv_total_per_right)
    TextView tvTotalPerRight;
    @Bind(R.id.ll_total_per)
    LinearLayout llTotalPer;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_list_title)
    TextView tvListTitle;
    @Bind(R.id.list_security_method)
    ListView listSecurityMethod;
    @Bind(R.id.ll_security_method)
    LinearLayout llSecurityMethod;

    /**
     * Kept across onCreateView calls, so the layout is inflated only the first time the fragment
     * builds its view and later calls return the same instance.
     */
    private View view;
    /**
     * Holds the two method entries. onItemClick indexes it by position, so its order must match
     * what the adapter shows.
     */
    private List<SocialSecurityEntity> list=new ArrayList<>();
    private SocialSecurityAdapter adapter;
    /**
     * Set by initDaoData from the stored user and sent as companyID and empID on every save.
     */
    private String companyID;
    private String userid;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_social_security,container,false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        //缓存的view需要判断是否已经被加过parent
        //如果有parent需要从parent删除
        //要不然会发生这个view已经有parent的错误
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding must come before initView, which writes to the bound fields and sets the list
        // adapter.
        ButterKnife.bind(this, view);
        initDaoData();
        initView();
        return view;
    }

    private void initView(){
        // Pre-fills the direct-amount box with the month's current sst argument, so saving with
        // that row shown and no edits sends the same value back after formatting.
        etTvTotalMoney.setText(getArguments().getString("sst"));
        // The language preference defaults to "1" when unset; any other stored value selects the
        // _fanti string resources.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language","1"),"1")) {
            tvTitle.setText(getString(R.string.social_security_edit));
            tvSocialSecurityMethodKey.setText(getString(R.string.social_security_set_method));
            tvSocialSecurityMethod.setText(getString(R.string.direct_input_amount));
            tvTotalMoney.setText(getString(R.string.total_money));
            tvTotalPer.setText(getString(R.string.custom_percentage));
            btnSave.setText(getString(R.string.confirm));
            tvListTitle.setText(getString(R.string.set_method));
        }else{
            tvTitle.setText(getString(R.string.social_security_edit_fanti));
            tvSocialSecurityMethodKey.setText(getString(R.string.social_security_set_method_fanti));
            tvSocialSecurityMethod.setText(getString(R.string.direct_input_amount_fanti));
            tvTotalMoney.setText(getString(R.string.total_money_fanti));
            tvTotalPer.setText(getString(R.string.custom_percentage_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
            tvListTitle.setText(getString(R.string.set_method_fanti));
        }
        // The list lives as long as the fragment while initView runs on every onCreateView, so
        // clearing it first keeps a rebuilt view at exactly two entries.
        list.clear();
        // Position 0 is the direct-amount entry and position 1 the percentage entry; onItemClick
        // compares the chosen name with the text of position 0.
        list.add(new SocialSecurityEntity("直接输入金额"));
        list.add(new SocialSecurityEntity("自定义百分比"));
        adapter=new SocialSecurityAdapter(getActivity(),list);
        listSecurityMethod.setAdapter(adapter);
        listSecurityMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                tvSocialSecurityMethod.setText(list.get(position).getName());
                // Picking a method closes the list panel, the same panel the method row toggles
                // open in onViewClicked.
                if (llSecurityMethod.getVisibility()==View.VISIBLE){
                    llSecurityMethod.setVisibility(View.GONE);
                }

                // Any name other than the direct-amount text shows the percentage row, so after a
                // selection exactly one of the two rows is visible, and monthDataSet reads the
                // amount from that row.
                if (StringUtils.equals(tvSocialSecurityMethod.getText().toString().trim(),"直接输入金额")){
                    llTotalMoney.setVisibility(View.VISIBLE);
                    llTotalPer.setVisibility(View.GONE);
                }else{
                    llTotalPer.setVisibility(View.VISIBLE);
                    llTotalMoney.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields while the cached view itself stays in the view field for reuse
        // by the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * The generated binder attaches a listener to each of these three ids that forwards here.
     */
    @OnClick({R.id.btn_save, R.id.iv_back, R.id.rl_social_security_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                monthDataSet();
                break;
            case R.id.iv_back:
                //返回上动作
                getActivity().onBackPressed();
                break;
            case R.id.rl_social_security_method:
                // Toggles the method list: hidden opens it, and anything else, including
                // INVISIBLE, hides it.
                if (llSecurityMethod.getVisibility()== View.GONE){
                    llSecurityMethod.setVisibility(View.VISIBLE);
                }else{
                    llSecurityMethod.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 保存社保：把社保金额与参数中本月的其他数据一起提交
     */
    private void monthDataSet() {
        // 直接输入金额时取输入的金额；自定义百分比时取基本工资（参数 basepay）乘以百分比
        // 金额或百分比不是数字（如清空）时提示并不提交
        double amount;
        try {
            if (llTotalMoney.getVisibility() == View.VISIBLE) {
                amount = Double.parseDouble(etTvTotalMoney.getText().toString().trim());
            } else {
                // For example, with basepay "5000" and 8 typed as the percentage, the amount is
                // 5000 * 8 / 100 = 400.0.
                amount = Double.parseDouble(getArguments().getString("basepay")) * Double.parseDouble(etTotalPer.getText().toString().trim()) / 100;
            }
        } catch (NumberFormatException e) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount_fanti));
            }
            return;
        }
        // The record echoes every other monthly figure from the arguments so the server receives
        // the whole month, with only sst replaced by the computed amount.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("searchdate", getArguments().getString("startDateFormat"));
            jsonObject.put("getbase", getArguments().getString("getbase"));
            jsonObject.put("basepay", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("basepay"))));
            jsonObject.put("getovertime", getArguments().getString("getovertime"));
            jsonObject.put("overtime", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("overtime"))));
            jsonObject.put("subsidy", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("subsidy"))));
            jsonObject.put("debit", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("debit"))));
            jsonObject.put("other", 0.0);
            jsonObject.put("sst", CommonUtils.formatincometext(amount));
            jsonObject.put("fund", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("fund"))));
            jsonObject.put("incometax", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("incometax"))));
            // Reads the language through the application context rather than the activity; both
            // read the same "language" key with the same default.
            jsonObject.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON text to the monthDataSet endpoint; on success the server's msg is shown,
        // and on a network failure the exception message is shown.
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The msg is shown whatever result code the server returns, so the user learns
                    // of a rejected save only from that text.
                    ToastUtils.showToast(getActivity(), StringUtils.josnExist(obj, "msg"));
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
     * 从数据库读取当前用户的公司和员工编号
     */
    private void initDaoData() {
        // Runs before initView on each onCreateView, so the ids reflect the user stored when the
        // view is built.
        UserDao dao = new UserDao(getActivity());
        companyID = dao.queryUserData().getCompanyId();
        userid = dao.queryUserData().getUserId();
    }
}
