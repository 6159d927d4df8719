/*
 * Binds HomeJobEntity rows: job name, date, pay, headcount, location and education, with the pay
 * suffix and icon picked by the language preference. The row's six text views are found once and
 * kept in a ViewHolder on the row's tag for reuse. All bindings read the list passed to the
 * constructor.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.HomeJobEntity;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

import java.util.List;

public class HomeJobAdapter extends BaseAdapter {

    private Activity context;
    private List<HomeJobEntity> list;
    private LayoutInflater inflater;

    public HomeJobAdapter(Activity context, List<HomeJobEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves context, list and inflater null. getView depends on them, so only the two-argument
     * constructor builds rows.
     */
    public HomeJobAdapter() {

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
            // The null parent means the row's own root layout parameters are not merged with the
            // list's.
            convertView = inflater.inflate(R.layout.item_home_job,null);
            holder = new ViewHolder();
            holder.jobName = convertView.findViewById(R.id.item_home_jobName);
            holder.date = convertView.findViewById(R.id.item_home_job_date);
            holder.score = convertView.findViewById(R.id.item_home_job_score);
            holder.num = convertView.findViewById(R.id.item_home_job_num);
            holder.location = convertView.findViewById(R.id.item_home_job_location);
            holder.edu = convertView.findViewById(R.id.item_home_job_edu);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.jobName.setText(list.get(position).getJobName());
        holder.date.setText(list.get(position).getDate());
        // With "language" at "1", the default, a score "200" becomes "200" plus the yuan string.
        // Other values first put the dollar1 drawable left of the text, then append yuan_fanti.
        if (StringUtils.equals(PreferencesUtils.getString(context,"language","1"),"1")){
            holder.score.setText(list.get(position).getScore()+context.getString(R.string.yuan));
        }else {
            holder.score.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dollar1),null,null,null);
            holder.score.setText(list.get(position).getScore()+context.getString(R.string.yuan_fanti));
        }
        // num, location and edu are passed unchanged to setText.
        holder.num.setText(list.get(position).getNum());
        holder.location.setText(list.get(position).getLocation());
        holder.edu.setText(list.get(position).getEdu());
        return convertView;
    }

    class ViewHolder{
        TextView jobName;
        TextView date;
        TextView score;
        TextView num;
        TextView location;
        TextView edu;
    }

}
