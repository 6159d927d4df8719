/*
 * Shows the lucky-draw wheel. On creation it reads the stored user's employee number, company id
 * and user id, fetches the draw info (balance, points a draw needs, tips text), and fills the
 * labels from one of two string sets chosen by the "language" preference. Pressing the centre
 * button checks the balance, requests a draw result, maps that result to a wheel slot for LuckyPan
 * and, 3000 ms later, shows a modal result dialog. Confirming the dialog clears the flag lock and
 * fetches the info again. That is the only way flag returns to true, so it gates the next draw.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import cn.pririmex.suiyitui.model.LuckyPan;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 幸运大转盘
 */
public class LuckyFragment extends MrFragment {
    /**
     * This is the same view as idLuckyPan (both use R.id.id_luckyPan). It is looked up by hand so
     * the start listener can use it, and that listener is installed before ButterKnife.bind runs.
     */
    private LuckyPan mLuckyPan;
    private ImageView mStartBtn;
    @Bind(R.id.lottery_leftpoints)
    TextView lotteryLeftpoints;
    @Bind(R.id.lottery_points)
    TextView lotteryPoints;
    private String level;
    private String name;
    private String empNo;
    private String companyID;
    private String userID;
    /**
     * Stays null until getLotteryInfo succeeds. It is handed unchanged to LotteryRulesFragment.
     */
    private String lotteryTips;
    private Fragment currentFragment, fragment;
    /**
     * Holds the slot index of the last result. The value 1 means no prize: the dialog tests luckI
     * != 1 to choose the winning text. Prize slots are 8, 6, 4, 2 and 0.
     */
    private int luckI = 1;
    /**
     * While false, taps on the start button are ignored. It is set false once a result arrives and
     * set true again only by the result dialog's button.
     */
    private boolean flag = true;
    @Bind(R.id.btn_back)
    LinearLayout btnBack;//返回按钮
    @Bind(R.id.tv_title)
    TextView tvTitle;//标题
    @Bind(R.id.btn_menu)
    ImageView btnMenu;
    @Bind(R.id.toolbar)
    FrameLayout toolbar;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.tv_fen_one)
    TextView tvFenOne;
    @Bind(R.id.tv_consumption_integral_left)
    TextView tvConsumptionIntegralLeft;
    @Bind(R.id.tv_fen_two)
    TextView tvFenTwo;
    @Bind(R.id.id_luckyPan)
    LuckyPan idLuckyPan;
    @Bind(R.id.id_start_btn)
    ImageView idStartBtn;
    @Bind(R.id.lucky_pan)
    RelativeLayout luckyPan;
    @Bind(R.id.luck_awards)
    TextView luckAwards;
    @Bind(R.id.lucky_rules)
    TextView luckyRules;
    @Bind(R.id.lucky_ll)
    LinearLayout luckyLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lucky, container, false);
        mLuckyPan = (LuckyPan) view.findViewById(R.id.id_luckyPan);
        mStartBtn = (ImageView) view.findViewById(R.id.id_start_btn);
        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both labels must hold integer text, which intiData fills from "leftpoints" and
                // "points". With leftpoints 20 and points 50, 20 < 50, so only the shortage toast
                // is shown and no request is sent.
                if (Integer.parseInt(lotteryLeftpoints.getText().toString().trim()) < Integer.parseInt(lotteryPoints.getText().toString().trim())) {
                    if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                        showToast(getString(R.string.lack_of_integral));
                    } else {
                        showToast(getString(R.string.lack_of_integral_fanti));
                    }
                    return;
                }
                // Two checks guard a new request. The wheel must be idle, and flag must still be
                // true, so a result that has not been confirmed blocks the next draw.
                if (!mLuckyPan.isStart()) {
                    if (!flag) {
                        return;
                    }
                    Map map = new HashMap();
                    map.put("companyID", companyID);
                    map.put("userID", userID);
                    map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
                    // Sends companyID and userID from initDaoData and the current language, so the
                    // server can return level names in the matching string set.
                    HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/lottery/getGameResult", map, new HttpResponseHandler() {

                        @Override
                        public void onFailure(Request request, IOException e) {
                            super.onFailure(request, e);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                String code = new JSONObject(response).getString("code");
                                String msg = new JSONObject(response).getString("msg");
                                // The outer "code" reports whether the request was handled. The
                                // entity's own "code" says whether the draw won, and "0" means no
                                // prize.
                                if ("1".equals(code)) {
                                    JSONObject entity = new JSONObject(response).getJSONObject("entity");
                                    String resultCode = entity.getString("code");
                                    String resultMsg = entity.getString("msg");

                                    if ("0".equals(resultCode)) {
                                        // 没中奖：停在一个随机的非中奖位置
                                        luckI = 1;
                                        // Non-prize slots are the odd indices. For example,
                                        // nextInt returning 3 gives steps[3] = 7, so the wheel is
                                        // started toward slot 7 while luckI stays 1.
                                        int[] steps = {1, 3, 5, 7, 9};
                                        Random ra = new Random();
                                        // The index comes from nextInt(steps.length), so it falls
                                        // in 0..4.
                                        int index = ra.nextInt(steps.length);
                                        mLuckyPan.luckyStart(steps[index]);
                                    } else {
                                        // 按奖项等级决定转盘停止的位置
                                        level = entity.getString("level");
                                        // level and name are kept in fields because the delayed
                                        // dialog reads them later to build the winning message.
                                        name = entity.getString("name");
                                        // The level text is compared against the string set
                                        // matching the current language, because the server
                                        // answered in that language. Both sets map four→8,
                                        // three→6, two→4, one→2, special→0.
                                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                            if (getString(R.string.four).equals(level)) {
                                                mLuckyPan.luckyStart(8);
                                                luckI = 8;
                                            }
                                            if (getString(R.string.three).equals(level)) {
                                                mLuckyPan.luckyStart(6);
                                                luckI = 6;
                                            }
                                            if (getString(R.string.two).equals(level)) {
                                                mLuckyPan.luckyStart(4);
                                                luckI = 4;
                                            }
                                            if (getString(R.string.one).equals(level)) {
                                                mLuckyPan.luckyStart(2);
                                                luckI = 2;
                                            }
                                            if (getString(R.string.special).equals(level)) {
                                                mLuckyPan.luckyStart(0);
                                                luckI = 0;
                                            }
                                        } else {
                                            if (getString(R.string.four_fanti).equals(level)) {
                                                mLuckyPan.luckyStart(8);
                                                luckI = 8;
                                            }
                                            if (getString(R.string.three_fanti).equals(level)) {
                                                mLuckyPan.luckyStart(6);
                                                luckI = 6;
                                            }
                                            if (getString(R.string.two_fanti).equals(level)) {
                                                mLuckyPan.luckyStart(4);
                                                luckI = 4;
                                            }
                                            if (getString(R.string.one_fanti).equals(level)) {
                                                mLuckyPan.luckyStart(2);
                                                luckI = 2;
                                            }
                                            if (getString(R.string.special_fanti).equals(level)) {
                                                mLuckyPan.luckyStart(0);
                                                luckI = 0;
                                            }
                                        }
                                    }
                                    // Set on every successful result, winning or not, so no
                                    // further request can start until the dialog's button sets it
                                    // back to true.
                                    flag = false;
                                    // luckEnd is called only when isShouldEnd() reports false.
                                    // Only in that branch is the result dialog scheduled.
                                    if (!mLuckyPan.isShouldEnd()) {

                                        mLuckyPan.luckEnd();
                                        // The 3000 ms delay gives the wheel time before the result
                                        // appears. The dialog then reads level, name and luckI as
                                        // they are at that moment.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {
                                                    // The dialog cannot be cancelled by back or by an
                                                    // outside touch, so its button is the only way to
                                                    // close it and, through that button, to reset flag.
                                                    final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                                                            .customView(R.layout.dlg_update_force, false)
                                                            .canceledOnTouchOutside(false)
                                                            .cancelable(false)
                                                            .build();
                                                    if (dialog.getCustomView() != null) {
                                                        View dialogView = dialog.getCustomView();
                                                        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                                                            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
                                                            tvTitle.setText(getString(R.string.lottery_result));
                                                            String content;
                                                            // Builds the message as luck_you + level +
                                                            // lottery_level + name for a prize, and uses the
                                                            // fixed no-luck text when luckI is 1.
                                                            if (luckI != 1) {
                                                                content = getString(R.string.luck_you) + level + getString(R.string.lottery_level) + name;
                                                            } else {
                                                                content = getString(R.string.lottery_no_luck);
                                                            }
                                                            TextView tvHint = (TextView) dialogView.findViewById(R.id.tv_hint);
                                                            tvHint.setText(content);
                                                            TextView btnUpdate = (TextView) dialogView.findViewById(R.id.btn_update);
                                                            btnUpdate.setText(getString(R.string.sure));
                                                            // The button runs three steps: it unlocks flag, then
                                                            // refreshes the balance with intiData, then
                                                            // dismisses the dialog.
                                                            dialogView.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    flag = true;
                                                                    intiData();
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                        } else {
                                                            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
                                                            tvTitle.setText(getString(R.string.lottery_result_fanti));
                                                            String content;
                                                            if (luckI != 1) {
                                                                content = getString(R.string.luck_you_fanti) + level + getString(R.string.lottery_level_fanti) + name;
                                                            } else {
                                                                content = getString(R.string.lottery_no_luck_fanti);
                                                            }
                                                            TextView tvHint = (TextView) dialogView.findViewById(R.id.tv_hint);
                                                            tvHint.setText(content);
                                                            TextView btnUpdate = (TextView) dialogView.findViewById(R.id.btn_update);
                                                            btnUpdate.setText(getString(R.string.sure_fanti));
                                                            dialogView.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    flag = true;
                                                                    intiData();
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                        }
                                                    }
                                                    dialog.show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        }, 3000);
                                    }
                                } else {
                                    // Any outer code other than "1" only shows the server's msg.
                                    // flag is left unchanged.
                                    showToast(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        // Fills every @Bind field. The start listener reads lotteryLeftpoints and lotteryPoints
        // only when tapped, after this binding has run.
        ButterKnife.bind(this, view);
        // The default of "1" picks the first string set and its backgrounds. Any other stored
        // value picks the _fanti resources.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.luck_draw));
            tvCurrent.setText(getString(R.string.current));
            tvFenOne.setText(getString(R.string.fen));
            tvConsumptionIntegralLeft.setText(getString(R.string.draw_up_once));
            tvFenTwo.setText(getString(R.string.fen));
            luckAwards.setText(getString(R.string.reword_content));
            luckyRules.setText(getString(R.string.integral_rule));
            luckyLl.setBackgroundResource(R.drawable.lottery_bg);
            idStartBtn.setBackgroundResource(R.drawable.lottery_circle_center);
        } else {
            tvTitle.setText(getString(R.string.luck_draw_fanti));
            tvCurrent.setText(getString(R.string.current_fanti));
            tvFenOne.setText(getString(R.string.fen_fanti));
            tvConsumptionIntegralLeft.setText(getString(R.string.draw_up_once_fanti));
            tvFenTwo.setText(getString(R.string.fen_fanti));
            luckAwards.setText(getString(R.string.reword_content_fanti));
            luckyRules.setText(getString(R.string.integral_rule_fanti));
            luckyLl.setBackgroundResource(R.drawable.lottery_bg_fanti);
            idStartBtn.setBackgroundResource(R.drawable.lottery_circle_center_fanti);
        }
        // initDaoData must come first, because intiData and the draw request read companyID, empNo
        // and userID from the fields it sets.
        initDaoData();
        intiData();
        return view;
    }

    /**
     * Fetches the lottery info for the company and employee. On a "1" code it fills the two point
     * labels used by the start check and stores lotteryTips.
     */
    private void intiData() {
        Map map = new HashMap();
        map.put("companyID", companyID);
        map.put("empNo", empNo);
        map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));
        HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/lottery/getLotteryInfo", map, new HttpResponseHandler() {

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    String msg = new JSONObject(response).getString("msg");
                    String code = new JSONObject(response).getString("code");
                    // On any code other than "1", the labels keep their previous text. Before the
                    // first success that is the layout's own text, which the start button's
                    // parseInt then reads.
                    if ("1".equals(code)) {
                        JSONObject entity = new JSONObject(response).getJSONObject("entity");
                        lotteryPoints.setText(entity.getString("points"));
                        lotteryLeftpoints.setText(entity.getString("leftpoints"));
                        lotteryTips = entity.getString("lotteryTips");
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    // A parsing failure, such as a missing entity key, is shown to the user as the
                    // exception text.
                    showToast(e.toString());
                }
            }
        });
    }

    /**
     * Three separate queryUserData calls provide employee number, company id and user id. Each
     * getter is called on a fresh query result.
     */
    private void initDaoData() {
        UserDao mUserDao = new UserDao(getActivity());
        empNo = mUserDao.queryUserData().getEmpNo();
        companyID = mUserDao.queryUserData().getCompanyId();
        userID = mUserDao.queryUserData().getUserId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone. mLuckyPan and mStartBtn are not bound by
        // ButterKnife and are left as they are.
        ButterKnife.unbind(this);
    }

    /**
     * Tells the three bound click targets apart by view id. The ViewBinder's debounced listeners
     * call this method for each of them.
     */
    @OnClick({R.id.btn_back, R.id.luck_awards, R.id.lucky_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
            case R.id.luck_awards:
                // Both branches replace the content of R.id.home_frameLayout and keep the returned
                // fragment in fragment and currentFragment.
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, LotteryInfoFragment.class, null, true);
                currentFragment = fragment;
                break;
            case R.id.lucky_rules:
                Bundle bundle = new Bundle();
                // Passes the tips from the last successful getLotteryInfo call, or null if none
                // has succeeded yet.
                bundle.putString("lotteryTips", lotteryTips);
                fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, LotteryRulesFragment.class, bundle, true);
                currentFragment = fragment;
                break;
        }
    }
}
