/*
 * Finds the money slider and its two amount labels in the inflated layout and assigns them to the
 * target's fields, then clears those fields on unbind. Each lookup is required, so a layout
 * missing one of these ids fails with an error that names the field.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.SeekBarPressure;

public class UserMessageMoneyFragment$$ViewBinder<T extends UserMessageMoneyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast are separate steps, so a missing id and a view of the wrong type each report
   * the field text given as the last argument.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_message_money_seekbar, "field 'mSeekbar'");
    target.mSeekbar = finder.castView(view, R.id.user_message_money_seekbar, "field 'mSeekbar'");
    view = finder.findRequiredView(source, R.id.user_message_money_minmoney, "field 'mMinmoney'");
    target.mMinmoney = finder.castView(view, R.id.user_message_money_minmoney, "field 'mMinmoney'");
    view = finder.findRequiredView(source, R.id.user_message_money_maxmoney, "field 'mMaxmoney'");
    target.mMaxmoney = finder.castView(view, R.id.user_message_money_maxmoney, "field 'mMaxmoney'");
  }

  /**
   * Nulling the fields releases the views once the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.mSeekbar = null;
    target.mMinmoney = null;
    target.mMaxmoney = null;
  }
}
