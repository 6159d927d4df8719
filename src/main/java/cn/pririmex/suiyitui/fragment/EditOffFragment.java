/*
 * Screen for setting monthly off hours and the type of time they are deducted from. onCreateView
 * inflates the layout once, keeps it in view, detaches it from any old parent, binds the widgets
 * and calls initView. initView picks label strings by the stored language, links the auto checkbox
 * to the manual-hours row, and fills a hidden list of four deductible types. Clicks arrive in
 * onViewClicked: the deductible-type row shows or hides that list, tapping an item copies its name
 * into tvDeductibleType, and the back icon hands control to the activity.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.adapter.OverTimeOffAdapter;
import cn.pririmex.suiyitui.common.MrFragment;
import cn.pririmex.suiyitui.model.OverTimeOffEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EditOffFragment extends MrFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_save)
    TextView btnSave;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_off_hour_auto)
    TextView tvOffHourAuto;
    @Bind(R.id.cb_off_hour_auto)
    CheckBox cbOffHourAuto;
    @Bind(R.id.tv_off_hour_current_month)
    TextView tvOffHourCurrentMonth;
    @Bind(R.id.et_off_hour_current_month)
    EditText etOffHourCurrentMonth;
    @Bind(R.id.rl_off_hour_current_month)
    RelativeLayout rlOffHourCurrentMonth;
    @Bind(R.id.tv_deductible_type_key)
    TextView tvDeductibleTypeKey;
    @Bind(R.id.tv_deductible_type)
    TextView tvDeductibleType;
    @Bind(R.id.rl_deductible_type)
    RelativeLayout rlDeductibleType;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_list_title)
    TextView tvListTitle;
    @Bind(R.id.list_deductible_type)
    ListView listDeductibleType;
    @Bind(R.id.ll_deductible_type)
    LinearLayout llDeductibleType;


    /**
     * Root view kept across onCreateView calls, so widget state inside it survives the fragment's
     * view being destroyed and rebuilt.
     */
    private View view;
    /**
     * Backs the deductible-type adapter; positions in the ListView index straight into this list.
     */
    private List<OverTimeOffEntity> list = new ArrayList<>();
    private OverTimeOffAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_edit_off, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent, 如果有parent需要从parent删除,要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding must be repeated on every pass because unbind in onDestroyView nulls the fields
        // even though view itself is kept.
        ButterKnife.bind(this, view);

        initView();


        return view;
    }

    private void initView() {

        // The preference defaults to "1", so a user who never picked a language gets the first
        // string set; any other value selects the _fanti resources.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(), "language", "1"), "1")) {
            tvTitle.setText(getString(R.string.off_edit));
            tvOffHourAuto.setText(getString(R.string.off_hour_auto));
            tvOffHourCurrentMonth.setText(getString(R.string.off_hour_current_month));
            tvDeductibleTypeKey.setText(getString(R.string.deductible_type));
            tvRemark.setText(getString(R.string.off_hour_remark));
            btnSave.setText(getString(R.string.confirm));
            tvListTitle.setText(getString(R.string.deductible_type));
        } else {
            tvTitle.setText(getString(R.string.off_edit_fanti));
            tvOffHourAuto.setText(getString(R.string.off_hour_auto_fanti));
            tvOffHourCurrentMonth.setText(getString(R.string.off_hour_current_month_fanti));
            tvDeductibleTypeKey.setText(getString(R.string.deductible_type_fanti));
            tvRemark.setText(getString(R.string.off_hour_remark_fanti));
            btnSave.setText(getString(R.string.confirm_fanti));
            tvListTitle.setText(getString(R.string.deductible_type_fanti));
        }
        // The listener fires only on changes, so the row's starting visibility comes from the
        // layout or the kept view, not from the checkbox's initial state.
        cbOffHourAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlOffHourCurrentMonth.setVisibility(View.GONE);
                } else {
                    rlOffHourCurrentMonth.setVisibility(View.VISIBLE);
                }
            }
        });

        // initView runs on each onCreateView against the same list, so clearing first stops the
        // four entries from being appended again.
        list.clear();
        list.add(new OverTimeOffEntity("不抵扣"));
        list.add(new OverTimeOffEntity("抵扣周末加班"));
        list.add(new OverTimeOffEntity("抵扣平时加班"));
        list.add(new OverTimeOffEntity("抵扣正班(1倍)"));
        adapter = new OverTimeOffAdapter(getActivity(), list);

        listDeductibleType.setAdapter(adapter);
        listDeductibleType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list the adapter was built from; choosing an item fills the
                // text but leaves the list open.
                tvDeductibleType.setText(list.get(position).getName());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.btn_save, R.id.rl_deductible_type, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:


                break;
            case R.id.iv_back:

                // Leaves the screen through the activity's back handling, the same path as the
                // system back key.
                getActivity().onBackPressed();

                break;
            case R.id.rl_deductible_type:
                // Toggles the list: GONE becomes VISIBLE, and any other state, VISIBLE or
                // INVISIBLE, becomes GONE.
                if (llDeductibleType.getVisibility() == View.GONE) {
                    llDeductibleType.setVisibility(View.VISIBLE);
                } else {
                    llDeductibleType.setVisibility(View.GONE);
                }
                break;
        }
    }


}
