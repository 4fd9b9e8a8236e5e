/*
 * Binds the five view fields of ProjectFragment to the views in an inflated layout, and releases
 * them again. bind looks up each view by its resource id under source, casts it to the field's
 * type and assigns it, and unbind sets the same five fields back to null.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field description
    // is used in the resulting error message.
    view = finder.findRequiredView(source, R.id.fragment_project_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.fragment_project_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.fragment_project_myrefersh_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.fragment_project_myrefersh_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.fragment_project_select_tab, "field 'mSelectTab'");
    target.mSelectTab = finder.castView(view, R.id.fragment_project_select_tab, "field 'mSelectTab'");
    view = finder.findRequiredView(source, R.id.project_nodata, "field 'projectNodata'");
    target.projectNodata = finder.castView(view, R.id.project_nodata, "field 'projectNodata'");
    view = finder.findRequiredView(source, R.id.project_nodata_rl, "field 'projectNodataRl'");
    target.projectNodataRl = finder.castView(view, R.id.project_nodata_rl, "field 'projectNodataRl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed view tree.
    // ProjectFragment calls this through ButterKnife.unbind in onDestroyView.
    target.mListview = null;
    target.mSwipeLayout = null;
    target.mSelectTab = null;
    target.projectNodata = null;
    target.projectNodataRl = null;
  }
}
