/*
 * Feeds a list widget from a list of AccumulationFundEntity rows, showing each entity's name over
 * a divider line. The count, item lookup and row binding all read the list reference passed to the
 * constructor. Each row's two views are found once and kept in a ViewHolder on the row's tag, so
 * recycled rows skip the lookup.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.AccumulationFundEntity;

import java.util.List;

public class AccumulationFundAdapter extends BaseAdapter {

    private Activity context;
    private List<AccumulationFundEntity> list;
    private LayoutInflater inflater;

    public AccumulationFundAdapter(Activity context, List<AccumulationFundEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget never asks getItem or getView for a
        // position.
        return list==null?0:list.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_accumulation_fund,viewGroup,false);
            holder = new ViewHolder();
            holder.tv_type_name = convertView.findViewById(R.id.tv_type_name);
            holder.tv_line = convertView.findViewById(R.id.tv_line);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccumulationFundEntity entity = list.get(i);
        holder.tv_type_name.setText(entity.getName());
        // Only the last row hides its divider. With five entities, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE. Both branches are needed because a recycled row may still
        // carry the other state.
        if (i==list.size()-1){
            holder.tv_line.setVisibility(View.GONE);
        }else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_type_name,tv_line;
    }
}
