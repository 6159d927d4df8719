/*
 * Binds RecommendEntity records to item_recommend rows with four text fields, recycling rows
 * through a ViewHolder kept in the view's tag. getCount tolerates a null list, but getItem and
 * getView index the list directly, so they expect positions below getCount.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.RecommendEntity;

import java.util.List;

/**
 * 我的推荐列表：候选人姓名、职位、推荐时间、状态。cddId and jobId are not shown; the list's
 * click handler reads them from the entity.
 */
public class RecommendAdapter extends BaseAdapter {

    private Activity context;
    private List<RecommendEntity> list;
    private LayoutInflater inflater;

    public RecommendAdapter(Activity context, List<RecommendEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself as an Object, so a caller casts it back to RecommendEntity to
        // read its fields.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not entity ids, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are found only for a newly inflated row; a recycled row brings its holder in its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_recommend_name);
            holder.job = (TextView) convertView.findViewById(R.id.item_recommend_job);
            holder.date = (TextView) convertView.findViewById(R.id.item_recommend_date);
            holder.status = (TextView) convertView.findViewById(R.id.item_recommend_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommendEntity entity = list.get(position);
        holder.name.setText(entity.getName());
        holder.job.setText(entity.getJob());
        holder.date.setText(entity.getDate());
        // The status text is shown as the entity gives it; no mapping to labels or colours happens
        // here.
        holder.status.setText(entity.getStatus());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView job;
        TextView date;
        TextView status;
    }
}
