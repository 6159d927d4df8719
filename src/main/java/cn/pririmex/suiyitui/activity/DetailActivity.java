/*
 * Shows the current user's remaining bonus records in a list. onCreate sets the title from the
 * stored language preference and builds query parameters from the locally stored user record plus
 * that preference. It then requests the remaining-bonus list over HTTP. The success callback
 * parses the JSON into DetailBean objects, and only then creates the adapter and attaches it to
 * the ListView. The adapter renders each bean's bonus text, broken at commas, under its candidate
 * name. The back view closes the screen.
 */
package cn.pririmex.suiyitui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.db.dao.UserDao;
import cn.pririmex.suiyitui.http.ConnectionIP;
import cn.pririmex.suiyitui.http.HttpClient;
import cn.pririmex.suiyitui.http.HttpResponseHandler;
import cn.pririmex.suiyitui.model.DetailBean;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;
import cn.pririmex.suiyitui.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {
    /**
     * Stays null until a response with at least one record arrives; it is created once inside the
     * success callback.
     */
    private DetailAdapter detailAdapter;
    /**
     * Filled only by the success callback and handed to the adapter as the same list instance, so
     * the adapter reads these exact entries.
     */
    private ArrayList<DetailBean> detailBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        TextView title  = (TextView) findViewById(R.id.title);
        final ListView lv = (ListView) findViewById(R.id.lv);
        UserDao userDao = new UserDao(this);
        // 设置标题
        if(StringUtils.equals(PreferencesUtils.getString(this, "language", "1"), "1")){
            title.setText(getString(R.string.remaining_detail));
        }else{
            title.setText(getString(R.string.remaining_detail_fanti));
        }
        // The request parameters are employee number, company ID and the same language value used
        // for the title.
        Map<String, String> map = new HashMap<>();
        // 员工号
        String empNo = userDao.queryUserData().getEmpNo();
        map.put("empNo", empNo);
        map.put("companyID", userDao.queryUserData().getCompanyId());
        map.put("language", PreferencesUtils.getString(this, "language", "1"));
        HttpClient.get(this, ConnectionIP.BASE_URL + "yt_api/index/getRemainBonusList", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Expects a body shaped like
                    // {"entity":{"remainBonusInfo":[{"bonusInfo":...,"candidateName":...}]}}; a
                    // missing key or non-JSON body throws and lands in the catch below.
                    JSONObject object =  new JSONObject(content);
                    JSONObject entity = object.getJSONObject("entity");
                    JSONArray info = entity.getJSONArray("remainBonusInfo");
                    // An empty array skips adapter creation, so the ListView stays without an
                    // adapter and shows nothing.
                    if(info != null && info.length() > 0){
                        for(int i=0; i<info.length(); i++){
                            JSONObject obj = (JSONObject) info.get(i);
                            Log.e("objobj", obj.toString());
                            DetailBean bean = new DetailBean();
                            bean.setBonusInfo(obj.getString("bonusInfo"));
                            bean.setCandidateName(obj.getString("candidateName"));
                            // Records are appended without clearing first, so the list holds only
                            // what this single request returned.
                            detailBeanList.add(bean);
                        }
                        detailAdapter = new DetailAdapter(detailBeanList);
                        lv.setAdapter(detailAdapter);
                    }
                } catch (Exception e) {
                    // Parsing errors surface to the user as a toast carrying the exception
                    // message.
                    ToastUtils.showToast(DetailActivity.this, e.getMessage().toString());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Network-level failures are reported the same way, and the list stays empty.
                ToastUtils.showToast(DetailActivity.this, e.getMessage().toString());
            }
        });
        // 点击返回
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Rows are driven only by getCount and getView; getItem and getItemId return fixed values and
     * carry no row data.
     */
    private class DetailAdapter extends BaseAdapter {
        ArrayList<DetailBean> detailBeanList;
        public DetailAdapter(ArrayList<DetailBean> detailBeanList){
            this.detailBeanList = detailBeanList;
        }
        @Override
        public int getCount() {
            return detailBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder as its tag, so findViewById runs only
            // when a row is first inflated.
            if(convertView == null){
                convertView = LayoutInflater.from(DetailActivity.this).inflate(R.layout.item_detail, null);
                viewHolder = new ViewHolder();
                viewHolder.record = (TextView)convertView.findViewById(R.id.tv_record);
                viewHolder.title = (TextView)convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
            String bonus = detailBeanList.get(i).getBonusInfo();
            // Puts each comma-separated part on its own line, e.g. "A:10,B:20" becomes
            // "A:10,\nB:20", then a leading space is added.
            bonus = bonus.replace(",",",\n");
            viewHolder.record.setText(" " + bonus);
            viewHolder.title.setText(detailBeanList.get(i).getCandidateName());
            return convertView;
        }
        /**
         * Caches the row's two TextViews so that rebinding a recycled row needs no view lookup.
         */
        class ViewHolder{
            TextView record;
            TextView title;
        }
    }
}
