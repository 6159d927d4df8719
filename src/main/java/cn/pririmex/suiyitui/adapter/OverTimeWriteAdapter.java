/*
 * Shows selectable overtime hour values, one text cell per entity, and each cell's look follows
 * that entity's checked flag. Cells are inflated once with a ViewHolder kept in the tag. The
 * checked state is read afresh from the entity on every bind, so a changed flag appears once the
 * adapter's views are redrawn.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.OverTimeWriteEntity;

import java.util.List;

public class OverTimeWriteAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;
    private List<OverTimeWriteEntity> list;

    public OverTimeWriteAdapter(Activity context, List<OverTimeWriteEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public OverTimeWriteAdapter() {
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
        ViewHolder mHolder=null;
        if (convertView==null){
            // attachToRoot false takes layout parameters from parent without adding the view,
            // which the list does itself.
            convertView=inflater.inflate(R.layout.item_over_time_write,parent,false);
            mHolder=new ViewHolder();
            mHolder.tv_over_time_hour= (TextView) convertView.findViewById(R.id.tv_over_time_hour);
            convertView.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) convertView.getTag();
        }
        OverTimeWriteEntity bean=list.get(position);
        mHolder.tv_over_time_hour.setText(bean.getHour());

        // Both branches set the background and the text colour together: the pressed drawable with
        // white text when checked, the normal drawable with black otherwise. A recycled cell
        // therefore never keeps the previous item's highlight.
        if (bean.isChecked()){
            mHolder.tv_over_time_hour.setBackgroundResource(R.drawable.shape_over_time_write_press);
            mHolder.tv_over_time_hour.setTextColor(context.getResources().getColor(R.color.color_white));
        }else {
            mHolder.tv_over_time_hour.setBackgroundResource(R.drawable.shape_over_time_write_normal);
            mHolder.tv_over_time_hour.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class ViewHolder{
        TextView tv_over_time_hour;
    }
}
