/*
 * Binds OverTimeDetailEntity.EntityBean.OvertimeRespBean records to item_over_time_detail rows
 * showing a date, a weekday, a multiplier and an hour count. Rows are recycled through a
 * ViewHolder tag. The unit text appended to the multiplier and hours is chosen from the "language"
 * preference on each bind.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.OverTimeDetailEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

public class OverTimeDetailAdapter extends BaseAdapter {

    private Activity context;
    private List<OverTimeDetailEntity.EntityBean.OvertimeRespBean> list;
    private LayoutInflater inflater;

    /**
     * This is the only constructor; the list is held as given and may be null, which getCount
     * reports as no rows.
     */
    public OverTimeDetailAdapter(Activity context, List<OverTimeDetailEntity.EntityBean.OvertimeRespBean> list) {
        this.context = context;
        this.list = list;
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
            // Passing the parent with attachToRoot false applies the row root's layout parameters
            // and leaves attaching the row to the list.
            view = inflater.inflate(R.layout.item_over_time_detail, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_week = (TextView) view.findViewById(R.id.tv_week);
            holder.tv_multiple = (TextView) view.findViewById(R.id.tv_multiple);
            holder.tv_hour = (TextView) view.findViewById(R.id.tv_hour);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The record is fetched once and reused for all four views.
        OverTimeDetailEntity.EntityBean.OvertimeRespBean item = list.get(i);
        holder.tv_date.setText(item.getWorkedate());
        holder.tv_week.setText(item.getWeek());
        // "1" (also the default) selects bei and xiaoshi; any other value selects the _fanti
        // variants.
        if (StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1")) {
            // The number and unit are joined by string concatenation. For example, if
            // getOvertimes() gives 2, the text is "2" followed by the bei string.
            holder.tv_multiple.setText(item.getOvertimes() + context.getResources().getString(R.string.bei));
            holder.tv_hour.setText(item.getTimes() + context.getResources().getString(R.string.xiaoshi));
        } else {
            holder.tv_multiple.setText(item.getOvertimes() + context.getResources().getString(R.string.bei_fanti));
            holder.tv_hour.setText(item.getTimes() + context.getResources().getString(R.string.xiaoshi_fanti));
        }
        return view;
    }

    class ViewHolder {
        private TextView tv_date;
        private TextView tv_week;
        private TextView tv_multiple;
        private TextView tv_hour;
    }
}
