/*
 * Connects ChoseseMoneyFragment's annotated fields to views in its inflated layout and wires their
 * clicks. bind looks up each view by resource ID, casts it to the field's type and stores it on
 * the target. The nine tappable views each get a listener that forwards to the target's single
 * onClick, which tells them apart by view ID. unbind clears all sixteen references. The fragment
 * calls bind from onCreateView and unbind from onDestroyView, so the fields hold views only
 * between those two calls.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class ChoseseMoneyFragment$$ViewBinder<T extends ChoseseMoneyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root the fragment passes in. Every lookup searches inside it and is
   * required, so a layout that lacks any of these IDs makes binding fail here rather than later,
   * when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and the method where there is one, so a failed
    // lookup reports exactly which binding had no view.
    view = finder.findRequiredView(source, R.id.chosese_money_infor_txt, "field 'mInforTxt' and method 'onClick'");
    target.mInforTxt = finder.castView(view, R.id.chosese_money_infor_txt, "field 'mInforTxt'");
    // A debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap reaches onClick once instead of opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Edit fields get no listener. The fragment reads their text only when the Next button is
    // pressed.
    view = finder.findRequiredView(source, R.id.chosese_money_tittle_edit, "field 'mTittleEdit'");
    target.mTittleEdit = finder.castView(view, R.id.chosese_money_tittle_edit, "field 'mTittleEdit'");
    view = finder.findRequiredView(source, R.id.chosese_money_moneybody_txt, "field 'mMoneybodyTxt' and method 'onClick'");
    target.mMoneybodyTxt = finder.castView(view, R.id.chosese_money_moneybody_txt, "field 'mMoneybodyTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosese_money_address_txt, "field 'mAddressTxt' and method 'onClick'");
    target.mAddressTxt = finder.castView(view, R.id.chosese_money_address_txt, "field 'mAddressTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosese_money_industry_edit, "field 'mIndustryEdit'");
    target.mIndustryEdit = finder.castView(view, R.id.chosese_money_industry_edit, "field 'mIndustryEdit'");
    view = finder.findRequiredView(source, R.id.chosese_money_region_txt, "field 'mRegionTxt' and method 'onClick'");
    target.mRegionTxt = finder.castView(view, R.id.chosese_money_region_txt, "field 'mRegionTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosese_money_amount_txt, "field 'mAmountTxt' and method 'onClick'");
    target.mAmountTxt = finder.castView(view, R.id.chosese_money_amount_txt, "field 'mAmountTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosese_money_catgory_txt, "field 'mCatgoryTxt' and method 'onClick'");
    target.mCatgoryTxt = finder.castView(view, R.id.chosese_money_catgory_txt, "field 'mCatgoryTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosese_money_step_txt, "field 'mStepTxt' and method 'onClick'");
    target.mStepTxt = finder.castView(view, R.id.chosese_money_step_txt, "field 'mStepTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosese_money_term_edit, "field 'mTermEdit'");
    target.mTermEdit = finder.castView(view, R.id.chosese_money_term_edit, "field 'mTermEdit'");
    view = finder.findRequiredView(source, R.id.chosese_money_information_txt, "field 'mInformationTxt' and method 'onClick'");
    target.mInformationTxt = finder.castView(view, R.id.chosese_money_information_txt, "field 'mInformationTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosese_money_summary_edit, "field 'mSummaryEdit'");
    target.mSummaryEdit = finder.castView(view, R.id.chosese_money_summary_edit, "field 'mSummaryEdit'");
    // Counter text views are bound as plain fields with no click handling; nothing in this binder
    // sets their text.
    view = finder.findRequiredView(source, R.id.chosese_money_summary_num_txt, "field 'mSummaryNumTxt'");
    target.mSummaryNumTxt = finder.castView(view, R.id.chosese_money_summary_num_txt, "field 'mSummaryNumTxt'");
    view = finder.findRequiredView(source, R.id.chosese_money_case_edit, "field 'mCaseEdit'");
    target.mCaseEdit = finder.castView(view, R.id.chosese_money_case_edit, "field 'mCaseEdit'");
    view = finder.findRequiredView(source, R.id.chosese_money_case_num_text, "field 'mCaseNumText'");
    target.mCaseNumText = finder.castView(view, R.id.chosese_money_case_num_text, "field 'mCaseNumText'");
    // The Next button is bound last and shares the same onClick, where its ID selects the
    // validation branch.
    view = finder.findRequiredView(source, R.id.chosese_money_next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.chosese_money_next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, one for each findRequiredView call. Code that touches
   * these fields after onDestroyView therefore sees null rather than a view that is no longer
   * shown.
   */
  @Override public void unbind(T target) {
    target.mInforTxt = null;
    target.mTittleEdit = null;
    target.mMoneybodyTxt = null;
    target.mAddressTxt = null;
    target.mIndustryEdit = null;
    target.mRegionTxt = null;
    target.mAmountTxt = null;
    target.mCatgoryTxt = null;
    target.mStepTxt = null;
    target.mTermEdit = null;
    target.mInformationTxt = null;
    target.mSummaryEdit = null;
    target.mSummaryNumTxt = null;
    target.mCaseEdit = null;
    target.mCaseNumText = null;
    target.mNext = null;
  }
}
