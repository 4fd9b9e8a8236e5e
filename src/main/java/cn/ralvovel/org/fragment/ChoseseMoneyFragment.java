/*
 * Collects an investment form, checks the required answers and saves them before moving to the
 * next screen. Fixed label arrays feed single-choice dialogs, which write the chosen label back
 * into a text view. Two three-level region pickers share static lists that are loaded once on a
 * background thread and handed to the pickers through a Handler. Choices are tracked as indexes,
 * with 100 meaning nothing picked. On Next the indexes are re-derived from the displayed text and
 * the required fields are checked. After the user confirms, setData copies everything into
 * BaseBean's static setters and opens PublicActiviry.
 */
package cn.ralvovel.org.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.RegionInfo;
import cn.ralvovel.org.dao.RegionDAO;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.widget.SingleChoiceDialog;

import com.znf.mypickerlibrary.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;

public class ChoseseMoneyFragment extends BaseFragment {

    private static String TAG = "Rain,ChoseseMoneyFragment";
    @Bind(R.id.chosese_money_infor_txt)
    TextView mInforTxt;
    @Bind(R.id.chosese_money_tittle_edit)
    EditText mTittleEdit;
    @Bind(R.id.chosese_money_moneybody_txt)
    TextView mMoneybodyTxt;
    @Bind(R.id.chosese_money_address_txt)
    TextView mAddressTxt;
    @Bind(R.id.chosese_money_industry_edit)
    EditText mIndustryEdit;
    @Bind(R.id.chosese_money_region_txt)
    TextView mRegionTxt;
    @Bind(R.id.chosese_money_amount_txt)
    TextView mAmountTxt;
    @Bind(R.id.chosese_money_catgory_txt)
    TextView mCatgoryTxt;
    @Bind(R.id.chosese_money_step_txt)
    TextView mStepTxt;
    @Bind(R.id.chosese_money_term_edit)
    EditText mTermEdit;
    @Bind(R.id.chosese_money_information_txt)
    TextView mInformationTxt;
    @Bind(R.id.chosese_money_summary_edit)
    EditText mSummaryEdit;
    @Bind(R.id.chosese_money_summary_num_txt)
    TextView mSummaryNumTxt;
    @Bind(R.id.chosese_money_case_edit)
    EditText mCaseEdit;
    @Bind(R.id.chosese_money_case_num_text)
    TextView mCaseNumText;
    @Bind(R.id.chosese_money_next)
    Button mNext;

    /**
     * Labels shown in the dialogs. A field's saved code is its label's position in these arrays
     * plus one: "企业资金" sits at index 1 and is saved as 2. Reordering an array therefore changes
     * the values that get stored.
     */
    String [] mInforArry = {"股权投资","债券投资","金融投资","BT/BT项目投资","其他投资"};
    String [] mMoneyBodyArry = {"众筹资金","企业资金","个人资金"};
    String [] mCategoryArry ={"独资/投资建厂","参投合同","收购/并购","其他"};
    String [] mStepArry ={"种子期","初创期","成长期","扩张期","成熟期","Pre-IPO"};
    String [] mInformationArry ={"商业/项目计划书","公司证件","相关财务资料","其他资料"};
    String [] mAmountArry ={"5000万以下","5000万-1亿","1亿-10亿","10亿-50亿","50亿以上"};
    /**
     * Both pickers use the same region lists but write different state: the region picker sets
     * RegionID and mRegionTxt, and the address picker sets MyRegionID and mAddressTxt.
     */
    private OptionsPickerView pvOptionsRegion;
    private OptionsPickerView pvOptionsAddress;
    /**
     * Static lists shared by every instance and kept index-aligned. item2.get(i) holds the
     * children of item1.get(i), and item3.get(i).get(j) holds the children of item2.get(i).get(j).
     * item1 stays null until the first load.
     */
    static ArrayList<RegionInfo> item1;
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>();

