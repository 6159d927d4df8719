/*
 * ViewPager adapter that returns fragments from a caller-supplied list by position and page titles
 * from a parallel list. When the title list is null it falls back to the default title. Both lists
 * are kept by reference, so callers that change them must call notifyDataSetChanged.
 */
package cn.pririmex.suiyitui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.pririmex.suiyitui.utils.LogUtils;

import java.util.List;

/**
 * Fragment的ViewPager适配器
 *
 */

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final String TAG = MyFragmentPagerAdapter.class.getSimpleName();

    private List<Fragment> list;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // The titles list must be at least as long as the fragment list, or later pages throw
            // IndexOutOfBoundsException here.
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Logged each time a page leaves the kept range; FragmentPagerAdapter detaches that
        // fragment rather than removing it.
        LogUtils.e(TAG + "destroyItem");
        super.destroyItem(container, position, object);
    }


}
