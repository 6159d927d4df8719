/*
 * Shows the seven weekdays as checkboxes, loads the company's current work days from the server
 * and posts the user's choice back. onCreateView inflates and binds the layout, reads the company
 * and user IDs from the local user store, then calls initView. initView labels the widgets in the
 * chosen language, attaches checkbox listeners and finally fetches the saved days. Seven int
 * fields hold 1 for a checked day and 0 otherwise. The checkbox listeners and the fetch callback
 * keep them in step with the boxes, and workdaySet sends them unchanged.
 */
package cn.pririmex.suiyitui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import cn.pririmex.suiyitui.model.WorkDayInitEntity;
import cn.pririmex.suiyitui.utils.GsonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkingDaySettingFragment extends MrFragment {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_current_work_day)
    TextView tvCurrentWorkDay;
    @Bind(R.id.cb_work_day_one)
    CheckBox cbWorkDayOne;
    @Bind(R.id.cb_work_day_two)
    CheckBox cbWorkDayTwo;
    @Bind(R.id.cb_work_day_three)
    CheckBox cbWorkDayThree;
    @Bind(R.id.cb_work_day_four)
    CheckBox cbWorkDayFour;
    @Bind(R.id.cb_work_day_five)
    CheckBox cbWorkDayFive;
    @Bind(R.id.cb_work_day_six)
    CheckBox cbWorkDaySix;
    @Bind(R.id.cb_work_day_seven)
    CheckBox cbWorkDaySeven;
    @Bind(R.id.btn_save)
    TextView btnSave;

    /**
     * Set by initDaoData and sent as companyID and empID in both requests, so they must be filled
     * before workdayGet runs.
     */
    private String companyID ;
    private String userid ;
    /**
     * Starting values are Monday to Friday 1 and the weekend 0. They are what gets sent if the
     * user saves before a successful fetch and without touching a checkbox.
     */
    private int monday = 1 ;
    private int tuesday = 1 ;
    private int wednesday = 1 ;
    private int thursday = 1 ;
    private int friday = 1 ;
    private int saturday = 0 ;
    private int sunday = 0 ;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_day,container,false);
        // Binding must come before initView, because initView writes to the bound widgets straight
        // away.
        ButterKnife.bind(this,view) ;
        // initDaoData has to run before initView, since initView ends by calling workdayGet, which
        // posts companyID and userid.
        initDaoData();
        initView() ;
        return view ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder once the view hierarchy is
        // gone.
        ButterKnife.unbind(this) ;
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this handler, so any other id falls through
        // the switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_save:
            workdaySet();
                break;
        }
    }

    private void initView(){
        // A missing language preference defaults to "1". A value of "1" selects the first string
        // set, and any other value selects the _fanti resources for every label.
        if (StringUtils.equals(PreferencesUtils.getString(getActivity(),"language", "1"), "1")){
            tvTitle.setText(getString(R.string.work_day_setting));
            tvCurrentWorkDay.setText(getString(R.string.current_work_day_key));
            cbWorkDayOne.setText(getString(R.string.monday));
            cbWorkDayTwo.setText(getString(R.string.tuesday));
            cbWorkDayThree.setText(getString(R.string.wednesday));
            cbWorkDayFour.setText(getString(R.string.thursday));
            cbWorkDayFive.setText(getString(R.string.friday));
            cbWorkDaySix.setText(getString(R.string.saturday));
            cbWorkDaySeven.setText(getString(R.string.sunday));
            btnSave.setText(getString(R.string.commit));
        }else {
            tvTitle.setText(getString(R.string.work_day_setting_fanti));
            tvCurrentWorkDay.setText(getString(R.string.current_work_day_key_fanti));
            cbWorkDayOne.setText(getString(R.string.monday_fanti));
            cbWorkDayTwo.setText(getString(R.string.tuesday_fanti));
            cbWorkDayThree.setText(getString(R.string.wednesday_fanti));
            cbWorkDayFour.setText(getString(R.string.thursday_fanti));
            cbWorkDayFive.setText(getString(R.string.friday_fanti));
            cbWorkDaySix.setText(getString(R.string.saturday_fanti));
            cbWorkDaySeven.setText(getString(R.string.sunday_fanti));
            btnSave.setText(getString(R.string.commit_fanti));
        }
        // Each listener mirrors its checkbox into the matching field, so a checked box gives 1 and
        // an unchecked one gives 0. For example, ticking Saturday sets saturday to 1, and the next
        // save sends "saturday":1.
        cbWorkDayOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    monday = 1 ;
                }else { monday = 0 ; }
            }
        });

        cbWorkDayTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    tuesday = 1 ;
                }else {tuesday = 0 ;}
            }
        });

        cbWorkDayThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    wednesday = 1 ;
                }else {wednesday = 0 ;}
            }
        });

        cbWorkDayFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    thursday = 1 ;
                }else {thursday = 0 ;}
            }
        });

        cbWorkDayFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    friday = 1 ;
                }else {friday = 0 ;}
            }
        });

        cbWorkDaySix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    saturday = 1 ;
                }else {saturday = 0 ;}
            }
        });

        cbWorkDaySeven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    sunday = 1 ;
                }else {sunday = 0 ;}
            }
        });

        // The fetch runs last, after every listener is attached, so the server's values can
        // overwrite the defaults before the user saves.
        workdayGet();
    }

    /**
     * Builds the request from the current day flags. If a put throws JSONException, the trace is
     * printed and the object is still posted with whatever fields went in before the failure. With
     * Monday to Friday ticked, the body carries monday through friday as 1 and saturday and sunday
     * as 0, plus both IDs and the language value.
     */
    private void workdaySet(){
        JSONObject jsonObject = new JSONObject() ;
        try {
            jsonObject.put("companyID",companyID) ;
            jsonObject.put("empID",userid) ;
            jsonObject.put("monday",monday) ;
            jsonObject.put("tuesday",tuesday) ;
            jsonObject.put("wednesday",wednesday) ;
            jsonObject.put("thursday",thursday) ;
            jsonObject.put("friday",friday) ;
            jsonObject.put("saturday",saturday) ;
            jsonObject.put("sunday",sunday) ;
            jsonObject.put("language",PreferencesUtils.getString(getActivity(),"language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.post(getActivity(), ConnectionIP.BASE_URL + "yt_api/jjbset/workdayset",
                jsonObject.toString(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = StringUtils.josnIntExist(jsonObject,"code");
                            // A code of 1 and any other code lead to the same result, a toast with
                            // the server's msg text.
                            if (code == 1){
                                ToastUtils.showToast(getActivity(), StringUtils.josnExist(jsonObject,"msg"));
                            }else {
                                ToastUtils.showToast(getActivity(), StringUtils.josnExist(jsonObject,"msg"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A transport failure shows the exception's message as a toast, and the
                        // flags and checkboxes stay as they were.
                        ToastUtils.showToast(getActivity(), e.getMessage());

                    }
                });
    }

    /**
     * Both IDs come from the locally stored user record, and queryUserData is called once for each
     * of them.
     */
    private void initDaoData(){
        UserDao userDao = new UserDao(getActivity()) ;
        companyID = userDao.queryUserData().getCompanyId() ;
        userid = userDao.queryUserData().getUserId() ;
    }

    /**
     * Sends only the IDs and the language to the read endpoint. The reply is mapped onto
     * WorkDayInitEntity, whose entity holds one string per weekday.
     */
    private void workdayGet(){
        JSONObject jsonObject = new JSONObject() ;
        try {
            jsonObject.put("companyID",companyID);
            jsonObject.put("empID",userid);
            jsonObject.put("language",PreferencesUtils.getString(getActivity(),"language", "1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.post(getActivity(), ConnectionIP.BASE_URL + "yt_api/jjbget/workdayget",
                jsonObject.toString(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            WorkDayInitEntity workDayInitEntity = GsonUtils.GsonToBean(response,WorkDayInitEntity.class);
                            // The checkboxes are changed only when the reply's code is 1. Any
                            // other code just toasts the server message, leaving the current state
                            // in place.
                            if (workDayInitEntity.getCode() == 1){
                                // Each day counts as a work day only when its string equals "1",
                                // so any other value unchecks the box and stores 0. The flag is
                                // set here as well as by the listener, because setChecked fires
                                // the listener only when the state actually changes. For example,
                                // with Monday already checked and "1" returned, the listener is
                                // not called, but monday is still set to 1 here.
                                if (StringUtils.equals(workDayInitEntity.getEntity().getMonday(),"1")){
                                    cbWorkDayOne.setChecked(true);
                                    monday = 1 ;
                                }else {
                                    cbWorkDayOne.setChecked(false);
                                    monday = 0;
                                }

                                if (StringUtils.equals(workDayInitEntity.getEntity().getTuesday(),"1")){
                                    cbWorkDayTwo.setChecked(true);
                                    tuesday = 1 ;
                                }else {
                                    cbWorkDayTwo.setChecked(false);
                                    tuesday = 0 ;
                                }

                                if (StringUtils.equals(workDayInitEntity.getEntity().getWednesday(),"1")){
                                    cbWorkDayThree.setChecked(true);
                                    wednesday = 1 ;
                                }else {
                                    cbWorkDayThree.setChecked(false);
                                    wednesday = 0 ;
                                }

                                if (StringUtils.equals(workDayInitEntity.getEntity().getThursday(),"1")){
                                    cbWorkDayFour.setChecked(true);
                                    thursday = 1 ;
                                }else {
                                    cbWorkDayFour.setChecked(false);
                                    thursday = 0 ;
                                }

                                if (StringUtils.equals(workDayInitEntity.getEntity().getFriday(),"1")){
                                    cbWorkDayFive.setChecked(true);
                                    friday = 1 ;
                                }else {
                                    cbWorkDayFive.setChecked(false);
                                    friday = 0 ;
                                }

                                if (StringUtils.equals(workDayInitEntity.getEntity().getSaturday(),"1")){
                                    cbWorkDaySix.setChecked(true);
                                    saturday = 1 ;
                                }else {
                                    cbWorkDaySix.setChecked(false);
                                    saturday = 0;
                                }

                                if (StringUtils.equals(workDayInitEntity.getEntity().getSunday(),"1")){
                                    cbWorkDaySeven.setChecked(true);
                                    sunday = 1 ;
                                }else {
                                    cbWorkDaySeven.setChecked(false);
                                    sunday = 0 ;
                                }
                            }else {
                                ToastUtils.showToast(getActivity(), workDayInitEntity.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A network failure during the fetch leaves the defaults or earlier values
                        // in place, and the exception message is toasted.
                        ToastUtils.showToast(getActivity(), e.getMessage());

                    }
                });
    }
}
