/*
 * Shows JobRecommendedDetailEntity records in a list, reusing the item_job_detail row layout. Each
 * row holds a date range, up to six month/amount pairs and two labels. For each position, getView
 * either inflates a fresh row and caches its views in a ViewHolder tag, or takes the holder from a
 * recycled row, then binds the record. A type of "1" collapses the row to its first pair, and any
 * other type shows all six. The label text depends on the "language" preference, read through
 * PreferencesUtils with the activity as context.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.JobRecommendedDetailEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

public class JobRecommendDetailAdapter extends BaseAdapter {

    /**
     * Activity passed to LayoutInflater, PreferencesUtils and resource lookups.
     */
    private Activity context;
    private List<JobRecommendedDetailEntity> list;
    private LayoutInflater inflater;

    /**
     * With this constructor the list stays null, which getCount turns into zero rows.
     */
    public JobRecommendDetailAdapter() {
    }

    /**
     * The inflater is created once here rather than on each getView call.
     */
    public JobRecommendDetailAdapter(Activity context, List<JobRecommendedDetailEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns zero rows for a null list, so an adapter built without data can still be
        // attached.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // There is no bounds check here; list.get throws for a position outside 0 to getCount() -
        // 1.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means no row is available for reuse, so one is built and its views are
        // looked up once.
        if (view == null) {
            view = inflater.inflate(R.layout.item_job_detail, null);
            holder = new ViewHolder();
            holder.startDate = (TextView) view.findViewById(R.id.startDate);
            holder.endDate = (TextView) view.findViewById(R.id.endDate);
            holder.firstAmount = (TextView) view.findViewById(R.id.firstAmount);
            holder.secondAmount = (TextView) view.findViewById(R.id.secondAmount);
            holder.thirdAmount = (TextView) view.findViewById(R.id.thirdAmount);
            holder.fourthAmount = (TextView) view.findViewById(R.id.fourthAmount);
            holder.fifthAmount = (TextView) view.findViewById(R.id.fifthAmount);
            holder.sixthAmount = (TextView) view.findViewById(R.id.sixthAmount);
            holder.firstAmountKey = (TextView) view.findViewById(R.id.firstAmountKey);
            holder.secondAmountKey = (TextView) view.findViewById(R.id.secondAmountKey);
            holder.thirdAmountKey = (TextView) view.findViewById(R.id.thirdAmountKey);
            holder.fourthAmountKey = (TextView) view.findViewById(R.id.fourthAmountKey);
            holder.fifthAmountKey = (TextView) view.findViewById(R.id.fifthAmountKey);
            holder.sixthAmountKey = (TextView) view.findViewById(R.id.sixthAmountKey);
            holder.tv_month_count = (TextView) view.findViewById(R.id.tv_month_count);
            holder.tv_reword_yuan = (TextView) view.findViewById(R.id.tv_reword_yuan);
            view.setTag(holder);
        } else {
            // On a reused row, the holder saved by setTag at inflation already carries the found
            // views.
            holder = (ViewHolder) view.getTag();
        }
        // Dates are copied as strings without any formatting.
        holder.startDate.setText(list.get(i).getStartDate());
        holder.endDate.setText(list.get(i).getEndDate());
        // type "1" shows only the first month
        if ("1".equals(list.get(i).getType())){
            holder.firstAmountKey.setText(list.get(i).getFirstMonth());
            holder.firstAmount.setText(list.get(i).getFirstAmount());
            // Only the first month is kept for type "1". Slots two to six and their labels are set
            // to GONE so they take no space.
            holder.secondAmount.setVisibility(View.GONE);
            holder.secondAmountKey.setVisibility(View.GONE);
            holder.thirdAmount.setVisibility(View.GONE);
            holder.thirdAmountKey.setVisibility(View.GONE);
            holder.fourthAmount.setVisibility(View.GONE);
            holder.fourthAmountKey.setVisibility(View.GONE);
            holder.fifthAmount.setVisibility(View.GONE);
            holder.fifthAmountKey.setVisibility(View.GONE);
            holder.sixthAmount.setVisibility(View.GONE);
            holder.sixthAmountKey.setVisibility(View.GONE);
        }
        else {
            // These VISIBLE calls undo the GONE set when the same row view last showed a type "1"
            // record. Without them, a reused row could show a single month for a six-month record.
            holder.secondAmount.setVisibility(View.VISIBLE);
            holder.secondAmountKey.setVisibility(View.VISIBLE);
            holder.thirdAmount.setVisibility(View.VISIBLE);
            holder.thirdAmountKey.setVisibility(View.VISIBLE);
            holder.fourthAmount.setVisibility(View.VISIBLE);
            holder.fourthAmountKey.setVisibility(View.VISIBLE);
            holder.fifthAmount.setVisibility(View.VISIBLE);
            holder.fifthAmountKey.setVisibility(View.VISIBLE);
            holder.sixthAmount.setVisibility(View.VISIBLE);
            holder.sixthAmountKey.setVisibility(View.VISIBLE);
            // Labels and amounts are filled in slot order, first to sixth, each from the matching
            // getter on the record.
            holder.firstAmountKey.setText(list.get(i).getFirstMonth());
            holder.secondAmountKey.setText(list.get(i).getSecondMonth());
            holder.thirdAmountKey.setText(list.get(i).getThirdMonth());
            holder.fourthAmountKey.setText(list.get(i).getFourthMonth());
            holder.fifthAmountKey.setText(list.get(i).getFifthMonth());
            holder.sixthAmountKey.setText(list.get(i).getSixthMonth());
            holder.firstAmount.setText(list.get(i).getFirstAmount());
            holder.secondAmount.setText(list.get(i).getSecondAmount());
            holder.thirdAmount.setText(list.get(i).getThirdAmount());
            holder.fourthAmount.setText(list.get(i).getFourthAmount());
            holder.fifthAmount.setText(list.get(i).getFifthAmount());
            holder.sixthAmount.setText(list.get(i).getSixthAmount());
        }

        // "1" is both the default and the value that selects the plain string resources. Any other
        // value selects the _fanti ones, for both the month count and the reward labels.
        if (StringUtils.equals(PreferencesUtils.getString(context, "language", "1"), "1")) {
            holder.tv_month_count.setText(context.getResources().getString(R.string.month_count));
            holder.tv_reword_yuan.setText(context.getResources().getString(R.string.reword_yuan));
        } else {
            holder.tv_month_count.setText(context.getResources().getString(R.string.month_count_fanti));
            holder.tv_reword_yuan.setText(context.getResources().getString(R.string.reword_yuan_fanti));
        }
        return view;
    }

    /**
     * Holds the sixteen TextViews of one row, so they are found only once per inflated view.
     */
    class ViewHolder {
        private TextView startDate;
        private TextView endDate;
        private TextView firstAmount;
        private TextView secondAmount;
        private TextView thirdAmount;
        private TextView fourthAmount;
        private TextView fifthAmount;
        private TextView sixthAmount;
        private TextView firstAmountKey;
        private TextView secondAmountKey;
        private TextView thirdAmountKey;
        private TextView fourthAmountKey;
        private TextView fifthAmountKey;
        private TextView sixthAmountKey;
        private TextView tv_month_count;
        private TextView tv_reword_yuan;
    }
}
