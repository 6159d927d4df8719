/*
 * Shows one gift's details and lets the user exchange it. When the view is created, the layout is
 * bound, and the logged-in user's employee number, company, id and name are read from the local
 * user store along with the gift id from the arguments. Labels are then set in simplified or
 * traditional Chinese, and the gift detail is fetched. The success callback fills the views and
 * uses two server flags to decide whether the date row and the exchange button appear. Tapping
 * exchange posts the displayed gift data together with the user fields, then returns to the list
 * on success.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 功    能: 商品详情
 * </pre>
 */
public class CommodityDetailFragment extends MrFragment {

    @Bind(R.id.commodity_detail_img)
    ImageView commodityDetailImg;
    @Bind(R.id.commodity_detail_title)
    TextView commodityDetailTitle;
    @Bind(R.id.commodity_detail_description)
    TextView commodityDetailDescription;
    @Bind(R.id.commodity_detail_quantity)
    TextView commodityDetailQuantity;
    @Bind(R.id.commodity_detail_score)
    TextView commodityDetailScore;
    /**
     * Filled by initDaoData from the stored user record and sent with both the detail request and
     * the exchange request.
     */
    private String empNo;
    private String companyID;
    /**
     * Stays null unless the arguments carry a non-empty giftId, and is sent as the gift key in
     * both requests.
     */
    private String giftId;
    /**
     * Picture id from the detail response, kept only to be sent back as imgsrc in the exchange
     * request; it is null until that response arrives.
     */
    private String imgsrc;
    @Bind(R.id.exchangedate)
    TextView exchangedateTv;
    @Bind(R.id.deadlinedate)
    TextView deadlinedateTv;
    @Bind(R.id.ll_commodity_detail_exchange)
    LinearLayout llCommodityDetailExchange;
    private int exchange = 0; //用以确定[兑换日期]的view的可见与否
    /**
     * Date strings from the detail response; they are shown only when exchange is 1.
     */
    private String exchangedate = "";
    private String deadlinedate = "";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    FrameLayout toolbar;
    @Bind(R.id.tv_reword_count)
    TextView tvRewordCount;
    @Bind(R.id.tv_consumption_integral)
    TextView tvConsumptionIntegral;
    @Bind(R.id.tv_reword_issuance_date)
    TextView tvRewordIssuanceDate;
    @Bind(R.id.tv_reword_exchange_end_date)
    TextView tvRewordExchangeEndDate;
    @Bind(R.id.commodity_detail_exchange)
    TextView commodityDetailExchange;
    /**
     * Copied from the on-screen text at click time rather than from the response, so they match
     * what the user saw.
     */
    private String giftPoints;
    private String giftName;
    private String giftDetails;
    private String userid;
    private String name;
    private int exFlag = 0; //用以确定[立即兑换]的按钮view的可见与否

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. Views must be bound before initData writes labels, and initDaoData
        // must fill empNo, companyID and giftId before initData builds the request map from them.
        View view = inflater.inflate(R.layout.commodity_details, container, false);
        ButterKnife.bind(this, view);
        initDaoData();
        initData();
        return view;
    }


    private void initData() {
        // The language preference defaults to "1" when unset, which selects the simplified
        // strings; any other stored value selects the _fanti resources.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) { //简体
            tvTitle.setText(getResources().getString(R.string.product_detail));
            tvRewordCount.setText(getResources().getString(R.string.reword_count));
            tvConsumptionIntegral.setText(getResources().getString(R.string.consumption_integral));
            tvRewordIssuanceDate.setText(getResources().getString(R.string.reword_issuance_date));
            tvRewordExchangeEndDate.setText(getResources().getString(R.string.reword_exchange_end_date));
            commodityDetailExchange.setText(getResources().getString(R.string.exchange_now));
        } else { //繁体
            tvTitle.setText(getResources().getString(R.string.product_detail_fanti));
            tvRewordCount.setText(getResources().getString(R.string.reword_count_fanti));
            tvConsumptionIntegral.setText(getResources().getString(R.string.consumption_integral_fanti));
            tvRewordIssuanceDate.setText(getResources().getString(R.string.reword_issuance_date_fanti));
            tvRewordExchangeEndDate.setText(getResources().getString(R.string.reword_exchange_end_date_fanti));
            commodityDetailExchange.setText(getResources().getString(R.string.exchange_now_fanti));
        }
        // Null values, such as an unset giftId, are put into the map as they are.
        Map map = new HashMap();
        map.put("giftId", giftId);
        map.put("companyID", companyID);
        map.put("empNo", empNo);
        map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/gift/detail", map, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The body is parsed once for msg and again for entity. Only the exact string
                    // "success" counts; any other msg is shown as a toast.
                    String msg = new JSONObject(response).getString("msg");
                    if ("success".equals(msg)) {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("entity");
                        // getString throws if a key is absent, which jumps to the catch below and
                        // leaves the remaining views unfilled.
                        commodityDetailTitle.setText(jsonObject.getString("giftName"));
                        commodityDetailDescription.setText(jsonObject.getString("giftDetail"));
                        commodityDetailQuantity.setText(jsonObject.getString("giftQuantity"));
                        commodityDetailScore.setText(jsonObject.getString("giftPoints"));
                        imgsrc = jsonObject.getString("giftPictureID");
                        exchangedate = jsonObject.getString("exchangedate"); //兑换日期
                        deadlinedate = jsonObject.getString("deadlinedate"); //最後兌換日
                        exchange = jsonObject.getInt("exchange"); //用以确定[兑换日期]的view的可见与否
                        exFlag = jsonObject.getInt("exFlag"); //用以确定[立即兑换]的按钮view的可见与否

                        // Only exactly 1 shows the date row, and 0 or any other value hides it.
                        // With exchange 1, exchangedate is shown as sent, while deadlinedate is
                        // followed by a space and the zero string for the current language.
                        if (exchange == 1) {//兑换日期显示
                            llCommodityDetailExchange.setVisibility(View.VISIBLE);
                            exchangedateTv.setText(exchangedate);
                            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) { //简体
                                deadlinedateTv.setText(deadlinedate + " " + getString(R.string.zero));
                            } else { //繁体
                                deadlinedateTv.setText(deadlinedate + " " + getString(R.string.zero_fanti));
                            }
                        } else {//兑换日期隐藏
                            llCommodityDetailExchange.setVisibility(View.GONE);
                        }
                        // This flag works the other way round from the date flag: 0 shows the
                        // exchange button and any non-zero value hides it.
                        if (exFlag == 0) {// 显示
                            commodityDetailExchange.setVisibility(View.VISIBLE);
                        } else {
                            commodityDetailExchange.setVisibility(View.GONE);
                        }
                        // An empty picture id shows the banner drawable. Otherwise Picasso loads
                        // PIC_API plus the id and falls back to the same drawable on error; the
                        // activity tag lets requests be paused or cancelled as a group.
                        if ("".equals(jsonObject.getString("giftPictureID"))) {
                            commodityDetailImg.setImageResource(R.drawable.banner);
                        } else {
                            Picasso.with(getActivity())
                                    .load(ConnectionIP.PIC_API + jsonObject.getString("giftPictureID"))
                                    .error(R.drawable.banner) //如果图片加载失败显示此图片
                                    .tag(getActivity())
                                    .into(commodityDetailImg);
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing key or a body that is not JSON, is shown
                    // as its toString text.
                    showToast(e.toString());
                }
            }
        });
    }


    private void initDaoData() {
        // queryUserData is called once per field, so the user store is read four times.
        UserDao userDao = new UserDao(getActivity());
        empNo = userDao.queryUserData().getEmpNo();
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
        name = userDao.queryUserData().getName();
        if (getArguments() != null) {
            // An empty string leaves giftId null. A missing key also yields null, because
            // Bundle.getString returns null and the not-empty test then passes.
            if (!"" .equals(getArguments().getString("giftId"))) {
                giftId = getArguments().getString("giftId");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views between onDestroyView and a
        // later onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Hands off to the activity's back handling, the same route taken after a successful
        // exchange.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.commodity_detail_exchange)
    public void onExchangeClicked() {
        giftPoints = commodityDetailScore.getText().toString().trim();
        giftName = commodityDetailTitle.getText().toString().trim();
        giftDetails = commodityDetailDescription.getText().toString().trim();
        // Built as a JSON body rather than a query map. Values that were never filled, such as
        // imgsrc before the detail reply, are left out, because put with a null value removes the
        // key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("giftID", giftId);
            jsonObject.put("empNo", empNo);
            jsonObject.put("companyID", companyID);
            jsonObject.put("giftPoints", giftPoints);
            jsonObject.put("giftName", giftName);
            jsonObject.put("name", name);
            jsonObject.put("userid", userid);
            jsonObject.put("imgsrc", imgsrc);
            jsonObject.put("giftDetail", giftDetails);
            jsonObject.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
            HttpClient.post(getActivity(), true, ConnectionIP.BASE_URL + "yt_api/gift/exchange",
                    jsonObject.toString(), new HttpResponseHandler() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String response) {
                            // The user may have left before the reply; the exchange is stored anyway.
                            if (getActivity() == null) return;
                            try {
                                // Success here is judged by code rather than msg: only "1" counts,
                                // and it shows the success toast and then goes back to the list.
                                // For any other code, msg is shown instead.
                                String status = new JSONObject(response).getString("code");
                                String msg = new JSONObject(response).getString("msg");
                                if ("1".equals(status)) {
                                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) { //简体
                                        showToast(getString(R.string.exchange_success));
                                    } else { //繁体
                                        showToast(getString(R.string.exchange_success_fanti));
                                    }
                                    //回到list列表
                                    getActivity().onBackPressed();
                                } else {
                                    showToast(msg);
                                }
                            } catch (JSONException e) {
                                // A reply missing code or msg ends up here, and the parse error
                                // message is shown.
                                showToast(e.getMessage());
                            }
                        }
                    });
        } catch (JSONException e) {
            // The catch covers building the JSON. Because post comes after every put, a failure
            // there skips the request entirely.
            e.printStackTrace();
        }

    }
}
