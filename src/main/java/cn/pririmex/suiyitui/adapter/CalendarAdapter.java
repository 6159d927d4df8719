/*
 * Binds one calendar cell per DatesRespBean: a date or label, worked hours, a background chosen by
 * the kind of day, and a checkbox shown in batch mode. Tapping a dated cell, or changing its
 * checkbox, writes the checked flag back into the bean in the shared list. It then redraws every
 * cell and passes the position to the registered OnItemClickListenr. Callers turn batch mode on
 * with setIsBatch and read the selection back from getList.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.CalendarEntity;
import cn.pririmex.suiyitui.utils.DateUtils;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {

    private Activity context;
    private List<CalendarEntity.EntityBean.DatesRespBean> list;
    private LayoutInflater inflater;
    private OnItemClickListenr onItemClickListenr;
    /**
     * Starts false, so checkboxes stay hidden until setIsBatch(true) and the next redraw.
     */
    private boolean isBatch =false;

    /**
     * Leaves context, list and inflater unset, but getView uses all three, so only the
     * two-argument constructor gives a working adapter.
     */
    public CalendarAdapter() {
    }

    public CalendarAdapter(Activity context, List<CalendarEntity.EntityBean.DatesRespBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    public void setOnItemClickListenr(OnItemClickListenr onItemClickListenr) {
        this.onItemClickListenr = onItemClickListenr;
    }

    /**
     * Returns the same list the adapter edits, so the checked flags set by taps can be read here.
     */
    public List<CalendarEntity.EntityBean.DatesRespBean> getList() {
        return list;
    }

    public boolean isBatch() {
        return isBatch;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        CalendarAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_calendar, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.tv_hour = convertView.findViewById(R.id.tv_hour);
            holder.cb_select = convertView.findViewById(R.id.cb_select);
            holder.ll_root_view = convertView.findViewById(R.id.ll_root_view);
            holder.ll_grid_bg = convertView.findViewById(R.id.ll_grid_bg);
            convertView.setTag(holder);
        } else {
            holder = (CalendarAdapter.ViewHolder) convertView.getTag();
        }

        CalendarEntity.EntityBean.DatesRespBean datesRespBean = list.get(i);
        // An empty value or "0" gives a blank label; "8" shows as "8h".
        if (!StringUtils.isEmpty(datesRespBean.getTimes()) && !StringUtils.equals(datesRespBean.getTimes(), "0")) {
            holder.tv_hour.setText(datesRespBean.getTimes() + "h");
        } else {
            holder.tv_hour.setText("");
        }
        if (!isBatch) {
            holder.cb_select.setVisibility(View.INVISIBLE);
        } else {
            // Cells with no date keep the box hidden even in batch mode.
            if (StringUtils.isEmpty(datesRespBean.getDate())) {
                holder.cb_select.setVisibility(View.INVISIBLE);
            } else {
                holder.cb_select.setVisibility(View.VISIBLE);
            }
            // The recycled box still carries the previous position's listener.
            holder.cb_select.setOnCheckedChangeListener(null);
            if (datesRespBean.isChecked()) {
                holder.cb_select.setChecked(true);
            } else {
                holder.cb_select.setChecked(false);
            }
        }

        // The today and holiday branches below may replace this text, so it must be set first.
        holder.tv_date.setText(datesRespBean.getDateTime());
//            节假日:绘制节假日底色
        if (StringUtils.equals(DateUtils.getCurDateStr("yyyy-MM-dd"), datesRespBean.getDate())) {
            holder.ll_grid_bg.setBackgroundResource(R.drawable.grid_bg_border_today);
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.gray));
            if (StringUtils.equals(PreferencesUtils.getString(context,"language","1"),"1")){
                holder.tv_date.setText(context.getResources().getString(R.string.today_calendar));
            }else {
                holder.tv_date.setText(context.getResources().getString(R.string.today_calendar_fanti));
            }
        } else if (StringUtils.equals(datesRespBean.getIsHoliday(), "1")) {
            holder.ll_grid_bg.setBackgroundResource(R.drawable.grid_bg_border_holiday);
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_date.setText(datesRespBean.getHolidayName());
//                周末：绘制周末底色
        } else if (StringUtils.equals(datesRespBean.getIsResttime(), "1")) {
            holder.ll_grid_bg.setBackgroundResource(R.drawable.grid_bg_border_weekend);
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            holder.ll_grid_bg.setBackgroundResource(R.drawable.grid_bg_border_work_day);
            holder.tv_date.setTextColor(context.getResources().getColor(R.color.gray));
        }

        // This is attached outside the batch check, so a box that was never reset still gets a
        // fresh listener for this position. Because i is final, the listener reads list.get(i) at
        // the time of the change, not at bind time.
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
                // Redraws all cells so the new checked state and anything the caller changes in
                // onItemClick become visible.
                notifyDataSetChanged();
                if (CalendarAdapter.this.onItemClickListenr != null) {
                    onItemClickListenr.onItemClick(i);
                }

            }
        });

        // Only cells with a date respond to taps. The toggle flips the bean's flag whether or not
        // batch mode is on.
        if (!StringUtils.isEmpty(datesRespBean.getDate())) {
            holder.ll_root_view.setClickable(true);
            holder.ll_root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(i).isChecked()) {
                        list.get(i).setChecked(false);
                    } else {
                        list.get(i).setChecked(true);
                    }
                    notifyDataSetChanged();
                    if (CalendarAdapter.this.onItemClickListenr != null) {
                        onItemClickListenr.onItemClick(i);
                    }

                }
            });
        } else {
            // Cleared on blank cells because a recycled view may still hold a clickable listener
            // from a dated cell.
            holder.ll_root_view.setClickable(false);
        }


        return convertView;
    }

    /**
     * 设置是否可以批量操作
     *
     * @param b
     */
    public void setIsBatch(boolean b) {
        isBatch = b;
    }

    class ViewHolder {
        TextView tv_date, tv_hour;
        CheckBox cb_select;
        LinearLayout ll_root_view, ll_grid_bg;
    }

    /**
     * Receives the list position of the cell whose checked flag just changed, after the redraw has
     * been requested.
     */
    public interface OnItemClickListenr {
        void onItemClick(int position);
    }


}
