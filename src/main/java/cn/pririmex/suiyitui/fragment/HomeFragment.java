/*
 * Inflates fragment_home and hands its container id to FragmentUtils.replaceFragment together with
 * getFragmentManager, the manager that owns this fragment rather than its child manager.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.FragmentUtils;

/**
 * 首页容器：puts HomeTopFragment into home_frameLayout every time its view is created.
 */
public class HomeFragment extends Fragment {

	/**
	 * Holds whatever replaceFragment returned for the most recent view creation.
	 */
	private Fragment currentFragment;

	public HomeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_frameLayout, HomeTopFragment.class, null);
		return view;
	}
}
