/*
 * Lists the user's prizes, binding each PrizeEntity's title, date, score, image and claim state to
 * a row. Rows are inflated once, with a ViewHolder kept in the tag. On each bind the adapter reads
 * the entity fields and loads the image through Picasso unless the URL is an empty string. It then
 * picks the label strings and the claim-state badge from the language preference, using the _fanti
 * resources for any value other than "1".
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

public class PrizeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;

    private List<PrizeEntity> list;

    public PrizeAdapter(Activity context, List<PrizeEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public PrizeAdapter() {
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
        ViewHolder mHolder;
        if (convertView == null) {
            // With a null root the item is inflated without a parent, so layout attributes on its
            // root element are not applied by inflation.
            convertView = inflater.inflate(R.layout.item_mine_prize, null);
            mHolder = new ViewHolder();
            mHolder.title = (TextView) convertView.findViewById(R.id.item_prize_title);
            mHolder.date = (TextView) convertView.findViewById(R.id.item_prize_date);
            mHolder.score = (TextView) convertView.findViewById(R.id.item_prize_score);
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.item_prize_iv);
            mHolder.imageIsGet = (ImageView) convertView.findViewById(R.id.item_prize_isGet);
            mHolder.tv_consumption_integral_left = (TextView) convertView.findViewById(R.id.tv_consumption_integral_left);
            mHolder.tv_exchange_date = (TextView) convertView.findViewById(R.id.tv_exchange_date);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.title.setText(list.get(position).getTitle());
        mHolder.date.setText(list.get(position).getDate());
        mHolder.score.setText(list.get(position).getScore());
        // An empty URL shows the bundled banner directly without making a request, and for any
        // other URL the same banner serves as the error image if loading fails.
        if ("".equals(list.get(position).getUrl())) {
            mHolder.imageView.setImageResource(R.drawable.banner);
        } else {
            // Picasso resizes the image to 128 by 128 pixels and tags the request with the
            // activity, so all requests for this screen can be paused or cancelled together by
            // that tag. Calling into on a recycled ImageView replaces any request still pending
            // for it.
            Picasso.with(context).load(list.get(position).getUrl())
                    .error(R.drawable.banner)
                    .resize(128, 128).tag(context)
                    .into(mHolder.imageView);
        }
        // language "1" uses the default strings and images, anything else the _fanti variants
        if (StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1")) {
            mHolder.tv_consumption_integral_left.setText(context.getResources().getString(R.string.consumption_integral_left));
            mHolder.tv_exchange_date.setText(context.getResources().getString(R.string.exchange_date));
            // isGet "0" maps to the unclaimed badge, "1" to the get badge and "2" to the overdue
            // badge, and any other value leaves the image the view already had.
            if ("0".equals(list.get(position).getIsGet())) {
                mHolder.imageIsGet.setImageResource(R.drawable.prize_unclaimed);
            } else if ("1".equals(list.get(position).getIsGet())) {
                mHolder.imageIsGet.setImageResource(R.drawable.prize_get);
            } else if ("2".equals(list.get(position).getIsGet())) {
                mHolder.imageIsGet.setImageResource(R.drawable.prize_overdue);
            }
        } else {
            mHolder.tv_consumption_integral_left.setText(context.getResources().getString(R.string.consumption_integral_left_fanti));
            mHolder.tv_exchange_date.setText(context.getResources().getString(R.string.exchange_date_fanti));
            // The same three codes pick the _fanti badge drawables, and the unclaimed one is
            // prize_unclaimed_fanti1.
            if ("0".equals(list.get(position).getIsGet())) {
                mHolder.imageIsGet.setImageResource(R.drawable.prize_unclaimed_fanti1);
            } else if ("1".equals(list.get(position).getIsGet())) {
                mHolder.imageIsGet.setImageResource(R.drawable.prize_get_fanti);
            } else if ("2".equals(list.get(position).getIsGet())) {
                mHolder.imageIsGet.setImageResource(R.drawable.prize_overdue_fanti);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView title, date, score, tv_consumption_integral_left, tv_exchange_date;
        ImageView imageView, imageIsGet;
    }
}
