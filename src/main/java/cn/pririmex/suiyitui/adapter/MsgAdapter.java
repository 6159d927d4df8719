/*
 * Binds a list of Msg objects to chat rows inflated from the layout id given to the constructor,
 * where each row holds both a left and a right bubble. getView recycles rows through a ViewHolder
 * kept in the row's tag. For each message it shows exactly one bubble, chosen by the message type,
 * and hides the other.
 */
package cn.pririmex.suiyitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.model.Msg;

import java.util.List;

/**
 * 问答聊天列表：TYPE_RECEIVED 显示在左边的气泡，TYPE_SENT 显示在右边的气泡。
 * The row layout passed in must hold left_layout/left_msg and right_layout/right_msg (item_msg).
 */
public class MsgAdapter extends ArrayAdapter<Msg> {

    /**
     * Layout id used to inflate new rows; the same id is also handed to the ArrayAdapter
     * superclass.
     */
    private int resourceId;

    public MsgAdapter(Activity context, int textViewResourceId, List<Msg> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Msg msg = getItem(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the four findViewById
        // lookups run only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
            holder.leftMsg = (TextView) convertView.findViewById(R.id.left_msg);
            holder.rightMsg = (TextView) convertView.findViewById(R.id.right_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both visibilities are set on every call because a recycled row may last have shown the
        // other kind of message; any type other than TYPE_RECEIVED falls to the right bubble.
        if (msg.getType() == Msg.TYPE_RECEIVED) {
            // 收到的消息：显示左边气泡，隐藏右边
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.leftMsg.setText(msg.getContent());
        } else {
            // 发出的消息：显示右边气泡，隐藏左边
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightMsg.setText(msg.getContent());
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        TextView leftMsg;
        TextView rightMsg;
    }
}
