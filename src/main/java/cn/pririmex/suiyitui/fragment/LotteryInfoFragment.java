/*
 * Shows a lottery's prize tiers, from a special prize down to a fourth prize, each with a name, a
 * detail text and a picture. onCreateView binds the views and sets the title and tier captions
 * from string resources chosen by the stored language preference. It then reads the logged-in
 * user's IDs from UserDao into two fields. Next it sends those IDs to the lottery-info endpoint
 * and fills the views from the reply. initDaoData must run before initData, because the request
 * parameters are read from the fields it sets. The back button returns through the host activity's
 * back handling.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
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
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LotteryInfoFragment extends MrFragment {
    /**
     * These fifteen views are filled only from the server reply; until it arrives they show
     * whatever the layout defines.
     */
    @Bind(R.id.specialgiftname)
    TextView specialgiftname;
    @Bind(R.id.specialgiftdetail)
    TextView specialgiftdetail;
    @Bind(R.id.specialgiftpictureid)
    ImageView specialgiftpictureid;
    @Bind(R.id.firstgiftname)
    TextView firstgiftname;
    @Bind(R.id.firstgiftdetail)
    TextView firstgiftdetail;
    @Bind(R.id.firstgiftpictureid)
    ImageView firstgiftpictureid;
    @Bind(R.id.secondgiftname)
    TextView secondgiftname;
    @Bind(R.id.secondgiftdetail)
    TextView secondgiftdetail;
    @Bind(R.id.secondgiftpictureid)
    ImageView secondgiftpictureid;
    @Bind(R.id.thirdgiftname)
    TextView thirdgiftname;
    @Bind(R.id.thirdgiftdetail)
    TextView thirdgiftdetail;
    @Bind(R.id.thirdgiftpictureid)
    ImageView thirdgiftpictureid;
    @Bind(R.id.fourgiftname)
    TextView fourgiftname;
    @Bind(R.id.fourgiftdetail)
    TextView fourgiftdetail;
    @Bind(R.id.fourgiftpictureid)
    ImageView fourgiftpictureid;

    /**
     * Static captions, set once in onCreateView from resources according to language.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_special_prize)
    TextView tvSpecialPrize;
    @Bind(R.id.tv_one_prize)
    TextView tvOnePrize;
    @Bind(R.id.tv_two_prize)
    TextView tvTwoPrize;
    @Bind(R.id.tv_three_prize)
    TextView tvThreePrize;
    @Bind(R.id.tv_four_prize)
    TextView tvFourPrize;

    /**
     * Both IDs stay null until initDaoData runs, and initData sends them as request parameters.
     */
    private String companyID;
    private String userID;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lottery_info, container, false);
        ButterKnife.bind(this, rootView);
        // A missing preference counts as "1", which selects the first resource set; any other
        // stored value selects the _fanti strings.
        String language = PreferencesUtils.getString(getActivity(),"language","1");
        if (StringUtils.equals(language,"1")){
            tvTitle.setText(getResources().getString(R.string.reword_content));
            tvSpecialPrize.setText(getResources().getString(R.string.special_prize));
            tvOnePrize.setText(getResources().getString(R.string.one_prize));
            tvTwoPrize.setText(getResources().getString(R.string.two_prize));
            tvThreePrize.setText(getResources().getString(R.string.three_prize));
            tvFourPrize.setText(getResources().getString(R.string.four_prize));

        }else {
            tvTitle.setText(getResources().getString(R.string.reword_content_fanti));
            tvSpecialPrize.setText(getResources().getString(R.string.special_prize_fanti));
            tvOnePrize.setText(getResources().getString(R.string.one_prize_fanti));
            tvTwoPrize.setText(getResources().getString(R.string.two_prize_fanti));
            tvThreePrize.setText(getResources().getString(R.string.three_prize_fanti));
            tvFourPrize.setText(getResources().getString(R.string.four_prize_fanti));
        }

        // This order matters: if initData ran first, companyID and userID would still be null in
        // the request parameters.
        initDaoData();
        initData();
        return rootView;
    }

    /**
     * Sends companyID, userID and the language preference as a GET request, then maps the reply's
     * entity object onto the prize views.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("companyID", companyID);
        params.put("userID", userID);
        params.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        // The endpoint path is appended to ConnectionIP.BASE_URL, and the same language value used
        // for the captions is sent along.
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/lottery/getLotteryInfo", params, new HttpResponseHandler() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Failures get only the base handler's behaviour; no view is changed.
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The reply must be a JSON object holding string keys "code" and "msg". Each
                    // read parses the response text again.
                    String code = new JSONObject(response).getString("code");
                    String msg = new JSONObject(response).getString("msg");
                    // Only code "1" is treated as success; for any other code the server's msg is
                    // shown.
                    if ("1".equals(code)) {
                        JSONObject dataBean = new JSONObject(response).getJSONObject("entity");
                        // getString throws when a key is missing, so if a reply lacks, say,
                        // "secondgiftname", the views set before it keep their new text and the
                        // rest stay unchanged.
                        specialgiftname.setText(dataBean.getString("specialgiftname"));
                        specialgiftdetail.setText(dataBean.getString("specialgiftdetail"));
                        firstgiftname.setText(dataBean.getString("firstgiftname"));
                        firstgiftdetail.setText(dataBean.getString("firstgiftdetail"));
                        secondgiftname.setText(dataBean.getString("secondgiftname"));
                        secondgiftdetail.setText(dataBean.getString("secondgiftdetail"));
                        thirdgiftname.setText(dataBean.getString("thirdgiftname"));
                        thirdgiftdetail.setText(dataBean.getString("thirdgiftdetail"));
                        fourgiftname.setText(dataBean.getString("fourgiftname"));
                        fourgiftdetail.setText(dataBean.getString("fourgiftdetail"));

                        // An empty picture id skips the load, so that ImageView keeps its layout
                        // content. A non-empty id is appended to ConnectionIP.PIC_API to form the
                        // image URL.
                        if (!"".equals(dataBean.getString("specialgiftpictureid"))) {
                            // Tagging the request with the activity lets Picasso pause or cancel
                            // every request under that tag together.
                            Picasso.with(getActivity()).load(ConnectionIP.PIC_API + dataBean.getString("specialgiftpictureid")).
                                    tag(getActivity()).into(specialgiftpictureid);
                        }
                        if (!"".equals(dataBean.getString("firstgiftpictureid"))) {
                            Picasso.with(getActivity()).load(ConnectionIP.PIC_API + dataBean.getString("firstgiftpictureid")).
                                    tag(getActivity()).into(firstgiftpictureid);
                        }
                        if (!"".equals(dataBean.getString("secondgiftpictureid"))) {
                            Picasso.with(getActivity()).load(ConnectionIP.PIC_API + dataBean.getString("secondgiftpictureid")).
                                    tag(getActivity()).into(secondgiftpictureid);
                        }
                        if (!"".equals(dataBean.getString("thirdgiftpictureid"))) {
                            Picasso.with(getActivity()).load(ConnectionIP.PIC_API + dataBean.getString("thirdgiftpictureid")).
                                    tag(getActivity()).into(thirdgiftpictureid);
                        }
                        if (!"".equals(dataBean.getString("fourgiftpictureid"))) {
                            Picasso.with(getActivity()).load(ConnectionIP.PIC_API + dataBean.getString("fourgiftpictureid")).
                                    tag(getActivity()).into(fourgiftpictureid);
                        }

                    } else {
                        // Server-side refusals reach the user only as this toast.
                        showToast(msg);
                    }
                } catch (Exception e) {
                    // Any parse error, a missing key included, is shown as its exception text
                    // instead of crashing.
                    showToast(e.toString());
                }

            }
        });

    }

    private void initDaoData() {
        // Both IDs come from the stored user record through queryUserData, which is called once
        // per ID.
        UserDao userDao = new UserDao(getActivity());
        //获取登录用户的ID
        userID = userDao.queryUserData().getUserId();
        //获取公司ID
        companyID = userDao.queryUserData().getCompanyId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the view binder once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Delegates to the activity, so whatever the activity does on back, such as popping this
        // fragment, applies.
        getActivity().onBackPressed();
    }
}
