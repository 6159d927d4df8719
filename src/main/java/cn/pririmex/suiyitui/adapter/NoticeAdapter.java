/*
 * Lists NoticeEntity items with a title, a date, a type-specific icon loaded through Picasso, and
 * a msg_circle marker that is hidden once the notice has been read. getView inflates item_notice
 * only when no recycled row exists, keeping the four views in a ViewHolder tag. Read state comes
 * from the "read_ids" string in the "readIds" shared preferences, a comma-separated set of type_id
 * keys that this adapter only reads.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.NoticeEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Activity context;
    private List<NoticeEntity> list;
    private LayoutInflater inflater;

    public NoticeAdapter() {
    }

    public NoticeAdapter(Activity context, List<NoticeEntity> list) {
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
        if (view == null) {
            // No parent is passed, so the layout parameters on the item's root element are
            // ignored.
            view = inflater.inflate(R.layout.item_notice, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.item_notice_title);
            holder.date = (TextView) view.findViewById(R.id.item_notice_date);
            holder.img = (ImageView) view.findViewById(R.id.item_notice_img);
            holder.circle = (ImageView) view.findViewById(R.id.msg_circle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(list.get(i).getTitle());
        holder.date.setText(list.get(i).getDate());
        // each notice type has its own image
        if ("1".equals(list.get(i).getType())) {
            // Each icon is resized to 78 by 78 pixels and tagged with the activity, so Picasso
            // requests from this activity can be paused or cancelled as a group. Types other than
            // "1", "2" or "3" load nothing and leave the image view unchanged.
            Picasso.with(context).load(R.drawable.notice_type1).resize(78,78).tag(context).into(holder.img);
        } else if ("2".equals(list.get(i).getType())) {
            Picasso.with(context).load(R.drawable.notice_type2).resize(78,78).tag(context).into(holder.img);
        } else if ("3".equals(list.get(i).getType())) {
            // Only type "3" also depends on the "language" preference: "1" (the default) loads
            // notice_type3, and any other value loads notice_type3_fanti.
            if (StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1")) {
                Picasso.with(context).load(R.drawable.notice_type3).resize(78,78).tag(context).into(holder.img);
            } else {
                Picasso.with(context).load(R.drawable.notice_type3_fanti).resize(78,78).tag(context).into(holder.img);
            }
        }

        // The preferences are read on every row bind, so a notice recorded as read shows without
        // its marker on the next redraw.
        final SharedPreferences preferencesRacord = context.getSharedPreferences(
                "readIds", Context.MODE_PRIVATE);
        String ids = preferencesRacord.getString("read_ids", "");
        // When nothing has been stored, this step is skipped and the marker keeps its current
        // visibility.
        if (!"".equals(ids)) {
            // A notice counts as read when "<type>_<noticeId>" is one of the comma-separated
            // entries. For example, type "2" with id "15" matches "2_15" but not "2_150".
            int index = ("," + ids).indexOf("," + list.get(i).getType() + "_" + list.get(i).getNoticeId() + ",");
            // The leading comma lets the first entry match. The trailing comma in the search means
            // every stored entry, including the last, must be followed by a comma to be found. For
            // example, "2_15,3_7," matches type "3" id "7", while "2_15,3_7" does not.
            if (index != -1) {
                holder.circle.setVisibility(View.GONE);
            } else {
                holder.circle.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Caches the title, date, icon and marker views of one row.
     */
    class ViewHolder {
        private TextView title;
        private TextView date;
        private ImageView img;
        private ImageView circle;
    }
}
