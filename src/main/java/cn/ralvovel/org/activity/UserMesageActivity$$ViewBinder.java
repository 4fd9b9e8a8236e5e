/*
 * Wires the activity's header views to its fields and clicks. bind looks up three required views
 * by id, casts each into the matching field on the target, and sends clicks on the image and
 * submit views to target.onClick; unbind clears the same three fields.
 */
package cn.ralvovel.org.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class UserMesageActivity$$ViewBinder<T extends UserMesageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when source lacks the id, so the layout must
   * contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onClick'");
    target.headerImg = finder.castView(view, R.id.header_img, "field 'headerImg'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.herder_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.herder_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.header_sumbit, "field 'headerSumbit' and method 'onClick'");
    target.headerSumbit = finder.castView(view, R.id.header_sumbit, "field 'headerSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerImg = null;
    target.mName = null;
    target.headerSumbit = null;
  }
}
