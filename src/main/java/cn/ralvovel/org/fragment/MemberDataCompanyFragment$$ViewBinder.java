/*
 * Connects the fragment's views to its fields through ButterKnife, and undoes that on teardown.
 * bind looks up each of the 20 view ids in the given source, casts the view to the declared field
 * type and stores it in the matching field of the target. The six clickable views (date, company
 * type, registered capital, sex, avatar and area) also get a debouncing click listener that
 * forwards to the target's single onClick(View), which then switches on the view id. unbind sets
 * the same 20 fields back to null. bind must run before any of those fields are read, and unbind
 * after the views are gone.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.CircleImageView;

public class MemberDataCompanyFragment$$ViewBinder<T extends MemberDataCompanyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view variable for every lookup, so each lookup and cast must come before the
   * next lookup. The listener is attached to that same object, since castView only changes its
   * static type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source,
    // and castView fails with it when the view is not of the field's type. A layout that lacks any
    // of these ids therefore stops binding at that point.
    view = finder.findRequiredView(source, R.id.member_data_company_company_name_edit, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.member_data_company_company_name_edit, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.member_data_company_icence_code_edit, "field 'mIcenceCode'");
    target.mIcenceCode = finder.castView(view, R.id.member_data_company_icence_code_edit, "field 'mIcenceCode'");
    // The description names both the field and onClick so that a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.member_data_company_company_data_txt, "field 'mCompanyData' and method 'onClick'");
    target.mCompanyData = finder.castView(view, R.id.member_data_company_company_data_txt, "field 'mCompanyData'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Every clickable
    // view routes to the same target.onClick, which must therefore handle every one of these six
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_data_company_company_intro_edit, "field 'mCompanyIntro'");
    target.mCompanyIntro = finder.castView(view, R.id.member_data_company_company_intro_edit, "field 'mCompanyIntro'");
    view = finder.findRequiredView(source, R.id.member_data_company_company_intro_num_edit, "field 'mCompanyIntroNum'");
    target.mCompanyIntroNum = finder.castView(view, R.id.member_data_company_company_intro_num_edit, "field 'mCompanyIntroNum'");
    // Same pattern as the date view: bind the field, then route clicks to onClick.
    view = finder.findRequiredView(source, R.id.member_data_company_company_type_txt, "field 'mCompanyType' and method 'onClick'");
    target.mCompanyType = finder.castView(view, R.id.member_data_company_company_type_txt, "field 'mCompanyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_data_company_company_register_money_txt, "field 'mCompanyRegisterMoney' and method 'onClick'");
    target.mCompanyRegisterMoney = finder.castView(view, R.id.member_data_company_company_register_money_txt, "field 'mCompanyRegisterMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_data_company_company_amount_edit, "field 'mCompanyAmount'");
    target.mCompanyAmount = finder.castView(view, R.id.member_data_company_company_amount_edit, "field 'mCompanyAmount'");
    view = finder.findRequiredView(source, R.id.member_data_company_user_name_edit, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.member_data_company_user_name_edit, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.member_data_company_user_sex_txt, "field 'mUserSex' and method 'onClick'");
    target.mUserSex = finder.castView(view, R.id.member_data_company_user_sex_txt, "field 'mUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_data_company_user_phone_txt, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.member_data_company_user_phone_txt, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.member_data_company_user_duties_edit, "field 'mUserDuties'");
    target.mUserDuties = finder.castView(view, R.id.member_data_company_user_duties_edit, "field 'mUserDuties'");
    // The avatar is cast to CircleImageView, so the layout must declare that widget type for this
    // id.
    view = finder.findRequiredView(source, R.id.member_data_company_user_header_img, "field 'mUserHeader' and method 'onClick'");
    target.mUserHeader = finder.castView(view, R.id.member_data_company_user_header_img, "field 'mUserHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_data_company_user_department_edit, "field 'mDepartment'");
    target.mDepartment = finder.castView(view, R.id.member_data_company_user_department_edit, "field 'mDepartment'");
    view = finder.findRequiredView(source, R.id.member_data_company_user_tel_edit, "field 'mUserTel'");
    target.mUserTel = finder.castView(view, R.id.member_data_company_user_tel_edit, "field 'mUserTel'");
    view = finder.findRequiredView(source, R.id.member_data_company_user_qq_edit, "field 'mUserQQ'");
    target.mUserQQ = finder.castView(view, R.id.member_data_company_user_qq_edit, "field 'mUserQQ'");
    view = finder.findRequiredView(source, R.id.member_data_company_user_email_edit, "field 'mUserEmail'");
    target.mUserEmail = finder.castView(view, R.id.member_data_company_user_email_edit, "field 'mUserEmail'");
    view = finder.findRequiredView(source, R.id.member_data_company_user_area_txt, "field 'mUserArea' and method 'onClick'");
    target.mUserArea = finder.castView(view, R.id.member_data_company_user_area_txt, "field 'mUserArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_data_company_user_address_edit, "field 'mUserAddress'");
    target.mUserAddress = finder.castView(view, R.id.member_data_company_user_address_edit, "field 'mUserAddress'");
    // The last binding. Every field assigned here has a matching null assignment in unbind, so
    // adding a binding requires adding both.
    view = finder.findRequiredView(source, R.id.member_data_company_user_nick_name_edit, "field 'memberDataCompanyUserNickNameEdit'");
    target.memberDataCompanyUserNickNameEdit = finder.castView(view, R.id.member_data_company_user_nick_name_edit, "field 'memberDataCompanyUserNickNameEdit'");
  }

  /**
   * Drops the fragment's references to views from a destroyed layout, so they can be
   * garbage-collected. After this the fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mCompanyName = null;
    target.mIcenceCode = null;
    target.mCompanyData = null;
    target.mCompanyIntro = null;
    target.mCompanyIntroNum = null;
    target.mCompanyType = null;
    target.mCompanyRegisterMoney = null;
    target.mCompanyAmount = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserPhone = null;
    target.mUserDuties = null;
    target.mUserHeader = null;
    target.mDepartment = null;
    target.mUserTel = null;
    target.mUserQQ = null;
    target.mUserEmail = null;
    target.mUserArea = null;
    target.mUserAddress = null;
    target.memberDataCompanyUserNickNameEdit = null;
  }
}
