/*
 * Binds LoginActivity's views once its layout is set. It finds the phone and password EditTexts by
 * id and stores them in the activity's fields, then gives the login, register and forget views
 * debounced click listeners that all forward to the same onClick. findRequiredView fails at bind
 * time if any of these ids is missing from the layout. unbind clears only the two field
 * references, and the listeners stay attached to their views.
 */
package cn.ralvovel.org.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_user, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.login_user, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.login_pwd, "field 'mPwd'");
    // These three views get a listener but no field, so only their ids tell them apart inside
    // LoginActivity.onClick.
    view = finder.findRequiredView(source, R.id.login_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners attached in bind stay on their views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mPwd = null;
  }
}
