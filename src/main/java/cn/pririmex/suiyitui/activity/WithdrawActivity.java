/*
 * Form for requesting a cash withdrawal to a bank card. On creation it reads the minimum amount
 * and available balance from the intent, loads the user's ids from the local database, and asks
 * the server for the last used card number. Every change to the card field sends a lookup that
 * fills in the bank name and sets isBankCardCorrect. Filling in the prefetched number counts as a
 * change too. The submit button runs a fixed chain of checks before posting the request, and a
 * successful withdrawal posts a WithdrawSuccessEvent on the default EventBus and closes the
 * screen.
 */
package cn.pririmex.suiyitui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.event.WithdrawSuccessEvent;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends AppCompatActivity {
    private String empNo;
    private TextView bankName;
    private EditText bankNum;
    private TextView name;
    private EditText amount;
    private String companyID;
    private String userid;
    private String awardsCount;
    private TextView wthdraw;
    /**
     * Set only by the lookup callbacks in getBankNum; it stays false until a lookup reports
     * success.
     */
    private boolean isBankCardCorrect;
    /**
     * Read from the intent extra, 0 when the extra is absent, so with no minimum any positive
     * amount passes the minimum check.
     */
    private int minAmount;
    /**
     * Server text from the last failed card lookup, shown again when the user submits with an
     * unverified card.
     */
    private String message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        initDaoData();
        fetchData();
    }

    private void initDaoData() {
        // A balance below the minimum is treated as nothing withdrawable. For example, minAmount
        // 100 and awardsCount "60" set awardsCount to "0", so the hint reads 0 and every amount
        // fails the balance check in upData.
        minAmount = getIntent().getIntExtra("minAmount", 0);
        awardsCount = getIntent().getStringExtra("awardsCount");

        if (!StringUtils.isEmpty(awardsCount)) {
            if (Integer.parseInt(awardsCount) < minAmount) {
                awardsCount = "0";
            }
        } else {
            awardsCount = "0";
        }

        // empNo, companyID and userid come from the saved user row and are reused by every request
        // this screen sends.
        UserDao userDao = new UserDao(this);  //实例化数据库
        empNo = userDao.queryUserData().getEmpNo();
        companyID = userDao.queryUserData().getCompanyId();
        userid = userDao.queryUserData().getUserId();
        bankName = findViewById(R.id.bank_name);
        bankNum = findViewById(R.id.bank_num);
        name = findViewById(R.id.name);
        amount = findViewById(R.id.num);
        wthdraw = findViewById(R.id.wthdraw);
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView title = findViewById(R.id.tv_title);

        title.setText(getResources().getString(R.string.wthd));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawActivity.this.finish();
            }
        });

        // Labels, the hint and the button text follow the stored language: "1" gives simplified
        // strings, any other value traditional ones.
        if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {
            textView1.setText(getString(R.string.banknum));
            textView2.setText(getString(R.string.bankname));
            textView3.setText(getString(R.string.bankpersionname));
            textView4.setText(getString(R.string.amount));
            wthdraw.setText(getString(R.string.wthdraw));
            amount.setHint("可提现" + awardsCount + "元");
        } else {
            textView1.setText(getString(R.string.banknum_fanti));
            textView2.setText(getString(R.string.bankname_fanti));
            textView3.setText(getString(R.string.bankpersionname_fanti));
            textView4.setText(getString(R.string.amount_fanti));
            wthdraw.setText(getString(R.string.wthdraw_fanti));
            amount.setHint("可提現" + awardsCount + "元");

        }
        bankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One lookup request is sent for each text change, including the programmatic
                // setText done by fetchData.
                getBankNum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        wthdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upData();

            }
        });
        // The account holder name comes from the saved user row and is not edited here.
        name.setText(userDao.queryUserData().getName());

    }

    /**
     * Checks run in order and only the first failure is reported: empty card, card not verified,
     * empty amount, amount below minimum, amount above balance. For example, with minAmount 100
     * and awardsCount "300", an amount of "50" is rejected as too small, "400" as insufficient
     * balance, and "200" is submitted.
     */
    private void upData() {
        try {
            if (bankNum.getText().toString().equals("")) {
                if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {
                    ToastUtils.showToast(WithdrawActivity.this, "银行卡号不能为空!");
                } else {
                    ToastUtils.showToast(WithdrawActivity.this, "銀行卡號不能為空!");
                }
            } else if (!isBankCardCorrect) {
                ToastUtils.showToast(WithdrawActivity.this, message);
            }
            else if (amount.getText().toString().equals("")) {
                if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {
                    ToastUtils.showToast(WithdrawActivity.this, "提现金额不能为空!");
                } else {
                    ToastUtils.showToast(WithdrawActivity.this, "提現金額不能為空！");
                }
            } else if (Integer.parseInt(amount.getText().toString()) < minAmount) {
                if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {
                    ToastUtils.showToast(WithdrawActivity.this, "提现金额不能小于" + minAmount + "元");
                } else {
                    ToastUtils.showToast(WithdrawActivity.this, "提現金額不能小於" + minAmount + "元");
                }
            } else if (Integer.parseInt(amount.getText().toString()) > Integer.parseInt(awardsCount)) {
                if (StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")) {
                    ToastUtils.showToast(WithdrawActivity.this, "余额不足！");
                } else {
                    ToastUtils.showToast(WithdrawActivity.this, "余額不足！");
                }
            } else {
                final JSONObject json = new JSONObject();
                json.put("empNo", empNo);
                json.put("companyID", companyID);
                // Amount, card number and bank name are sent as the text currently on screen; the
                // bank name is the one filled in by the last successful lookup.
                json.put("withDrawAmount", amount.getText().toString());
                json.put("bankCardId", bankNum.getText().toString());
                json.put("bankName", bankName.getText().toString());
                json.put("language", PreferencesUtils.getString(this, "language", "1"));
                HttpClient.post(WithdrawActivity.this, ConnectionIP.BASE_URL + "yt_api/amount/addWithDraw", json.toString(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseText) {
                        try {
                            JSONObject js = new JSONObject(responseText);
                            int code = js.getInt("code");
                            // This endpoint reports success as code 1; any other code shows the
                            // server's msg and leaves the form open for another try.
                            if (code == 1) {
                                ToastUtils.showToast(WithdrawActivity.this, "提现申请成功,将于1-2工作日到账！");
                                // Subscribers to WithdrawSuccessEvent learn that the balance has
                                // changed before this screen closes.
                                EventBus.getDefault().post(new WithdrawSuccessEvent());
                                WithdrawActivity.this.finish();
                            } else {
                                ToastUtils.showToast(WithdrawActivity.this, js.optString("msg"));
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        if (StringUtils.equals(PreferencesUtils.getString(WithdrawActivity.this, "language", "1"), "1")) {
                            ToastUtils.showToast(WithdrawActivity.this, getString(R.string.server_error));
                        } else {
                            ToastUtils.showToast(WithdrawActivity.this, getString(R.string.server_error_fanti));
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the card number with the company id and language. The reply's msg decides the card
     * state: "success" marks the card valid and shows the bank name from entity; any other msg
     * marks it invalid, shows it, keeps it for upData and clears the bank name.
     */
    private void getBankNum(){
        try {
            //参数
            Map<String, String> params = new HashMap<>();
            params.put("bankCardId",bankNum.getText().toString());
            params.put("companyID",companyID);
            params.put("language", PreferencesUtils.getString(WithdrawActivity.this,"language","1"));

            HttpClient.get(WithdrawActivity.this, ConnectionIP.BASE_URL + "yt_api/bank/getBankName", params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String responseText) {
                    try {
                        String msg = new JSONObject(responseText).getString("msg");
                        if (msg.equals("success")) {
                            isBankCardCorrect = true;
                            JSONObject json = new JSONObject(responseText).getJSONObject("entity");
                            bankName.setText(json.getString("bankName"));
                        } else {
                            isBankCardCorrect = false;
                            ToastUtils.showToast(WithdrawActivity.this, msg);
                            message = msg;
                            bankName.setText("");

                        }
                    } catch (JSONException e) {
                        // An unparseable reply or a network failure also leaves the card
                        // unverified, so submission stays blocked until a later lookup succeeds.
                        isBankCardCorrect = false;
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    isBankCardCorrect = false;
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches the withdrawal details for this employee and prefills the card number when msg is
     * "success". Setting the text fires the card watcher, so a prefilled number is looked up and
     * verified without user input. Parse errors and network failures are ignored and leave the
     * field empty.
     */
    private void fetchData() {
        try {
            //参数
            Map<String,String> params = new HashMap<>();
            params.put("empNo",empNo);
            params.put("companyID",companyID);
            params.put("language", PreferencesUtils.getString(WithdrawActivity.this,"language","1"));

            HttpClient.get(WithdrawActivity.this, ConnectionIP.BASE_URL + "yt_api/amount/withDraw", params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String responseText) {
                    try {
                        JSONObject response = new JSONObject(responseText);
                        String msg = response.getString("msg");
                        if(msg.equals("success")){
                            JSONObject json = new JSONObject(responseText).getJSONObject("entity");
                            bankNum.setText(json.getString("bankCardId"));
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