    /**
     * Runs on the thread that created the handler, not on the loader thread. On message 0x123 it
     * gives both pickers the same lists, turns off wrap-around scrolling on all three columns and
     * preselects the first entry at each level.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 0x123:
                    pvOptionsAddress.setPicker(item1, item2, item3, true);
                    pvOptionsAddress.setCyclic(false, false, false);
                    // 设置默认选中的三级项目
                    pvOptionsAddress.setSelectOptions(0, 0, 0);


                    pvOptionsRegion.setPicker(item1, item2, item3, true);
                    pvOptionsRegion.setCyclic(false, false, false);
                    // 设置默认选中的三级项目
                    pvOptionsRegion.setSelectOptions(0, 0, 0);
                    break;
            }
        }
    };
    /**
     * Selection indexes start at 100, the "not chosen" value. indexOf also returns 100 for text
     * that matches no label, and the Next check rejects it.
     */
    private int mInfor_int = 100;
    private int mMoney_int = 100;
    private int mMoneyBody_int = 100;
    private int mGategory_int = 100;
    private int mStep_int = 100;
    private int mIndormation_int = 100;
    private int mAmount_int = 100;
    /**
     * The region IDs use the same 100 sentinel. They change only in a picker's selection callback,
     * which stores the ID of the picked third-level entry.
     */
    private int RegionID = 100;
    private int MyRegionID = 100;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_chosese_money,null);
    }

    @Override
    public void initData() {
        initPickData();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to use the root returned by super, so that the resource IDs resolve inside
        // this fragment's own layout.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields so the fragment does not keep the destroyed view
        // hierarchy reachable.
        ButterKnife.unbind(this);
    }


    /**
     * Creates the region picker, starts the background load and then creates the address picker.
     * Neither picker receives any lists until the handler processes the 0x123 message.
     */
    private void initPickData() {
        pvOptionsRegion = new OptionsPickerView(getActivity());
        pvOptionsRegion.setTitle("选择城市");


        // 三级联动效果


        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(System.currentTimeMillis());

                // item2 and item3 are never null, so only a null item1 starts a load; later calls
                // reuse the static lists. One instance fills them at a time, so another waits here
                // until they are complete.
                synchronized (item2) {
                    if (item1 == null || item2 == null || item3 == null) {

                        // The first level is fetched with the argument 1. Each deeper level is
                        // fetched by its parent entry's ID.
                        item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);

                        // One child list is appended for each top-level entry, so item2 keeps the
                        // same order and length as item1.
                        for (RegionInfo regionInfo : item1) {
                            item2.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId()));
                        }

                        // For each second-level list, list2 gathers one third-level list per
                        // entry. This way item3.get(i).get(j) lines up with item2.get(i).get(j).
                        for (ArrayList<RegionInfo> regionInfos : item2) {
                            ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<ArrayList<RegionInfo>>();
                            for (RegionInfo regionInfo : regionInfos) {
                                ArrayList<RegionInfo> q = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId());

                                list2.add(q);
                            }

                            item3.add(list2);
                        }

                        // The message is sent in both branches, so the pickers get filled whether
                        // the lists were just loaded or reused from an earlier instance.
                        handler.sendEmptyMessage(0x123);
                    } else {
                        handler.sendEmptyMessage(0x123);
                    }
                }


            }
        }).start();


        // 设置三级联动效果
        pvOptionsRegion.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            // options1, option2 and options3 index item1, item2.get(options1) and
            // item3.get(options1).get(option2) in turn. The displayed text joins the three labels
            // with single spaces: labels A, B and C give "A B C".
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = item1.get(options1).getPickerViewText()
                        + " " + item2.get(options1).get(option2).getPickerViewText()
                        + " " + item3.get(options1).get(option2).get(options3).getPickerViewText();

                // The stored ID is the picked entry's own, since district names repeat across cities.
                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);

                // Only the third-level ID is kept. The two upper levels survive only in the
                // displayed text.
                RegionID = regionInfo.getId();

                mRegionTxt.setText(tx);
            }
        });


        // -----------------------------------------------------------------------------------------------------------
        pvOptionsAddress = new OptionsPickerView(getActivity());
        pvOptionsAddress.setTitle("选择城市");
        // 设置三级联动效果
        pvOptionsAddress.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = item1.get(options1).getPickerViewText()
                        + " " + item2.get(options1).get(option2).getPickerViewText()
                        + " " + item3.get(options1).get(option2).get(options3).getPickerViewText();

                // Mirrors the region picker, but stores into MyRegionID. setData saves that value
                // through setRegionID, while RegionID is saved as the investment region.
                mAddressTxt.setText(tx);

                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);

                MyRegionID = regionInfo.getId();

            }
        });


    }

    /**
     * One handler serves all nine clickable views and branches on the clicked view's ID.
     */
    @OnClick({R.id.chosese_money_infor_txt, R.id.chosese_money_moneybody_txt,
            R.id.chosese_money_address_txt, R.id.chosese_money_region_txt,
            R.id.chosese_money_amount_txt, R.id.chosese_money_catgory_txt,
            R.id.chosese_money_step_txt, R.id.chosese_money_information_txt,
            R.id.chosese_money_next})
    public void onClick(View view) {
        // mInfor_tag defaults to 0, so when a view's text matches no label (for example, before
        // any choice is made) its dialog opens with the first option preselected.
        int mInfor_tag = 0;
        String mInforMsg ="";
         switch (view.getId()){
            case R.id.chosese_money_next:
                // 各项以显示的文字为准：对话框返回的是上一次的选择；没选的仍为100
                mInfor_int = indexOf(mInforArry, mInforTxt);
                mMoneyBody_int = indexOf(mMoneyBodyArry, mMoneybodyTxt);
                mAmount_int = indexOf(mAmountArry, mAmountTxt);
                mGategory_int = indexOf(mCategoryArry, mCatgoryTxt);
                mStep_int = indexOf(mStepArry, mStepTxt);
                mIndormation_int = indexOf(mInformationArry, mInformationTxt);
                // Title, industry, term and summary must be non-blank, five option indexes must be
                // set, and both region IDs must have been picked. The case text and the
                // information choice are not checked.
                boolean isCanNext =
                        (!OtherUtils.isBlank(mTittleEdit.getText().toString())
                && !OtherUtils.isBlank(mIndustryEdit.getText().toString())
                && !OtherUtils.isBlank(mTermEdit.getText().toString())
                && !OtherUtils.isBlank(mSummaryEdit.getText().toString())
                && mAmount_int != 100&& mInfor_int != 100
                && mGategory_int != 100&& mStep_int != 100
                && mMoneyBody_int != 100&& RegionID != 100
                && MyRegionID != 100);
                if (isCanNext){
                    // Only the positive button calls setData. Cancelling closes the dialog and
                    // leaves the form unchanged and still editable.
                    new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                            .setIcon(R.mipmap.app_logo)
                            .setMessage("确认点击下一步，本界面信息将不能修改").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            setData();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();

                }else {

                    ToastUtils.ShowMyToast(getActivity(),"*为必填项，请补全资料");
                }

                break;
            case R.id.chosese_money_infor_txt:
                mInforMsg = mInforTxt.getText().toString();
                // The labels in each array are distinct, so at most one position matches, and that
                // position becomes the preselected index.
                for (int i = 0; i < mInforArry.length; i++) {
                    if (mInforMsg.equals(mInforArry[i])){
                        mInfor_tag = i;
                    }
                }
                // The dialog receives the target TextView and writes the chosen label into it. The
                // fragment learns the choice only by reading that text back, either here or
                // through indexOf on Next.
                SingleChoiceDialog.showSingleChoiceDialog(mInforArry,mInfor_tag,getActivity(),mInforTxt);
                break;
            case R.id.chosese_money_moneybody_txt:
                 mInforMsg = mMoneybodyTxt.getText().toString();
                for (int i = 0; i < mMoneyBodyArry.length; i++) {
                    if (mInforMsg.equals(mMoneyBodyArry[i])){
                        mInfor_tag = i;
                    }
                }
                SingleChoiceDialog.showSingleChoiceDialog(mMoneyBodyArry,mInfor_tag,getActivity(),mMoneybodyTxt);

                break;
            case R.id.chosese_money_address_txt:
                // Shows the address picker. Its options are whatever lists the handler has set so
                // far.
                pvOptionsAddress.show();
                break;
            case R.id.chosese_money_region_txt:

                pvOptionsRegion.show();

                break;
            case R.id.chosese_money_amount_txt:
                mInforMsg = mAmountTxt.getText().toString();
                for (int i = 0; i < mAmountArry.length; i++) {
                    if (mInforMsg.equals(mAmountArry[i])){
                        mInfor_tag = i;
                    }
                }

                SingleChoiceDialog.showSingleChoiceDialog(mAmountArry,mInfor_tag,getActivity(),mAmountTxt);

                break;
            case R.id.chosese_money_catgory_txt:
                mInforMsg = mCatgoryTxt.getText().toString();
                for (int i = 0; i < mCategoryArry.length; i++) {
                    if (mInforMsg.equals(mCategoryArry[i])){
                        mInfor_tag = i;
                    }
                }
                SingleChoiceDialog.showSingleChoiceDialog(mCategoryArry,mInfor_tag,getActivity(),mCatgoryTxt);



                break;
            case R.id.chosese_money_step_txt:
                mInforMsg = mStepTxt.getText().toString();
                for (int i = 0; i < mStepArry.length; i++) {
                    if (mInforMsg.equals(mStepArry[i])){
                        mInfor_tag = i;
                    }
                }
                SingleChoiceDialog.showSingleChoiceDialog(mStepArry,mInfor_tag,getActivity(),mStepTxt);

                break;
            case R.id.chosese_money_information_txt:
                mInforMsg = mInformationTxt.getText().toString();
                for (int i = 0; i < mInformationArry.length; i++) {
                    if (mInforMsg.equals(mInformationArry[i])){
                        mInfor_tag = i;
                    }
                }
                SingleChoiceDialog.showSingleChoiceDialog(mInformationArry,mInfor_tag,getActivity(),mInformationTxt);




                break;
        }
    }

    /**
     * Returns the position of the view's text in arry, or 100 when the text is not one of the
     * labels. For example, amount text "1亿-10亿" gives 2, and empty text gives 100.
     */
    private static int indexOf(String[] arry, TextView view) {
        int index = Arrays.asList(arry).indexOf(view.getText().toString());
        return index < 0 ? 100 : index;
    }

    /**
     * 储存数据
     */
    private void setData() {
        // Free-text fields are Base64-encoded before they are stored; the term is stored exactly
        // as typed.
        BaseBean.setTitle(Base64Utils.encode(mTittleEdit.getText().toString()));
        BaseBean.setInvestmentIndustry(Base64Utils.encode(mIndustryEdit.getText().toString()));
        BaseBean.setInvestmentRegion(String.valueOf(RegionID));
        // Adding 1 turns the zero-based indexes into one-based codes, so "5000万以下" at index 0 is
        // stored as 1.
        BaseBean.setInvestmentAmount(mAmount_int+1);
        BaseBean.setInvestmentTerm(mTermEdit.getText().toString());
        BaseBean.setInvestmentSummary(Base64Utils.encode(mSummaryEdit.getText().toString()));
        BaseBean.setInvestmentCase(Base64Utils.encode(mCaseEdit.getText().toString()));
        BaseBean.setInfoCategory(mInfor_int+1);
        BaseBean.setInvestmentCategory(mGategory_int+1);
        BaseBean.setInvestmentStep(mStep_int+1);
        BaseBean.setInformation(mIndormation_int+1);
        BaseBean.setCapitalSubject(mMoneyBody_int+1);
        BaseBean.setRegionID(String.valueOf(MyRegionID));
        // Opens PublicActiviry with the extra "Public_tag" set to "Money_Next", then finishes the
        // host activity so that pressing back cannot return to this form.
        Intent intent = new Intent();
        intent.setClass(getActivity(),PublicActiviry.class);
        intent.putExtra("Public_tag","Money_Next");
        startActivity(intent);
        getActivity().finish();

    }


}
