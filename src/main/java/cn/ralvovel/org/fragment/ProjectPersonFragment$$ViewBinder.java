/*
 * Binds ProjectPersonFragment's view fields to an inflated layout and clears them again. bind
 * looks up 23 ids in source through the Finder, casts each view to its field's declared type, and
 * stores it on the target. Three rows also get a click listener that forwards to target.onClick:
 * the real photo row, the sex row and the contact address row. unbind clears the same 23 fields.
 * bind must therefore run once the layout exists, and unbind once its views are gone; the fragment
 * calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

/**
 * The type parameter is limited to ProjectPersonFragment so that its package-private fields can be
 * assigned directly, which is why this class sits in the same package.
 */
public class ProjectPersonFragment$$ViewBinder<T extends cn.ralvovel.org.fragment.ProjectPersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if an id is absent from source, and
   * castView throws if the view's class does not fit the field. A layout missing any of these ids
   * fails the whole bind instead of leaving one field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_project_personal_real_photo, "field 'imgProjectPersonalRealPhoto'");
    target.imgProjectPersonalRealPhoto = finder.castView(view, R.id.img_project_personal_real_photo, "field 'imgProjectPersonalRealPhoto'");
    view = finder.findRequiredView(source, R.id.img_project_personal_real_photo_next, "field 'imgProjectPersonalRealPhotoNext'");
    target.imgProjectPersonalRealPhotoNext = finder.castView(view, R.id.img_project_personal_real_photo_next, "field 'imgProjectPersonalRealPhotoNext'");
    // The description names both a field and a method because this row is stored and also wired to
    // onClick. The listener is attached through the local view, so it must be added before the
    // next lookup reassigns view.
    view = finder.findRequiredView(source, R.id.rl_project_personal_real_photo, "field 'rlProjectPersonalRealPhoto' and method 'onClick'");
    target.rlProjectPersonalRealPhoto = finder.castView(view, R.id.rl_project_personal_real_photo, "field 'rlProjectPersonalRealPhoto'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked row, and the fragment's onClick tells the three rows apart by its
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_project_personal_user_name, "field 'editProjectPersonalUserName'");
    target.editProjectPersonalUserName = finder.castView(view, R.id.edit_project_personal_user_name, "field 'editProjectPersonalUserName'");
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_name, "field 'rlProjectPersonalUserName'");
    target.rlProjectPersonalUserName = finder.castView(view, R.id.rl_project_personal_user_name, "field 'rlProjectPersonalUserName'");
    view = finder.findRequiredView(source, R.id.tv_project_personal_user_sex, "field 'tvProjectPersonalUserSex'");
    target.tvProjectPersonalUserSex = finder.castView(view, R.id.tv_project_personal_user_sex, "field 'tvProjectPersonalUserSex'");
    // This row follows the same pattern as the photo row: it stores the field and forwards clicks
    // to onClick, where the sex choice is handled.
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_sex, "field 'rlProjectPersonalUserSex' and method 'onClick'");
    target.rlProjectPersonalUserSex = finder.castView(view, R.id.rl_project_personal_user_sex, "field 'rlProjectPersonalUserSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_project_personal_user_job, "field 'editProjectPersonalUserJob'");
    target.editProjectPersonalUserJob = finder.castView(view, R.id.edit_project_personal_user_job, "field 'editProjectPersonalUserJob'");
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_job, "field 'rlProjectPersonalUserJob'");
    target.rlProjectPersonalUserJob = finder.castView(view, R.id.rl_project_personal_user_job, "field 'rlProjectPersonalUserJob'");
    view = finder.findRequiredView(source, R.id.edit_project_personal_user_apartment, "field 'editProjectPersonalUserApartment'");
    target.editProjectPersonalUserApartment = finder.castView(view, R.id.edit_project_personal_user_apartment, "field 'editProjectPersonalUserApartment'");
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_apartment, "field 'rlProjectPersonalUserApartment'");
    target.rlProjectPersonalUserApartment = finder.castView(view, R.id.rl_project_personal_user_apartment, "field 'rlProjectPersonalUserApartment'");
    // The fragment declares this field as a TextView, so castView only needs the view to be a
    // TextView, whatever widget the layout uses.
    view = finder.findRequiredView(source, R.id.edit_project_personal_user_phone, "field 'editProjectPersonalUserPhone'");
    target.editProjectPersonalUserPhone = finder.castView(view, R.id.edit_project_personal_user_phone, "field 'editProjectPersonalUserPhone'");
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_phone, "field 'rlProjectPersonalUserPhone'");
    target.rlProjectPersonalUserPhone = finder.castView(view, R.id.rl_project_personal_user_phone, "field 'rlProjectPersonalUserPhone'");
    view = finder.findRequiredView(source, R.id.edit_project_perosnal_user_qq, "field 'editProjectPerosnalUserQq'");
    target.editProjectPerosnalUserQq = finder.castView(view, R.id.edit_project_perosnal_user_qq, "field 'editProjectPerosnalUserQq'");
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_qq, "field 'rlProjectPersonalUserQq'");
    target.rlProjectPersonalUserQq = finder.castView(view, R.id.rl_project_personal_user_qq, "field 'rlProjectPersonalUserQq'");
    view = finder.findRequiredView(source, R.id.edit_project_personal_user_email, "field 'editProjectPersonalUserEmail'");
    target.editProjectPersonalUserEmail = finder.castView(view, R.id.edit_project_personal_user_email, "field 'editProjectPersonalUserEmail'");
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_email, "field 'rlProjectPersonalUserEmail'");
    target.rlProjectPersonalUserEmail = finder.castView(view, R.id.rl_project_personal_user_email, "field 'rlProjectPersonalUserEmail'");
    // This field receives the view with id tv_project_personal_contact_address; the fragment types
    // it as TextView and writes the region picker's result into it.
    view = finder.findRequiredView(source, R.id.tv_project_personal_contact_address, "field 'editProjectPersonalContactAddress'");
    target.editProjectPersonalContactAddress = finder.castView(view, R.id.tv_project_personal_contact_address, "field 'editProjectPersonalContactAddress'");
    // This is the third and last clickable row; its clicks reach onClick, which opens the region
    // picker.
    view = finder.findRequiredView(source, R.id.rl_project_personal_contact_address, "field 'rlProjectPersonalContactAddress' and method 'onClick'");
    target.rlProjectPersonalContactAddress = finder.castView(view, R.id.rl_project_personal_contact_address, "field 'rlProjectPersonalContactAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_project_personal_contact_detail_address, "field 'editProjectPersonalContactDetailAddress'");
    target.editProjectPersonalContactDetailAddress = finder.castView(view, R.id.edit_project_personal_contact_detail_address, "field 'editProjectPersonalContactDetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_project_personal_user_phone_sign, "field 'tvProjectPersonalUserPhoneSign'");
    target.tvProjectPersonalUserPhoneSign = finder.castView(view, R.id.tv_project_personal_user_phone_sign, "field 'tvProjectPersonalUserPhoneSign'");
    view = finder.findRequiredView(source, R.id.edit_project_personal_user_nick_name, "field 'editProjectPersonalUserNickName'");
    target.editProjectPersonalUserNickName = finder.castView(view, R.id.edit_project_personal_user_nick_name, "field 'editProjectPersonalUserNickName'");
    view = finder.findRequiredView(source, R.id.rl_project_personal_user_nick_name, "field 'rlProjectPersonalUserNickName'");
    target.rlProjectPersonalUserNickName = finder.castView(view, R.id.rl_project_personal_user_nick_name, "field 'rlProjectPersonalUserNickName'");
  }

  /**
   * Clears each of the 23 fields that bind set, so the fragment holds no views after its view is
   * destroyed. The click listeners set in bind are not removed here and stay on those views.
   */
  @Override public void unbind(T target) {
    target.imgProjectPersonalRealPhoto = null;
    target.imgProjectPersonalRealPhotoNext = null;
    target.rlProjectPersonalRealPhoto = null;
    target.editProjectPersonalUserName = null;
    target.rlProjectPersonalUserName = null;
    target.tvProjectPersonalUserSex = null;
    target.rlProjectPersonalUserSex = null;
    target.editProjectPersonalUserJob = null;
    target.rlProjectPersonalUserJob = null;
    target.editProjectPersonalUserApartment = null;
    target.rlProjectPersonalUserApartment = null;
    target.editProjectPersonalUserPhone = null;
    target.rlProjectPersonalUserPhone = null;
    target.editProjectPerosnalUserQq = null;
    target.rlProjectPersonalUserQq = null;
    target.editProjectPersonalUserEmail = null;
    target.rlProjectPersonalUserEmail = null;
    target.editProjectPersonalContactAddress = null;
    target.rlProjectPersonalContactAddress = null;
    target.editProjectPersonalContactDetailAddress = null;
    target.tvProjectPersonalUserPhoneSign = null;
    target.editProjectPersonalUserNickName = null;
    target.rlProjectPersonalUserNickName = null;
  }
}
