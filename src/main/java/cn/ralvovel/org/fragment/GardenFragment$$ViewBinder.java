/*
 * Binds GardenFragment's filter tab, list, refresh layout, empty image and empty-state container
 * by id when its view is created; unbind clears the same five fields once the view is destroyed.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;

public class GardenFragment$$ViewBinder<T extends GardenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout or the view cannot be cast to the
    // field's type, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.fragment_arden_select_tab, "field 'mSelectTab'");
    target.mSelectTab = finder.castView(view, R.id.fragment_arden_select_tab, "field 'mSelectTab'");
    view = finder.findRequiredView(source, R.id.fragment_garden_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.fragment_garden_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.fragment_garden_myrefersh_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.fragment_garden_myrefersh_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.fragment_garden_no_data, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.fragment_garden_no_data, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.garden_nodata_rl, "field 'gardenNodataRl'");
    target.gardenNodataRl = finder.castView(view, R.id.garden_nodata_rl, "field 'gardenNodataRl'");
  }

  @Override public void unbind(T target) {
    target.mSelectTab = null;
    target.mListview = null;
    target.mSwipeLayout = null;
    target.nodata = null;
    target.gardenNodataRl = null;
  }
}
