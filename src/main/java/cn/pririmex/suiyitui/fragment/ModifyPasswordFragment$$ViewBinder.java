/*
 * Connects the views of ModifyPasswordFragment's inflated layout to its fields and click handler
 * for ButterKnife. bind looks up each required id in source, casts it to the field's type and
 * stores it on the target. It then hooks both the update and back buttons to the same
 * onViewClicked, which tells them apart by view id. unbind clears the same fields once the view is
 * gone, so bind must run before the fragment touches any of them.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * Each lookup goes through findRequiredView, so a layout missing any of these ids makes bind
 * throw, and the quoted description names the field or method that needed it.
 */
public class ModifyPasswordFragment$$ViewBinder<T extends ModifyPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.update_psd_empNo, "field 'updatePsdEmpNo'");
        target.updatePsdEmpNo = finder.castView(view, R.id.update_psd_empNo, "field 'updatePsdEmpNo'");
        view = finder.findRequiredView(source, R.id.et_origin, "field 'etOrigin'");
        target.etOrigin = finder.castView(view, R.id.et_origin, "field 'etOrigin'");
        view = finder.findRequiredView(source, R.id.et_newPassword, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.et_newPassword, "field 'etNewPassword'");
        view = finder.findRequiredView(source, R.id.et_confirmPassword, "field 'etConfirmPassword'");
        target.etConfirmPassword = finder.castView(view, R.id.et_confirmPassword, "field 'etConfirmPassword'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_job_number, "field 'tvJobNumber'");
        target.tvJobNumber = finder.castView(view, R.id.tv_job_number, "field 'tvJobNumber'");
        view = finder.findRequiredView(source, R.id.tv_old_password, "field 'tvOldPassword'");
        target.tvOldPassword = finder.castView(view, R.id.tv_old_password, "field 'tvOldPassword'");
        view = finder.findRequiredView(source, R.id.tv_reset_password, "field 'tvResetPassword'");
        target.tvResetPassword = finder.castView(view, R.id.tv_reset_password, "field 'tvResetPassword'");
        view = finder.findRequiredView(source, R.id.tv_confirm_password, "field 'tvConfirmPassword'");
        target.tvConfirmPassword = finder.castView(view, R.id.tv_confirm_password, "field 'tvConfirmPassword'");
        // The update button is needed both as a field, for its localized text, and as a click
        // source, so it is looked up once and used for both.
        view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap does not post the password change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field on the fragment; it is looked up only to attach the click
        // listener.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here. The click listeners stay on the views, which are being
     * destroyed with the fragment's view.
     */
    @Override
    public void unbind(T target) {
        target.name = null;
        target.updatePsdEmpNo = null;
        target.etOrigin = null;
        target.etNewPassword = null;
        target.etConfirmPassword = null;
        target.tvTitle = null;
        target.tvJobNumber = null;
        target.tvOldPassword = null;
        target.tvResetPassword = null;
        target.tvConfirmPassword = null;
        target.btnUpdate = null;
    }
}
