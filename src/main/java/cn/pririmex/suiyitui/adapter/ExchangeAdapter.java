/*
 * Shows each PrizeEntity as a row with a title, a score, an image loaded by Picasso from the
 * entity's URL, and a caption picked by the language preference. The row views are found once per
 * inflated row and cached in a ViewHolder on its tag. Count, lookup and binding all read the list
 * given to the constructor.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.PrizeEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {

    private Activity context;
    private List<PrizeEntity> list;
    private LayoutInflater inflater;

    public ExchangeAdapter(Activity context, List<PrizeEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Sets no context, list or inflater. Since getView needs all three, rows can only be built by
     * an adapter made with the other constructor.
     */
    public ExchangeAdapter() {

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
            // The null parent inflates the row without layout parameters from the list.
            convertView = inflater.inflate(R.layout.item_exchange,null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.item_exchange_title);
            holder.img = convertView.findViewById(R.id.item_exchange_url);
            holder.score = convertView.findViewById(R.id.item_exchange_score);
            holder.textView = convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Score is passed straight to setText, so it is shown as the entity's text.
        holder.title.setText(list.get(position).getTitle());
        holder.score.setText(list.get(position).getScore());
        // An empty URL skips the load and clears the image. fit() sizes the image to the
        // ImageView, and tagging with the activity groups requests so they can be paused or
        // cancelled per activity.
        if (!"".equals(list.get(position).getUrl())){
            Picasso.with(context).load(list.get(position).getUrl()).fit().tag(context).into(holder.img);
        } else {
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageDrawable(null);
        }
        // The "language" preference defaults to "1", which selects consumption_integral. Any other
        // stored value selects consumption_integral_fanti.
        if (StringUtils.equals(PreferencesUtils.getString(context,"language","1"),"1")){
            holder.textView.setText(context.getResources().getString(R.string.consumption_integral));
        }else {
            holder.textView.setText(context.getResources().getString(R.string.consumption_integral_fanti));
        }
        return convertView;
    }

    class ViewHolder{
        TextView title;
        ImageView img;
        TextView score;
        TextView textView;
    }

}
