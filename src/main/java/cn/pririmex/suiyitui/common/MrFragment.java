/*
 * Abstract base fragment that keeps two flags for lazy loading. isPrepared becomes true once the
 * view has been created, while isVisible is left for subclasses to set. canLoad returns true only
 * when both flags hold. It also offers a cast accessor to the host BaseFragmentActivity and a
 * centered custom toast whose errors are caught and printed.
 */
package cn.pririmex.suiyitui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.pririmex.suiyitui.R;

/**
 * Fragment基类
 *
 */


public abstract class MrFragment extends Fragment {

    /**
     * Nothing in this class sets it, so canLoad stays false until a subclass does.
     */
    protected boolean isVisible = false;
    protected boolean isPrepared = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super, so canLoad can only turn true once the view exists.
        isPrepared = true;
    }

    public BaseFragmentActivity getBaseFragmentActivity() {
        // Throws ClassCastException if the host is not a BaseFragmentActivity, and returns null
        // while the fragment is detached.
        return (BaseFragmentActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    protected void showToast(String str) {
        // getContext() returns null once the fragment is detached; the catch prints that failure
        // instead of letting the toast call crash the app.
        try {
            //自定义toast
            View mToast = LayoutInflater.from(getContext()).inflate(R.layout.layout_toast, null);
            TextView textView = (TextView) mToast.findViewById(R.id.tv_mToast);
            textView.setText(str);
            Toast toast = new Toast(getContext().getApplicationContext());
            toast.setView(mToast);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean canLoad() {
        return this.isVisible && this.isPrepared;
    }
}
