/*
 * Shows and edits a company member's profile, including company data, contact person, avatar and
 * region, and writes the edits back into the static fields of BaseBean. initData fills the form
 * from BaseBean, builds a date picker, and loads a three-level region tree on a background thread.
 * A Handler then passes that tree to the option picker. Clicks open pickers, single-choice dialogs
 * or a photo chooser. Photos travel through chained activity results (pick or capture, then crop)
 * into a Base64 avatar string. When a BaseBean event arrives through EventBus and the project tag
 * is 10 or 100, onEventMainThread copies every field into BaseBean, Base64-encoding some of them.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

//企业成员信息
public class MemberDataCompanyFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields in onCreateView and nulls them in onDestroyView, so they are
     * usable only while the view exists.
     */
    @Bind(R.id.member_data_company_company_name_edit)
    EditText mCompanyName;
    @Bind(R.id.member_data_company_icence_code_edit)
    EditText mIcenceCode;
    @Bind(R.id.member_data_company_company_data_txt)
    TextView mCompanyData;
    @Bind(R.id.member_data_company_company_intro_edit)
    EditText mCompanyIntro;
    @Bind(R.id.member_data_company_company_intro_num_edit)
    TextView mCompanyIntroNum;
    @Bind(R.id.member_data_company_company_type_txt)
    TextView mCompanyType;
    @Bind(R.id.member_data_company_company_register_money_txt)
    TextView mCompanyRegisterMoney;
    @Bind(R.id.member_data_company_company_amount_edit)
    TextView mCompanyAmount;
    @Bind(R.id.member_data_company_user_name_edit)
    EditText mUserName;
    @Bind(R.id.member_data_company_user_sex_txt)
    TextView mUserSex;
    @Bind(R.id.member_data_company_user_phone_txt)
    TextView mUserPhone;
    @Bind(R.id.member_data_company_user_duties_edit)
    EditText mUserDuties;
    @Bind(R.id.member_data_company_user_header_img)
    CircleImageView mUserHeader;
    @Bind(R.id.member_data_company_user_department_edit)
    EditText mDepartment;
    @Bind(R.id.member_data_company_user_tel_edit)
    EditText mUserTel;
    @Bind(R.id.member_data_company_user_qq_edit)
    EditText mUserQQ;
    @Bind(R.id.member_data_company_user_email_edit)
    EditText mUserEmail;
    @Bind(R.id.member_data_company_user_area_txt)
    TextView mUserArea;
    @Bind(R.id.member_data_company_user_address_edit)
    EditText mUserAddress;
    @Bind(R.id.member_data_company_user_nick_name_edit)
    EditText memberDataCompanyUserNickNameEdit;

    /**
     * Built once in initTimePicker. Picking a date writes yyyy-MM-dd text into mCompanyData.
     */
    private TimePickerView pvTime;
    /**
     * Created in initPickData, but it only gets its data once the region tree has loaded and the
     * handler has run.
     */
    private OptionsPickerView pvOptionsCompany;
    /**
     * These lists are static, so they are shared by every instance and survive this fragment. They
     * are parallel by index: item2.get(i) holds the children of item1.get(i), and
     * item3.get(i).get(j) holds the children of item2.get(i).get(j).
     */
    static ArrayList<RegionInfo> item1;
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<ArrayList<RegionInfo>>();
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<ArrayList<ArrayList<RegionInfo>>>();
    /**
     * The last cropped avatar bitmap, kept after being shown in mUserHeader.
     */
    private Bitmap imageBitmap;
    /**
     * Request codes that tell onActivityResult which step of the gallery or camera crop chain has
     * returned. They must differ from one another.
     */
    private final static int PHOTO_CROP_RESOULT = 0x1001;  //裁剪
    private final static int PHOTO_PICKED_WITH_DATA = 0x1002;//选择
    private final static int CAMERA_CROP_RESULT = 0x1003;
    private final static int CAMERA_WITH_DATA = 0x1004;//相机
    /**
     * Set by doTakePhoto before the camera starts, and read in onActivityResult to crop the
     * captured file.
     */
    private File mCurrentPhotoFile;
    private static String TAG="Rain,MemberDataCompanyFragment";

    /**
     * Inflates with no parent, so layout parameters from a container are not applied to the root.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_member_data_company, null);
    }

    /**
     * Runs in the order phone, date picker, region loader, then saved values. initOriginalData
     * needs pvTime and the label arrays, but not the region data.
     */
    @Override
    public void initData() {
        mUserPhone.setText(BaseBean.getUserPhone());
        initTimePicker();
        initPickData();//初始化地区选择器

        initOriginalData();//初始化原始数据
    }

    //初始化原始数据
    private void initOriginalData() {

        if (!OtherUtils.isBlank(BaseBean.getCompanyName()))
            mCompanyName.setText(BaseBean.getCompanyName());

        if (!OtherUtils.isBlank(BaseBean.getIicenceCode()))
            mIcenceCode.setText(BaseBean.getIicenceCode());

        if (!OtherUtils.isBlank(BaseBean.getRegDate()))
            mCompanyData.setText(OtherUtils.ChangeData(BaseBean.getRegDate(), 1));

        if (!OtherUtils.isBlank(BaseBean.getCompanyProfile()))
            mCompanyIntro.setText(BaseBean.getCompanyProfile());

        // Stored types 1 to 5 map to array indexes 0 to 4. For example, 3 shows the third label.
        // Any other value leaves the view's text unchanged.
        switch (BaseBean.getEnterpriseType()) {

            case 1:
                mCompanyType.setText(mCompanyTypeArry[0]);
                break;
            case 2:
                mCompanyType.setText(mCompanyTypeArry[1]);
                break;
            case 3:
                mCompanyType.setText(mCompanyTypeArry[2]);
                break;
            case 4:
                mCompanyType.setText(mCompanyTypeArry[3]);
                break;
            case 5:
                mCompanyType.setText(mCompanyTypeArry[4]);
                break;
        }

        // Capital codes 1 to 4 map to mAmountArry[0..3]. The save path writes index + 1, so the
        // two directions agree.
        switch (BaseBean.getCapital()) {

            case 1:
                mCompanyRegisterMoney.setText(mAmountArry[0]);
                break;
            case 2:
                mCompanyRegisterMoney.setText(mAmountArry[1]);
                break;
            case 3:
                mCompanyRegisterMoney.setText(mAmountArry[2]);
                break;
            case 4:
                mCompanyRegisterMoney.setText(mAmountArry[3]);
                break;
        }

        if (!OtherUtils.isBlank(BaseBean.getAdminister()))
            mCompanyAmount.setText(BaseBean.getAdminister());

        // ProUserPic starts as the stored icon value. The save path compares against this value to
        // tell whether the avatar changed. Glide shows the launcher icon if loading fails.
        if (!OtherUtils.isBlank(BaseBean.getUserIcon())) {

            Log.e(TAG, "头像" + BaseBean.getUserIcon());
            ProUserPic=BaseBean.getUserIcon();
            Glide.with(getActivity())
                    .load(ProUserPic)
                    .error(R.mipmap.ic_launcher)
                    .crossFade()
                    .into(mUserHeader);
        }

        if (!OtherUtils.isBlank(BaseBean.getLinkman()))
            mUserName.setText(BaseBean.getLinkman());


        if (!OtherUtils.isBlank(BaseBean.getNickName())) {

            memberDataCompanyUserNickNameEdit.setText(BaseBean.getNickName());
        }

        // Sex is stored zero-based (0 or 1), unlike the type and capital codes.
        switch (BaseBean.getSex()) {
            case 0:
                mUserSex.setText(mSexArry[0]);
                break;
            case 1:
                mUserSex.setText(mSexArry[1]);
                break;
        }

        //界面回现 进行赋值
        if (!OtherUtils.isBlank(BaseBean.getDuties())) {
            mUserDuties.setText(BaseBean.getDuties());
        }
        if (!OtherUtils.isBlank(BaseBean.getDepartment())) {
            mDepartment.setText(BaseBean.getDepartment());
        }
        if (!OtherUtils.isBlank(BaseBean.getTel())) {
            mUserTel.setText(BaseBean.getTel());
        }
        if (!OtherUtils.isBlank(BaseBean.getQQ())) {
            mUserQQ.setText(BaseBean.getQQ());
        }
        if (!OtherUtils.isBlank(BaseBean.getEmail())) {
            mUserEmail.setText(BaseBean.getEmail());
        }
        // The name and ID are kept in fields so that saving without opening the area picker writes
        // the same region back.
        if (!OtherUtils.isBlank(BaseBean.getUserRegionName())) {
            UserRegionName = BaseBean.getUserRegionName();
            UserRegionID = BaseBean.getUserRegionID();
            mUserArea.setText(BaseBean.getUserRegionName());
        }
        if (!OtherUtils.isBlank(BaseBean.getUserAddress())) {
            mUserAddress.setText(BaseBean.getUserAddress());
        }
    }

    /**
     * Year-month-day picker that starts at today and is not cyclic. A selection only updates
     * mCompanyData's text.
     */
    private void initTimePicker() {

        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 turns March (2) into 3. If the current year is
        // Y, the years passed run from Y-30 to Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mCompanyData.setText(getTime(date));
            }
        });

    }

    /**
     * Pattern yyyy-MM-dd gives zero-padded fields, so month 3 becomes "03". The result is always
     * 10 characters for four-digit years.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Loads the region tree off the main thread, because RegionDAO is called once per node. The
     * picker is populated later through the handler on message 0x123.
     */
    private void initPickData() {
        //选项选择器
        pvOptionsCompany = new OptionsPickerView(getActivity());

        pvOptionsCompany.setTitle("选择城市");

        new Thread(new Runnable() {
            @Override
            public void run() {


                System.out.println(System.currentTimeMillis());

                // One instance fills the static lists at a time; another waits here until they
                // are complete.
                synchronized (item2) {
                    // item2 and item3 are created non-null at declaration, so in practice only
                    // item1 decides whether the tree is already built. A later instance just
                    // signals the handler to reuse it.
                    if (item1 != null && item2 != null && item3 != null) {
                        handler.sendEmptyMessage(0x123);
                    } else {
                        // item1 is assigned before its children are added, but readers entering
                        // this block wait until the whole tree is built.
                        item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);//请求 省或者直辖市

                        for (RegionInfo r : item1) {

                            item2.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(r.getId()));
                        }

                        // For each second-level list, builds one list of child lists in the same
                        // order, so item3 keeps item2's indexes.
                        for (ArrayList<RegionInfo> list : item2) {

                            ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<ArrayList<RegionInfo>>();
                            for (RegionInfo r : list) {
                                ArrayList<RegionInfo> child = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(r.getId());
                                list2.add(child);
                            }
                            item3.add(list2);
                        }

                        // Picker setup must happen on the handler's thread, so the worker only
                        // signals with 0x123.
                        handler.sendEmptyMessage(0x123);
                    }
                }
            }
        }).start();

        pvOptionsCompany.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {

                // Joins the three picked names with single spaces. For example, the picks (0,2,1)
                // join item1[0], item2[0][2] and item3[0][2][1].
                UserRegionName = item1.get(options1).getPickerViewText() + " "
                        + item2.get(options1).get(options2).getPickerViewText() + " "
                        + item3.get(options1).get(options2).get(options3).getPickerViewText();
                mUserArea.setText(UserRegionName);
                // The ID is the picked district's own, since district names repeat across cities.
                RegionInfo regionInfo = item3.get(options1).get(options2).get(options3);
                UserRegionID = String.valueOf(regionInfo.getId());
            }
        });
    }

    /**
     * A Handler built with no Looper binds to the creating thread's looper. It handles only 0x123,
     * which the loader thread sends once the tree is ready.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x123) {
                // Passes the shared static lists directly to the picker, then opens on the first
                // entry of each level.
                pvOptionsCompany.setPicker(item1, item2, item3, true);
                pvOptionsCompany.setCyclic(false, false, false);
                pvOptionsCompany.setSelectOptions(0, 0, 0);     //默认显示的位置
            }
        }
    };

    @Override
    protected void initListener() {
    }

    //头像数据
    private String ProUserPic = "";

    /**
     * Tag 10 marks this page as the visible one, which the save handler requires before writing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //Fragment已显示
            BaseBean.setProjectTag(10);
        }
    }

    /**
     * The base class builds the view (through initView). Binding must come next, and the fragment
     * registers for EventBus events here. When BaseBean reports an update, tag 100 also enables
     * saving.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //Fragment中的控件inject
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        if (BaseBean.isUpdateUserinfor()) {
            BaseBean.setProjectTag(100);
        }
        return rootView;
    }

    /**
     * Reverses onCreateView's binding and EventBus registration. Without unregistering, events
     * could reach a fragment whose view fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Single handler for the six clickable views. It hides the keyboard first so that pickers and
     * dialogs are not covered.
     */
    @OnClick({R.id.member_data_company_company_data_txt, R.id.member_data_company_user_sex_txt,
            R.id.member_data_company_company_type_txt, R.id.member_data_company_company_register_money_txt,
            R.id.member_data_company_user_header_img, R.id.member_data_company_user_area_txt})
    public void onClick(View view) {
        hintKeyBody();
        switch (view.getId()) {
            case R.id.member_data_company_company_data_txt:
                //                通过日期选择器显示时间
                pvTime.show();

                break;
            case R.id.member_data_company_user_area_txt:
                //                用WheelView来显示信息（示例）
                pvOptionsCompany.show();
                break;
            case R.id.member_data_company_company_type_txt:
                //                用Dialog来显示单选文本（示例）
                int index = 0;
                String mInforMsg = mCompanyType.getText().toString();
                for (int i = 0; i < mCompanyTypeArry.length; i++) {
                    if (mInforMsg.equals(mCompanyTypeArry[i])) {
                        index = i;
                    }
                }
                // The dialog's return value is kept, but onEventMainThread recomputes the type
                // from the view text whenever that text matches a label.
                mCompanytype_int = SingleChoiceDialog.showSingleChoiceDialog(mCompanyTypeArry, index, getActivity(), mCompanyType);

                break;
            case R.id.member_data_company_company_register_money_txt:
                //用dialog来显示单选数据
                int indexRegistMoney = 0;
                String InforMsg = mCompanyRegisterMoney.getText().toString();
                for (int i = 0; i < mAmountArry.length; i++) {
                    if (InforMsg.equals(mAmountArry[i])) {
                        indexRegistMoney = i;
                    }
                }
                mAmount_int = SingleChoiceDialog.showSingleChoiceDialog(mAmountArry, indexRegistMoney, getActivity(), mCompanyRegisterMoney);
                break;
            case R.id.member_data_company_user_sex_txt:
                int mSex = 0;
                String msg = mUserSex.getText().toString();
                for (int i = 0; i < mSexArry.length; i++) {
                    if (msg.equals(mSexArry[i])) {
                        mSex = i;
                    }
                }
                mSex_int = SingleChoiceDialog.showSingleChoiceDialog(mSexArry, mSex, getActivity(), mUserSex);
                break;
            case R.id.member_data_company_user_header_img:
                showChoiceDialog();//底部选择框
                break;
            default:
        }
    }

    /**
     * Zero-based sex index. It is recomputed from mUserSex's text on save and kept as is when that
     * text matches no label.
     */
    private int mSex_int = 0;
    private String UserRegionID;
    private String UserRegionName;

    /**
     * Builds a full-width bottom sheet from photo_choose_dialog. Each button dismisses the dialog
     * first and then starts the gallery or camera flow, or just closes.
     */
    private void showChoiceDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the window to the bottom edge.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button btnPic = (Button) view.findViewById(R.id.photo_choice_pic);
        Button btnCamear = (Button) view.findViewById(R.id.photo_choice_camera);
        Button btnCancle = (Button) view.findViewById(R.id.photo_choice_cancle);

        btnPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doPickPhotoFromGallery();// 从相册中去获取
            }
        });
        btnCamear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doTakePhoto();// 用户点击了从照相机获取
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    //接收返回的图片,并进行处理图片数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            switch (requestCode) {
                // The crop returns its bitmap in the "data" extra because return-data is set. The
                // bitmap is shown, turned into bytes and Base64-encoded into ProUserPic for
                // saving.
                case PHOTO_CROP_RESOULT:
                    Bundle extras = data == null ? null : data.getExtras();
                    if (extras != null && extras.getParcelable("data") != null) {
                        imageBitmap = extras.getParcelable("data");
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                        mUserHeader.setImageBitmap(imageBitmap);

                        byte[] bitmapByte = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                        ProUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bitmapByte));
                    }
                    break;
                // The gallery returns a content Uri, which goes to a 1:1, 90 by 90 crop.
                case PHOTO_PICKED_WITH_DATA:
                    Uri photoUri = data.getData();
                    startPhotoZoom(photoUri);
                    break;
                case CAMERA_CROP_RESULT:
                    // 裁剪程序可能不带图片返回，这时头像不变
                    if (data == null || data.getParcelableExtra("data") == null) {
                        break;
                    }
                    imageBitmap = data.getParcelableExtra("data");
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);//把数据放入流中

                    mUserHeader.setImageBitmap(imageBitmap);
                    byte[] bitmapByte = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                    ProUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bitmapByte));
                    break;
                // The camera wrote to mCurrentPhotoFile, so that path, not the returned intent,
                // feeds the crop.
                case CAMERA_WITH_DATA:
                    doCropPhoto(mCurrentPhotoFile);
                    break;
            }

        }
    }

    //从Gallery中获取
    public void doPickPhotoFromGallery() {
        try {
            Intent intent = MemberDataCompanyFragment.getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    //从照相机获取
    public File doTakePhoto() {
        try {
            // 启动相机拍照，照片保存到 DCIM/Photo
            File path = new File(Environment.getExternalStorageDirectory() + "/DCIM/Photo");

            if (!path.exists()) {
                path.mkdirs();
            }
            mCurrentPhotoFile = new File(path, getRandomFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
        return mCurrentPhotoFile;
    }

    /**
     * A 14-digit timestamp plus 0 to 999 with no padding. For example, a random 7 adds "7" and 412
     * adds "412", so lengths vary. The result has no file extension.
     */
    public static String getRandomFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String rel = formatter.format(curDate);
        return rel + (new Random().nextInt(1000));
    }

    /**
     * EXTRA_OUTPUT asks the camera to save the full image to f instead of returning it in the
     * intent.
     */
    public static Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    // 裁剪图片
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的View可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 90);
        intent.putExtra("outputY", 90);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CROP_RESOULT);
    }

    // 拍照裁剪图片
    public void doCropPhoto(File f) {
        try {
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getAbsolutePath()},
                    new String[]{null}, null);
            Intent intent = getCropImageIntent(Uri.fromFile(f));
            startActivityForResult(intent, CAMERA_CROP_RESULT);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无可用剪切照片", Toast.LENGTH_LONG).show();
        }
    }

    // Helper to create the rect photo crop intent
    public Intent getCropImageIntent(Uri photoUri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的View可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 90);
        intent.putExtra("outputY", 90);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Label order is the storage contract. Index i is saved as i for sex and as i + 1 for company
     * type and capital, and the form matches display text against these exact strings.
     */
    String[] mSexArry = {"男", "女"};
    String[] mCompanyTypeArry = {"国有企业", "私营企业", "有限责任公司", "股份有限公司", "其他企业"};
    String[] mAmountArry = {"0-100万元", "100-500万元", "500-1000万元", "1000万元以上"};


    private int mCompanytype_int = 0;
    private int mAmount_int = 0;

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. It reads views and
     * writes BaseBean, so the event must be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(BaseBean event) {


        // Writes only while tag 10 (page visible) or 100 (update mode) is set, so events do
        // nothing at other times.
        if (BaseBean.getProjectTag() == 10 || BaseBean.getProjectTag() == 100) {
            //保存数据
            BaseBean.setCompanyName(Base64Utils.encode(mCompanyName.getText().toString()));
            BaseBean.setIicenceCode(mIcenceCode.getText().toString());
            BaseBean.setCompanyProfile(Base64Utils.encode(mCompanyIntro.getText().toString()));

            // Maps the capital label back to its index after trimming. For example, "500-1000万元"
            // gives 2 and stores 3. If the text matches no label, the previous value is kept.
            if (mCompanyRegisterMoney.getText().toString().trim().equals(mAmountArry[0])) {
                mAmount_int = 0;
            } else if (mCompanyRegisterMoney.getText().toString().trim().equals(mAmountArry[1])) {
                mAmount_int = 1;
            } else if (mCompanyRegisterMoney.getText().toString().trim().equals(mAmountArry[2])) {
                mAmount_int = 2;
            } else if (mCompanyRegisterMoney.getText().toString().trim().equals(mAmountArry[3])) {
                mAmount_int = 3;
            }
            BaseBean.setCapital(mAmount_int+1);
            BaseBean.setAdminister(mCompanyAmount.getText().toString());

            BaseBean.setLinkman(Base64Utils.encode(mUserName.getText().toString()));
            if (mUserSex.getText().toString().equals(mSexArry[0])) {
                mSex_int = 0;
            } else if (mUserSex.getText().toString().equals(mSexArry[1])) {
                mSex_int = 1;
            }
            BaseBean.setSex(mSex_int);
            BaseBean.setDuties(Base64Utils.encode(mUserDuties.getText().toString()));//成员职务
            BaseBean.setDepartment(Base64Utils.encode(mDepartment.getText().toString()));//成员部门
            BaseBean.setTel(mUserTel.getText().toString());//固定电话
            BaseBean.setQQ(mUserQQ.getText().toString());//个人qq
            BaseBean.setEmail(mUserEmail.getText().toString());//邮箱地址
            BaseBean.setUserAddress(Base64Utils.encode(mUserAddress.getText().toString()));
            //头像参数
            if (!ProUserPic.equals(BaseBean.getUserIcon())) {
                BaseBean.setUserIconCodeData(ProUserPic);
            } else {
                BaseBean.setUserIconCodeData("");
            }

            //设置地区ID
            BaseBean.setUserRegionID(String.valueOf(UserRegionID));
            BaseBean.setUserType(4);
            BaseBean.setUserRegionName(Base64Utils.encode(mUserArea.getText().toString()));
            BaseBean.setNickName(Base64Utils.encode(memberDataCompanyUserNickNameEdit.getText().toString().trim()));

            BaseBean.setRegDate(mCompanyData.getText().toString().trim());
            // The same label-to-index lookup as capital. For example, "股份有限公司" gives 3 and stores
            // 4.
            if (mCompanyType.getText().toString().trim().equals(mCompanyTypeArry[0])) {
                mCompanytype_int = 0;
            } else if (mCompanyType.getText().toString().trim().equals(mCompanyTypeArry[1])) {
                mCompanytype_int = 1;
            } else if (mCompanyType.getText().toString().trim().equals(mCompanyTypeArry[2])) {
                mCompanytype_int = 2;
            } else if (mCompanyType.getText().toString().trim().equals(mCompanyTypeArry[3])) {
                mCompanytype_int = 3;
            } else if (mCompanyType.getText().toString().trim().equals(mCompanyTypeArry[4])) {
                mCompanytype_int = 4;
            }
            BaseBean.setEnterpriseType(mCompanytype_int+1);
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token. It does nothing when nothing
     * has focus.
     */
    private void hintKeyBody() {
        //隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
}
