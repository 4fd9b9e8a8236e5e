/*
 * Connects ProjectDetailFragment's view fields to the views in its inflated layout and wires the
 * contact button to the fragment's onClick. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and assigns it, and unbind clears the
 * same thirteen fields. The fragment calls bind after its view is created and unbind when that
 * view is destroyed, so the fields hold views only between those two calls.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class ProjectDetailFragment$$ViewBinder<T extends cn.ralvovel.org.fragment.ProjectDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws, with a message that includes the given field description, if the
   * id is absent from source, so a layout missing any one of these ids fails the whole bind.
   * castView uses the same description in its error when the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_project_detail_project_name, "field 'mProjectName'");
    target.mProjectName = finder.castView(view, R.id.fragment_project_detail_project_name, "field 'mProjectName'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_job, "field 'mJob'");
    target.mJob = finder.castView(view, R.id.fragment_project_detail_job, "field 'mJob'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.fragment_project_detail_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_way, "field 'mWay'");
    target.mWay = finder.castView(view, R.id.fragment_project_detail_way, "field 'mWay'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.fragment_project_detail_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_want_money, "field 'mWantMoney'");
    target.mWantMoney = finder.castView(view, R.id.fragment_project_detail_want_money, "field 'mWantMoney'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_schedule, "field 'mSchedule'");
    target.mSchedule = finder.castView(view, R.id.fragment_project_detail_schedule, "field 'mSchedule'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_project_information, "field 'mInformation'");
    target.mInformation = finder.castView(view, R.id.fragment_project_detail_project_information, "field 'mInformation'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_project_environment, "field 'mEnvironment'");
    target.mEnvironment = finder.castView(view, R.id.fragment_project_detail_project_environment, "field 'mEnvironment'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_project_roi, "field 'mRoi'");
    target.mRoi = finder.castView(view, R.id.fragment_project_detail_project_roi, "field 'mRoi'");
    // This description names both the field and onClick because this one view fills the field and
    // also gets the click listener.
    view = finder.findRequiredView(source, R.id.fragment_project_detail_btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.fragment_project_detail_btn, "field 'mBtn'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap opens only one call dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_project_detail_company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.fragment_project_detail_company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.fragment_project_detail_job_name, "field 'mJobName'");
    target.mJobName = finder.castView(view, R.id.fragment_project_detail_job_name, "field 'mJobName'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no reference to a destroyed view;
   * reading any of them afterwards gives null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mProjectName = null;
    target.mJob = null;
    target.mAddress = null;
    target.mWay = null;
    target.mMoney = null;
    target.mWantMoney = null;
    target.mSchedule = null;
    target.mInformation = null;
    target.mEnvironment = null;
    target.mRoi = null;
    target.mBtn = null;
    target.mCompanyName = null;
    target.mJobName = null;
  }
}
