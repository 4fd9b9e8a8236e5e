/*
 * Connects the profile fragment's fields to views in its layout, and clears them again. bind looks
 * up each view by id in the given source, casts it to the field's declared type and stores it on
 * the target. It also gives four row layouts a click listener that forwards to the target's
 * onClick. unbind nulls the same fields. ButterKnife calls bind when the fragment is bound and
 * unbind when it is unbound, so the fields only hold views between those two calls.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.CircleImageView;

/**
 * Binder for any ProjectGovernmentFragment subtype; it holds no state of its own, so one instance
 * can bind any number of targets.
 */
public class ProjectGovernmentFragment$$ViewBinder<T extends ProjectGovernmentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view variable is reused for each lookup. findRequiredView fails with the quoted
   * field description when the id is absent from source, so a layout missing any of these ids
   * fails here instead of leaving a null field. castView then checks that the found view fits the
   * field's type; for example tv_project_gov_company_address must be a TextView. The finder
   * decides how source is searched, so the same code serves a View root or another container.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_project_gov_name, "field 'editProjectGovName'");
    target.editProjectGovName = finder.castView(view, R.id.edit_project_gov_name, "field 'editProjectGovName'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_income, "field 'editProjectGovIncome'");
    target.editProjectGovIncome = finder.castView(view, R.id.edit_project_gov_income, "field 'editProjectGovIncome'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_income, "field 'rlProjectGovIncome'");
    target.rlProjectGovIncome = finder.castView(view, R.id.rl_project_gov_income, "field 'rlProjectGovIncome'");
    view = finder.findRequiredView(source, R.id.tv_project_gov_company_address, "field 'editProjectGovCompanyAddress'");
    target.editProjectGovCompanyAddress = finder.castView(view, R.id.tv_project_gov_company_address, "field 'editProjectGovCompanyAddress'");
    // This row is bound both as a field and as a click target, which is why the description names
    // the method 'onClick' too.
    view = finder.findRequiredView(source, R.id.rl_project_gov_company_address, "field 'rlProjectGovCompanyAddress' and method 'onClick'");
    target.rlProjectGovCompanyAddress = finder.castView(view, R.id.rl_project_gov_company_address, "field 'rlProjectGovCompanyAddress'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the region picker only once. The listener passes the clicked view on, and onClick
    // tells the four rows apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_project_gov_company_introduce, "field 'editProjectGovCompanyIntroduce'");
    target.editProjectGovCompanyIntroduce = finder.castView(view, R.id.edit_project_gov_company_introduce, "field 'editProjectGovCompanyIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_project_gov_company_introduce_account, "field 'tvProjectGovCompanyIntroduceAccount'");
    target.tvProjectGovCompanyIntroduceAccount = finder.castView(view, R.id.tv_project_gov_company_introduce_account, "field 'tvProjectGovCompanyIntroduceAccount'");
    view = finder.findRequiredView(source, R.id.img_project_gov_real_photo, "field 'imgProjectGovRealPhoto'");
    target.imgProjectGovRealPhoto = finder.castView(view, R.id.img_project_gov_real_photo, "field 'imgProjectGovRealPhoto'");
    view = finder.findRequiredView(source, R.id.img_project_gov_real_photo_next, "field 'imgProjectGovRealPhotoNext'");
    target.imgProjectGovRealPhotoNext = finder.castView(view, R.id.img_project_gov_real_photo_next, "field 'imgProjectGovRealPhotoNext'");
    // The photo row's id uses "personal" while its neighbours use "gov"; the layout must contain
    // exactly this id.
    view = finder.findRequiredView(source, R.id.rl_project_personal_real_photo, "field 'rlProjectPersonalRealPhoto' and method 'onClick'");
    target.rlProjectPersonalRealPhoto = finder.castView(view, R.id.rl_project_personal_real_photo, "field 'rlProjectPersonalRealPhoto'");
    // Forwards to the same onClick, which opens the gallery-or-camera dialog for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_project_gov_user_name, "field 'editProjectGovUserName'");
    target.editProjectGovUserName = finder.castView(view, R.id.edit_project_gov_user_name, "field 'editProjectGovUserName'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_name, "field 'rlProjectGovUserName'");
    target.rlProjectGovUserName = finder.castView(view, R.id.rl_project_gov_user_name, "field 'rlProjectGovUserName'");
    view = finder.findRequiredView(source, R.id.tv_project_gov_user_sex, "field 'tvProjectGovUserSex'");
    target.tvProjectGovUserSex = finder.castView(view, R.id.tv_project_gov_user_sex, "field 'tvProjectGovUserSex'");
    // The sex row is clickable; the text view inside it is bound separately and is what the choice
    // dialog writes into.
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_sex, "field 'rlProjectGovUserSex' and method 'onClick'");
    target.rlProjectGovUserSex = finder.castView(view, R.id.rl_project_gov_user_sex, "field 'rlProjectGovUserSex'");
    // Third forwarding listener, for the sex row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_project_gov_user_job, "field 'editProjectGovUserJob'");
    target.editProjectGovUserJob = finder.castView(view, R.id.edit_project_gov_user_job, "field 'editProjectGovUserJob'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_job, "field 'rlProjectGovUserJob'");
    target.rlProjectGovUserJob = finder.castView(view, R.id.rl_project_gov_user_job, "field 'rlProjectGovUserJob'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_user_apartment, "field 'editProjectGovUserApartment'");
    target.editProjectGovUserApartment = finder.castView(view, R.id.edit_project_gov_user_apartment, "field 'editProjectGovUserApartment'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_apartment, "field 'rlProjectGovUserApartment'");
    target.rlProjectGovUserApartment = finder.castView(view, R.id.rl_project_gov_user_apartment, "field 'rlProjectGovUserApartment'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_user_phone, "field 'editProjectGovUserPhone'");
    target.editProjectGovUserPhone = finder.castView(view, R.id.edit_project_gov_user_phone, "field 'editProjectGovUserPhone'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_phone, "field 'rlProjectGovUserPhone'");
    target.rlProjectGovUserPhone = finder.castView(view, R.id.rl_project_gov_user_phone, "field 'rlProjectGovUserPhone'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_user_qq, "field 'editProjectGovUserQq'");
    target.editProjectGovUserQq = finder.castView(view, R.id.edit_project_gov_user_qq, "field 'editProjectGovUserQq'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_qq, "field 'rlProjectGovUserQq'");
    target.rlProjectGovUserQq = finder.castView(view, R.id.rl_project_gov_user_qq, "field 'rlProjectGovUserQq'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_user_email, "field 'editProjectGovUserEmail'");
    target.editProjectGovUserEmail = finder.castView(view, R.id.edit_project_gov_user_email, "field 'editProjectGovUserEmail'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_email, "field 'rlProjectGovUserEmail'");
    target.rlProjectGovUserEmail = finder.castView(view, R.id.rl_project_gov_user_email, "field 'rlProjectGovUserEmail'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_contact_userregionName, "field 'editProjectGovContactUserRegionName'");
    target.editProjectGovContactUserRegionName = finder.castView(view, R.id.edit_project_gov_contact_userregionName, "field 'editProjectGovContactUserRegionName'");
    // The contact-region row opens the second region picker, separate from the company one.
    view = finder.findRequiredView(source, R.id.rl_project_gov_contact_userregionName, "field 'rlProjectGovContactUserRegionName' and method 'onClick'");
    target.rlProjectGovContactUserRegionName = finder.castView(view, R.id.rl_project_gov_contact_userregionName, "field 'rlProjectGovContactUserRegionName'");
    // Fourth and last forwarding listener. Every other bound view, including the text fields, gets
    // no listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_project_gov_address, "field 'editProjectGovAddress'");
    target.editProjectGovAddress = finder.castView(view, R.id.edit_project_gov_address, "field 'editProjectGovAddress'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_contact_useraddress, "field 'editProjectGovContactUseraddress'");
    target.editProjectGovContactUseraddress = finder.castView(view, R.id.edit_project_gov_contact_useraddress, "field 'editProjectGovContactUseraddress'");
    view = finder.findRequiredView(source, R.id.tv_project_gov_user_phone_sign, "field 'tvProjectGovUserPhoneSign'");
    target.tvProjectGovUserPhoneSign = finder.castView(view, R.id.tv_project_gov_user_phone_sign, "field 'tvProjectGovUserPhoneSign'");
    view = finder.findRequiredView(source, R.id.edit_project_gov_user_nick_name, "field 'editProjectGovUserNickName'");
    target.editProjectGovUserNickName = finder.castView(view, R.id.edit_project_gov_user_nick_name, "field 'editProjectGovUserNickName'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_user_nick_name, "field 'rlProjectGovUserNickName'");
    target.rlProjectGovUserNickName = finder.castView(view, R.id.rl_project_gov_user_nick_name, "field 'rlProjectGovUserNickName'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment stops referring to
   * views after its view is gone. The click listeners stay set on the views themselves. Any code
   * that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.editProjectGovName = null;
    target.editProjectGovIncome = null;
    target.rlProjectGovIncome = null;
    target.editProjectGovCompanyAddress = null;
    target.rlProjectGovCompanyAddress = null;
    target.editProjectGovCompanyIntroduce = null;
    target.tvProjectGovCompanyIntroduceAccount = null;
    target.imgProjectGovRealPhoto = null;
    target.imgProjectGovRealPhotoNext = null;
    target.rlProjectPersonalRealPhoto = null;
    target.editProjectGovUserName = null;
    target.rlProjectGovUserName = null;
    target.tvProjectGovUserSex = null;
    target.rlProjectGovUserSex = null;
    target.editProjectGovUserJob = null;
    target.rlProjectGovUserJob = null;
    target.editProjectGovUserApartment = null;
    target.rlProjectGovUserApartment = null;
    target.editProjectGovUserPhone = null;
    target.rlProjectGovUserPhone = null;
    target.editProjectGovUserQq = null;
    target.rlProjectGovUserQq = null;
    target.editProjectGovUserEmail = null;
    target.rlProjectGovUserEmail = null;
    target.editProjectGovContactUserRegionName = null;
    target.rlProjectGovContactUserRegionName = null;
    target.editProjectGovAddress = null;
    target.editProjectGovContactUseraddress = null;
    target.tvProjectGovUserPhoneSign = null;
    target.editProjectGovUserNickName = null;
    target.rlProjectGovUserNickName = null;
  }
}
