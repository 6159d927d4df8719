package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.FragmentUtils;

/**
 * 我的容器：puts MineTopFragment into mine_frameLayout. With the argument from = "recommend"
 * (after a successful recommendation) MyRecommendFragment follows on the back stack, so Back
 * returns to MineTopFragment.
 */
public class MineFragment extends Fragment {

	private Fragment currentFragment;

	public MineFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		// Restored with its activity: the fragment manager brings the inner fragment back itself.
		if (savedInstanceState != null) {
			return view;
		}
		currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MineTopFragment.class, null);
		if (getArguments() != null && "recommend".equals(getArguments().getString("from"))) {
			// 推荐成功后直接显示我的推荐；no "from" argument, so its details open in mine_frameLayout.
			currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.mine_frameLayout, MyRecommendFragment.class, null, true);
		}
		return view;
	}
}
