/*
 * Displays lottery rules text passed in by the caller under a localized title, reusing the
 * integration_rules layout. The text comes from the "lotteryTips" argument, the title from the
 * language preference, and back returns through the activity.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

public class LotteryRulesFragment extends MrFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_lottery_rules)
    TextView tvLotteryRules;

    /**
     * Holds the rules text taken from the arguments; it stays null when none is supplied.
     */
    private String lotteryTips;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.integration_rules, container, false);
        ButterKnife.bind(this, rootView);

        // With no arguments, an absent key, or an empty string, lotteryTips stays null and
        // setText(null) leaves the rules view empty.
        if (getArguments() != null) {
            if (!"".equals(getArguments().getString("lotteryTips"))) {
                lotteryTips = getArguments().getString("lotteryTips");
            }
        }

        tvLotteryRules.setText(lotteryTips);
        // A missing language preference defaults to "1", the first title string; any other value
        // selects integer_rule_fanti.
        String language = PreferencesUtils.getString(getActivity(),"language","1");

        if (StringUtils.equals(language,"1")){
            tvTitle.setText(getString(R.string.integer_rule));

        }else {
            tvTitle.setText(getString(R.string.integer_rule_fanti));

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two bound fields after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Uses the activity's back handling rather than closing the fragment directly.
        getActivity().onBackPressed();
    }
}
