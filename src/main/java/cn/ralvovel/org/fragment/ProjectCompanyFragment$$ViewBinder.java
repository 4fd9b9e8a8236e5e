/*
 * Wires the fragment's layout to its fields. bind looks up each required view by id in the given
 * source, casts it to the type of the receiving field and stores it on the target. For six row
 * layouts it also attaches a click listener that forwards to the target's single onClick method.
 * unbind clears the same forty fields, so the fragment holds no view references until bind runs
 * again. bind must run after the layout exists and before any code reads the fields.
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
import cn.ralvovel.org.widget.SlideSwitch;

/**
 * The type parameter lets the binder serve ProjectCompanyFragment or any subclass, since it
 * touches only fields and the onClick method declared on the fragment.
 */
public class ProjectCompanyFragment$$ViewBinder<T extends ProjectCompanyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every step reuses the one local view variable: find, cast, store, and for clickable rows
   * attach the listener before the next lookup overwrites the variable. findRequiredView throws an
   * exception naming the quoted field when the id is absent from source, so a layout missing any
   * of these ids stops binding at that point and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only labels error messages; the lookup itself uses the id alone.
    view = finder.findRequiredView(source, R.id.edit_project_company_name, "field 'editProjectCompanyName'");
    // castView checks the found view against the field's declared type, not against the id's
    // prefix; a widget of another class at this id makes it throw, with the same quoted
    // description in the message.
    target.editProjectCompanyName = finder.castView(view, R.id.edit_project_company_name, "field 'editProjectCompanyName'");
    view = finder.findRequiredView(source, R.id.edit_project_company_industrial, "field 'editProjectCompanyIndustrial'");
    target.editProjectCompanyIndustrial = finder.castView(view, R.id.edit_project_company_industrial, "field 'editProjectCompanyIndustrial'");
    view = finder.findRequiredView(source, R.id.rl_project_company_industrial, "field 'rlProjectCompanyIndustrial'");
    target.rlProjectCompanyIndustrial = finder.castView(view, R.id.rl_project_company_industrial, "field 'rlProjectCompanyIndustrial'");
    view = finder.findRequiredView(source, R.id.tv_project_company_registered_capital, "field 'tvProjectCompanyRegisteredCapital'");
    target.tvProjectCompanyRegisteredCapital = finder.castView(view, R.id.tv_project_company_registered_capital, "field 'tvProjectCompanyRegisteredCapital'");
    // The description names the onClick method as well, so a missing row reports both the field
    // and the click binding it would have carried.
    view = finder.findRequiredView(source, R.id.rl_project_company_registered_capital, "field 'rlProjectCompanyRegisteredCapital' and method 'onClick'");
    target.rlProjectCompanyRegisteredCapital = finder.castView(view, R.id.rl_project_company_registered_capital, "field 'rlProjectCompanyRegisteredCapital'");
    // DebouncingOnClickListener drops a further click that arrives before the first one's handling
    // has been posted back, so a quick double tap on this row opens at most one dialog or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six listeners call the same target.onClick, which tells rows apart by the clicked
        // view's id, so p0 must be the row itself.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_project_company, "field 'switchProjectCompany'");
    target.switchProjectCompany = finder.castView(view, R.id.switch_project_company, "field 'switchProjectCompany'");
    // The cast follows the field type: this tv_ id lands in an EditText field, so the layout must
    // use an EditText or a subclass here despite the prefix.
    view = finder.findRequiredView(source, R.id.tv_project_company_current_money, "field 'tvProjectCompanyCurrentMoney'");
    target.tvProjectCompanyCurrentMoney = finder.castView(view, R.id.tv_project_company_current_money, "field 'tvProjectCompanyCurrentMoney'");
    view = finder.findRequiredView(source, R.id.tv_project_company_current_money_index, "field 'tvProjectCompanyCurrentMoneyIndex'");
    target.tvProjectCompanyCurrentMoneyIndex = finder.castView(view, R.id.tv_project_company_current_money_index, "field 'tvProjectCompanyCurrentMoneyIndex'");
    // Plain ImageView cast; the layout widget must be an ImageView or a subclass.
    view = finder.findRequiredView(source, R.id.img_project_company_current_money_index, "field 'imgProjectCompanyCurrentMoneyIndex'");
    target.imgProjectCompanyCurrentMoneyIndex = finder.castView(view, R.id.img_project_company_current_money_index, "field 'imgProjectCompanyCurrentMoneyIndex'");
    view = finder.findRequiredView(source, R.id.rl_project_gov_income, "field 'rlProjectGovIncome'");
    target.rlProjectGovIncome = finder.castView(view, R.id.rl_project_gov_income, "field 'rlProjectGovIncome'");
    // The id starts with tv_ while the field is named edit; the field's declared TextView type
    // decides the cast.
    view = finder.findRequiredView(source, R.id.tv_project_company_set_up, "field 'editProjectCompanySetUp'");
    target.editProjectCompanySetUp = finder.castView(view, R.id.tv_project_company_set_up, "field 'editProjectCompanySetUp'");
    view = finder.findRequiredView(source, R.id.rl_project_company_set_up, "field 'rlProjectCompanySetUp' and method 'onClick'");
    target.rlProjectCompanySetUp = finder.castView(view, R.id.rl_project_company_set_up, "field 'rlProjectCompanySetUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_company_set_up_address, "field 'tvProjectCompanySetUpAddress'");
    target.tvProjectCompanySetUpAddress = finder.castView(view, R.id.tv_project_company_set_up_address, "field 'tvProjectCompanySetUpAddress'");
    view = finder.findRequiredView(source, R.id.rl_project_company_set_up_address, "field 'rlProjectCompanySetUpAddress' and method 'onClick'");
    target.rlProjectCompanySetUpAddress = finder.castView(view, R.id.rl_project_company_set_up_address, "field 'rlProjectCompanySetUpAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_project_company_company_introduce, "field 'editProjectCompanyCompanyIntroduce'");
    target.editProjectCompanyCompanyIntroduce = finder.castView(view, R.id.edit_project_company_company_introduce, "field 'editProjectCompanyCompanyIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_project_company_company_introduce_account, "field 'tvProjectCompanyCompanyIntroduceAccount'");
    target.tvProjectCompanyCompanyIntroduceAccount = finder.castView(view, R.id.tv_project_company_company_introduce_account, "field 'tvProjectCompanyCompanyIntroduceAccount'");
    // The real-photo id is cast to the field's CircleImageView type, so the layout must use that
    // widget or a subclass at this id.
    view = finder.findRequiredView(source, R.id.img_project_company_real_photo, "field 'imgProjectCompanyRealPhoto'");
    target.imgProjectCompanyRealPhoto = finder.castView(view, R.id.img_project_company_real_photo, "field 'imgProjectCompanyRealPhoto'");
    view = finder.findRequiredView(source, R.id.img_project_company_real_photo_next, "field 'imgProjectCompanyRealPhotoNext'");
    target.imgProjectCompanyRealPhotoNext = finder.castView(view, R.id.img_project_company_real_photo_next, "field 'imgProjectCompanyRealPhotoNext'");
    view = finder.findRequiredView(source, R.id.rl_project_company_real_photo, "field 'rlProjectCompanyRealPhoto' and method 'onClick'");
    target.rlProjectCompanyRealPhoto = finder.castView(view, R.id.rl_project_company_real_photo, "field 'rlProjectCompanyRealPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_project_companyl_user_name, "field 'editProjectCompanylUserName'");
    target.editProjectCompanylUserName = finder.castView(view, R.id.edit_project_companyl_user_name, "field 'editProjectCompanylUserName'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_name, "field 'rlProjectCompanyUserName'");
    target.rlProjectCompanyUserName = finder.castView(view, R.id.rl_project_company_user_name, "field 'rlProjectCompanyUserName'");
    view = finder.findRequiredView(source, R.id.tv_project_company_user_sex, "field 'tvProjectCompanyUserSex'");
    target.tvProjectCompanyUserSex = finder.castView(view, R.id.tv_project_company_user_sex, "field 'tvProjectCompanyUserSex'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_sex, "field 'rlProjectCompanyUserSex' and method 'onClick'");
    target.rlProjectCompanyUserSex = finder.castView(view, R.id.rl_project_company_user_sex, "field 'rlProjectCompanyUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_project_company_user_job, "field 'editProjectCompanyUserJob'");
    target.editProjectCompanyUserJob = finder.castView(view, R.id.edit_project_company_user_job, "field 'editProjectCompanyUserJob'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_job, "field 'rlProjectCompanyUserJob'");
    target.rlProjectCompanyUserJob = finder.castView(view, R.id.rl_project_company_user_job, "field 'rlProjectCompanyUserJob'");
    view = finder.findRequiredView(source, R.id.edit_project_company_user_apartment, "field 'editProjectCompanyUserApartment'");
    target.editProjectCompanyUserApartment = finder.castView(view, R.id.edit_project_company_user_apartment, "field 'editProjectCompanyUserApartment'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_apartment, "field 'rlProjectCompanyUserApartment'");
    target.rlProjectCompanyUserApartment = finder.castView(view, R.id.rl_project_company_user_apartment, "field 'rlProjectCompanyUserApartment'");
    // Here an edit_ id goes into a TextView field; an EditText in the layout passes the cast
    // because EditText extends TextView.
    view = finder.findRequiredView(source, R.id.edit_project_company_user_phone, "field 'editProjectCompanyUserPhone'");
    target.editProjectCompanyUserPhone = finder.castView(view, R.id.edit_project_company_user_phone, "field 'editProjectCompanyUserPhone'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_phone, "field 'rlProjectCompanyUserPhone'");
    target.rlProjectCompanyUserPhone = finder.castView(view, R.id.rl_project_company_user_phone, "field 'rlProjectCompanyUserPhone'");
    view = finder.findRequiredView(source, R.id.edit_project_company_user_qq, "field 'editProjectCompanyUserQq'");
    target.editProjectCompanyUserQq = finder.castView(view, R.id.edit_project_company_user_qq, "field 'editProjectCompanyUserQq'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_qq, "field 'rlProjectCompanyUserQq'");
    target.rlProjectCompanyUserQq = finder.castView(view, R.id.rl_project_company_user_qq, "field 'rlProjectCompanyUserQq'");
    view = finder.findRequiredView(source, R.id.edit_project_company_user_email, "field 'editProjectCompanyUserEmail'");
    target.editProjectCompanyUserEmail = finder.castView(view, R.id.edit_project_company_user_email, "field 'editProjectCompanyUserEmail'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_email, "field 'rlProjectCompanyUserEmail'");
    target.rlProjectCompanyUserEmail = finder.castView(view, R.id.rl_project_company_user_email, "field 'rlProjectCompanyUserEmail'");
    view = finder.findRequiredView(source, R.id.edit_project_company_contact_address, "field 'editProjectCompanyContactAddress'");
    target.editProjectCompanyContactAddress = finder.castView(view, R.id.edit_project_company_contact_address, "field 'editProjectCompanyContactAddress'");
    // This is the sixth and last clickable row; the fragment's onClick routes this id to the
    // contact-address picker.
    view = finder.findRequiredView(source, R.id.rl_project_company_contact_address, "field 'rlProjectCompanyContactAddress' and method 'onClick'");
    target.rlProjectCompanyContactAddress = finder.castView(view, R.id.rl_project_company_contact_address, "field 'rlProjectCompanyContactAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two detail-address fields and the phone-sign and nick-name views that follow get no
    // listener; only rows named in the fragment's onClick list receive one.
    view = finder.findRequiredView(source, R.id.edit_project_company_set_up_detail_address, "field 'editProjectCompanySetUpDetailAddress'");
    target.editProjectCompanySetUpDetailAddress = finder.castView(view, R.id.edit_project_company_set_up_detail_address, "field 'editProjectCompanySetUpDetailAddress'");
    view = finder.findRequiredView(source, R.id.edit_project_company_set_up_user_detail_address, "field 'editProjectCompanySetUpUserDetailAddress'");
    target.editProjectCompanySetUpUserDetailAddress = finder.castView(view, R.id.edit_project_company_set_up_user_detail_address, "field 'editProjectCompanySetUpUserDetailAddress'");
    view = finder.findRequiredView(source, R.id.edit_project_company_user_phone_sign, "field 'editProjectCompanyUserPhoneSign'");
    target.editProjectCompanyUserPhoneSign = finder.castView(view, R.id.edit_project_company_user_phone_sign, "field 'editProjectCompanyUserPhoneSign'");
    view = finder.findRequiredView(source, R.id.edit_project_companyl_user_nick_name, "field 'editProjectCompanylUserNickName'");
    target.editProjectCompanylUserNickName = finder.castView(view, R.id.edit_project_companyl_user_nick_name, "field 'editProjectCompanylUserNickName'");
    view = finder.findRequiredView(source, R.id.rl_project_company_user_nick_name, "field 'rlProjectCompanyUserNickName'");
    target.rlProjectCompanyUserNickName = finder.castView(view, R.id.rl_project_company_user_nick_name, "field 'rlProjectCompanyUserNickName'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so code running after unbind sees
   * null rather than a view from a destroyed layout. The click listeners attached by bind stay on
   * those views and are not removed here.
   */
  @Override public void unbind(T target) {
    // Keep this list in step with bind: a field added there but not here keeps its old view after
    // unbind.
    target.editProjectCompanyName = null;
    target.editProjectCompanyIndustrial = null;
    target.rlProjectCompanyIndustrial = null;
    target.tvProjectCompanyRegisteredCapital = null;
    target.rlProjectCompanyRegisteredCapital = null;
    target.switchProjectCompany = null;
    target.tvProjectCompanyCurrentMoney = null;
    target.tvProjectCompanyCurrentMoneyIndex = null;
    target.imgProjectCompanyCurrentMoneyIndex = null;
    target.rlProjectGovIncome = null;
    target.editProjectCompanySetUp = null;
    target.rlProjectCompanySetUp = null;
    target.tvProjectCompanySetUpAddress = null;
    target.rlProjectCompanySetUpAddress = null;
    target.editProjectCompanyCompanyIntroduce = null;
    target.tvProjectCompanyCompanyIntroduceAccount = null;
    target.imgProjectCompanyRealPhoto = null;
    target.imgProjectCompanyRealPhotoNext = null;
    target.rlProjectCompanyRealPhoto = null;
    target.editProjectCompanylUserName = null;
    target.rlProjectCompanyUserName = null;
    target.tvProjectCompanyUserSex = null;
    target.rlProjectCompanyUserSex = null;
    target.editProjectCompanyUserJob = null;
    target.rlProjectCompanyUserJob = null;
    target.editProjectCompanyUserApartment = null;
    target.rlProjectCompanyUserApartment = null;
    target.editProjectCompanyUserPhone = null;
    target.rlProjectCompanyUserPhone = null;
    target.editProjectCompanyUserQq = null;
    target.rlProjectCompanyUserQq = null;
    target.editProjectCompanyUserEmail = null;
    target.rlProjectCompanyUserEmail = null;
    target.editProjectCompanyContactAddress = null;
    target.rlProjectCompanyContactAddress = null;
    target.editProjectCompanySetUpDetailAddress = null;
    target.editProjectCompanySetUpUserDetailAddress = null;
    target.editProjectCompanyUserPhoneSign = null;
    target.editProjectCompanylUserNickName = null;
    target.rlProjectCompanyUserNickName = null;
  }
}
