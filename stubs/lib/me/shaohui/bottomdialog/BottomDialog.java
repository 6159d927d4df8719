// Stand-in for the bottom dialog library (me.shaohui.bottomdialog), not the real library.
package me.shaohui.bottomdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog fragment showing a layout at the bottom of the screen, full width, over a dimmed
 * background; a touch outside cancels it. The caller sets the layout with
 * {@link #setLayoutRes(int)} and wires its views in {@link ViewListener#bindView(View)}, which
 * runs each time the view is created. {@link #show()} adds the fragment to the manager given to
 * {@link #create(FragmentManager)} with a plain commit, so it appears once the main looper runs;
 * {@link #dismiss()} (inherited) removes it the same way.
 */
public class BottomDialog extends DialogFragment {

    private static final String KEY_LAYOUT_RES = "bottom_layout_res";
    private static final String TAG = "bottom_dialog";
    private static final float DIM_AMOUNT = 0.2f;

    /** Wires the inflated layout. */
    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    private ViewListener mViewListener;

    public BottomDialog() {
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            mLayoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        View v = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            mViewListener.bindView(v);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = DIM_AMOUNT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LAYOUT_RES, mLayoutRes);
        super.onSaveInstanceState(outState);
    }

    /** Shows the dialog through the manager given to {@link #create(FragmentManager)}. */
    public void show() {
        show(mFragmentManager, TAG);
    }
}
