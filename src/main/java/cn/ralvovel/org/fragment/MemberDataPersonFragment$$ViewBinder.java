/*
 * Wires the views of MemberDataPersonFragment's layout onto the fragment's fields and clears them
 * again. bind looks up each view by id in source through the Finder, casts it to the field's type
 * and stores it on target. The sex, header and area views also get a click listener that forwards
 * to target.onClick. unbind must run once the views are gone, setting the same twelve fields back
 * to null so the fragment keeps no view references.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.CircleImageView;

public class MemberDataPersonFragment$$ViewBinder<T extends cn.ralvovel.org.fragment.MemberDataPersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each setOnClickListener call attaches to whatever view
    // was looked up last, so each listener block must stay right after its own lookup.
    View view;
    // findRequiredView throws, naming the description string, when the id is not found in source;
    // a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.member_data_person_user_name_edit, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.member_data_person_user_name_edit, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.member_data_person_user_sex_txt, "field 'mUserSex' and method 'onClick'");
    target.mUserSex = finder.castView(view, R.id.member_data_person_user_sex_txt, "field 'mUserSex'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // fast double tap opens only one dialog or picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.member_data_person_user_phone_text, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.member_data_person_user_phone_text, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.member_data_person_icence_code_edit, "field 'mIcenceCode'");
    target.mIcenceCode = finder.castView(view, R.id.member_data_person_icence_code_edit, "field 'mIcenceCode'");
    view = finder.findRequiredView(source, R.id.member_data_person_company_name_edit, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.member_data_person_company_name_edit, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.member_data_person_user_header_img, "field 'mUserHeader' and method 'onClick'");
    target.mUserHeader = finder.castView(view, R.id.member_data_person_user_header_img, "field 'mUserHeader'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.member_data_person_user_tel_edit, "field 'mUserTel'");
    target.mUserTel = finder.castView(view, R.id.member_data_person_user_tel_edit, "field 'mUserTel'");
    view = finder.findRequiredView(source, R.id.member_data_person_user_qq_edit, "field 'mUserQQ'");
    target.mUserQQ = finder.castView(view, R.id.member_data_person_user_qq_edit, "field 'mUserQQ'");
    view = finder.findRequiredView(source, R.id.member_data_person_user_email_edit, "field 'mUserEmail'");
    target.mUserEmail = finder.castView(view, R.id.member_data_person_user_email_edit, "field 'mUserEmail'");
    view = finder.findRequiredView(source, R.id.member_data_person_user_area_txt, "field 'mUserArea' and method 'onClick'");
    target.mUserArea = finder.castView(view, R.id.member_data_person_user_area_txt, "field 'mUserArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.member_data_person_user_address_edit, "field 'mUserAddress'");
    target.mUserAddress = finder.castView(view, R.id.member_data_person_user_address_edit, "field 'mUserAddress'");
    view = finder.findRequiredView(source, R.id.member_data_person_user_nick_name_edit, "field 'memberDataPersonUserNickNameEdit'");
    target.memberDataPersonUserNickNameEdit = finder.castView(view, R.id.member_data_person_user_nick_name_edit, "field 'memberDataPersonUserNickNameEdit'");
  }

  /**
   * Nulls exactly the fields that bind sets; a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserPhone = null;
    target.mIcenceCode = null;
    target.mCompanyName = null;
    target.mUserHeader = null;
    target.mUserTel = null;
    target.mUserQQ = null;
    target.mUserEmail = null;
    target.mUserArea = null;
    target.mUserAddress = null;
    target.memberDataPersonUserNickNameEdit = null;
  }
}
