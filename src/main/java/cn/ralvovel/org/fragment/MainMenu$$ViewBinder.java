/*
 * Connects a MainMenu fragment to its inflated layout. bind looks up nine views by resource id and
 * casts each into the matching field. On six of them it also installs a debouncing listener that
 * forwards taps to the fragment's onClick. unbind nulls the same nine fields, so MainMenu code
 * that uses these fields must run between a bind on a view holding all these ids and the later
 * unbind.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class MainMenu$$ViewBinder<T extends MainMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field from the description string, when the id is absent
    // from source. A layout missing any of these nine ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.main_menu_layout_userinfo, "field 'mUserinfo'");
    target.mUserinfo = finder.castView(view, R.id.main_menu_layout_userinfo, "field 'mUserinfo'");
    view = finder.findRequiredView(source, R.id.main_menu_layout_mypublish, "field 'mMypublish' and method 'onClick'");
    target.mMypublish = finder.castView(view, R.id.main_menu_layout_mypublish, "field 'mMypublish'");
    // The debouncing listener drops rapid repeat taps. Each forward passes the tapped view, so
    // MainMenu.onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_layout_mysubscription, "field 'mMysubscription' and method 'onClick'");
    target.mMysubscription = finder.castView(view, R.id.main_menu_layout_mysubscription, "field 'mMysubscription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_layout_aboutus, "field 'mAboutus' and method 'onClick'");
    target.mAboutus = finder.castView(view, R.id.main_menu_layout_aboutus, "field 'mAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_layout_editpwd, "field 'mEditpwd' and method 'onClick'");
    target.mEditpwd = finder.castView(view, R.id.main_menu_layout_editpwd, "field 'mEditpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_layout_setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = finder.castView(view, R.id.main_menu_layout_setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_userinfo_icon, "field 'icon' and method 'onClick'");
    target.icon = finder.castView(view, R.id.main_menu_userinfo_icon, "field 'icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name label and the exit button get no listener here; the exit button's click handler is
    // set in MainMenu.initListener instead.
    view = finder.findRequiredView(source, R.id.main_menu_userinfo_name, "field 'mainMenuUserinfoName'");
    target.mainMenuUserinfoName = finder.castView(view, R.id.main_menu_userinfo_name, "field 'mainMenuUserinfoName'");
    view = finder.findRequiredView(source, R.id.main_menu_exit, "field 'mMenuExit'");
    target.mMenuExit = finder.castView(view, R.id.main_menu_exit, "field 'mMenuExit'");
  }

  /**
   * Nulls exactly the nine fields that bind set; the click listeners installed on the views
   * themselves are left in place.
   */
  @Override public void unbind(T target) {
    target.mUserinfo = null;
    target.mMypublish = null;
    target.mMysubscription = null;
    target.mAboutus = null;
    target.mEditpwd = null;
    target.mSetting = null;
    target.icon = null;
    target.mainMenuUserinfoName = null;
    target.mMenuExit = null;
  }
}
