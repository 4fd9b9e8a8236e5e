/*
 * Connects PublishProjectFragment's nine view fields to the views in its layout and sends clicks
 * on four of them to the fragment's single onClick method. bind looks up each id in the source. It
 * casts the view to the field's type and stores it on the target, then gives each clickable view a
 * debouncing listener. unbind is called later to drop the field references, so the fragment no
 * longer holds the old views.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class PublishProjectFragment$$ViewBinder<T extends cn.ralvovel.org.fragment.PublishProjectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks any of these ids, bind fails with an error that
   * names the field from the description string, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_publish_project_name, "field 'editPublishProjectName'");
    // castView converts the found View to the field's declared type, here EditText. A view of
    // another class raises an error that uses the same description text.
    target.editPublishProjectName = finder.castView(view, R.id.edit_publish_project_name, "field 'editPublishProjectName'");
    view = finder.findRequiredView(source, R.id.tv_publish_project_category, "field 'tvPublishProjectCategory' and method 'onClick'");
    target.tvPublishProjectCategory = finder.castView(view, R.id.tv_publish_project_category, "field 'tvPublishProjectCategory'");
    // The category, area, publish button and cooperation views all share one handler,
    // target.onClick, which tells them apart by view id. The debouncing wrapper drops a repeat
    // click that comes before the previous one has been let through.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_publish_project_area, "field 'tvPublishProjectArea' and method 'onClick'");
    target.tvPublishProjectArea = finder.castView(view, R.id.tv_publish_project_area, "field 'tvPublishProjectArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_publish_project_company_name, "field 'editPublishProjectCompanyName'");
    target.editPublishProjectCompanyName = finder.castView(view, R.id.edit_publish_project_company_name, "field 'editPublishProjectCompanyName'");
    view = finder.findRequiredView(source, R.id.edit_publish_project_user_name, "field 'editPublishProjectUserName'");
    target.editPublishProjectUserName = finder.castView(view, R.id.edit_publish_project_user_name, "field 'editPublishProjectUserName'");
    view = finder.findRequiredView(source, R.id.edit_publish_project_phone, "field 'editPublishProjectPhone'");
    target.editPublishProjectPhone = finder.castView(view, R.id.edit_publish_project_phone, "field 'editPublishProjectPhone'");
    view = finder.findRequiredView(source, R.id.edit_publish_project_more_message, "field 'editPublishProjectMoreMessage'");
    target.editPublishProjectMoreMessage = finder.castView(view, R.id.edit_publish_project_more_message, "field 'editPublishProjectMoreMessage'");
    // This button starts the network submit. The debounce means a quick double tap does not post
    // the form twice.
    view = finder.findRequiredView(source, R.id.btn_publish_project, "field 'btnPublishProject' and method 'onClick'");
    target.btnPublishProject = finder.castView(view, R.id.btn_publish_project, "field 'btnPublishProject'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_publish_project_cooperation, "field 'tvPublishProjectCooperation' and method 'onClick'");
    target.tvPublishProjectCooperation = finder.castView(view, R.id.tv_publish_project_cooperation, "field 'tvPublishProjectCooperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the nine fields are set to null. The click listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.editPublishProjectName = null;
    target.tvPublishProjectCategory = null;
    target.tvPublishProjectArea = null;
    target.editPublishProjectCompanyName = null;
    target.editPublishProjectUserName = null;
    target.editPublishProjectPhone = null;
    target.editPublishProjectMoreMessage = null;
    target.btnPublishProject = null;
    target.tvPublishProjectCooperation = null;
  }
}
