/*
 * Hosts the notice screen: inflates fragment_notice and, only on first creation, puts a
 * NoticeTopFragment into notice_frameLayout through FragmentUtils.replaceFragment.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.FragmentUtils;

public class NoticeFragment extends Fragment{

	private Fragment currentFragment;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_notice, container, false);
		// Restored with its activity: the fragment manager brings the inner fragment back itself.
		if (savedInstanceState != null) {
			return view;
		}
		// The returned fragment is kept in currentFragment. getFragmentManager() is the manager
		// this fragment belongs to, not its child manager.
		currentFragment = FragmentUtils.replaceFragment(getFragmentManager(),R.id.notice_frameLayout,NoticeTopFragment.class,null);
		return view;
	}
}
