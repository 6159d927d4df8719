package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.RewardsEntity;

import java.util.List;

/**
 * 赏金明细列表：标题、时间、金额。Every row is a bounty paid for a recommended candidate, so it
 * shows "+" in app_bg; the row's type is the job's awards type (1 paid at once, 2 one of the
 * instalments), not a direction. Withdrawals are not rows of this list: they only lower the
 * balance shown above it.
 */
public class RewardsAdapter extends BaseAdapter {

    private Activity context;
    private List<RewardsEntity> list;
    private LayoutInflater inflater;

    public RewardsAdapter(Activity context, List<RewardsEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.item_rewards, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_rewards_title);
            holder.date = (TextView) convertView.findViewById(R.id.item_rewards_date);
            holder.type = (TextView) convertView.findViewById(R.id.item_rewards_type);
            holder.score = (TextView) convertView.findViewById(R.id.item_rewards_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RewardsEntity entity = list.get(position);
        holder.title.setText(entity.getTitle());
        holder.date.setText(entity.getDate());
        holder.score.setText(entity.getScore());
        int color = context.getResources().getColor(R.color.app_bg);
        holder.type.setText("+");
        holder.type.setTextColor(color);
        holder.score.setTextColor(color);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView date;
        TextView type;
        TextView score;
    }
}
