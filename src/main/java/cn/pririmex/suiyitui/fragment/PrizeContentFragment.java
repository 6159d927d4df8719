/*
 * Shows a titled prize content list with a back button that returns to the home top fragment.
 * onCreateView inflates and binds the layout, then sets the title from the language preference. It
 * also attaches an adapter over prizeContentList, which this class clears and never fills.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.PrizeContentAdapter;
import cn.pririmex.suiyitui.model.PrizeEntity;
import cn.pririmex.suiyitui.utils.FragmentUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PrizeContentFragment extends Fragment {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.prize_content_listView)
    ListView prizeContentListView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private PrizeContentAdapter prizeContentAdapter;
    /**
     * Cleared in initData and not filled anywhere in this class, so the adapter starts with no
     * rows.
     */
    private List<PrizeEntity> prizeContentList = new ArrayList<PrizeEntity>();
    private Fragment currentFragment;
    private int begin = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prize_content, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    private void initData() {
        // A language preference of "1", which is also the default, picks one title string; any
        // other value picks the _fanti title.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getResources().getString(R.string.reword_content));
        } else {
            tvTitle.setText(getResources().getString(R.string.reword_content_fanti));
        }
        prizeContentList.clear();
        prizeContentAdapter = new PrizeContentAdapter(getActivity(), prizeContentList);
        prizeContentListView.setAdapter(prizeContentAdapter);
        prizeContentAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Replaces the contents of home_fragment_container with HomeTopFragment, passing null as
        // the last argument, and keeps the returned fragment in currentFragment.
        currentFragment = FragmentUtils.replaceFragment(getFragmentManager(), R.id.home_fragment_container, HomeTopFragment.class, null);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
