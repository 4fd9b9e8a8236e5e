/*
 * Shows and edits the logged-in member's personal data, reading starting values from BaseBean's
 * static getters and writing edits back to BaseBean when a BaseBean event arrives. onCreateView
 * registers with EventBus and binds the views, and onDestroyView undoes both. initData fills the
 * fields and starts loading the region picker: a worker thread fills the shared static lists
 * item1, item2 and item3 from RegionDAO, then sends message 291 so the handler gives them to the
 * picker. Avatar changes go through the gallery or the camera, then a crop activity, and
 * onActivityResult keeps the cropped bitmap as a Base64 string in ProUserPic.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberDataPersonFragment extends BaseFragment {

    private static String TAG = "Rain,MemberDataPersonFragment";
    @Bind(R.id.member_data_person_user_name_edit)
    EditText mUserName;
    @Bind(R.id.member_data_person_user_sex_txt)
    TextView mUserSex;
    @Bind(R.id.member_data_person_user_phone_text)
    TextView mUserPhone;
    @Bind(R.id.member_data_person_icence_code_edit)
    EditText mIcenceCode;
    @Bind(R.id.member_data_person_company_name_edit)
    EditText mCompanyName;
    @Bind(R.id.member_data_person_user_header_img)
    CircleImageView mUserHeader;
    @Bind(R.id.member_data_person_user_tel_edit)
    EditText mUserTel;
    @Bind(R.id.member_data_person_user_qq_edit)
    EditText mUserQQ;
    @Bind(R.id.member_data_person_user_email_edit)
    EditText mUserEmail;
    @Bind(R.id.member_data_person_user_area_txt)
    TextView mUserArea;
    @Bind(R.id.member_data_person_user_address_edit)
    EditText mUserAddress;
    @Bind(R.id.member_data_person_user_nick_name_edit)
    EditText memberDataPersonUserNickNameEdit;
    /**
     * Three-level region picker built in initPickData; it receives its items only when the handler
     * gets message 291.
     */
    private OptionsPickerView pvOptionsCompany;//自定义联动选择器
    /**
     * Static, so shared by every instance. item1 holds top-level regions, item2.get(i) holds the
     * children of item1.get(i), and item3.get(i).get(j) holds the children of item2.get(i).get(j).
     * item1 stays null until the first load, and initPickData uses that to decide whether to load.
     */
    static ArrayList<RegionInfo> item1;
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>();
    /**
     * Sex code 0 or 1, matching the indexes of sexArry; onEventMainThread recomputes it from
     * mUserSex's text before saving.
     */
    private int mSex_int;
    /**
     * Request codes for startActivityForResult that onActivityResult switches on. A gallery pick
     * leads to PHOTO_CROP_RESOULT and a camera shot leads to CAMERA_CROP_RESULT.
     */
    private static final int PHOTO_CROP_RESOULT = 4097;
    private static final int PHOTO_PICKED_WITH_DATA = 4098;
    private static final int CAMERA_CROP_RESULT = 4099;
    private static final int CAMERA_WITH_DATA = 4100;
    /**
     * File the camera writes to; set in doTakePhoto and read when CAMERA_WITH_DATA comes back so
     * that exact file is cropped.
     */
    private File mCurrentPhotoFile;
    private Bitmap imageBitmap;
    /**
     * Order matters: index 0 stands for sex code 0 and index 1 for code 1 in initOriginalData,
     * onClick and onEventMainThread.
     */
    private String[] sexArry = {"男", "女"};
    String mSex = "";
    /**
     * Display name and ID of the chosen region, filled from BaseBean at load or from the picker,
     * and written back in onEventMainThread.
     */
    String UserRegionName;
    String UserRegionID;
    /**
     * Avatar source: the stored icon URL at load, or a Base64 PNG after a crop. onEventMainThread
     * compares it with BaseBean.getUserIcon() to decide whether to send new image data; it starts
     * as "" so that comparison never meets null.
     */
    private String ProUserPic = "";

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_member_data_person, null);
    }

    @Override
    public void initData() {
        // The phone is shown unconditionally; the other fields are set only when BaseBean holds a
        // non-blank value, so blank values leave the layout's defaults.
        mUserPhone.setText(BaseBean.getUserPhone());
        // Returns at once, because the region queries run on a background thread.
        initPickData();
        initOriginalData();
    }

    private void initOriginalData() {
        if (!OtherUtils.isBlank(BaseBean.getLinkman()))
            mUserName.setText(BaseBean.getLinkman());
        if (!OtherUtils.isBlank(BaseBean.getNickName()))
            memberDataPersonUserNickNameEdit.setText(BaseBean.getNickName());
        // Only codes 0 and 1 set a sex; any other value leaves mUserSex and mSex as they were.
        switch (BaseBean.getSex()) {
            case 0:
                mUserSex.setText("男");
                mSex = "男";
                break;
            case 1:
                mUserSex.setText("女");
                mSex = "女";
                break;
            default:
                break;
        }
        if (!OtherUtils.isBlank(BaseBean.getCompanyName()))
            mCompanyName.setText(BaseBean.getCompanyName());
        if (!OtherUtils.isBlank(BaseBean.getIicenceCode()))
            mIcenceCode.setText(BaseBean.getIicenceCode());
        if (!OtherUtils.isBlank(BaseBean.getUserIcon())) {
            Log.e(TAG, "头像" + BaseBean.getUserIcon());
            // ProUserPic starts as the stored icon so that an unchanged avatar compares equal in
            // onEventMainThread and no image data is sent.
            ProUserPic = BaseBean.getUserIcon();
            // Glide loads the icon into the circular view and shows the launcher icon if loading
            // fails.
            Glide.with(getActivity()).load(ProUserPic).error(R.mipmap.ic_launcher).crossFade().into(mUserHeader);
        }
        if (!OtherUtils.isBlank(BaseBean.getTel()))
            mUserTel.setText(BaseBean.getTel());
        if (!OtherUtils.isBlank(BaseBean.getQQ()))
            mUserQQ.setText(BaseBean.getQQ());
        if (!OtherUtils.isBlank(BaseBean.getEmail()))
            mUserEmail.setText(BaseBean.getEmail());
        if (!OtherUtils.isBlank(BaseBean.getUserRegionName())) {
            // Name and ID are taken together, and only when a name exists, so they stay a matching
            // pair.
            UserRegionName = BaseBean.getUserRegionName();
            UserRegionID = BaseBean.getUserRegionID();
            mUserArea.setText(BaseBean.getUserRegionName());
        }
        if (!OtherUtils.isBlank(BaseBean.getUserAddress()))
            mUserAddress.setText(BaseBean.getUserAddress());


    }

    @Override
    protected void initListener() {

    }

    private void initPickData() {
        //条件选择器
        pvOptionsCompany = new OptionsPickerView(getActivity());
        pvOptionsCompany.setTitle("选择城市");
        // The lists are filled here but handed to the picker only through handler, which runs on
        // the looper that created it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(System.currentTimeMillis());
                // item2 and item3 are created at declaration and never null, so this only tests
                // whether item1 has been loaded. Once it has, later instances skip the database
                // and post 291 at once. One instance fills the lists at a time; another waits here.
                synchronized (item2) {
                    if (item1 != null && item2 != null && item3 != null) {
                        handler.sendEmptyMessage(291);
                    } else {
                        // Loads the top-level regions, then each one's children in the same order,
                        // then each child's children. For example, if item1.get(2) has 5 children,
                        // item2.get(2) has size 5 and item3.get(2) holds 5 lists.
                        item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
                        for (RegionInfo regionInfo : item1) {
                            item2.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId()));
                        }
                        for (ArrayList<RegionInfo> list1 : item2) {
                            ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<ArrayList<RegionInfo>>();
                            for (RegionInfo regionInfo : list1) {
                                ArrayList<RegionInfo> list3 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId());
                                list2.add(list3);
                            }
                            item3.add(list2);
                        }
                        handler.sendEmptyMessage(291);
                    }
                }
            }
        }).start();
        // The three positions index the three lists in turn. For example, (2, 1, 0) names
        // item1[2], item2[2][1] and item3[2][1][0], joined by spaces, and takes the ID from
        // item3[2][1][0].
        pvOptionsCompany.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                UserRegionName = item1.get(options1).getPickerViewText() + " " + item2.get(options1).get(option2).getPickerViewText()
                        + " " + item3.get(options1).get(option2).get(options3).getPickerViewText();
                mUserArea.setText(UserRegionName);
                // The region ID is the picked RegionInfo's own, since district names repeat across
                // cities.
                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);
                UserRegionID = String.valueOf(regionInfo.getId());
            }
        });
    }

    /**
     * When this page becomes visible it sets project tag 11, one of the two tags that make
     * onEventMainThread copy this form into BaseBean.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BaseBean.setProjectTag(11);
            Log.e(TAG, "++++++++++++++++++++++++++++" + BaseBean.getProjectTag());

        }
    }

    /**
     * Uses the looper of the thread that constructs the fragment. Message 291 is sent only after
     * the lists are complete, so setPicker always gets full data; the default selection is the
     * first entry at every level.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 291:
                    pvOptionsCompany.setPicker(item1, item2, item3, true);
                    //设置是否循环滚动
                    pvOptionsCompany.setCyclic(false, false, false);
                    //设置默认选中的三级项目
                    pvOptionsCompany.setSelectOptions(0, 0, 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // the view exists, so onEventMainThread only runs while the bound fields are set.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, mView);
        // When BaseBean flags a user info update, tag 101 lets onEventMainThread copy the form
        // even if the page has not been shown.
        if(BaseBean.isUpdateUserinfor()){
            BaseBean.setProjectTag(101);
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    private void hintKeyBody() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        // 没有焦点的控件时没有窗口token，不用隐藏
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.member_data_person_user_area_txt, R.id.member_data_person_user_header_img, R.id.member_data_person_user_sex_txt})
    public void onClick(View view) {
        // Hides the keyboard first so it does not stay open over the dialog or picker.
        hintKeyBody();
        // position defaults to 0, so an empty or unknown sex text preselects the first entry;
        // otherwise it is the index whose text equals mUserSex's text.
        int position = 0;
        switch (view.getId()) {
            case R.id.member_data_person_user_sex_txt:
                mSex = mUserSex.getText().toString();
                for (int i = 0; i < sexArry.length; i++) {
                    if (mSex.equals(sexArry[i])) {
                        position = i;
                    }
                }
                // onEventMainThread recomputes mSex_int from mUserSex's text, so that text is what
                // finally gets saved.
                mSex_int = SingleChoiceDialog.showSingleChoiceDialog(sexArry, position, getActivity(), mUserSex);
                break;
            case R.id.member_data_person_user_header_img:
                showChoiceDialog();
                break;
            case R.id.member_data_person_user_area_txt:  //弹出地区
                pvOptionsCompany.show();
                break;
            default:
                break;
        }
    }

    /**
     * 功能：弹出选择头像标签
     */
    private void showChoiceDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y set to the display height pushes the dialog to the bottom edge, shown at full width
        // and the height of its content.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies wl to the window before show so the dialog first appears at its final position.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Button btnPic = (Button) view.findViewById(R.id.photo_choice_pic);
        Button btnCamear = (Button) view.findViewById(R.id.photo_choice_camera);
        Button btnCancle = (Button) view.findViewById(R.id.photo_choice_cancle);
        // Each choice dismisses the dialog before it starts its activity.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so a cancelled pick, shot or crop leaves the
        // avatar unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes_pic;
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的
                // A gallery pick goes straight into the crop activity, whose result comes back as
                // PHOTO_CROP_RESOULT.
                startPhotoZoom(data.getData());
                break;
            case CAMERA_WITH_DATA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                // Crops the file that the camera wrote to mCurrentPhotoFile.
                doCropPhoto(mCurrentPhotoFile);
                break;
            case PHOTO_CROP_RESOULT:
                // 手机自带的裁剪
                Bundle extras = data == null ? null : data.getExtras();
                // The crop was asked for return-data, so the bitmap comes back in the "data"
                // extra; without it the avatar stays as it was.
                if (extras != null && extras.getParcelable("data") != null) {
                    imageBitmap = extras.getParcelable("data");
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    mUserHeader.setImageBitmap(imageBitmap);
                    bytes_pic = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                    // ProUserPic becomes the Base64 of the bitmap bytes, which differs from the
                    // stored icon, so onEventMainThread sends it as new icon data.
                    ProUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytes_pic));
                }
                break;
            case CAMERA_CROP_RESULT:
                // 拍照后裁剪返回的图片
                // 裁剪程序可能不带图片返回，这时头像不变
                if (data == null || data.getParcelableExtra("data") == null) {
                    break;
                }
                imageBitmap = data.getParcelableExtra("data");
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                mUserHeader.setImageBitmap(imageBitmap);
                bytes_pic = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                ProUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytes_pic));

                break;
            default:
                break;
        }
    }

    /**
     * 图库取照片
     */
    public void doPickPhotoFromGallery() {
        try {
            Intent intent = getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * 创建一个选择图片intent
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 拍照
     */
    public File doTakePhoto() {
        try {
            // Photos go to DCIM/Photo under external storage, and the folder is created when it is
            // missing.
            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Photo");
            if (!file.exists()) {
                file.mkdirs();

            }
            // A name built from the time plus a random number gives each shot a new file.
            mCurrentPhotoFile = new File(file, getRandomFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CAMERA_WITH_DATA);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
        // mCurrentPhotoFile is set before the activity starts, so it is returned even when no
        // camera activity was found.
        return mCurrentPhotoFile;
    }

    /**
     * 用当前时间给取得的图片命名,防止重复覆盖掉原有图片
     */
    public static String getRandomFileName() {
        // The name is fourteen timestamp digits followed by 0 to 999 without padding, for example
        // the timestamp plus "7" or plus "512". Two names in the same second clash only if the
        // random parts match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String rel = formatter.format(curDate);
        int random = new Random().nextInt(1000);
        return rel + random;
    }

    /**
     * 创建一个拍照intent
     */

    public static Intent getTakePickIntent(File file) {
        // EXTRA_OUTPUT makes the camera write the full image to the file instead of returning it
        // in the intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * 手机自带的裁剪
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop action for a 1:1 crop scaled to 90x90, returned as a bitmap in the
        // result intent because of return-data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 90);
        intent.putExtra("outputY", 90);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CROP_RESOULT);
    }

    /**
     * 裁剪拍好的照片
     */
    public void doCropPhoto(File file) {
        // The photo is first passed to the media scanner so it shows in the gallery; any exception
        // from scanning or from starting the crop shows a toast instead.
        try {
            // Add to the media gallery
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{file.getAbsolutePath()},
                    new String[]{null}, null);

            Intent intent = getCropImageIntent(Uri.fromFile(file));
            startActivityForResult(intent, CAMERA_CROP_RESULT);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无可用剪切照片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 创建一个剪裁intent
     */
    public Intent getCropImageIntent(Uri photoUri) {
        // Same crop settings as startPhotoZoom, applied to the camera file's Uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 90);
        intent.putExtra("outputY", 90);
        intent.putExtra("return-data", true);// 是否返回数据
        return intent;
    }


    /**
     * Runs for every BaseBean posted on EventBus while the fragment is registered; only tags 11
     * and 101 copy the form, so events from other pages leave BaseBean unchanged.
     */
    @Subscribe
    public void onEventMainThread(BaseBean baseBean) {
        if (BaseBean.getProjectTag() == 11||BaseBean.getProjectTag() == 101) {
            // Linkman, company, address, region name and nick name are Base64-encoded before
            // storing; the licence code, tel, QQ and email are stored as typed.
            BaseBean.setLinkman(Base64Utils.encode(mUserName.getText().toString()));
            BaseBean.setCompanyName(Base64Utils.encode(mCompanyName.getText().toString()));
            BaseBean.setIicenceCode(mIcenceCode.getText().toString());
            // If the text matches neither entry, mSex_int keeps its last value, which is 0 on a
            // new instance.
            if (mUserSex.getText().toString().equals(sexArry[0])) {
                mSex_int = 0;
            } else if (mUserSex.getText().toString().equals(sexArry[1])) {
                mSex_int = 1;
            }
            BaseBean.setSex(mSex_int);
            BaseBean.setTel(mUserTel.getText().toString());
            BaseBean.setQQ(mUserQQ.getText().toString());
            BaseBean.setEmail(mUserEmail.getText().toString());
            BaseBean.setUserAddress(Base64Utils.encode(mUserAddress.getText().toString()));
            // New icon data is sent only when ProUserPic differs from the stored icon; an empty
            // string means the avatar did not change.
            if (!ProUserPic.equals(BaseBean.getUserIcon())) {
                BaseBean.setUserIconCodeData(ProUserPic);
            } else {
                BaseBean.setUserIconCodeData("");
            }
            BaseBean.setUserRegionID(String.valueOf(UserRegionID));
            BaseBean.setUserRegionName(Base64Utils.encode(mUserArea.getText().toString()));
            BaseBean.setUserType(5);
            // Only the nick name is trimmed before encoding.
            BaseBean.setNickName(Base64Utils.encode(memberDataPersonUserNickNameEdit.getText().toString().trim()));
        }
    }


}
