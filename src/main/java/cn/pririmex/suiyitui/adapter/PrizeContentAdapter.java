/*
 * Provides one row per PrizeEntity for a prize content list, using the item_prize layout with
 * level, title, image and description views. The list and activity are given at construction, and
 * getCount treats a null list as empty. Rows are inflated once and their views are cached in a
 * ViewHolder held in the row's tag, so a recycled row skips the lookups.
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

import java.util.List;

public class PrizeContentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;

    private List<PrizeEntity> list;

    public PrizeContentAdapter(Activity context, List<PrizeEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public PrizeContentAdapter() {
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
            // A null root means layout attributes on the item's root element are not applied
            // during inflation.
            convertView = inflater.inflate(R.layout.item_prize, null);
            mHolder = new ViewHolder();
            mHolder.level = (TextView) convertView.findViewById(R.id.item_prize_content_level);
            mHolder.title = (TextView) convertView.findViewById(R.id.item_prize_content_title);
            mHolder.img = (ImageView) convertView.findViewById(R.id.item_prize_content_img);
            mHolder.description = (TextView) convertView.findViewById(R.id.item_prize_content_description);
            // The tag keeps the holder for later calls that pass this view back as convertView.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {
        TextView level, title, description;
        ImageView img;
    }
}
