/*
 * Connects the investment-publishing fragment to its inflated layout. When the fragment is bound,
 * it fills each annotated view field from the layout. The category label, the area label and the
 * publish button route their clicks to the fragment's single onClick method. The fragment's own
 * ButterKnife.bind and unbind calls drive both directions, so fields are only valid between those
 * two calls.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

/**
 * ButterKnife locates this binder by the target class name plus the $$ViewBinder suffix, so the
 * class name must follow the fragment's name.
 */
public class PublishProjectInvestmentFragment$$ViewBinder<T extends cn.ralvovel.org.fragment.PublishProjectInvestmentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the fragment's root view. For each id, findRequiredView fails with an error
   * naming the field when the layout lacks that id. castView then casts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message if the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.edit_publish_investment_project_name, "field 'editPublishInvestmentProjectName'");
    target.editPublishInvestmentProjectName = finder.castView(view, R.id.edit_publish_investment_project_name, "field 'editPublishInvestmentProjectName'");
    // The description mentions both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.tv_publish_investment_project_category, "field 'tvPublishInvestmentProjectCategory' and method 'onClick'");
    target.tvPublishInvestmentProjectCategory = finder.castView(view, R.id.tv_publish_investment_project_category, "field 'tvPublishInvestmentProjectCategory'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. This keeps one tap from opening the industry screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_investment_project_area, "field 'tvPublishInvestmentProjectArea' and method 'onClick'");
    target.tvPublishInvestmentProjectArea = finder.castView(view, R.id.tv_publish_investment_project_area, "field 'tvPublishInvestmentProjectArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_publish_investment_company_name, "field 'editPublishInvestmentCompanyName'");
    target.editPublishInvestmentCompanyName = finder.castView(view, R.id.edit_publish_investment_company_name, "field 'editPublishInvestmentCompanyName'");
    view = finder.findRequiredView(source, R.id.edit_publish_investment_project_company_name, "field 'editPublishInvestmentProjectCompanyName'");
    target.editPublishInvestmentProjectCompanyName = finder.castView(view, R.id.edit_publish_investment_project_company_name, "field 'editPublishInvestmentProjectCompanyName'");
    view = finder.findRequiredView(source, R.id.edit_publish_investment_project_user_name, "field 'editPublishInvestmentProjectUserName'");
    target.editPublishInvestmentProjectUserName = finder.castView(view, R.id.edit_publish_investment_project_user_name, "field 'editPublishInvestmentProjectUserName'");
    view = finder.findRequiredView(source, R.id.edit_publish_investment_project_phone, "field 'editPublishInvestmentProjectPhone'");
    target.editPublishInvestmentProjectPhone = finder.castView(view, R.id.edit_publish_investment_project_phone, "field 'editPublishInvestmentProjectPhone'");
    view = finder.findRequiredView(source, R.id.edit_publish_investment_project_more_message, "field 'editPublishInvestmentProjectMoreMessage'");
    target.editPublishInvestmentProjectMoreMessage = finder.castView(view, R.id.edit_publish_investment_project_more_message, "field 'editPublishInvestmentProjectMoreMessage'");
    // Only a debounced click reaches the fragment, which stops a double tap from sending a second
    // publish request.
    view = finder.findRequiredView(source, R.id.btn_publish_investment_project, "field 'btnPublishInvestmentProject' and method 'onClick'");
    target.btnPublishInvestmentProject = finder.castView(view, R.id.btn_publish_investment_project, "field 'btnPublishInvestmentProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field so the fragment keeps no reference to views destroyed with its
   * layout. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.editPublishInvestmentProjectName = null;
    target.tvPublishInvestmentProjectCategory = null;
    target.tvPublishInvestmentProjectArea = null;
    target.editPublishInvestmentCompanyName = null;
    target.editPublishInvestmentProjectCompanyName = null;
    target.editPublishInvestmentProjectUserName = null;
    target.editPublishInvestmentProjectPhone = null;
    target.editPublishInvestmentProjectMoreMessage = null;
    target.btnPublishInvestmentProject = null;
  }
}
