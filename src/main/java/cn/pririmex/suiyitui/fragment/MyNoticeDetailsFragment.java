/*
 * Shows either an interview-style notice passed in through the arguments or an announcement
 * fetched from the server, and lets the user answer a notice. onCreateView binds the views, then
 * initDaoData reads the company id from the stored user and the optional "annId" argument.
 * initData branches on annId: an empty or null id fills the views straight from the "title",
 * "date" and "content" arguments and wires three reply buttons to upData; a non-empty id requests
 * the announcement and fills the views in the callback. The "language" preference, "1" when unset,
 * picks the label strings and is sent with each request.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNoticeDetailsFragment extends MrFragment {

    private Fragment currentFragment;
    @Bind(R.id.notice_detail_title)
    TextView noticeDetailTitle;
    @Bind(R.id.notice_detail_img)
    ImageView noticeDetailImg;
    @Bind(R.id.notice_detail_content)
    TextView noticeDetailContent;
    @Bind(R.id.notice_detail_date)
    TextView noticeDetailDate;
    /**
     * Read from the local user record in initDaoData and sent as companyID both in the detail
     * query and in the feedback post.
     */
    private String companyId;
    /**
     * Set only on the notice branch of initData, from the "personName" argument; upData sends it
     * as pushName.
     */
    private String personName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Starts as "", so when initDaoData finds no usable argument initData stays on the notice
     * branch.
     */
    private String annId = "";
    /**
     * Becomes true once a feedback post gets back code "0"; nothing here resets it to false.
     */
    private boolean isSuccess = false;
    /**
     * Parent of the three reply buttons; initData makes it visible only when the title marks an
     * interview notice.
     */
    @Bind(R.id.ll_btn_parent)
    LinearLayout ll_btn_parent;
    @Bind(R.id.rl_determine)
    RelativeLayout rl_determine;
    @Bind(R.id.rl_give_up)
    RelativeLayout rl_give_up;
    @Bind(R.id.rl_change_data)
    RelativeLayout rl_change_data;
    @Bind(R.id.tv_determine)
    TextView tv_determine;
    @Bind(R.id.tv_give_up)
    TextView tv_give_up;
    @Bind(R.id.tv_change_data)
    TextView tv_change_data;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding has to come before initData, because initData writes to the bound views and sets
        // listeners on them.
        View view = inflater.inflate(R.layout.notice_details, container, false);
        ButterKnife.bind(this, view);
        initDaoData();
        initData();
        return view;
    }

    private void initData() {

        // annId can be null as well as "": when "annId" is missing from the arguments, getString
        // returns null and initDaoData stores it. Putting "".equals first keeps the null case from
        // throwing, and it also takes the notice branch.
        if ("".equals(annId) || annId == null) {
            // This branch needs arguments carrying a "title", since contains is called on it
            // directly. Both the simplified and traditional spellings are matched, so the buttons
            // show in either language.
            if (getArguments().getString("title").contains("面试通知") ||
                    getArguments().getString("title").contains("面試通知")) {
                //说明是面试通知
                ll_btn_parent.setVisibility(View.VISIBLE);
            }

            // A stored "1" (the default) selects the plain string resources; any other value
            // selects the _fanti variants.
            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                tv_determine.setText(getString(R.string.determine));
                tv_give_up.setText(getString(R.string.give_up));
                tv_change_data.setText(getString(R.string.change_data));
                tvTitle.setText(getString(R.string.notice_detail));
            } else {
                tv_determine.setText(getString(R.string.determine_fanti));
                tv_give_up.setText(getString(R.string.give_up_fanti));
                tv_change_data.setText(getString(R.string.change_data_fanti));
                tvTitle.setText(getString(R.string.notice_detail_fanti));
            }


            // Notices passed through the arguments carry no picture, so the image view is hidden.
            noticeDetailImg.setVisibility(View.GONE);
            noticeDetailTitle.setText(getArguments().getString("title"));
            noticeDetailDate.setText(getArguments().getString("date"));
            noticeDetailContent.setText(getArguments().getString("content"));
            // Kept for upData, which runs later when a reply button is tapped.
            personName = getArguments().getString("personName");


            // Each button sends its own feedback code: determine "0", give up "1", change data
            // "2".
            rl_determine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upData("0");
                }
            });

            rl_give_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upData("1");
                }
            });

            rl_change_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upData("2");
                }
            });


        } else {

            if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
                tvTitle.setText(getString(R.string.announcement_detail));
            } else {
                tvTitle.setText(getString(R.string.announcement_detail_fanti));
            }

            Map<String, String> map = new HashMap<String, String>();
            map.put("companyID", companyId);
            map.put("annId", annId);
            map.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));// 0表示繁体字，1表示简单字

            // The request is asynchronous; the views keep their layout contents until onSuccess
            // fills them.
            HttpClient.get(getActivity(), ConnectionIP.BASE_URL + "yt_api/announce/detail", map, new
                    HttpResponseHandler() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // A failed request only goes to the base handler; nothing on screen
                            // changes.
                            super.onFailure(request, e);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The user may have left before the reply: the views are unbound then.
                            if (getActivity() == null || noticeDetailTitle == null) return;
                            try {

                                // Only a "msg" of "success" fills the views; any other message is
                                // shown as a toast instead.
                                JSONObject object = new JSONObject(result);
                                String msg = object.getString("msg");
                                if ("success".equals(msg)) {
                                    // The reply is parsed a second time to reach "entity"; each
                                    // getString throws if its key is missing, which lands in the
                                    // catch below.
                                    JSONObject entity = new JSONObject(result).getJSONObject("entity");
                                    noticeDetailTitle.setText(entity.getString("announceTitle"));
                                    noticeDetailDate.setText(entity.getString("operateTimeStr"));
                                    noticeDetailContent.setText(entity.getString("announceContent"));
                                    // A non-empty picture id becomes the URL ConnectionIP.PIC_API
                                    // followed by the id. Picasso loads it into the view, tagged
                                    // with the activity so loads can be grouped by that tag.
                                    if (!"".equals(entity.getString("announcePictureID"))) {
                                        noticeDetailImg.setVisibility(View.VISIBLE);
                                        Picasso.with(getActivity()).load(ConnectionIP.PIC_API +
                                                entity.getString("announcePictureID")).
                                                tag(getActivity()).into(noticeDetailImg);
                                    } else {
                                        noticeDetailImg.setVisibility(View.GONE);
                                    }
                                } else {
                                    showToast(msg);
                                }

                            } catch (Exception e) {
                                // Parse failures and missing keys surface as a toast with the
                                // exception text.
                                showToast(e.toString());
                            }
                        }
                    }

            );

        }

    }

    /**
     * Posts the user's reply to the current notice as a JSON body. operateTime is read back from
     * the date view, so it is the "date" argument that initData displayed.
     */
    private void upData(String noticeFeedBack) {

        JSONObject param = new JSONObject();
        try {
            param.put("companyID", companyId);
            param.put("pushName", personName);
            param.put("operateTime", noticeDetailDate.getText().toString().trim());
            param.put("noticeFeedBack", noticeFeedBack);
            param.put("language", PreferencesUtils.getString(getActivity(), "language", "1"));// 0表示繁体字，1表示简单字
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        HttpClient.post(getActivity(), ConnectionIP.BASE_URL + "yt_api/announce/updateNoticeFeedBack",
                param.toString(), new
                HttpResponseHandler() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        super.onFailure(request, e);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {

                            // The code is compared as text, so a numeric 0 and a string "0" both
                            // give "0" and count as success.
                            if ("0".equals(new JSONObject(result).get("code").toString())) {
                                isSuccess = true;
                            }

                            // The server's message is shown whatever the code was.
                            String msg = new JSONObject(result).getString("msg");
                            showToast(msg);

                        } catch (Exception e) {
                            showToast(e.toString());
                        }
                    }
                }

        );
    }

    /**
     * getCompanyId is called on queryUserData's result directly, so a user record must already be
     * stored.
     */
    private void initDaoData() {
        UserDao userDao = new UserDao(getActivity());
        companyId = userDao.queryUserData().getCompanyId();

        // The null check protects only this method; initData reads the arguments again on the
        // notice branch without one.
        if (getArguments() != null && !"".equals(getArguments().getString("annId"))) {
            annId = getArguments().getString("annId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the check at the top of the announcement callback
        // depends on that to skip replies that arrive late.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Back button hands off to the host activity's own back handling.
        getActivity().onBackPressed();
    }
}
