/*
 * Shows the name of each OverTimeOffEntity in an item_month_off row and hides the tv_line view on
 * the final row only. Rows are reused through a ViewHolder tag, so tv_line visibility is set on
 * every bind.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.OverTimeOffEntity;

import java.util.List;

public class OverTimeOffAdapter extends BaseAdapter {

    private Activity context;
    private List<OverTimeOffEntity> list;
    private LayoutInflater inflater;

    /**
     * The list may be null, in which case getCount reports zero rows.
     */
    public OverTimeOffAdapter(Activity context, List<OverTimeOffEntity> list) {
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
            view = inflater.inflate(R.layout.item_month_off, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            holder.tv_line = (TextView) view.findViewById(R.id.tv_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OverTimeOffEntity entity = list.get(i);
        holder.tv_type_name.setText(entity.getName());
        // With three items, only position 2 hides tv_line. The else branch restores it when a row
        // last used at the end now shows an earlier item.
        if (i == list.size() - 1)
            holder.tv_line.setVisibility(View.GONE);
        else
            holder.tv_line.setVisibility(View.VISIBLE);
        return view;
    }

    class ViewHolder {
        private TextView tv_type_name;
        private TextView tv_line;
    }
}
