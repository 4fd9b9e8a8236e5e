/*
 * Shows and edits a government-type profile form. It fills the fields from static values on
 * BaseBean, lets the user pick company and contact regions from a three-level
 * province/city/district picker, choose the contact's sex, and take a contact photo from the
 * gallery or camera through a crop step. Region lists load on a background thread into static
 * lists shared by all instances, and a Handler message then feeds both pickers. When a BaseBean
 * event arrives on EventBus and the project tag is 0 or 1001, the form's text is read into string
 * fields and written back into BaseBean by initBean. ButterKnife view binding and EventBus
 * registration both begin in onCreateView and end in onDestroyView.
 */
package cn.ralvovel.org.fragment;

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

import com.bumptech.glide.Glide;
import com.znf.mypickerlibrary.view.OptionsPickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectGovernmentFragment extends BaseFragment {


    /**
     * Views filled by ButterKnife through the matching ViewBinder; they are null before bind and
     * after unbind.
     */
    @Bind(R.id.edit_project_gov_name)
    EditText editProjectGovName;
    @Bind(R.id.edit_project_gov_income)
    EditText editProjectGovIncome;
    @Bind(R.id.rl_project_gov_income)
    RelativeLayout rlProjectGovIncome;
    /**
     * Despite the edit prefix this is a TextView; only the company region picker writes its text.
     */
    @Bind(R.id.tv_project_gov_company_address)
    TextView editProjectGovCompanyAddress;
    @Bind(R.id.rl_project_gov_company_address)
    RelativeLayout rlProjectGovCompanyAddress;
    @Bind(R.id.edit_project_gov_company_introduce)
    EditText editProjectGovCompanyIntroduce;
    @Bind(R.id.tv_project_gov_company_introduce_account)
    TextView tvProjectGovCompanyIntroduceAccount;
    @Bind(R.id.img_project_gov_real_photo)
    CircleImageView imgProjectGovRealPhoto;
    @Bind(R.id.img_project_gov_real_photo_next)
    ImageView imgProjectGovRealPhotoNext;
    @Bind(R.id.rl_project_personal_real_photo)
    RelativeLayout rlProjectPersonalRealPhoto;
    @Bind(R.id.edit_project_gov_user_name)
    EditText editProjectGovUserName;
    @Bind(R.id.rl_project_gov_user_name)
    RelativeLayout rlProjectGovUserName;
    @Bind(R.id.tv_project_gov_user_sex)
    TextView tvProjectGovUserSex;
    @Bind(R.id.rl_project_gov_user_sex)
    RelativeLayout rlProjectGovUserSex;
    @Bind(R.id.edit_project_gov_user_job)
    EditText editProjectGovUserJob;
    @Bind(R.id.rl_project_gov_user_job)
    RelativeLayout rlProjectGovUserJob;
    @Bind(R.id.edit_project_gov_user_apartment)
    EditText editProjectGovUserApartment;
    @Bind(R.id.rl_project_gov_user_apartment)
    RelativeLayout rlProjectGovUserApartment;
    /**
     * A TextView, filled only from BaseBean's stored phone in initData.
     */
    @Bind(R.id.edit_project_gov_user_phone)
    TextView editProjectGovUserPhone;
    @Bind(R.id.rl_project_gov_user_phone)
    RelativeLayout rlProjectGovUserPhone;
    @Bind(R.id.edit_project_gov_user_qq)
    EditText editProjectGovUserQq;
    @Bind(R.id.rl_project_gov_user_qq)
    RelativeLayout rlProjectGovUserQq;
    @Bind(R.id.edit_project_gov_user_email)
    EditText editProjectGovUserEmail;
    @Bind(R.id.rl_project_gov_user_email)
    RelativeLayout rlProjectGovUserEmail;
    @Bind(R.id.edit_project_gov_contact_userregionName)
    TextView editProjectGovContactUserRegionName;
    @Bind(R.id.rl_project_gov_contact_userregionName)
    RelativeLayout rlProjectGovContactUserRegionName;
    @Bind(R.id.edit_project_gov_address)
    EditText editProjectGovAddress;
    @Bind(R.id.edit_project_gov_contact_useraddress)
    EditText editProjectGovContactUseraddress;
    @Bind(R.id.tv_project_gov_user_phone_sign)
    TextView tvProjectGovUserPhoneSign;
    @Bind(R.id.edit_project_gov_user_nick_name)
    EditText editProjectGovUserNickName;
    @Bind(R.id.rl_project_gov_user_nick_name)
    RelativeLayout rlProjectGovUserNickName;

    private static String TAG="Robin,ProjectGovernmentFragment";
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the four
     * steps of the photo flows apart.
     */
    private static final int PHOTO_CROP_RESOULT = 4097;
    private static final int PHOTO_PICKED_WITH_DATA = 4098;
    private static final int CAMERA_CROP_RESULT = 4099;
    private static final int CAMERA_WITH_DATA = 4100;
    /**
     * Set by doTakePhoto before the camera starts and read back when the camera returns, so it
     * must live across that round trip.
     */
    private File mCurrentPhotoFile;
    private Bitmap imageBitmap;
    /**
     * Static and shared by every instance. item2.get(i) holds the cities of province item1.get(i),
     * and item3.get(i).get(j) holds the districts of city item2.get(i).get(j). The picker's index
     * triple addresses all three lists at once.
     */
    static ArrayList<RegionInfo> item1 ;//省
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();//市
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>();//区
    /**
     * Two independent pickers over the same lists: one for the company region, one for the
     * contact's region.
     */
    OptionsPickerView pvOptionsCompany;
    OptionsPickerView pvOptionsUser;
    /**
     * Only onEventMainThread sets this, from the sex text: "男" gives 0 and any other text gives 1.
     */
    int sex;//性别 0 男，1 女
    String ReginName;//所在地区
    String RegionID;//地区ID
    String GovUserRegionName;//联系人办公地址Name
    String UserRegionName;//联系人地区Name
    String UserRegionID;//联系人地址ID
    String GovName;//单位名称
    String GovNickName;//昵称
    String GovIncome;//年收入
    String GovRegionName;//所在地区Name
    String GovCompanyIntroduce;//机构介绍
    String GovCompanyIntroduceAccount;//账户
    String GovCompanyAddress;//单位地址
    /**
     * Starts empty, then holds either BaseBean's stored icon or the Base64 text of a newly cropped
     * bitmap. initBean compares it with the stored icon to tell whether the photo changed.
     */
    String GovUserPic="";//联系人头像
    String GovUserName;//联系人Name
    /**
     * Holds the sex text; it stays empty when BaseBean's sex is neither 0 nor 1.
     */
    String GovUserSex="";//联系人性别
    String GovUserJob;//联系人职务
    String GovUserApartment;//联系人部门
    String GovUserQq;//联系人QQ
    String GovUserEmail;//联系人email
    String GovContactAddress;//联系人地址
    String GovUserPhone;//联系人电话
    /**
     * The order matches the sex codes: index 0 is "男" for 0 and index 1 is "女" for 1, and the
     * choice dialog uses these indexes.
     */
    String[] sexArry={"男","女"};
    /**
     * The loader thread sends one message code here, so both pickers receive their data on the
     * Handler's thread, not the loader thread. setSelectOptions(0, 0, 0) opens each picker on the
     * first province, city and district.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==291){
                pvOptionsCompany.setPicker(item1, item2, item3, true);
                pvOptionsCompany.setCyclic(false,false,false);
                //设置默认选中的三级项目
                pvOptionsCompany.setSelectOptions(0, 0, 0);

                pvOptionsUser.setPicker(item1, item2, item3, true);
                pvOptionsUser.setCyclic(false,false,false);
                //设置默认选中的三级项目
                pvOptionsUser.setSelectOptions(0, 0, 0);
            }
        }
    };
    /**
     * Kept between clicks, so when the sex text matches no entry, the dialog reopens on the last
     * chosen position.
     */
    private int choicePosition = 0;

    /**
     * The layout is inflated without a parent; sizing is left to whatever container BaseFragment
     * places it in.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_project_government, null);
    }

    /**
     * initPickData runs first so both pickers exist before any row can be clicked. A stored phone
     * is shown with its sign visible; without one the sign is hidden and the phone view is left as
     * it is.
     */
    @Override
    public void initData() {
        //初始化内容
        initPickData();
        if (TextUtils.isEmpty(BaseBean.getUserPhone())){
            tvProjectGovUserPhoneSign.setVisibility(View.GONE);
        }else {
            tvProjectGovUserPhoneSign.setVisibility(View.VISIBLE);
            editProjectGovUserPhone.setText(BaseBean.getUserPhone());
        }
        // Fills the rest of the form from BaseBean once the phone handling is done.
        initOriginalData();
    }

    /**
     * Sets each field only when the BaseBean value passes OtherUtils.isBlank, so blank stored
     * values leave the layout's defaults in place.
     */
    private void initOriginalData() {
        if (!OtherUtils.isBlank(BaseBean.getCompanyName())) {
            editProjectGovName.setText(BaseBean.getCompanyName());
        }
        if (!OtherUtils.isBlank(BaseBean.getReceipts())) {
            editProjectGovIncome.setText(BaseBean.getReceipts());
        }
        // Name and ID are copied together, so saving without opening the picker keeps the stored
        // region ID with its name.
        if (!OtherUtils.isBlank(BaseBean.getRegionName())) {
            ReginName = BaseBean.getRegionName();
            RegionID = BaseBean.getRegionID();
            editProjectGovCompanyAddress.setText(ReginName);
        }
        if (!OtherUtils.isBlank(BaseBean.getAddress())) {
            editProjectGovAddress.setText(BaseBean.getAddress());
        }
        if (!OtherUtils.isBlank(BaseBean.getCompanyProfile())) {
            editProjectGovCompanyIntroduce.setText(BaseBean.getCompanyProfile());
        }
        // GovUserPic takes the stored icon so initBean can later see that it is unchanged. Glide
        // shows ic_launcher if loading fails.
        if (!OtherUtils.isBlank(BaseBean.getUserIcon())) {
            Log.e(TAG,"头像"+BaseBean.getUserIcon());
            GovUserPic=BaseBean.getUserIcon();
            Glide.with(getActivity()).load(GovUserPic).error(R.mipmap.ic_launcher).crossFade().into(imgProjectGovRealPhoto);
        }
        if (!OtherUtils.isBlank(BaseBean.getLinkman())) {
            editProjectGovUserName.setText(BaseBean.getLinkman());
        }
        if (!OtherUtils.isBlank(BaseBean.getNickName())) {
            editProjectGovUserNickName.setText(BaseBean.getNickName());
        }
        // Stored sex 0 shows "男" and 1 shows "女"; any other value leaves both the text and
        // GovUserSex empty.
        switch (BaseBean.getSex()) {
            case 0:
                tvProjectGovUserSex.setText("男");
                GovUserSex="男";
                break;
            case 1:
                tvProjectGovUserSex.setText("女");
                GovUserSex="女";
                break;
            default:
                break;
        }
        if (!OtherUtils.isBlank(BaseBean.getDuties())) {
            editProjectGovUserJob.setText(BaseBean.getDuties());
        }
        if (!OtherUtils.isBlank(BaseBean.getDepartment())) {
            editProjectGovUserApartment.setText(BaseBean.getDepartment());
        }
        if (!OtherUtils.isBlank(BaseBean.getQQ())) {
            editProjectGovUserQq.setText(BaseBean.getQQ());
        }
        if (!OtherUtils.isBlank(BaseBean.getEmail())) {
            editProjectGovUserEmail.setText(BaseBean.getEmail());
        }
        // The contact's region name and ID are also copied as a pair, for the same reason as the
        // company region.
        if (!OtherUtils.isBlank(BaseBean.getUserRegionName())) {
            UserRegionName=BaseBean.getUserRegionName();
            UserRegionID=BaseBean.getUserRegionID();
            editProjectGovContactUserRegionName.setText(BaseBean.getUserRegionName());
        }
        if (!OtherUtils.isBlank(BaseBean.getUserAddress())) {
            editProjectGovContactUseraddress.setText(BaseBean.getUserAddress());
        }
    }

    /**
     * No listeners are set here; clicks reach onClick through the ButterKnife binding.
     */
    @Override
    protected void initListener() {

    }

    /**
     * Builds both pickers at once and starts a thread to load the region lists. Until that thread
     * posts its message, the pickers have no data.
     */
    private void initPickData() {
        //选择城市
        pvOptionsCompany = new OptionsPickerView(getActivity());
        // Both pickers are created here on every call, even when the static lists are already
        // loaded.
        pvOptionsUser = new OptionsPickerView(getActivity());

        //后台加载省市区数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Prints the start time of the load to standard output.
                System.out.println(System.currentTimeMillis());
                // One instance fills the static lists at a time; another waits here until they
                // are complete.
                synchronized (item2) {
                    // item1 stays null until the first load, so later instances skip the database
                    // and only post the message that feeds their pickers.
                    if (item1 != null && item2 != null && item3 != null) {
                        handler.sendEmptyMessage(291);
                    } else {
                        // Level 1 gives the provinces. Then there is one query per province for
                        // its cities and one per city for its districts, appended in item1's order
                        // so the indexes stay parallel.
                        item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
                        for (RegionInfo regionProvinces : item1) {
                            ArrayList<RegionInfo> Cities = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionProvinces.getId());
                            item2.add(Cities);
                        }
                        for (ArrayList<RegionInfo> cities : item2) {
                            ArrayList<ArrayList<RegionInfo>> districtLists = new ArrayList<>();
                            for (RegionInfo cityInfo : cities) {
                                ArrayList<RegionInfo> districts = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(cityInfo.getId());
                                districtLists.add(districts);
                            }
                            item3.add(districtLists);
                        }
                        // Sent only after all three lists are complete.
                        handler.sendEmptyMessage(291);
                    }
                }
            }
        }).start();
        // Both pickers get the same title.
        pvOptionsCompany.setTitle("选择城市");
        pvOptionsUser.setTitle("选择城市");
        // 监听确定选择按钮
        pvOptionsCompany.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            // The three arguments are indexes into the shared lists. For example (2, 0, 3) gives
            // the texts of item1[2], item2[2][0] and item3[2][0][3] joined by single spaces as
            // ReginName, and RegionID becomes the id of item3[2][0][3].
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                ReginName = item1.get(options1).getPickerViewText()
                        + " " + item2.get(options1).get(option2).getPickerViewText()
                        + " " + item3.get(options1).get(option2).get(options3).getPickerViewText();
                // This text is what onEventMainThread later saves as the company region name.
                editProjectGovCompanyAddress.setText(ReginName);
                // The ID is the list entry's own, since district names repeat across cities.
                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);
                RegionID=String.valueOf(regionInfo.getId());
            }
        });
        // Same lookup as the company picker, but writes the contact's region name and ID.
        pvOptionsUser.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                 UserRegionName = item1.get(options1).getPickerViewText()
                        + " " + item2.get(options1).get(option2).getPickerViewText()
                        + " " + item3.get(options1).get(option2).get(options3).getPickerViewText();
                // Read back in onEventMainThread as GovUserRegionName.
                editProjectGovContactUserRegionName.setText(UserRegionName);
                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);
                UserRegionID=String.valueOf(regionInfo.getId());
            }
        });
    }

    /**
     * Registering with EventBus here and unregistering in onDestroyView keeps the subscription
     * tied to the view's lifetime.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from rootView; the view-touching code further down needs this
        // call first.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // When BaseBean marks the user info as being updated, the tag becomes 1001, which
        // onEventMainThread also accepts.
        if (BaseBean.isUpdateUserinfor()){//如果更新信息
            BaseBean.setProjectTag(1001);
        }
        return rootView;
    }

    /**
     * Each time the fragment becomes visible the tag is reset to 0, which also passes
     * onEventMainThread's check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            BaseBean.setProjectTag(0);
        }
    }

    /**
     * Unbinding nulls the view fields, and unregistering stops events that would read them
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The four ids match the rows given listeners in the ViewBinder.
     */
    @OnClick({R.id.rl_project_gov_company_address, R.id.rl_project_personal_real_photo, R.id.rl_project_gov_user_sex, R.id.rl_project_gov_contact_userregionName})
    public void onClick(View view) {
        // The keyboard is hidden first so it does not cover the picker or dialog that opens next.
        this.hideSoftInput();
        switch (view.getId()) {

            case R.id.rl_project_gov_company_address://选择所在地区
                pvOptionsCompany.show();
                break;
            case R.id.rl_project_personal_real_photo:
                showChoiceDialog();
                break;
            case R.id.rl_project_gov_user_sex:
                Log.e(TAG,"单选按钮的数量;"+sexArry.length);
                // The current text selects the dialog's start position. For "女" the loop sets
                // choicePosition to 1; text matching neither entry leaves the previous position.
                GovUserSex = tvProjectGovUserSex.getText().toString().trim();
                for (int i=0;i<sexArry.length;i++){
                    if (GovUserSex.equals(sexArry[i])){
                        choicePosition=i;
                        Log.e(TAG,"单选框的位置;"+choicePosition);
                    }
                }
                // The dialog is given the text view, and onEventMainThread later reads the chosen
                // sex from it.
                SingleChoiceDialog.showSingleChoiceDialog(sexArry, choicePosition, getActivity(), tvProjectGovUserSex);
                break;
            case R.id.rl_project_gov_contact_userregionName:
                pvOptionsUser.show();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard only when the input method is active and some view has focus, using that
     * view's window token.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        if (imm.isActive() && focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 选择头像
     */
    private void showChoiceDialog() {
        // A bottom dialog: x = 0, and y set to the display height pushes the window down, with
        // full width and content height.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置窗口的参数
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //设置宽高
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed attributes to the dialog window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        //点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        // The buttons are looked up after show; each of them dismisses the dialog before starting
        // its flow.
        dialog.show();
        Button btnPic, btnCamear, btnCancle;
        btnPic = (Button) view.findViewById(R.id.photo_choice_pic);
        btnCamear = (Button) view.findViewById(R.id.photo_choice_camera);
        btnCancle = (Button) view.findViewById(R.id.photo_choice_cancle);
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
     * Only RESULT_OK results are handled; a cancelled pick, capture or crop leaves everything
     * unchanged. The gallery path is PHOTO_PICKED_WITH_DATA then PHOTO_CROP_RESOULT, and the
     * camera path is CAMERA_WITH_DATA then CAMERA_CROP_RESULT.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Log.e(TAG, "返回的参数：" + Integer.toHexString(requestCode));
            switch (requestCode) {
                case PHOTO_CROP_RESOULT: {
                    // The crop returns its bitmap in the "data" extra because return-data was
                    // requested. A missing bundle or bitmap leaves the photo unchanged.
                    Bundle extras = data == null ? null : data.getExtras();
                    if (extras != null && extras.getParcelable("data") != null) {
                        imageBitmap = extras.getParcelable("data");
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        imgProjectGovRealPhoto.setImageBitmap(imageBitmap);
                        byte[] b = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                        // The bitmap's bytes are Base64-encoded into GovUserPic, so the photo now
                        // differs from the stored icon when initBean runs.
                        GovUserPic = OtherUtils.notNullChecking(Base64Utils.encode(b));
                        Log.e(TAG, "想去获取的头像是：" + GovUserPic);
                    }
                }
                break;
                case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的
                    // The picked image's Uri goes to the crop step, which returns with
                    // PHOTO_CROP_RESOULT.
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_CROP_RESULT: {
                    // The camera flow ends here with the crop of mCurrentPhotoFile.
                    // 裁剪程序可能不带图片返回，这时头像不变
                    if (data == null || data.getParcelableExtra("data") == null) {
                        break;
                    }
                    // Same handling as the gallery crop: show the bitmap and keep its Base64 text.
                    imageBitmap = data.getParcelableExtra("data");
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    imgProjectGovRealPhoto.setImageBitmap(imageBitmap);
                    byte[] b = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                    GovUserPic = OtherUtils.notNullChecking(Base64Utils.encode(b));
                }
                break;
                case CAMERA_WITH_DATA:
                    // The camera wrote into mCurrentPhotoFile through EXTRA_OUTPUT, so that file,
                    // not the returned data, is cropped.
                    doCropPhoto(mCurrentPhotoFile);
                    break;
                default:
                    break;
            }
        }
    }

    //照片接口
    public void doPickPhotoFromGallery() {

        // With no app to handle the pick intent, a toast is shown and nothing else changes.
        try {
            Intent intent = getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ACTION_PICK on external images; the chosen image's Uri comes back in data.getData().
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Creates DCIM/Photo under external storage if needed and names the new file randomly. It
     * returns that file even when no camera app was found.
     */
    public File doTakePhoto() {
        try {
            File saveDir=new File(Environment.getExternalStorageDirectory() + "/DCIM/Photo");
            if (!saveDir.exists()) {
                saveDir.mkdirs(); // 创建文件夹
            }
            mCurrentPhotoFile = new File(saveDir,getRandomFileName());
            // The camera is told to write the full image into this file.
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
        return mCurrentPhotoFile;
    }

    /**
     * A 14-digit timestamp followed by nextInt(1000), which adds 1 to 3 digits (0 to 999), with no
     * extension, so the name is 15 to 17 characters long.
     */
    public static String getRandomFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String rel = dateFormat.format(date);
        Random rand = new Random();
        return rel + rand.nextInt(1000);
    }

    /**
     * EXTRA_OUTPUT carries a file Uri for the given file.
     */
    public static Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /**
     * Requests a square 90 by 90 crop returned inline; the result comes back as
     * PHOTO_CROP_RESOULT.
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


    /**
     * The file is passed to the media scanner before cropping, then cropped with the camera result
     * code. Any exception from either step ends in a toast.
     */
    public void doCropPhoto(File f) {
        try {
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getAbsolutePath()}, new String[]{null},
                    null);
            Intent intent = getCropImageIntent(Uri.fromFile(f));
            startActivityForResult(intent, CAMERA_CROP_RESULT);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无可用剪切照片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The same crop extras as startPhotoZoom, but the intent is returned so the caller chooses the
     * request code.
     */
    public Intent getCropImageIntent(Uri photoUri) {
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


    /**
     * Receives every BaseBean event, but acts only when the tag is 0 (set when visible) or 1001
     * (set for an update).
     */
    @Subscribe
    public void onEventMainThread(BaseBean event) {
        if (BaseBean.getProjectTag() == 0 || BaseBean.getProjectTag()==1001) {//政府端类型
            GovName = editProjectGovName.getText().toString().trim();
            GovIncome = OtherUtils.notNullChecking(editProjectGovIncome.getText().toString().trim());
            GovRegionName = OtherUtils.notNullChecking(editProjectGovCompanyAddress.getText().toString().trim());
            GovCompanyAddress = OtherUtils.notNullChecking(editProjectGovAddress.getText().toString().trim());
            GovCompanyIntroduceAccount = OtherUtils.notNullChecking(tvProjectGovCompanyIntroduceAccount.getText().toString().trim());
            GovCompanyIntroduce = OtherUtils.notNullChecking(editProjectGovCompanyIntroduce.getText().toString().trim());
            GovUserName = OtherUtils.notNullChecking(editProjectGovUserName.getText().toString().trim());
            // Sex is taken from the text view: "男" gives 0, and anything else, including empty
            // text, gives 1.
            GovUserSex = tvProjectGovUserSex.getText().toString().trim();
            if (GovUserSex.equals("男")) {
                sex = 0;
            } else {
                //女
                sex = 1;
            }
            GovUserJob = OtherUtils.notNullChecking(editProjectGovUserJob.getText().toString().trim());
            GovUserApartment = OtherUtils.notNullChecking(editProjectGovUserApartment.getText().toString().trim());
            // QQ is kept only when OtherUtils.isNumeric accepts it and email only when
            // OtherUtils.isEmail accepts it; otherwise each becomes null.
            if (OtherUtils.isNumeric(editProjectGovUserQq.getText().toString().trim())) {
                GovUserQq = editProjectGovUserQq.getText().toString().trim();
            } else {
                GovUserQq=null;
            }
            if (OtherUtils.isEmail(editProjectGovUserEmail.getText().toString().trim())) {
                GovUserEmail = editProjectGovUserEmail.getText().toString().trim();
            } else {
                GovUserEmail=null;
            }
            GovUserRegionName = OtherUtils.notNullChecking(editProjectGovContactUserRegionName.getText().toString());
            GovContactAddress = OtherUtils.notNullChecking(editProjectGovContactUseraddress.getText().toString());
            GovNickName = OtherUtils.notNullChecking(editProjectGovUserNickName.getText().toString().trim());

            // Writes the values just read into BaseBean.
            initBean();
        }
    }

    /**
     * Copies the form values into BaseBean's static fields and fixes the user type as 3.
     */
    private void initBean() {
        BaseBean.setCompanyName(GovName);
        BaseBean.setReceipts(GovIncome);
        BaseBean.setRegionName(GovRegionName);
        BaseBean.setAddress(GovCompanyAddress);
        BaseBean.setCompanyProfile(GovCompanyIntroduce);
        BaseBean.setRegionID(String.valueOf(RegionID));
        BaseBean.setUserType(3);
        BaseBean.setUserIconCodeData(GovUserPic);
        // The icon data left in BaseBean is GovUserPic only when it differs from the stored icon.
        // For an unchanged photo it is empty, so only a new crop's Base64 text is passed on.
        if (!GovUserPic.equals(BaseBean.getUserIcon())){
            BaseBean.setUserIconCodeData(GovUserPic);
        }else {
            BaseBean.setUserIconCodeData("");
        }
        BaseBean.setLinkman(GovUserName);
        BaseBean.setSex(sex);
        BaseBean.setDuties(GovUserJob);
        BaseBean.setDepartment(GovUserApartment);
        BaseBean.setQQ(GovUserQq);
        BaseBean.setEmail(GovUserEmail);
        BaseBean.setUserRegionName(GovUserRegionName);
        BaseBean.setUserAddress(GovContactAddress);
        BaseBean.setUserRegionID(String.valueOf(UserRegionID));
        BaseBean.setNickName(GovNickName);
    }
}
