/*
 * Hosts two statistics pages, overtime and monthly, in a ViewPager driven by a TabLayout, and
 * passes navigation to them as broadcasts. Tab changes and arrow clicks send an Intent whose
 * action targets the overtime page for tab 0 and the month page otherwise. Its "type" extra is
 * "tabChange", "next" or "previous". Date information flows back through StatisticsDateEvent:
 * showCurrentDate puts the title date in the header and stores startDate, which only the tabChange
 * broadcast passes on. Views are unbound in onDestroyView, but the EventBus registration lasts
 * until onDestroy.
 */
package cn.pririmex.suiyitui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.common.MyFragmentPagerAdapter;
import cn.pririmex.suiyitui.event.StatisticsDateEvent;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsFragment extends MrFragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_current_date)
    TextView tvCurrentDate;

    /**
     * list and titles run in parallel. The page at index i goes with the title at index i, and
     * that index is also the tab position.
     */
    private List<Fragment> list = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private MyFragmentPagerAdapter adapter;//适配器
    /**
     * 0 stands for the overtime page and any other value for the month page. Only onTabSelected
     * changes it.
     */
    private int selectedTab = 0;
    /**
     * Stays empty until the first StatisticsDateEvent arrives. Until then a tabChange broadcast
     * sends an empty startDate.
     */
    private String startDate = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        ButterKnife.bind(this, view);
        // The view can be rebuilt while this instance and its registration live on until
        // onDestroy. EventBus throws if the same subscriber is registered twice, so the check
        // matters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fixed mode divides the bar's width evenly between the two tabs.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData() {
        // Clearing first stops a rebuilt view from appending a second pair of pages and titles to
        // the lists kept from before.
        list.clear();
        titles.clear();
        String language = PreferencesUtils.getString(getActivity(), "language", "1");
        // With no stored preference, "1" is used and the plain titles are shown. Any other value
        // selects the "_fanti" titles.
        if(StringUtils.equals(language, "1")) {
            titles.add(getString(R.string.over_time_statistics));
            titles.add(getString(R.string.month_salary));

        } else {
            titles.add(getString(R.string.over_time_statistics_fanti));
            titles.add(getString(R.string.month_salary_fanti));
        }

        //初始化Fragment
        OverTimeStatisticsFragment overTimeFragment = new OverTimeStatisticsFragment();
        MonthStatisticsFragment monthFragment = new MonthStatisticsFragment();

        list.add(overTimeFragment);
        list.add(monthFragment);

        // The pages are nested inside this fragment, so they are managed by the child fragment
        // manager.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, using the titles list. It must come after setAdapter
        // or there are no pages to build tabs from.
        tabLayout.setupWithViewPager(viewPager);
        //获取到绑定ViewPage的Linelayout
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.layout_divider_vertical));
        // The values are raw pixels, so the vertical padding looks different at different screen
        // densities.
        linearLayout.setPadding(0, 20, 0, 20);

        // 切换标签时通知对应的统计页面刷新
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                //viewPager跳转
                selectedTab = tab.getPosition();
                viewPager.setCurrentItem(position);
                // For example, tapping the second tab sets selectedTab to 1 and sends the month
                // broadcast with the last startDate received.
                if(selectedTab == 0) {
                    Intent intent = new Intent("com.update.overtime.statistics");
                    intent.putExtra("type", "tabChange");
                    intent.putExtra("startDate", startDate);
                    getActivity().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.update.month.statistics");
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("type", "tabChange");
                    getActivity().sendBroadcast(intent);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // The back arrow leaves the screen the same way the system back key does.
        getActivity().onBackPressed();
    }

    /**
     * The arrows carry no date. Only "next" or "previous" is sent, to the page chosen by
     * selectedTab.
     */
    @OnClick({R.id.iv_next, R.id.iv_previous})
    public void onViewClicked(View view) {
        // Each arrow sends one broadcast to the current page and leaves the date handling to that
        // page. Unknown ids send nothing.
        switch (view.getId()) {
            case R.id.iv_next:
                if(selectedTab == 0) {
                    Intent intent = new Intent("com.update.overtime.statistics");
                    intent.putExtra("type", "next");
                    getActivity().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.update.month.statistics");
                    intent.putExtra("type", "next");
                    getActivity().sendBroadcast(intent);
                }
                break;
            case R.id.iv_previous:
                if(selectedTab == 0) {
                    Intent intent = new Intent("com.update.overtime.statistics");
                    intent.putExtra("type", "previous");
                    getActivity().sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("com.update.month.statistics");
                    intent.putExtra("type", "previous");
                    getActivity().sendBroadcast(intent);

                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCurrentDate(StatisticsDateEvent event) {
        // Events can arrive between onDestroyView and onDestroy, while the label has been unbound
        // and is null. The check skips the update then.
        if(tvCurrentDate != null) {
            if(!StringUtils.isEmpty(event.getTitleDate())) {
                tvCurrentDate.setText(event.getTitleDate());
            }
        }
        // startDate is stored even when the title is empty or the label is gone, so the next tab
        // change still carries the latest start date.
        startDate = event.getStartDateFormat();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. It comes here and not in onDestroyView
        // because the subscription must outlive a rebuilt view.
        EventBus.getDefault().unregister(this);
    }

}
