/*
 * Binds MainActivity's views. The header add and menu icons are stored in fields and also given
 * click listeners, while the five bottom tab buttons only get listeners. Every listener is a
 * DebouncingOnClickListener that forwards the clicked view to the single onClick, which tells the
 * views apart by id.
 */
package cn.ralvovel.org.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view serves both, and
    // it is used only in the failure message if the id is missing.
    view = finder.findRequiredView(source, R.id.header_add, "field 'mRightAdd' and method 'onClick'");
    target.mRightAdd = finder.castView(view, R.id.header_add, "field 'mRightAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_img, "field 'mHeaderMenu' and method 'onClick'");
    target.mHeaderMenu = finder.castView(view, R.id.header_img, "field 'mHeaderMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab buttons are not stored by the binder. MainActivity finds them again with
    // findViewById in initTABview to manage their selected state.
    view = finder.findRequiredView(source, R.id.main_tab_recommendation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_project, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_garden, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_exhibition, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_investor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two stored fields are cleared, and the tab and header listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRightAdd = null;
    target.mHeaderMenu = null;
  }
}
