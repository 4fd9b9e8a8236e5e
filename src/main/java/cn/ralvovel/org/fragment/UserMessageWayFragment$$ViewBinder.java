/*
 * Finds the list and the "all" check box for the cooperation-way fragment in its layout and stores
 * them in the target. Both fields are nulled on unbind, so the fragment keeps no view after its
 * own view is destroyed.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;

public class UserMessageWayFragment$$ViewBinder<T extends UserMessageWayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a layout without this id fails with an error naming 'mListview'.
    view = finder.findRequiredView(source, R.id.usermessage_area_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.usermessage_area_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.usermessage_area_all, "field 'mAllSelect'");
    target.mAllSelect = finder.castView(view, R.id.usermessage_area_all, "field 'mAllSelect'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.mAllSelect = null;
  }
}
