/*
 * Binds the profile fragment's layout views to its fields and routes four of them to its click
 * handler, then clears those fields again on unbind. bind looks up each id in the given source,
 * casts the view to the field's declared type and stores it on the target. The photo row, sex row,
 * area row and submit button also get a listener that forwards to target.onClick. unbind nulls the
 * same fourteen fields. ButterKnife.bind and ButterKnife.unbind in the fragment's onCreateView and
 * onDestroyView reach this binder.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class UserMesageFragment$$ViewBinder<T extends UserMesageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, so each view is stored on the target before the
   * next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // ids fails here with the quoted description rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.img_personal_real_photo, "field 'imgPersonalRealPhoto'");
    // castView checks the found view against the field's type, here CircleImageView, and reports
    // the description if it does not match.
    target.imgPersonalRealPhoto = finder.castView(view, R.id.img_personal_real_photo, "field 'imgPersonalRealPhoto'");
    view = finder.findRequiredView(source, R.id.img_personal_real_photo_next, "field 'imgPersonalRealPhotoNext'");
    target.imgPersonalRealPhotoNext = finder.castView(view, R.id.img_personal_real_photo_next, "field 'imgPersonalRealPhotoNext'");
    // The description names both the field and 'onClick' because this row is stored and is also a
    // click target; the listener below goes on this same view.
    view = finder.findRequiredView(source, R.id.rl_personal_real_photo, "field 'rlPersonalRealPhoto' and method 'onClick'");
    target.rlPersonalRealPhoto = finder.castView(view, R.id.rl_personal_real_photo, "field 'rlPersonalRealPhoto'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on the
    // row opens the photo dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on, so the fragment's single onClick can tell the four
        // targets apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_personal_user_name, "field 'editPersonalUserName'");
    target.editPersonalUserName = finder.castView(view, R.id.edit_personal_user_name, "field 'editPersonalUserName'");
    view = finder.findRequiredView(source, R.id.rl_project_user_name, "field 'rlProjectUserName'");
    target.rlProjectUserName = finder.castView(view, R.id.rl_project_user_name, "field 'rlProjectUserName'");
    view = finder.findRequiredView(source, R.id.tv_personal_user_sex, "field 'tvPersonalUserSex'");
    target.tvPersonalUserSex = finder.castView(view, R.id.tv_personal_user_sex, "field 'tvPersonalUserSex'");
    view = finder.findRequiredView(source, R.id.rl_personal_user_sex, "field 'rlPersonalUserSex' and method 'onClick'");
    target.rlPersonalUserSex = finder.castView(view, R.id.rl_personal_user_sex, "field 'rlPersonalUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_personal_user_email, "field 'editPersonalUserEmail'");
    target.editPersonalUserEmail = finder.castView(view, R.id.edit_personal_user_email, "field 'editPersonalUserEmail'");
    view = finder.findRequiredView(source, R.id.rl_personal_user_email, "field 'rlPersonalUserEmail'");
    target.rlPersonalUserEmail = finder.castView(view, R.id.rl_personal_user_email, "field 'rlPersonalUserEmail'");
    view = finder.findRequiredView(source, R.id.tv_personal_user_area, "field 'tvPersonalUserArea'");
    target.tvPersonalUserArea = finder.castView(view, R.id.tv_personal_user_area, "field 'tvPersonalUserArea'");
    view = finder.findRequiredView(source, R.id.rl_personal_user_area, "field 'rlPersonalUserArea' and method 'onClick'");
    target.rlPersonalUserArea = finder.castView(view, R.id.rl_personal_user_area, "field 'rlPersonalUserArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_personal_user_detail_area, "field 'editPersonalUserDetailArea'");
    target.editPersonalUserDetailArea = finder.castView(view, R.id.edit_personal_user_detail_area, "field 'editPersonalUserDetailArea'");
    view = finder.findRequiredView(source, R.id.rl_personal_user_detail_area, "field 'rlPersonalUserDetailArea'");
    target.rlPersonalUserDetailArea = finder.castView(view, R.id.rl_personal_user_detail_area, "field 'rlPersonalUserDetailArea'");
    view = finder.findRequiredView(source, R.id.btn_personal_submit, "field 'btnPersonalSubmit' and method 'onClick'");
    target.btnPersonalSubmit = finder.castView(view, R.id.btn_personal_submit, "field 'btnPersonalSubmit'");
    // The submit button gets the same debounced forwarding, which damps a quick double tap that
    // would otherwise start initParams twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields bind set, so the fragment keeps no references to views of a
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.imgPersonalRealPhoto = null;
    target.imgPersonalRealPhotoNext = null;
    target.rlPersonalRealPhoto = null;
    target.editPersonalUserName = null;
    target.rlProjectUserName = null;
    target.tvPersonalUserSex = null;
    target.rlPersonalUserSex = null;
    target.editPersonalUserEmail = null;
    target.rlPersonalUserEmail = null;
    target.tvPersonalUserArea = null;
    target.rlPersonalUserArea = null;
    target.editPersonalUserDetailArea = null;
    target.rlPersonalUserDetailArea = null;
    target.btnPersonalSubmit = null;
  }
}
