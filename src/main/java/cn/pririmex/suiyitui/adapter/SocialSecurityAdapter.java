/*
 * Lists social security type names, one text row per SocialSecurityEntity, with a divider line
 * under every row except the last. It has only the constructor that takes the activity and the
 * list, so the inflater is always set. Rows are reused through a ViewHolder stored in the view's
 * tag.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.SocialSecurityEntity;

import java.util.List;

public class SocialSecurityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;
    private List<SocialSecurityEntity> list;

    public SocialSecurityAdapter(Activity context, List<SocialSecurityEntity> list) {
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
        ViewHolder mHolder=null;
        if (convertView==null){
            // The parent supplies layout parameters, and attachToRoot false leaves adding the row
            // to the list.
            convertView=inflater.inflate(R.layout.item_social_security,parent,false);
            mHolder=new ViewHolder();
            mHolder.tv_type_name= (TextView) convertView.findViewById(R.id.tv_type_name);
            mHolder.tv_line= (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) convertView.getTag();
        }

        SocialSecurityEntity bean=list.get(position);
        mHolder.tv_type_name.setText(bean.getName());
        // With three entities, positions 0 and 1 show the divider and position 2 hides it, while
        // the VISIBLE branch undoes GONE on a row recycled from the end.
        if (position==(list.size()-1)){
            mHolder.tv_line.setVisibility(View.GONE);
        }else {
            mHolder.tv_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_type_name,tv_line;
    }

}
