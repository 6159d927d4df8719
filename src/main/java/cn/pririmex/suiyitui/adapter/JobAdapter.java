/*
 * Binds JobEntity rows showing title, location, headcount, date, education and pay, plus recommend
 * and share buttons. The adapter is the click listener for both buttons, and each button's tag
 * holds its row position. A click is handed to the Callback given at construction, which reads the
 * tag to find the row. Button captions and the currency icon follow the "language" preference.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.JobEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

public class JobAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity context;
    private List<JobEntity> list;
    private LayoutInflater inflater;
    /**
     * Receives every recommend and share click. Only the three-argument constructor sets it.
     */
    private Callback mCallback;

    public JobAdapter(Activity context, List<JobEntity> list, Callback mCallback) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.mCallback=mCallback;
    }

    /**
     * Leaves context, list, inflater and mCallback null. Both getView and onClick rely on them, so
     * this adapter cannot build or click rows.
     */
    public JobAdapter() {

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_job, null);
            holder = new ViewHolder();
            holder.job = convertView.findViewById(R.id.item_job);
            holder.location = convertView.findViewById(R.id.item_job_location);
            holder.num = convertView.findViewById(R.id.item_job_num);
            holder.date = convertView.findViewById(R.id.item_job_date);
            holder.education = convertView.findViewById(R.id.item_job_education);
            holder.money = convertView.findViewById(R.id.item_job_money);
            holder.jobRecommend = convertView.findViewById(R.id.job_recommend);
            holder.jobShare = convertView.findViewById(R.id.job_share);
            holder.tv_recommend = convertView.findViewById(R.id.tv_recommend);
            holder.tv_share = convertView.findViewById(R.id.tv_share);
            holder.dollarView = convertView.findViewById(R.id.imageView3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.job.setText(list.get(position).getJob());
        holder.location.setText(list.get(position).getLocation());
        holder.num.setText(list.get(position).getNum());
        holder.date.setText(list.get(position).getDate());
        holder.education.setText(list.get(position).getEducation());
        holder.money.setText(list.get(position).getMoney());
        // The tag is reset on every bind because a recycled row's buttons still carry the old
        // position. A Callback tells the two buttons apart with the view itself or its id.
        holder.jobRecommend.setOnClickListener(this);
        holder.jobRecommend.setTag(position);
        holder.jobShare.setOnClickListener(this);
        holder.jobShare.setTag(position);
        // "1", the default, selects the recommend and share strings, and any other value selects
        // the _fanti ones.
        if (StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1")) {
            holder.tv_recommend.setText(context.getResources().getString(R.string.recommend));
            holder.tv_share.setText(context.getResources().getString(R.string.share));
        } else {
            holder.tv_recommend.setText(context.getResources().getString(R.string.recommend_fanti));
            holder.tv_share.setText(context.getResources().getString(R.string.share_fanti));

        }
        // Only the value "2" swaps in dollar2. For "1" or any other value, the ImageView keeps
        // whatever image it last had.
        if (PreferencesUtils.getString(context, "language", "1").equals("2")) {
            holder.dollarView.setImageResource(R.drawable.dollar2);
        }
        return convertView;
    }

    /**
     * 将推荐/分享按钮的点击转给回调，按钮的 tag 是条目位置
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }


    /**
     * click gets the tapped button view. Its getTag() returns the row position as a boxed Integer,
     * as set in getView.
     */
    public interface Callback {
        public void click(View v);
    }


    class ViewHolder {
        TextView job;
        TextView location;
        TextView num;
        TextView date;
        TextView education;
        TextView money;
        TextView tv_recommend;
        TextView tv_share;
        LinearLayout jobRecommend;
        LinearLayout jobShare;
        ImageView dollarView;
    }

}
