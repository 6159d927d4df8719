/*
 * Edits the month's provident fund amount and posts it with the rest of the month's figures to the
 * monthDataSet endpoint; the amount is either typed directly or derived as a percentage of the
 * base pay. onCreateView inflates the layout once and reuses it, binds the views, reads the
 * company and employee ids from UserDao, and then runs initView. initView fills the amount from
 * the fund argument, sets the labels for the stored language and builds the two-item method list.
 * Tapping the method row toggles that list, and picking an item closes it and shows either the
 * amount box or the percentage box. monthDataSet later reads whichever box is visible.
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
import cn.pririmex.suiyitui.adapter.AccumulationFundAdapter;
import cn.pririmex.suiyitui.common.AppContext;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.AccumulationFundEntity;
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

public class EditAccumulationFundFragment extends MrFragment {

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
	@Bind(R.id.list_security_method) ListView listSecurityMethod;
	@Bind(R.id.ll_security_method) LinearLayout llSecurityMethod;

	private View view;
	/**
	 * Holds the two method choices. initView clears and refills it, and the adapter and the item
	 * click listener index into it by position.
	 */
	private List<AccumulationFundEntity> list = new ArrayList<AccumulationFundEntity>();
	private AccumulationFundAdapter adapter;
    private String companyID;
    private String userid;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call and kept in view, so the same widgets come
        // back when the fragment's view is recreated.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_accumulation_fund, container, false);
        }
        // A reused view may still be attached to the container from the previous pass, and Android
        // will not add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding runs on every call because onDestroyView unbinds, which nulls the fields while
        // the widgets themselves are kept.
        ButterKnife.bind(this, view);
        initDaoData();
        initView();
        return view;
    }


    private void initView() {
        // Requires the fragment to have been given arguments. The amount box is refilled from the
        // fund argument on every onCreateView, replacing anything typed before.
        etTvTotalMoney.setText(getArguments().getString("fund"));

        //处理语言标示
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        // A language of "1", which is also the default when none is stored, selects the simplified
        // strings; any other value selects the _fanti strings.
        if (StringUtils.equals(language, "1")) {//简体
            tvTitle.setText(getString(R.string.accumulation_fund_edit));
            tvSocialSecurityMethodKey.setText(getString(R.string.social_security_method));
            tvSocialSecurityMethod.setText(getString(R.string.direct_input_amount));
            tvTotalMoney.setText(getString(R.string.total_amount_provident_fund));
            tvTotalPer.setText(getString(R.string.custom_percentage));
            btnSave.setText(getString(R.string.confirm));
            tvListTitle.setText(getString(R.string.social_security_method));
        } else {
            tvTitle.setText(getString(R.string.accumulation_fund_edit_fanti));
            tvSocialSecurityMethodKey.setText(getString(R.string.social_security_method_fanti));
            tvSocialSecurityMethod.setText(getString(R.string.direct_input_amount_fanti));
            tvTotalMoney.setText(getString(R.string.total_amount_provident_fund_fanti));
            tvTotalPer.setText(getString(R.string.custom_percentage_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
            tvListTitle.setText(getString(R.string.social_security_method_fanti));
        }

		// Clearing first keeps the list at two entries when initView runs again for a reused view.
		list.clear();
		// The entry names are fixed simplified-Chinese strings whatever the language. The item
		// click handler compares against the first one, so the two must change together.
		list.add(new AccumulationFundEntity("直接输入金额"));
		list.add(new AccumulationFundEntity("自定义百分比"));

		adapter = new AccumulationFundAdapter(getActivity(), list);
		listSecurityMethod.setAdapter(adapter);

		listSecurityMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The picked name replaces the row label, so after a pick the label shows the
				// list's simplified text even under the other language.
				tvSocialSecurityMethod.setText(list.get(position).getName());

				if (llSecurityMethod.getVisibility() == View.VISIBLE){
					llSecurityMethod.setVisibility(View.GONE);
				}

				// The choice is read back from the label just set. Position 0 matches and shows
				// only the amount box, and position 1 shows only the percentage box.
				if (StringUtils.equals(tvSocialSecurityMethod.getText().toString().trim(),"直接输入金额")){
					llTotalMoney.setVisibility(View.VISIBLE);
					llTotalPer.setVisibility(View.GONE);
				}else{
					llTotalMoney.setVisibility(View.GONE);
					llTotalPer.setVisibility(View.VISIBLE);
				}
			}
		});
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared; the cached view survives, so onCreateView can
        // reattach and rebind the same widgets.
        ButterKnife.unbind(this);
    }

    /**
     * The ids match the three listeners set in the view binder, and each click arrives here to be
     * told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.btn_save, R.id.rl_social_security_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_save:
                monthDataSet();
                break;
			case R.id.rl_social_security_method:

				if (llSecurityMethod.getVisibility() == View.GONE){
					llSecurityMethod.setVisibility(View.VISIBLE);
				}else{
					llSecurityMethod.setVisibility(View.GONE);
				}

				break;
        }
    }

    /**
     * 保存公积金：把公积金金额与参数中本月的其他数据一起提交
     */
    private void monthDataSet() {
        // 直接输入金额时取输入的金额；自定义百分比时取基本工资（参数 basepay）乘以百分比
        // 金额或百分比不是数字（如清空）时提示并不提交
        double amount;
        try {
            // Only the visible box counts, so a value left in the hidden box is ignored.
            if (llTotalMoney.getVisibility() == View.VISIBLE) {
                amount = Double.parseDouble(etTvTotalMoney.getText().toString().trim());
            } else {
                // For example, basepay "5000" with a percentage of "12" gives 5000 × 12 / 100 =
                // 600.0. A non-numeric basepay argument lands in the same catch and shows the
                // amount message.
                amount = Double.parseDouble(getArguments().getString("basepay")) * Double.parseDouble(etTotalPer.getText().toString().trim()) / 100;
            }
        } catch (NumberFormatException e) {
            // The message follows the same language setting as the labels, and returning here
            // means nothing is posted.
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount_fanti));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // From here on only JSONException is caught. The basepay, overtime, subsidy, debit, sst
        // and incometax arguments must therefore parse as numbers.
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
            jsonObject.put("sst", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("sst"))));
            // fund is the only figure taken from this screen.
            jsonObject.put("fund", CommonUtils.formatincometext(amount));
            jsonObject.put("incometax", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("incometax"))));
            jsonObject.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply only produces a toast, and the screen stays open after a save.
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Shows the server's msg field. A reply that is not valid JSON is logged and
                    // shows nothing.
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
        // Runs before initView, so both ids are set before any save can be made.
        UserDao dao = new UserDao(getActivity());
        companyID = dao.queryUserData().getCompanyId();
        userid = dao.queryUserData().getUserId();
    }
}
