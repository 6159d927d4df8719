/*
 * Shows one editable deduction amount, taken from the fragment arguments, and on save posts it to
 * the monthDataSet endpoint together with the month's other figures from those arguments.
 * onCreateView first reads the company and user ids from the local user store, then fills the
 * field and picks label strings from the stored language setting. The back icon leaves the screen
 * and posts a StatisticsDateEvent with the date arguments on the default EventBus. A save is only
 * sent when every amount it reads parses as a double.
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

public class EditDebitOtherFragment extends MrFragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.tv_debit_other)
    TextView tvDebitOther;
    @Bind(R.id.et_debit_other)
    EditText etDebitOther;
    /**
     * Inflated once and kept after onDestroyView, so a later onCreateView on the same fragment
     * reuses this view tree instead of inflating a new one.
     */
    private View view;
    /**
     * Filled by initDaoData and sent as companyID and empID. Both stay null until onCreateView has
     * run.
     */
    private String companyID;
    private String userid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_debit_other, container, false);
        }
        // A cached view can still be attached to the container from an earlier onCreateView.
        // Android will not add a view that already has a parent, so it is detached before it is
        // returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding has to come before initView, which writes to the bound fields. onDestroyView
        // undoes it, so each onCreateView binds again.
        ButterKnife.bind(this, view);
        //获取DAO中的数据
        initDaoData();
        initView();
        return view;
    }

    private void initView() {
        // This runs on every onCreateView, so text typed before leaving and coming back is
        // replaced by the "debit" argument.
        etDebitOther.setText(getArguments().getString("debit"));
        // "1" is also the default when nothing is stored. Any other stored value selects the
        // strings with the _fanti suffix.
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        if (StringUtils.equals(language, "1")) {
            tvTitle.setText(getString(R.string.debit_other_edit));
            tvDebitOther.setText(getString(R.string.debit_other));
            btnSave.setText(getString(R.string.confirm));
        } else {
            tvTitle.setText(getString(R.string.debit_other_edit_fanti));
            tvDebitOther.setText(getString(R.string.debit_other_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
        }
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
                // The event is posted after the back press. It carries the currentDate and
                // startDateFormat arguments unchanged to whatever subscriber is registered on the
                // default bus.
                getActivity().onBackPressed();
                StatisticsDateEvent statisticsDateEvent = new StatisticsDateEvent();
                statisticsDateEvent.setTitleDate(getArguments().getString("currentDate"));
                statisticsDateEvent.setStartDateFormat(getArguments().getString("startDateFormat"));
                EventBus.getDefault().post(statisticsDateEvent);
                break;
            case R.id.btn_save:
                monthDataSet();
                break;
        }
    }

    private void monthDataSet() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Every amount goes through Double.parseDouble, so each argument and the field must
            // hold numeric text; a field that does not parse is refused below and nothing is sent.
            // The get flags and the sst, fund and incometax amounts are sent back as the arguments
            // hold them; other is sent as zero, the server sums it from sst, fund and incometax.
            jsonObject.put("companyID", companyID);
            jsonObject.put("empID", userid);
            // searchdate takes the same startDateFormat argument that the back icon posts in its
            // event.
            jsonObject.put("searchdate", getArguments().getString("startDateFormat"));
            jsonObject.put("getbase", getArguments().getString("getbase"));
            jsonObject.put("basepay", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("basepay"))));
            jsonObject.put("getovertime", getArguments().getString("getovertime"));
            jsonObject.put("overtime", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("overtime"))));
            jsonObject.put("subsidy", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("subsidy"))));
            // The field text is trimmed before parsing, so "12.50 " parses to 12.5 before
            // formatting. An empty field throws NumberFormatException and ends in the toast below.
            jsonObject.put("debit", CommonUtils.formatincometext(Double.parseDouble(etDebitOther.getText().toString().trim())));
            jsonObject.put("other", 0.0);
            jsonObject.put("sst", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("sst"))));
            jsonObject.put("fund", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("fund"))));
            jsonObject.put("incometax", CommonUtils.formatincometext(Double.parseDouble(getArguments().getString("incometax"))));
            // Read through the application context rather than the activity, with the same key and
            // default that initView uses.
            jsonObject.put("language", PreferencesUtils.getString(AppContext.getInstance(), "language", "1"));
        } catch (JSONException e) {
            // A JSONException is only printed. Control then falls through, and the post below
            // still runs with the keys put so far.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.please_input_correct_amount_fanti));
            }
            // Returning here keeps the post below from running, so no request goes out with an
            // amount that did not parse.
            return;
        }
        // The body is the JSON text built above. The handler reports only through toasts and
        // changes nothing on this screen.
        HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/jjbreport/monthDataSet", jsonObject.toString(), new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject obj = new JSONObject(content);
                    // Both branches show the server's msg, so what the user sees depends only on
                    // the text the server returns. A reply that is not JSON is printed and shows
                    // no toast.
                    if (StringUtils.josnIntExist(obj, "code") == 1) {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(obj, "msg"));
                    } else {
                        ToastUtils.showToast(getActivity(), StringUtils.josnExist(obj, "msg"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A transport failure shows the IOException's own message.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /***
     * 获取DAO数据
     */
    private void initDaoData() {
        // Both ids come from the stored user record; queryUserData is called once for each id.
        UserDao userDao = new UserDao(getActivity());
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
    }
}
