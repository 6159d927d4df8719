/*
 * Binds a list of PushEntity records to item_push rows, filling four text fields per row and
 * recycling rows through a ViewHolder stored in the view's tag. The list is kept by reference, not
 * copied, so changes made to it show once the adapter is notified.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.PushEntity;

import java.util.List;

/**
 * 推送记录列表：标题、时间、推送人、内容
 */
public class PushAdapter extends BaseAdapter {

    private Activity context;
    private List<PushEntity> list;
    private LayoutInflater inflater;

    public PushAdapter(Activity context, List<PushEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Lookups happen only when a row is first inflated; after that the holder comes back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_push, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_push_title);
            holder.date = (TextView) convertView.findViewById(R.id.item_push_date);
            holder.pushName = (TextView) convertView.findViewById(R.id.item_push_name);
            holder.content = (TextView) convertView.findViewById(R.id.item_push_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, overwriting whatever a recycled row showed before.
        PushEntity entity = list.get(position);
        holder.title.setText(entity.getTitle());
        holder.date.setText(entity.getDate());
        holder.pushName.setText(entity.getPushName());
        holder.content.setText(entity.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView date;
        TextView pushName;
        TextView content;
    }
}
