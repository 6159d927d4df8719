package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.FragmentUtils;

/**
 * Container that puts JobTopFragment into job_frameLayout every time its view is created, except
 * when it is restored: the fragment manager then brings the restored JobTopFragment back itself.
 */
public class JobFragment extends Fragment implements View.OnClickListener {

	private Fragment fragment;
	private Fragment currentFragment;

	/**
	 * Public no-argument constructor, which the framework needs to recreate the fragment.
	 */
	public JobFragment(){
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_job, container, false);
		if (savedInstanceState == null) {
			fragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.job_frameLayout, JobTopFragment.class, null);
		}
		currentFragment = fragment;
		return view;
	}

    @Override
    public void onClick(View view) {
    }
}
