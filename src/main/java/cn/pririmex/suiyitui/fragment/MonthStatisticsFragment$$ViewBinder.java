/*
 * Connects a MonthStatisticsFragment to its inflated layout. bind looks up each layout id under
 * source, casts the view to the type of the matching field and stores it on the target; unbind
 * sets every one of those fields back to null. Twelve of the looked-up views also get a click
 * listener that forwards to the target's single onViewClicked method, which tells them apart by
 * view id. bind has to run before the target reads any of these fields, and after unbind they stay
 * null until bind runs again. One local variable is reused for every lookup, so each listener goes
 * on the view found just before it.
 */
package cn.pririmex.suiyitui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pririmex.suiyitui.R;

/**
 * T is bounded by MonthStatisticsFragment so the binder can write that class's package-private
 * view fields directly; a subclass instance can be passed as the target as well.
 */
public class MonthStatisticsFragment$$ViewBinder<T extends MonthStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the most recent lookup only; each click listener below must be attached before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent, and the description string is used only in
    // that error message. A layout missing any id therefore stops binding partway, with earlier
    // fields set and later ones still unset.
    view = finder.findRequiredView(source, R.id.circle_month_progress, "field 'circleMonthProgress'");
    // castView's return type is inferred from the field it is assigned to. If the layout element
    // is of another class, the cast fails and names the field in the description.
    target.circleMonthProgress = finder.castView(view, R.id.circle_month_progress, "field 'circleMonthProgress'");
    view = finder.findRequiredView(source, R.id.tv_month_basic_key, "field 'tvMonthBasicKey'");
    target.tvMonthBasicKey = finder.castView(view, R.id.tv_month_basic_key, "field 'tvMonthBasicKey'");
    view = finder.findRequiredView(source, R.id.tv_month_basic, "field 'tvMonthBasic'");
    target.tvMonthBasic = finder.castView(view, R.id.tv_month_basic, "field 'tvMonthBasic'");
    // The description names both the field and onViewClicked because this row is also a click
    // source.
    view = finder.findRequiredView(source, R.id.rl_month_basic, "field 'rlMonthBasic' and method 'onViewClicked'");
    target.rlMonthBasic = finder.castView(view, R.id.rl_month_basic, "field 'rlMonthBasic'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its reset, so a quick double tap reaches onViewClicked once and opens one editor, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, and onViewClicked switches on its id to decide what the
        // tap does.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month_basic_salary_key, "field 'tvMonthBasicSalaryKey'");
    target.tvMonthBasicSalaryKey = finder.castView(view, R.id.tv_month_basic_salary_key, "field 'tvMonthBasicSalaryKey'");
    view = finder.findRequiredView(source, R.id.tv_month_basic_salary, "field 'tvMonthBasicSalary'");
    target.tvMonthBasicSalary = finder.castView(view, R.id.tv_month_basic_salary, "field 'tvMonthBasicSalary'");
    view = finder.findRequiredView(source, R.id.rl_month_basic_salary, "field 'rlMonthBasicSalary' and method 'onViewClicked'");
    target.rlMonthBasicSalary = finder.castView(view, R.id.rl_month_basic_salary, "field 'rlMonthBasicSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_basic_over_time_salary_key, "field 'tvBasicOverTimeSalaryKey'");
    target.tvBasicOverTimeSalaryKey = finder.castView(view, R.id.tv_basic_over_time_salary_key, "field 'tvBasicOverTimeSalaryKey'");
    view = finder.findRequiredView(source, R.id.tv_basic_over_time_salary, "field 'tvBasicOverTimeSalary'");
    target.tvBasicOverTimeSalary = finder.castView(view, R.id.tv_basic_over_time_salary, "field 'tvBasicOverTimeSalary'");
    view = finder.findRequiredView(source, R.id.rl_basic_over_time_salary, "field 'rlBasicOverTimeSalary' and method 'onViewClicked'");
    target.rlBasicOverTimeSalary = finder.castView(view, R.id.rl_basic_over_time_salary, "field 'rlBasicOverTimeSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMonthBasic is the group that the fragment shows or hides when rlMonthBasic is tapped.
    view = finder.findRequiredView(source, R.id.ll_month_basic, "field 'llMonthBasic'");
    target.llMonthBasic = finder.castView(view, R.id.ll_month_basic, "field 'llMonthBasic'");
    view = finder.findRequiredView(source, R.id.tv_subsidy_project_key, "field 'tvSubsidyProjectKey'");
    target.tvSubsidyProjectKey = finder.castView(view, R.id.tv_subsidy_project_key, "field 'tvSubsidyProjectKey'");
    view = finder.findRequiredView(source, R.id.tv_subsidy_project, "field 'tvSubsidyProject'");
    target.tvSubsidyProject = finder.castView(view, R.id.tv_subsidy_project, "field 'tvSubsidyProject'");
    view = finder.findRequiredView(source, R.id.rl_subsidy_project, "field 'rlSubsidyProject' and method 'onViewClicked'");
    target.rlSubsidyProject = finder.castView(view, R.id.rl_subsidy_project, "field 'rlSubsidyProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subsidy_other_key, "field 'tvSubsidyOtherKey'");
    target.tvSubsidyOtherKey = finder.castView(view, R.id.tv_subsidy_other_key, "field 'tvSubsidyOtherKey'");
    view = finder.findRequiredView(source, R.id.tv_subsidy_other, "field 'tvSubsidyOther'");
    target.tvSubsidyOther = finder.castView(view, R.id.tv_subsidy_other, "field 'tvSubsidyOther'");
    view = finder.findRequiredView(source, R.id.rl_subsidy_other, "field 'rlSubsidyOther' and method 'onViewClicked'");
    target.rlSubsidyOther = finder.castView(view, R.id.rl_subsidy_other, "field 'rlSubsidyOther'");
    // rl_subsidy_other is wired like the other rows, but the fragment's switch has no case for its
    // id, so this click only runs the bundle setup that comes before the switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSubsidyProject is bound for the fragment but is not toggled by any click case there.
    view = finder.findRequiredView(source, R.id.ll_subsidy_project, "field 'llSubsidyProject'");
    target.llSubsidyProject = finder.castView(view, R.id.ll_subsidy_project, "field 'llSubsidyProject'");
    view = finder.findRequiredView(source, R.id.tv_debit_project_key, "field 'tvDebitProjectKey'");
    target.tvDebitProjectKey = finder.castView(view, R.id.tv_debit_project_key, "field 'tvDebitProjectKey'");
    view = finder.findRequiredView(source, R.id.tv_debit_project, "field 'tvDebitProject'");
    target.tvDebitProject = finder.castView(view, R.id.tv_debit_project, "field 'tvDebitProject'");
    view = finder.findRequiredView(source, R.id.rl_debit_project, "field 'rlDebitProject' and method 'onViewClicked'");
    target.rlDebitProject = finder.castView(view, R.id.rl_debit_project, "field 'rlDebitProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_debit_other_key, "field 'tvDebitOtherKey'");
    target.tvDebitOtherKey = finder.castView(view, R.id.tv_debit_other_key, "field 'tvDebitOtherKey'");
    view = finder.findRequiredView(source, R.id.tv_debit_other, "field 'tvDebitOther'");
    target.tvDebitOther = finder.castView(view, R.id.tv_debit_other, "field 'tvDebitOther'");
    view = finder.findRequiredView(source, R.id.rl_debit_other, "field 'rlDebitOther' and method 'onViewClicked'");
    target.rlDebitOther = finder.castView(view, R.id.rl_debit_other, "field 'rlDebitOther'");
    // rl_debit_other likewise has no case in the fragment's switch, so its click returns after
    // building the bundle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_debit_other, "field 'llDebitOther'");
    target.llDebitOther = finder.castView(view, R.id.ll_debit_other, "field 'llDebitOther'");
    view = finder.findRequiredView(source, R.id.tv_other_project_key, "field 'tvOtherProjectKey'");
    target.tvOtherProjectKey = finder.castView(view, R.id.tv_other_project_key, "field 'tvOtherProjectKey'");
    view = finder.findRequiredView(source, R.id.tv_other_project, "field 'tvOtherProject'");
    target.tvOtherProject = finder.castView(view, R.id.tv_other_project, "field 'tvOtherProject'");
    view = finder.findRequiredView(source, R.id.rl_other_project, "field 'rlOtherProject' and method 'onViewClicked'");
    target.rlOtherProject = finder.castView(view, R.id.rl_other_project, "field 'rlOtherProject'");
    // rl_other_project toggles llOtherProject in the fragment rather than opening an editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_social_security_key, "field 'tvSocialSecurityKey'");
    target.tvSocialSecurityKey = finder.castView(view, R.id.tv_social_security_key, "field 'tvSocialSecurityKey'");
    view = finder.findRequiredView(source, R.id.tv_social_security, "field 'tvSocialSecurity'");
    target.tvSocialSecurity = finder.castView(view, R.id.tv_social_security, "field 'tvSocialSecurity'");
    view = finder.findRequiredView(source, R.id.rl_social_security, "field 'rlSocialSecurity' and method 'onViewClicked'");
    target.rlSocialSecurity = finder.castView(view, R.id.rl_social_security, "field 'rlSocialSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_accumulation_fund_key, "field 'tvAccumulationFundKey'");
    target.tvAccumulationFundKey = finder.castView(view, R.id.tv_accumulation_fund_key, "field 'tvAccumulationFundKey'");
    view = finder.findRequiredView(source, R.id.tv_accumulation_fund, "field 'tvAccumulationFund'");
    target.tvAccumulationFund = finder.castView(view, R.id.tv_accumulation_fund, "field 'tvAccumulationFund'");
    view = finder.findRequiredView(source, R.id.rl_accumulation_fund, "field 'rlAccumulationFund' and method 'onViewClicked'");
    target.rlAccumulationFund = finder.castView(view, R.id.rl_accumulation_fund, "field 'rlAccumulationFund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_income_tax_key, "field 'tvIncomeTaxKey'");
    target.tvIncomeTaxKey = finder.castView(view, R.id.tv_income_tax_key, "field 'tvIncomeTaxKey'");
    view = finder.findRequiredView(source, R.id.tv_income_tax, "field 'tvIncomeTax'");
    target.tvIncomeTax = finder.castView(view, R.id.tv_income_tax, "field 'tvIncomeTax'");
    view = finder.findRequiredView(source, R.id.rl_income_tax, "field 'rlIncomeTax' and method 'onViewClicked'");
    target.rlIncomeTax = finder.castView(view, R.id.rl_income_tax, "field 'rlIncomeTax'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other_project, "field 'llOtherProject'");
    target.llOtherProject = finder.castView(view, R.id.ll_other_project, "field 'llOtherProject'");
    // tvImportLastMonth is a plain text view used as a button; its click opens the import dialog
    // in the fragment.
    view = finder.findRequiredView(source, R.id.tv_import_last_month, "field 'tvImportLastMonth' and method 'onViewClicked'");
    target.tvImportLastMonth = finder.castView(view, R.id.tv_import_last_month, "field 'tvImportLastMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llRootView is bound last; the fragment gives it focus right after bind returns.
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
  }

  @Override
  public void unbind(T target) {
    // Any code that touches these fields after this point, such as a late server reply, finds
    // null.
    target.circleMonthProgress = null;
    target.tvMonthBasicKey = null;
    target.tvMonthBasic = null;
    target.rlMonthBasic = null;
    target.tvMonthBasicSalaryKey = null;
    target.tvMonthBasicSalary = null;
    target.rlMonthBasicSalary = null;
    target.tvBasicOverTimeSalaryKey = null;
    target.tvBasicOverTimeSalary = null;
    target.rlBasicOverTimeSalary = null;
    target.llMonthBasic = null;
    target.tvSubsidyProjectKey = null;
    target.tvSubsidyProject = null;
    target.rlSubsidyProject = null;
    target.tvSubsidyOtherKey = null;
    target.tvSubsidyOther = null;
    target.rlSubsidyOther = null;
    target.llSubsidyProject = null;
    target.tvDebitProjectKey = null;
    target.tvDebitProject = null;
    target.rlDebitProject = null;
    target.tvDebitOtherKey = null;
    target.tvDebitOther = null;
    target.rlDebitOther = null;
    target.llDebitOther = null;
    target.tvOtherProjectKey = null;
    target.tvOtherProject = null;
    target.rlOtherProject = null;
    target.tvSocialSecurityKey = null;
    target.tvSocialSecurity = null;
    target.rlSocialSecurity = null;
    target.tvAccumulationFundKey = null;
    target.tvAccumulationFund = null;
    target.rlAccumulationFund = null;
    target.tvIncomeTaxKey = null;
    target.tvIncomeTax = null;
    target.rlIncomeTax = null;
    target.llOtherProject = null;
    target.tvImportLastMonth = null;
    target.llRootView = null;
  }
}
