/*
 * Lists OverTimeEntity.EntityBean.OverListBean options as single-text item_over_time_percent rows.
 * Every row whose times value equals the overtimes string given at construction is colored orange,
 * and all others black. The highlighted value is fixed for the adapter's lifetime, since nothing
 * here changes it.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.OverTimeEntity;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

public class OverTimePercentAdapter extends BaseAdapter {

    private Activity context;
    private List<OverTimeEntity.EntityBean.OverListBean> list;
    private LayoutInflater inflater;
    /**
     * Compared with each item's getTimes() to pick highlighted rows; it can match several rows or
     * none.
     */
    private String overtimes;

    public OverTimePercentAdapter(Activity context, List<OverTimeEntity.EntityBean.OverListBean> list, String overtimes) {
        this.context = context;
        this.list = list;
        this.overtimes = overtimes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.item_over_time_percent, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_per_hour = (TextView) view.findViewById(R.id.tv_per_hour);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OverTimeEntity.EntityBean.OverListBean entity = list.get(i);
        holder.tv_per_hour.setText(entity.getShowContent());
        // Both colors are set on every bind because a recycled row may still carry orange from an
        // earlier highlighted item. For example, overtimes "2" with items whose times are "1", "2"
        // and "3" colors only the second row orange.
        if (StringUtils.equals(overtimes, entity.getTimes())) {
            holder.tv_per_hour.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.tv_per_hour.setTextColor(context.getResources().getColor(R.color.black));
        }
        return view;
    }

    class ViewHolder {
        private TextView tv_per_hour;
    }
}
