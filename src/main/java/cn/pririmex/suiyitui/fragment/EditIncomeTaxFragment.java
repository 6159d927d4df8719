/*
 * Edits the month's income tax amount. The field starts from the "incometax" argument, and a
 * checkbox turns editing of that field off and on. Save posts the field's value to the
 * monthDataSet endpoint together with the month's other figures, which are taken from the
 * arguments. onCreateView reads the company and user ids from the local user store before filling
 * the view, and the labels follow the stored language setting. The server's msg, or the transport
 * error, is shown as a toast; nothing on screen changes after a save.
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
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.utils.CommonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class EditIncomeTaxFragment extends MrFragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.tv_income_tax_auto)
    TextView tvIncomeTaxAuto;
    @Bind(R.id.cb_income_tax_auto)
    CheckBox cbIncomeTaxAuto;
    @Bind(R.id.tv_income_tax)
    TextView tvIncomeTax;
    @Bind(R.id.et_income_tax)
    EditText etIncomeTax;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Inflated once and kept after onDestroyView, so a later onCreateView on the same fragment
     * reuses this view tree.
     */
    private View view;
    /**
     * Filled by initDaoData and sent as companyID and empID. Both are null until onCreateView has
     * run.
     */
    private String companyID;
    private String userid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_income_tax, container, false);
        }
        // A cached view can still be attached to an earlier container. Android will not add a view
        // that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding must come before initView, which writes to every bound field, and before any
        // click can reach monthDataSet.
        ButterKnife.bind(this, view);
        initDaoData();
        initView();
        return view;
    }

    private void initView() {
        // "1" is also the default when nothing is stored. Any other value selects the _fanti
        // strings.
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        if (StringUtils.equals(language, "1")) {
            tvTitle.setText(getString(R.string.income_tax_edit));
            tvIncomeTaxAuto.setText(getString(R.string.income_tax_auto));
            tvIncomeTax.setText(getString(R.string.income_tax_total_money));
            tvRemark.setText(getString(R.string.income_tax_remark));
            btnSave.setText(getString(R.string.confirm));
        } else {
            tvTitle.setText(getString(R.string.income_tax_edit_fanti));
            tvIncomeTaxAuto.setText(getString(R.string.income_tax_auto_fanti));
            tvIncomeTax.setText(getString(R.string.income_tax_total_money_fanti));
            tvRemark.setText(getString(R.string.income_tax_remark_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
        }

        // The listener only reacts to later changes and is not called for the checkbox's initial
        // state. It only sets whether the field can be edited, so a save still sends whatever text
        // the field holds.
        cbIncomeTaxAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etIncomeTax.setEnabled(false);
                } else {
                    etIncomeTax.setEnabled(true);
                }
            }
        });
        // This runs on every onCreateView, so an edit made before leaving and coming back is
        // replaced by the argument value.
        etIncomeTax.setText(getArguments().getString("incometax"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields but keeps the cached view, so the next onCreateView binds the
        // same views again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the back press happens here; no event is posted.
                getActivity().onBackPressed();
                break;
            case R.id.btn_save:
                monthDataSet();
                break;
        }
    }

    /**
     * 保存个人所得税：把输入的金额与参数中本月的其他数据一起提交
     */
    private void monthDataSet() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            jsonObject.put("searchdate", getArguments().getString("startDateFormat"));
            jsonObject.put("getbase", getArguments().getString("getbase"));
            // Each amount argument is parsed and then formatted, so an argument of "3000" becomes
            // 3000.0 before formatincometext is applied.
            jsonObject.put("basepay", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("basepay"))));
            jsonObject.put("getovertime", getArguments().getString("getovertime"));
            jsonObject.put("overtime", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("overtime"))));
            jsonObject.put("subsidy", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("subsidy"))));
            // Here debit comes from the arguments, while incometax below comes from the field.
            jsonObject.put("debit", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("debit"))));
            // other is always sent as 0.0, whatever the arguments hold.
            jsonObject.put("other", 0.0);
            jsonObject.put("sst", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("sst"))));
            jsonObject.put("fund", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("fund"))));
            // The field text is trimmed, so " 120 " parses to 120.0. An empty field throws
            // NumberFormatException and goes to the toast below instead of being posted.
            jsonObject.put("incometax", CommonUtils.formatincometext(Double.parseDouble(etIncomeTax.getText().toString().trim())));
            // Read through the application context, with the same key and default that initView
            // uses.
            jsonObject.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            // A JSONException is only printed. Control falls through, and the post below still
            // runs with the keys put so far.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // 金额不是数字（如清空）时提示并不提交
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount_fanti));
            }
            return;
        }
        // The body is the JSON text built above. The handler reports only through toasts.
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The server's msg is shown whatever its code is. A reply that does not parse
                    // is only printed.
                    ToastUtils.showToast(getActivity(), StringUtils.josnExist(obj, "msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A transport failure shows the IOException's own message.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * 从数据库读取当前用户的公司和员工编号
     */
    private void initDaoData() {
        // Both ids come from the stored user record; queryUserData is called once for each id.
        UserDao dao = new UserDao(getActivity());
        companyID = dao.queryUserData().getCompanyId();
        userid = dao.queryUserData().getUserId();
    }
}
