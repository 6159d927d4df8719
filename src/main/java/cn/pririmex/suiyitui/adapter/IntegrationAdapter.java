/*
 * Lists IntegrationEntity records, each with a title, date, score and a type sign, and colours the
 * score and sign by that type. Row views are inflated once and their holder is cached on the tag.
 * Every binding reads the list passed to the constructor.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.IntegrationEntity;

import java.util.List;

public class IntegrationAdapter extends BaseAdapter {

    private Activity context;
    private List<IntegrationEntity> list;
    private LayoutInflater inflater;

    public IntegrationAdapter(Activity context, List<IntegrationEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Sets no context, list or inflater, all of which getView uses.
     */
    public IntegrationAdapter() {

    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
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
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_mine_integration,null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.item_integration_title);
            holder.date = convertView.findViewById(R.id.item_integration_date);
            holder.score = convertView.findViewById(R.id.item_integration_score);
            holder.type = convertView.findViewById(R.id.item_integration_type);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getTitle());
        holder.date.setText(list.get(position).getDate());
        holder.score.setText(list.get(position).getScore());
        // The type string is shown as text and also drives the colour choice below.
        holder.type.setText(list.get(position).getType());
        // "+" colours score and sign with app_bg and "-" with integration_decrease. Any other type
        // sets no colour, so the text keeps whatever colour the view last had.
        if ("+".equals(list.get(position).getType())){
            holder.score.setTextColor(context.getResources().getColor(R.color.app_bg));
            holder.type.setTextColor(context.getResources().getColor(R.color.app_bg));
        }else if ("-".equals(list.get(position).getType())){
            holder.score.setTextColor(context.getResources().getColor(R.color.integration_decrease));
            holder.type.setTextColor(context.getResources().getColor(R.color.integration_decrease));
        }
        return convertView;
    }

    class ViewHolder{
        TextView title;
        TextView date;
        TextView score;
        TextView type;
    }
}
