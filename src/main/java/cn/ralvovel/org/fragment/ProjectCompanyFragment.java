/*
 * Edits a project company's profile and its contact person. At start it fills the form from the
 * static BaseBean values and lets the user pick registered capital, registration date, two
 * three-level regions, sex and a photo. On a BaseBean event it copies the form back into BaseBean.
 * Region lists are loaded once from RegionDAO on a background thread into static lists shared by
 * all instances, then handed to both pickers through the handler. Photos go from gallery or camera
 * through a crop to onActivityResult, where the cropped bitmap becomes Base64 text; every method
 * that reads views needs them bound first.
 */
package cn.ralvovel.org.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.RegionInfo;
import cn.ralvovel.org.dao.RegionDAO;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.PhotoChoiceUtils;
import cn.ralvovel.org.widget.CircleImageView;
import cn.ralvovel.org.widget.SingleChoiceDialog;
import cn.ralvovel.org.widget.SlideSwitch;

import com.bumptech.glide.Glide;
import com.znf.mypickerlibrary.view.OptionsPickerView;
import com.znf.mypickerlibrary.view.TimePickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectCompanyFragment extends BaseFragment implements SlideSwitch.SlideListener {
    private static String TAG = "Alex,ProjectCompanyFragment";
    @Bind(R.id.edit_project_company_name)
    EditText editProjectCompanyName;
    @Bind(R.id.edit_project_company_industrial)
    EditText editProjectCompanyIndustrial;
    @Bind(R.id.rl_project_company_industrial)
    RelativeLayout rlProjectCompanyIndustrial;
    @Bind(R.id.tv_project_company_registered_capital)
    TextView tvProjectCompanyRegisteredCapital;
    @Bind(R.id.rl_project_company_registered_capital)
    RelativeLayout rlProjectCompanyRegisteredCapital;
    @Bind(R.id.switch_project_company)
    SlideSwitch switchProjectCompany;
    /**
     * Declared as EditText although its id starts with tv_; the binder casts to this type.
     */
    @Bind(R.id.tv_project_company_current_money)
    EditText tvProjectCompanyCurrentMoney;
    @Bind(R.id.tv_project_company_current_money_index)
    TextView tvProjectCompanyCurrentMoneyIndex;
    @Bind(R.id.img_project_company_current_money_index)
    ImageView imgProjectCompanyCurrentMoneyIndex;
    @Bind(R.id.rl_project_gov_income)
    RelativeLayout rlProjectGovIncome;
    /**
     * Shows the registration date text set by the time picker or loaded from BaseBean;
     * onEventMainThread reads it back.
     */
    @Bind(R.id.tv_project_company_set_up)
    TextView editProjectCompanySetUp;
    @Bind(R.id.rl_project_company_set_up)
    RelativeLayout rlProjectCompanySetUp;
    @Bind(R.id.tv_project_company_set_up_address)
    TextView tvProjectCompanySetUpAddress;
    @Bind(R.id.rl_project_company_set_up_address)
    RelativeLayout rlProjectCompanySetUpAddress;
    @Bind(R.id.edit_project_company_company_introduce)
    EditText editProjectCompanyCompanyIntroduce;
    @Bind(R.id.tv_project_company_company_introduce_account)
    TextView tvProjectCompanyCompanyIntroduceAccount;
    /**
     * Shows either the stored icon loaded by Glide or the latest cropped bitmap.
     */
    @Bind(R.id.img_project_company_real_photo)
    CircleImageView imgProjectCompanyRealPhoto;
    @Bind(R.id.img_project_company_real_photo_next)
    ImageView imgProjectCompanyRealPhotoNext;
    @Bind(R.id.rl_project_company_real_photo)
    RelativeLayout rlProjectCompanyRealPhoto;
    @Bind(R.id.edit_project_companyl_user_name)
    EditText editProjectCompanylUserName;
    @Bind(R.id.tv_project_company_user_sex)
    TextView tvProjectCompanyUserSex;
    @Bind(R.id.rl_project_company_user_sex)
    RelativeLayout rlProjectCompanyUserSex;
    @Bind(R.id.edit_project_company_user_job)
    EditText editProjectCompanyUserJob;
    @Bind(R.id.rl_project_company_user_job)
    RelativeLayout rlProjectCompanyUserJob;
    @Bind(R.id.edit_project_company_user_apartment)
    EditText editProjectCompanyUserApartment;
    @Bind(R.id.rl_project_company_user_apartment)
    RelativeLayout rlProjectCompanyUserApartment;
    /**
     * A TextView, not editable here; initData fills it with BaseBean's phone when one exists.
     */
    @Bind(R.id.edit_project_company_user_phone)
    TextView editProjectCompanyUserPhone;
    @Bind(R.id.rl_project_company_user_phone)
    RelativeLayout rlProjectCompanyUserPhone;
    @Bind(R.id.edit_project_company_user_qq)
    EditText editProjectCompanyUserQq;
    @Bind(R.id.rl_project_company_user_qq)
    RelativeLayout rlProjectCompanyUserQq;
    @Bind(R.id.edit_project_company_user_email)
    EditText editProjectCompanyUserEmail;
    @Bind(R.id.rl_project_company_user_email)
    RelativeLayout rlProjectCompanyUserEmail;
    @Bind(R.id.edit_project_company_contact_address)
    TextView editProjectCompanyContactAddress;
    @Bind(R.id.rl_project_company_contact_address)
    RelativeLayout rlProjectCompanyContactAddress;
    @Bind(R.id.edit_project_company_set_up_detail_address)
    EditText editProjectCompanySetUpDetailAddress;
    @Bind(R.id.edit_project_company_set_up_user_detail_address)
    EditText editProjectCompanySetUpUserDetailAddress;
    @Bind(R.id.edit_project_company_user_phone_sign)
    TextView editProjectCompanyUserPhoneSign;
    @Bind(R.id.edit_project_companyl_user_nick_name)
    EditText editProjectCompanylUserNickName;
    @Bind(R.id.rl_project_company_user_name)
    RelativeLayout rlProjectCompanyUserName;
    @Bind(R.id.rl_project_company_user_nick_name)
    RelativeLayout rlProjectCompanyUserNickName;
    /**
     * 1 means the switch is on and 0 off; it is set from BaseBean's profit flag, changed by open
     * and close, and written back as "0" or "1" text in initBean.
     */
    private int slideState;
    private String ProjectCompanyName;
    private String ProjectCompanyIndustrial;
    /**
     * Starts empty so the equals check in onClick works before the first event; afterwards it
     * holds the capital text as of the last event, not the text currently shown.
     */
    private String ProjectCompanyRegisteredCapital = "";
    /**
     * Ranges 1 to 4, one more than the index of the chosen entry in capitalArry; it keeps its
     * previous value when the text matches no entry.
     */
    private int capital;
    private String ProjectCompanyCurrentMoney;
    private String ProjectCompanySetUpAddress;
    private String ProjectCompanySetUp;
    private String ProjectCompanySetUpDetailAddress;
    private String ProjectCompanyCompanyIntroduce;
    private String RegionID;
    private String UserRegionID;
    private String RegionName;
    private String UserRegionName;
    /**
     * Holds the stored icon's address, or after a crop the Base64 text of the new bitmap; initBean
     * compares it with BaseBean's icon to decide what to send.
     */
    private String ProUserPic = "";
    private String ProUserName;
    private int sex;
    private String ProUserJob;
    private String ProUserApartment;
    private String ProUserQq;
    private String ProUserEmail;
    private String ProContactAddress;
    private String ProContactDetailAddress;
    private String ProUserSex = "";
    /**
     * Index 0 maps to sex 0 and index 1 to sex 1, both when loading and when saving.
     */
    private String[] sexArry = {"男", "女"};
    /**
     * Order matters: position i here is stored as capital i+1.
     */
    private String[] capitalArry = {"0~100万", "100~500万", "500~1000万", "1000万以上"};
    private String ProUserNickName;
    /**
     * Region lists shared by every instance: item1 holds top-level regions, item2.get(i) the
     * children of item1.get(i), item3.get(i).get(j) the children of item2.get(i).get(j). item2 and
     * item3 are created with the class and never reassigned, so only item1 being non-null tells
     * whether a load has happened.
     */
    static ArrayList<RegionInfo> item1;
    /**
     * Also the lock initPickData takes, so two loads never run at once.
     */
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<ArrayList<RegionInfo>>();
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<ArrayList<ArrayList<RegionInfo>>>();
    /**
     * Two pickers over the same lists: one for the company's registration region, one for the
     * contact person's region.
     */
    private OptionsPickerView pvOptionsCompany;
    private OptionsPickerView pvOptionsUser;
    private TimePickerView pvTime;
    /**
     * Created with no Looper argument, so it runs on the thread that constructed the fragment; the
     * loader thread posts here so the pickers are configured on that thread and not on the loader.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 291 is the only what value the loader sends; any other message is ignored.
            if (msg.what == 291) {
                Log.i(TAG, "三级列表的数据是：+++++" + item1 + "---item2---" + item3);
                // Both pickers get the same three lists and start at the first entry of each
                // level.
                pvOptionsCompany.setPicker(item1, item2, item3, true);
                pvOptionsCompany.setCyclic(false, false, false);
                pvOptionsCompany.setSelectOptions(0, 0, 0);

                pvOptionsUser.setPicker(item1, item2, item3, true);
                pvOptionsUser.setCyclic(false, false, false);
                pvOptionsUser.setSelectOptions(0, 0, 0);

            }
        }


    };
    private Bitmap imageBitmap;
    /**
     * Set by doTakePhoto and read when the camera result comes back, so it must hold its value
     * across the camera activity's round trip.
     */
    private File mCurrentPhotoFile;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent view.
        return inflater.inflate(R.layout.fragment_project_company, null);
    }

    @Override
    public void initData() {
        // The pickers are built before the form is filled; the region load runs in the background
        // and may finish after initData returns.
        initTimePicker();
        initPickData();
        // The phone-sign view shows only when BaseBean has a phone, and only then is the phone
        // filled in.
        if (TextUtils.isEmpty(BaseBean.getUserPhone())) {
            editProjectCompanyUserPhoneSign.setVisibility(View.GONE);
        } else {
            editProjectCompanyUserPhoneSign.setVisibility(View.VISIBLE);
            editProjectCompanyUserPhone.setText(BaseBean.getUserPhone());
        }

        initOriginalData();
    }

    /**
     * Copies each non-blank BaseBean value into its view; blank values leave the view as the
     * layout defined it.
     */
    private void initOriginalData() {
        if (!OtherUtils.isBlank(BaseBean.getCompanyName())) {
            editProjectCompanyName.setText(BaseBean.getCompanyName());
        }
        if (!OtherUtils.isBlank(BaseBean.getIndustry())) {
            editProjectCompanyIndustrial.setText(BaseBean.getIndustry());
        }
        // Capital codes 1 to 4 pick capitalArry[code-1], so code 3 shows capitalArry[2]; any other
        // code leaves the text as it was.
        switch (BaseBean.getCapital()) {
            case 1:
                tvProjectCompanyRegisteredCapital.setText(capitalArry[0]);
                break;
            case 2:
                tvProjectCompanyRegisteredCapital.setText(capitalArry[1]);
                break;
            case 3:
                tvProjectCompanyRegisteredCapital.setText(capitalArry[2]);
                break;
            case 4:
                tvProjectCompanyRegisteredCapital.setText(capitalArry[3]);
                break;
        }
        // "0" and "1" set slideState; any other text keeps its current value.
        if (BaseBean.getIsProfit().equals("0")) {
            slideState = 0;
        } else if (BaseBean.getIsProfit().equals("1")) {
            slideState = 1;
        }
        if (!OtherUtils.isBlank(BaseBean.getAsset())) {
            tvProjectCompanyCurrentMoney.setText(BaseBean.getAsset());
        }
        if (!OtherUtils.isBlank(BaseBean.getRegDate())) {
            editProjectCompanySetUp.setText(OtherUtils.ChangeData(
                    BaseBean.getRegDate(), 1));
        }
        // Name and ID are taken together and only when the name is non-blank, so a stored ID
        // without a name is not picked up.
        if (!OtherUtils.isBlank(BaseBean.getRegionName())) {
            RegionName = BaseBean.getRegionName();
            RegionID = BaseBean.getRegionID();
            tvProjectCompanySetUpAddress.setText(BaseBean.getRegionName());
        }
        if (!OtherUtils.isBlank(BaseBean.getAddress())) {
            editProjectCompanySetUpDetailAddress.setText(BaseBean.getAddress());
        }
        if (!OtherUtils.isBlank(BaseBean.getCompanyProfile())) {
            editProjectCompanyCompanyIntroduce.setText(BaseBean.getCompanyProfile());
        }
        // The stored icon address also seeds ProUserPic, which is how initBean later tells that
        // the photo was not replaced.
        if (!OtherUtils.isBlank(BaseBean.getUserIcon())) {
            Log.e(TAG, "头像" + BaseBean.getUserIcon());
            ProUserPic = BaseBean.getUserIcon();
            Glide.with(getActivity()).load(ProUserPic).error(R.mipmap.ic_launcher).crossFade().into(imgProjectCompanyRealPhoto);
        }
        if (!OtherUtils.isBlank(BaseBean.getLinkman())) {
            editProjectCompanylUserName.setText(BaseBean.getLinkman());
        }
        if (!OtherUtils.isBlank(BaseBean.getNickName())) {
            editProjectCompanylUserNickName.setText(BaseBean.getNickName());
        }
        // Sex 0 or 1 sets both the text and ProUserSex; other values leave both unchanged.
        switch (BaseBean.getSex()) {
            case 0:
                tvProjectCompanyUserSex.setText("男");
                ProUserSex = "男";
                break;
            case 1:
                tvProjectCompanyUserSex.setText("女");
                ProUserSex = "女";
                break;
        }
        if (!OtherUtils.isBlank(BaseBean.getDuties())) {
            editProjectCompanyUserJob.setText(BaseBean.getDuties());
        }
        if (!OtherUtils.isBlank(BaseBean.getDepartment())) {
            editProjectCompanyUserApartment.setText(BaseBean.getDepartment());
        }

        if (!OtherUtils.isBlank(BaseBean.getQQ())) {
            editProjectCompanyUserQq.setText(BaseBean.getQQ());
        }
        if (!OtherUtils.isBlank(BaseBean.getEmail())) {
            editProjectCompanyUserEmail.setText(BaseBean.getEmail());
        }

        if (!OtherUtils.isBlank(BaseBean.getUserRegionName())) {
            UserRegionName = BaseBean.getUserRegionName();
            UserRegionID = BaseBean.getUserRegionID();
            editProjectCompanyContactAddress.setText(BaseBean.getUserRegionName());
        }
        if (!OtherUtils.isBlank(BaseBean.getUserAddress())) {
            editProjectCompanySetUpUserDetailAddress.setText(BaseBean.getUserAddress());
        }
    }


    private void initTimePicker() {
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
//控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Years run from 30 before the current year up to the current year, so a current year Y
        // allows Y-30 through Y; Calendar.MONTH is zero-based, hence the +1.
        pvTime.setRange(calendar.get(Calendar.YEAR)-30, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
//时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The picked date is shown through getTime, and that text is what
                // onEventMainThread later saves as the registration date.
                editProjectCompanySetUp.setText(getTime(date));
            }
        });
    }

    /**
     * Formats as a four-digit year, two-digit month and two-digit day joined by hyphens; a new
     * formatter is built on every call, so no formatter instance is shared between calls.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Builds both pickers, starts the region load, then attaches titles and selection listeners;
     * the listeners index into the static lists, so the load must have finished before a picker
     * selection is made.
     */
    private void initPickData() {
        pvOptionsCompany = new OptionsPickerView(getActivity());
        pvOptionsUser = new OptionsPickerView(getActivity());
        // The loader thread reads the database off the calling thread and only signals the
        // handler; it touches no views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(System.currentTimeMillis());
                // If a previous instance already filled the shared lists, the database is skipped
                // and the pickers are fed straight away. One instance fills the lists at a time;
                // another waits here until they are complete.
                synchronized (item2) {
                    if (item1 != null && item2 != null && item3 != null) {
                        handler.sendEmptyMessage(291);
                        return;
                    }
                    // The top level is fetched with the argument 1; each entry then fetches its
                    // children by id, so item2 gets exactly one list per item1 entry in the same
                    // order.
                    item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
                    for (RegionInfo regionInfo : item1) {
                        ArrayList<RegionInfo> q = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId());
                        item2.add(q);
                    }
                    for (ArrayList<RegionInfo> l : item2) {
                        // One list2 per second-level list keeps item3's indexes aligned with
                        // item2: item3.get(i).get(j) holds the children of item2.get(i).get(j).
                        ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<ArrayList<RegionInfo>>();
                        for (RegionInfo regionInfo : l) {
                            ArrayList<RegionInfo> q = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId());
                            list2.add(q);
                        }
                        item3.add(list2);
                    }
                    handler.sendEmptyMessage(291);
                }
            }
        }).start();
        pvOptionsCompany.setTitle("选择城市");
        pvOptionsUser.setTitle("选择城市");
        pvOptionsCompany.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The three picker indexes walk the lists in step, so options (2, 0, 1) join the
                // names of item1[2], item2[2][0] and item3[2][0][1] with single spaces.
                RegionName = item1.get(options1).getPickerViewText() + " " + item2.get(options1).get(option2).getPickerViewText() +
                        " " + item3.get(options1).get(option2).get(options3).getPickerViewText();
                tvProjectCompanySetUpAddress.setText(RegionName);
                // The stored ID is the picked RegionInfo's own, since district names repeat across
                // cities.
                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);
                RegionID = String.valueOf(regionInfo.getId());
            }
        });

        // Same as the company listener, but writes the contact person's region name and ID.
        pvOptionsUser.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                UserRegionName = item1.get(options1).getPickerViewText() + " " + item2.get(options1).get(option2).getPickerViewText() +
                        " " + item3.get(options1).get(option2).get(options3).getPickerViewText();
                editProjectCompanyContactAddress.setText(UserRegionName);
                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);
                UserRegionID = String.valueOf(regionInfo.getId());
            }
        });
    }

    /**
     * Sets the project tag to 1 whenever this page becomes visible; onEventMainThread acts only on
     * tag 1 or 1002.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BaseBean.setProjectTag(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the root view containing every
        // bound id.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its views are bound; EventBus rejects a second register of the same object, so the
        // pair must stay balanced.
        EventBus.getDefault().register(this);
        // When BaseBean flags an update of user info, the tag becomes 1002, which the event
        // handler also accepts.
        if (BaseBean.isUpdateUserinfor()) {
            BaseBean.setProjectTag(1002);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; unregistering right after keeps events from
        // reaching a handler that reads them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called through SlideSwitch.SlideListener once initListener has registered this fragment.
     */
    @Override
    public void open() {
        slideState = 1;
    }

    @Override
    public void close() {
        slideState = 0;
    }

    /**
     * One handler serves six rows, told apart by the clicked view's id.
     */
    @OnClick({R.id.rl_project_company_registered_capital, R.id.rl_project_company_set_up, R.id.rl_project_company_set_up_address,
            R.id.rl_project_company_real_photo, R.id.rl_project_company_user_sex, R.id.rl_project_company_contact_address})
    public void onClick(View view) {
        // The keyboard is hidden first so it does not cover the dialog or picker that follows.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.rl_project_company_registered_capital:
                // Finds the index of the last-saved capital text. choicePosition is shared with
                // the sex dialog and is not reset, so when nothing matches, the index left by the
                // previous dialog is preselected.
                for (int i = 0; i < capitalArry.length; i++) {
                    if (ProjectCompanyRegisteredCapital.equals(capitalArry[i])) {
                        choicePosition = i;
                        Log.e(TAG, "单选框的位置;" + choicePosition);
                    }
                }
                // The dialog is given the TextView to show the choice;
                // ProjectCompanyRegisteredCapital itself is refreshed only at the next event.
                SingleChoiceDialog.showSingleChoiceDialog(capitalArry, choicePosition, getActivity(), tvProjectCompanyRegisteredCapital);
                break;
            case R.id.rl_project_company_set_up:
                pvTime.show();
                break;
            case R.id.rl_project_company_set_up_address:
                pvOptionsCompany.show();
                break;
            case R.id.rl_project_company_real_photo:
                showChoiceDialog();
                break;
            case R.id.rl_project_company_user_sex:
                // Unlike capital, the sex preselection reads the text shown now.
                ProUserSex = tvProjectCompanyUserSex.getText().toString().trim();
                for (int i = 0; i < sexArry.length; i++) {
                    if (ProUserSex.equals(sexArry[i])) {
                        choicePosition = i;
                        Log.e(TAG, "单选框的位置;" + choicePosition);
                    }
                }
                SingleChoiceDialog.showSingleChoiceDialog(sexArry, choicePosition, getActivity(), tvProjectCompanyUserSex);

                break;
            case R.id.rl_project_company_contact_address:
                pvOptionsUser.show();
                break;
        }

    }

    /**
     * Flag 0 asks for a plain hide with no extra conditions.
     */
    private void hideSoftInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 没有焦点的控件时没有窗口token，不用隐藏
        if (inputMethodManager.isActive() && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
    }

    /**
     * Builds a bottom sheet with gallery, camera and cancel buttons; each button dismisses the
     * dialog before acting.
     */
    private void showChoiceDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height, with full width, pushes the window to the bottom edge.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button btnPic = (Button) v.findViewById(R.id.photo_choice_pic);
        Button btnCamear = (Button) v.findViewById(R.id.photo_choice_camera);
        Button btnCancle = (Button) v.findViewById(R.id.photo_choice_cancle);
        btnPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doPickPhotoFromGallery();
            }
        });
        btnCamear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doTakePhoto();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Four distinct request codes route the results of the two photo flows in onActivityResult.
     */
    private static final int PHOTO_CROP_RESOULT = 4097;
    private static final int PHOTO_PICKED_WITH_DATA = 4098;
    private static final int CAMERA_CROP_RESULT = 4099;
    private static final int CAMERA_WITH_DATA = 4100;
    /**
     * Preselected index for SingleChoiceDialog, written by both the capital and sex branches of
     * onClick.
     */
    private int choicePosition = 0;

    /**
     * In the gallery flow, PHOTO_PICKED_WITH_DATA starts a crop that returns PHOTO_CROP_RESOULT;
     * in the camera flow, CAMERA_WITH_DATA crops the saved file and returns CAMERA_CROP_RESULT.
     * Both crop results end the same way: the bitmap is shown and its bytes become Base64 in
     * ProUserPic.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current photo stays.
        if (resultCode == Activity.RESULT_OK) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            switch (requestCode) {
                case PHOTO_CROP_RESOULT:
                    Bundle extras = data == null ? null : data.getExtras();
                    // A crop result without a "data" bitmap leaves the photo unchanged, as in the
                    // camera branch.
                    if (extras != null && extras.getParcelable("data") != null) {
                        imageBitmap = extras.getParcelable("data");
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        imgProjectCompanyRealPhoto.setImageBitmap(imageBitmap);
                        byte[] bytes = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                        ProUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytes));
                        Log.e(TAG, "照片流是" + ProUserPic);
                    }
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    // The picked image's Uri goes to the crop step; the bitmap is set only when
                    // that crop returns.
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_CROP_RESULT:
                    // 裁剪程序可能不带图片返回，这时头像不变
                    if (data == null || data.getParcelableExtra("data") == null) {
                        break;
                    }
                    imageBitmap = data.getParcelableExtra("data");
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    imgProjectCompanyRealPhoto.setImageBitmap(imageBitmap);
                    byte[] bytes = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                    ProUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytes));
                    break;
                case CAMERA_WITH_DATA:
                    // Uses the file chosen in doTakePhoto, which the camera wrote to through
                    // EXTRA_OUTPUT.
                    doCropPhoto(mCurrentPhotoFile);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a toast when no app handles the pick intent.
     */
    public void doPickPhotoFromGallery() {
        try {
            // Launch picker to choose a photo from the gallery
            final Intent intent = getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
    }

    // 封装请求Gallery的intent
    public static Intent getPhotoPickIntent() {
        // ACTION_PICK on the external images collection asks for one image and returns its content
        // Uri in the result's data.
        return new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Makes sure the DCIM/Photo folder exists, names a new file in it and asks the camera to write
     * there. The file is returned even when no camera app was found, in which case nothing was
     * written to it.
     */
    public File doTakePhoto() {
        try {
            File mCurrentPhotoPath = new File(Environment.getExternalStorageDirectory() + "/DCIM/Photo");
            if (!mCurrentPhotoPath.exists()) {
                mCurrentPhotoPath.mkdirs();
            }
            mCurrentPhotoFile = new File(mCurrentPhotoPath, getRandomFileName());
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
        return mCurrentPhotoFile;
    }

    // 用当前时间给取得的图片命名
    public static String getRandomFileName() {
        // The name is a fourteen-digit timestamp followed by a random number from 0 to 999, with
        // no padding or extension, so a timestamp T gives names from T0 to T999, 15 to 17
        // characters long.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String rel = simpleDateFormat.format(date);
        return rel + new Random().nextInt(1000);
    }

    public static Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // Uri.fromFile hands the camera app a file Uri for its output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /**
     * Asks a crop activity for a square 90 by 90 image returned inline in the "data" extra, which
     * the PHOTO_CROP_RESOULT branch reads.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 90);
        intent.putExtra("outputY", 90);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CROP_RESOULT);
    }

    // 裁剪拍摄的照片
    public void doCropPhoto(File f) {
        try {
            // Scans the new file into the media store before cropping; any exception, including
            // one from a null file, ends in a toast instead of a crop.
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getAbsolutePath()}, new String[]{null}, null);
            final Intent intent = getCropImageIntent(Uri.fromFile(f));
            startActivityForResult(intent, CAMERA_CROP_RESULT);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无可用剪切照片", Toast.LENGTH_LONG).show();
        }
    }

    // 封装请求裁剪的intent
    public Intent getCropImageIntent(Uri photoUri) {
        // Same extras as startPhotoZoom, so both flows yield a 90 by 90 inline bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 90);
        intent.putExtra("outputY", 90);
        intent.putExtra("return-data", true);

        return intent;
    }

    @Override
    protected void initListener() {
        // After this, switch changes reach open and close and update slideState.
        switchProjectCompany.setSlideListener(this);
    }

    /**
     * No threadMode is set, so EventBus delivers on the posting thread whatever the method is
     * called; since it reads views, the event must be posted from the main thread. The event
     * object is not used; the tag in BaseBean decides.
     */
    @Subscribe
    public void onEventMainThread(BaseBean event) {
        // Acts only for tag 1 or 1002, set by setUserVisibleHint and onCreateView.
        if (BaseBean.getProjectTag() == 1 || BaseBean.getProjectTag() == 1002) {
            ProjectCompanyName = OtherUtils.notNullChecking(editProjectCompanyName.getText()
                    .toString().trim());
            ProjectCompanyIndustrial = OtherUtils.notNullChecking(editProjectCompanyIndustrial.getText()
                    .toString().trim());
            ProjectCompanyRegisteredCapital = tvProjectCompanyRegisteredCapital.getText()
                    .toString().trim();
            // Maps the shown text to 1 to 4, so "500~1000万" gives 3; text matching no entry leaves
            // capital as it was.
            if (tvProjectCompanyRegisteredCapital.getText().toString().trim().equals(capitalArry[0])) {
                capital = 1;
            } else if (tvProjectCompanyRegisteredCapital.getText().toString().trim().equals(capitalArry[1])) {
                capital = 2;
            } else if (tvProjectCompanyRegisteredCapital.getText().toString().trim().equals(capitalArry[2])) {
                capital = 3;
            } else if (tvProjectCompanyRegisteredCapital.getText().toString().trim().equals(capitalArry[3])) {
                capital = 4;
            }
            ProjectCompanyCurrentMoney = OtherUtils.notNullChecking(tvProjectCompanyCurrentMoney
                    .getText().toString().trim());
            ProjectCompanySetUpAddress = OtherUtils.notNullChecking(tvProjectCompanySetUpAddress.getText().toString());
            ProjectCompanySetUpDetailAddress = OtherUtils.notNullChecking(editProjectCompanySetUpDetailAddress
                    .getText().toString().trim());
            ProjectCompanySetUp = OtherUtils.notNullChecking(editProjectCompanySetUp.getText()
                    .toString().trim());
            ProjectCompanyCompanyIntroduce = OtherUtils.notNullChecking(editProjectCompanyCompanyIntroduce
                    .getText().toString().trim());

            ProUserName = OtherUtils.notNullChecking(editProjectCompanylUserName.getText().toString()
                    .trim());
            ProUserSex = tvProjectCompanyUserSex.getText().toString().trim();
            // Any text other than sexArry[0], including empty text, saves as 1.
            if (ProUserSex.equals(sexArry[0])) {
                sex = 0;
            } else {
                sex = 1;
            }
            ProUserJob = OtherUtils.notNullChecking(editProjectCompanyUserJob.getText().toString()
                    .trim());
            ProUserApartment = OtherUtils.notNullChecking(editProjectCompanyUserApartment
                    .getText().toString().trim());
            // QQ is kept only when OtherUtils.isNumeric accepts it and email only when
            // OtherUtils.isEmail does; otherwise null is stored.
            if (OtherUtils.isNumeric(editProjectCompanyUserQq.getText().toString().trim())) {
                ProUserQq = editProjectCompanyUserQq.getText().toString().trim();
            } else {
                ProUserQq = null;
            }
            if (OtherUtils.isEmail(editProjectCompanyUserEmail.getText().toString().trim())) {
                ProUserEmail = editProjectCompanyUserEmail.getText().toString().trim();
            } else {
                ProUserEmail = null;
            }
            // The two region texts are saved untrimmed, as the pickers set them.
            ProContactAddress = OtherUtils.notNullChecking(editProjectCompanyContactAddress.getText()
                    .toString());
            ProContactDetailAddress = OtherUtils.notNullChecking(editProjectCompanySetUpUserDetailAddress.getText().toString().trim());
            ProUserNickName = OtherUtils.notNullChecking(editProjectCompanylUserNickName.getText().toString().trim());
            // Must come last, after every field above has been refreshed from the views.
            initBean();
        }
    }

    /**
     * Writes the collected values and slideState into BaseBean's static setters and marks the user
     * type as 1.
     */
    private void initBean() {

        BaseBean.setCompanyName(ProjectCompanyName);
        BaseBean.setIndustry(ProjectCompanyIndustrial);
        BaseBean.setCapital(capital);
        BaseBean.setIsProfit(String.valueOf(slideState));
        BaseBean.setAsset(ProjectCompanyCurrentMoney);
        BaseBean.setRegDate(ProjectCompanySetUp);
        BaseBean.setRegionName(ProjectCompanySetUpAddress);
        BaseBean.setAddress(ProjectCompanySetUpDetailAddress);
        BaseBean.setCompanyProfile(ProjectCompanyCompanyIntroduce);
        // String.valueOf on a null String yields the text "null", which is what is stored when no
        // region was loaded or picked.
        BaseBean.setRegionID(String.valueOf(RegionID));

        BaseBean.setUserType(1);
        // An unchanged icon sends empty code data, while a new crop sends its Base64; with no icon
        // at all ProUserPic is "" and either branch sends "".
        if (!ProUserPic.equals(BaseBean.getUserIcon())){
            BaseBean.setUserIconCodeData(ProUserPic);
        }else {
            BaseBean.setUserIconCodeData("");
        }
        BaseBean.setLinkman(ProUserName);
        BaseBean.setSex(sex);
        BaseBean.setDuties(ProUserJob);
        BaseBean.setDepartment(ProUserApartment);
        BaseBean.setQQ(ProUserQq);
        BaseBean.setEmail(ProUserEmail);
        BaseBean.setUserRegionName(ProContactAddress);
        BaseBean.setUserAddress(ProContactDetailAddress);
        // The same null rule as for RegionID applies to the contact region ID.
        BaseBean.setUserRegionID(String.valueOf(UserRegionID));
        BaseBean.setNickName(ProUserNickName);
    }
}
