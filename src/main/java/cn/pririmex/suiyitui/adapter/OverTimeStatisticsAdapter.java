/*
 * Supplies the rows of an overtime statistics list, one per overtime detail bean, showing its
 * multiple, hourly pay, hours worked and total pay. The caller passes the activity and the list
 * once at construction, and the adapter keeps that list as it was given. Each row is inflated once
 * and its text views are cached in a ViewHolder kept in the view's tag. Every bind then rereads
 * the language preference, the bean's colour and the row's position, so a recycled row is fully
 * rewritten.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.OverTimeStaticsEntity;
import cn.pririmex.suiyitui.utils.CommonUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

public class OverTimeStatisticsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;
    private List<OverTimeStaticsEntity.EntityBean.OvertimeDetailRespBean> list;

    /**
     * The inflater is taken from the activity here, and the same activity supplies the preferences
     * and string resources read on every bind.
     */
    public OverTimeStatisticsAdapter(Activity context, List<OverTimeStaticsEntity.EntityBean.OvertimeDetailRespBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public OverTimeStatisticsAdapter() {
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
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
            // Inflating against parent with attachToRoot false keeps the item layout's own layout
            // parameters and leaves adding the row to the list.
            convertView=inflater.inflate(R.layout.item_over_time_statistics,parent,false);
            mHolder=new ViewHolder();
            mHolder.tv_multiple= (TextView) convertView.findViewById(R.id.tv_multiple);
            mHolder.tv_left_desc= (TextView) convertView.findViewById(R.id.tv_left_desc);
            mHolder.tv_per_money= (TextView) convertView.findViewById(R.id.tv_per_money);
            mHolder.tv_total= (TextView) convertView.findViewById(R.id.tv_total);
            mHolder.tv_hour= (TextView) convertView.findViewById(R.id.tv_hour);
            mHolder.tv_line= (TextView) convertView.findViewById(R.id.tv_line);
            // The holder stored in the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            convertView.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) convertView.getTag();
        }
            OverTimeStaticsEntity.EntityBean.OvertimeDetailRespBean bean=list.get(position);
            mHolder.tv_multiple.setText(bean.getTimes());
            // language "1" uses the default strings, anything else the _fanti variants
            if (StringUtils.equals(PreferencesUtils.getString(context,"language","1"),"1")){
                mHolder.tv_left_desc.setText(context.getResources().getString(R.string.bei_salary));
                mHolder.tv_per_money.setText(bean.getHourpay()+context.getResources().getString(R.string.yuan_hour));
                // Allpay arrives as a string and is parsed to a double before CommonUtils formats
                // it, and the yuan sign is added in front in both language branches.
                mHolder.tv_total.setText("￥"+ CommonUtils.formatincometext(Double.parseDouble(bean.getAllpay())));
                mHolder.tv_hour.setText(bean.getOvertimes() +context.getResources().getString(R.string.xiaoshi));
            }else{
                mHolder.tv_left_desc.setText(context.getResources().getString(R.string.bei_salary_fanti));
                mHolder.tv_per_money.setText(bean.getHourpay()+context.getResources().getString(R.string.yuan_hour_fanti));
                mHolder.tv_total.setText("￥"+CommonUtils.formatincometext(Double.parseDouble(bean.getAllpay())));
                mHolder.tv_hour.setText(bean.getOvertimes() +context.getResources().getString(R.string.xiaoshi_fanti));
            }

            // The colour is applied when one is given, else the layout's orange is restored.
            // Color.parseColor expects a form such as "#FF6600".
            if (!StringUtils.isEmpty(bean.getColour())){
                mHolder.tv_total.setTextColor(Color.parseColor(bean.getColour()));
            } else {
                // Resetting to orange matters because a recycled row may still carry the colour of
                // the bean it showed before.
                mHolder.tv_total.setTextColor(context.getResources().getColor(R.color.orange));
            }
            // Only the last row hides its divider. With five beans only position 4 is GONE, and
            // the VISIBLE branch restores the divider on a row recycled from the last position.
            if (position==(list.size()-1)){
                mHolder.tv_line.setVisibility(View.GONE);
            }else {
                mHolder.tv_line.setVisibility(View.VISIBLE);
            }

        return convertView;
    }

    class ViewHolder{
        TextView tv_multiple,tv_left_desc,tv_per_money,tv_total,tv_hour,tv_line;
    }
}
