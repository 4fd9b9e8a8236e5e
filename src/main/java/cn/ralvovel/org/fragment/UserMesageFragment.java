/*
 * Shows and edits the user profile held in BaseBean (avatar, nickname, sex, email, region and
 * street address) and posts changes to the server. initData fills the views from BaseBean and
 * starts a thread that loads a three-level region list into static lists shared by all instances,
 * handing them to the picker through the handler. A new avatar goes through gallery or camera,
 * then a square crop, and onActivityResult stores the result as Base64 text. On submit initParams
 * builds a parameter map, initSubmit posts it and, on success, copies the server's reply into
 * BaseBean and reopens MainActivity.
 */
package cn.ralvovel.org.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.RegionInfo;
import cn.ralvovel.org.dao.RegionDAO;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.PhotoChoiceUtils;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;
import cn.ralvovel.org.widget.CircleImageView;
import cn.ralvovel.org.widget.SingleChoiceDialog;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.znf.mypickerlibrary.view.OptionsPickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMesageFragment extends BaseFragment {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell the
     * gallery pick, camera capture and the two crop steps apart.
     */
    private static final int PHOTO_CROP_RESOULT = 4097;
    private static final int PHOTO_PICKED_WITH_DATA = 4098;
    private static final int CAMERA_CROP_RESULT = 4099;
    private static final int CAMERA_WITH_DATA = 4100;

    /**
     * These views are set by the binder in onCreateView and nulled in onDestroyView, so they are
     * usable only between those calls.
     */
    @Bind(R.id.img_personal_real_photo)
    CircleImageView imgPersonalRealPhoto;
    @Bind(R.id.img_personal_real_photo_next)
    ImageView imgPersonalRealPhotoNext;
    @Bind(R.id.rl_personal_real_photo)
    RelativeLayout rlPersonalRealPhoto;
    @Bind(R.id.edit_personal_user_name)
    EditText editPersonalUserName;
    @Bind(R.id.rl_project_user_name)
    RelativeLayout rlProjectUserName;
    @Bind(R.id.tv_personal_user_sex)
    TextView tvPersonalUserSex;
    @Bind(R.id.rl_personal_user_sex)
    RelativeLayout rlPersonalUserSex;
    @Bind(R.id.edit_personal_user_email)
    EditText editPersonalUserEmail;
    @Bind(R.id.rl_personal_user_email)
    RelativeLayout rlPersonalUserEmail;
    @Bind(R.id.tv_personal_user_area)
    TextView tvPersonalUserArea;
    @Bind(R.id.rl_personal_user_area)
    RelativeLayout rlPersonalUserArea;
    @Bind(R.id.edit_personal_user_detail_area)
    EditText editPersonalUserDetailArea;
    @Bind(R.id.rl_personal_user_detail_area)
    RelativeLayout rlPersonalUserDetailArea;
    @Bind(R.id.btn_personal_submit)
    Button btnPersonalSubmit;

    /**
     * Used as the log tag and also as the Volley request tag in initSubmit.
     */
    private static String TAG = "Ansel,UserMesageFragment";

    private Bitmap imageBitmap;
    /**
     * Set in doTakePhoto before the camera starts and read back when the camera returns with
     * CAMERA_WITH_DATA.
     */
    private File mCurrentPhotoFile;
    /**
     * PersonUserPic holds either the icon URL from BaseBean or, after a crop, Base64 of the new
     * image; PersonRegionName and UserRegionID come from BaseBean or from the picker.
     */
    private String PersonUserPic, PersonRegionName, UserRegionID;
    private Dialog loadingDialog;
    private OptionsPickerView pvOptionsUser;
    /**
     * item1 is the top level from RegionDAO; item2.get(i) holds the children of item1.get(i), and
     * item3.get(i).get(j) the children of item2.get(i).get(j). The lists are static, so they are
     * loaded once and reused by later instances.
     */
    static ArrayList<RegionInfo> item1;
    static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<>();
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<>();
    /**
     * A Handler built with no looper argument runs on the thread that creates the fragment, so the
     * loader thread's message 291 gets the picker configured on that thread.
     */
    private Handler handler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 291) {
                        pvOptionsUser.setPicker(
                                item1, item2, item3, true);
                        pvOptionsUser.setCyclic(false, false, false);
                        // Wheels do not wrap, and each starts at its first entry.
                        pvOptionsUser.setSelectOptions(0, 0, 0);
                    }
                }
            };

    /**
     * Index into sexArry: 0 for "男" and 1 for "女", the same codes initData reads from
     * BaseBean.getSex() and initParams sends as Sex.
     */
    private int choicePosition = 0;
    private String[] sexArry = new String[]{"男", "女"};
    private String PersonUserSex = "";

    @Override
    public View initView(LayoutInflater inflater) {
        // The loading dialog is created here, so it exists before submit can show it.
        loadingDialog = Progressbar_Dialog.createLoadingDialog(getActivity());
        return inflater.inflate(R.layout.fragment_user_message, null);
    }

    @Override
    public void initData() {
        initPickData();

        // The avatar is loaded only for a non-blank URL; if Glide fails to load it, the launcher
        // icon is shown.
        if (!OtherUtils.isBlank(BaseBean.getUserIcon())) {
            Log.e(TAG, "头像" + BaseBean.getUserIcon());
            PersonUserPic = BaseBean.getUserIcon();
            Glide.with(getActivity())
                    .load(PersonUserPic)
                    .error(R.mipmap.ic_launcher)
                    .crossFade()
                    .into(imgPersonalRealPhoto);
        }
        if (!OtherUtils.isBlank(BaseBean.getNickName())) {
            editPersonalUserName.setText(BaseBean.getNickName());
        }
        // A sex code other than 0 or 1 leaves both the text view and PersonUserSex unchanged.
        switch (BaseBean.getSex()) {
            case 0:
                tvPersonalUserSex.setText("男");
                PersonUserSex = "男";
                break;
            case 1:
                tvPersonalUserSex.setText("女");
                PersonUserSex = "女";
                break;
        }
        if (!OtherUtils.isBlank(BaseBean.getEmail())) {
            editPersonalUserEmail.setText(BaseBean.getEmail());
        }
        // Region name and ID are taken together, and only when the name is non-blank; otherwise
        // both stay null until the picker sets them.
        if (!OtherUtils.isBlank(BaseBean.getUserRegionName())) {
            PersonRegionName = BaseBean.getUserRegionName();
            UserRegionID = BaseBean.getUserRegionID();
            tvPersonalUserArea.setText(BaseBean.getUserRegionName());
        }
        if (!OtherUtils.isBlank(BaseBean.getUserAddress())) {
            editPersonalUserDetailArea.setText(BaseBean.getUserAddress());
        }
    }

    private void initPickData() {
        // The picker is created at once on this thread, while its data arrives later through the
        // handler.
        pvOptionsUser = new OptionsPickerView(getActivity());
        pvOptionsUser.setTitle("选择城市");
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println(System.currentTimeMillis());
                // 多个实例同时载入时只由一个填充静态列表
                synchronized (item2) {
                // Lists already filled by an earlier instance are not reloaded; the picker is only
                // signalled.
                if (item1 != null && item2 != null && item3 != null) {
                    handler.sendEmptyMessage(291);
                } else {
                    // Loads level by level: for item1 = [A, B], item2 becomes [children of A,
                    // children of B], and item3 gets, for each of those children, its own child
                    // list.
                    item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
                    for (RegionInfo regionInfo : item1) {
                        item2.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId()));
                    }

                    for (ArrayList<RegionInfo> arrayList : item2) {
                        ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<>();
                        for (RegionInfo regionInfo : arrayList) {
                            ArrayList<RegionInfo> q = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId());
                            list2.add(q);
                        }
                        item3.add(list2);
                    }
                    handler.sendEmptyMessage(291);
                }
                }
            }
        }).start();
        pvOptionsUser.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Joins the three selected names with spaces, e.g. "A A1 A1a" for indices 0, 0, 0
                // when those are the first entries.
                String tx = item1.get(options1).getPickerViewText()
                        + " " + item2.get(options1).get(option2).getPickerViewText()
                        + " " + item3.get(options1).get(option2).get(options3).getPickerViewText();

                tvPersonalUserArea.setText(tx);
                PersonRegionName = tx;

                // Only the third-level entry's id is kept, so UserRegionID always names the most
                // specific region picked.
                RegionInfo regionInfo = item3.get(options1).get(option2).get(options3);
                UserRegionID = String.valueOf(regionInfo.getId());
            }
        });

    }

    @Override
    protected void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the root view returned by the base class is what fills the annotated fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base class has torn down the view clears the stale view references.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_personal_real_photo, R.id.rl_personal_user_sex,
            R.id.rl_personal_user_area, R.id.btn_personal_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_real_photo:
                showChoiceDialog();
                break;
            case R.id.rl_personal_user_sex:
                // The currently shown sex preselects the dialog; text matching neither option
                // leaves choicePosition at its previous value.
                PersonUserSex = tvPersonalUserSex.getText().toString().trim();
                for (int i = 0; i < sexArry.length; i++) {//判断所选的位置
                    if (PersonUserSex.equals(sexArry[i])) {
                        choicePosition = i;
                        Log.e(TAG, "单选框的位置;" + choicePosition);
                    }
                }
                // The text view is passed to the dialog; initParams later reads the sex from
                // tvPersonalUserSex, not from choicePosition as set here.
                SingleChoiceDialog.showSingleChoiceDialog(sexArry, choicePosition, getActivity(), tvPersonalUserSex);
                break;
            case R.id.rl_personal_user_area:
                pvOptionsUser.show();
                break;
            case R.id.btn_personal_submit:
                initParams();
                break;
        }
    }

    /**
     * Builds a full-width dialog from photo_choose_dialog with gallery, camera and cancel buttons;
     * outside taps dismiss it.
     */
    private void showChoiceDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        wl.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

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
                // Each button closes the dialog before starting the next activity, so the dialog
                // is gone when the picker or camera returns.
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
        Activity activity = getActivity();

        // Cancelled or failed results are ignored, so backing out of the picker, camera or crop
        // changes nothing.
        if (resultCode != activity.RESULT_OK)
            return;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // The request code is logged in hex, e.g. 4098 appears as 1002.
        Log.e(TAG, "返回的参数：" + Integer.toHexString(requestCode));
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA: // 调用系统图库返回
                // The gallery returns a content Uri, which goes straight to the crop step.
                Uri uri = data.getData();
                startPhotoZoom(uri);
                break;

            case CAMERA_WITH_DATA: // 照相机程序返回
                // The camera wrote its image to mCurrentPhotoFile through EXTRA_OUTPUT, so the
                // crop reads that file instead of the returned intent.
                doCropPhoto(mCurrentPhotoFile);
                break;
            case PHOTO_CROP_RESOULT: // 裁剪照片返回
                // Because the crop asked for return-data, the cropped bitmap comes back under
                // "data" in the extras.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    imageBitmap = extras.getParcelable("data");
                    if (imageBitmap == null)
                        break;
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    imgPersonalRealPhoto.setImageBitmap(imageBitmap);
                    byte[] bytes = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                    // The Base64 text now differs from BaseBean's icon URL, so initParams will
                    // send it as UserIconCodeData.
                    PersonUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytes));
                    Log.e(TAG, "获取的头像是：" + PersonUserPic);
                }
                break;
            case CAMERA_CROP_RESULT:
                // The camera crop reads the same "data" extra, here directly from the intent.
                imageBitmap = data.getParcelableExtra("data");
                if (imageBitmap == null)
                    break;
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                imgPersonalRealPhoto.setImageBitmap(imageBitmap);
                byte[] bytess = PhotoChoiceUtils.BitmapToBytes(imageBitmap);
                PersonUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytess));
                break;
        }
    }

    public void doPickPhotoFromGallery() {
        try {
            final Intent intent = getPhotoPickIntent();
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
    }

    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public File doTakePhoto() {
        try {
            // The folder is created on external storage if missing, and the new file gets a fresh
            // random name each time.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Photo");
            if (!takePhotoDir.exists()) {
                takePhotoDir.mkdirs();
            }
            mCurrentPhotoFile = new File(takePhotoDir, getRandomFileName());
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
        }
        return mCurrentPhotoFile;
    }

    public static String getRandomFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String rel = formatter.format(curDate);
        // Name is the 14-digit yyyyMMddHHmmss time followed by 0 to 999 with no padding or
        // extension, so it is 15 to 17 characters long.
        return rel + new Random().nextInt(1000);
    }

    /**
     * 用于生成getTakePickIntent
     */
    public static Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera is told to write the full image to this file Uri instead of returning it in
        // the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /**
     * 剪切图片
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 90 by 90 pixels, returned as a
        // bitmap in the result.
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

    public void doCropPhoto(File f) {
        try {
            // The photo is scanned into the media store before the crop activity is asked to open
            // it; any failure on this path shows a toast.
            MediaScannerConnection.scanFile(getActivity(), new String[]{f.getAbsolutePath()}, new String[]{null}, null);
            Intent intent = getCropImageIntent(Uri.fromFile(f));
            startActivityForResult(intent, CAMERA_CROP_RESULT);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "无可用剪切照片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same crop settings as startPhotoZoom, but the intent is returned for doCropPhoto to launch
     * with CAMERA_CROP_RESULT.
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


    private void initParams() {
        // The dialog is shown before any fields are read and stays up while the request is sent.
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", BaseBean.getID());
        // A non-empty trimmed nickname is sent Base64-encoded; an empty one is sent as an empty
        // string.
        map.put("NickName", !TextUtils.isEmpty(editPersonalUserName.getText().toString().trim())
                ? Base64Utils.encode(editPersonalUserName.getText().toString().trim()) : "");
        // Sex is read back from the text view: "男" gives 0 and "女" gives 1; any other text keeps
        // the last choicePosition.
        switch (tvPersonalUserSex.getText().toString()) {
            case "男":
                choicePosition = 0;
                break;
            case "女":
                choicePosition = 1;
                break;
        }
        map.put("Sex", String.valueOf(choicePosition));
        // The avatar goes out only when it differs from BaseBean's icon, that is after a new crop,
        // not when it still holds the loaded URL.
        if (PersonUserPic != null && !PersonUserPic.equals(BaseBean.getUserIcon())) {
            map.put("UserIconCodeData", PersonUserPic);
        }
        map.put("UserRegionName", Base64Utils.encode(PersonRegionName));
        map.put("UserRegionID", UserRegionID);
        map.put("UserAddress",
                !TextUtils.isEmpty(editPersonalUserDetailArea.getText().toString())
                        ? Base64Utils.encode(editPersonalUserDetailArea.getText().toString().trim()) : "");
        // Email is sent raw, and only if OtherUtils.isEmail accepts it; e.g. "abc" is sent as an
        // empty string.
        map.put("Email", OtherUtils.isEmail(editPersonalUserEmail.getText().toString().trim()) ?
                editPersonalUserEmail.getText().toString().trim() : "");
        Log.e(TAG, "参数为：" + map.toString());
        initSubmit(map);
    }

    private void initSubmit(HashMap<String, String> map) {
        // Posts the map to AppContext.UPDATAUSERMESSAGE; the reply is passed through
        // DESHelper.doWork(result, false) before parsing as JSON.
        VolleyRequest.RequestPost(getActivity(), AppContext.UPDATAUSERMESSAGE, TAG, map
                , new VolleyInterface(
                        getActivity(), VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {

                    @Override
                    public void onMySuccess(String result) {
                        Log.d(TAG, "Success:" + DESHelper.doWork(result, false));
                        try {
                            JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                            // Any Result other than "MSG000" is shown as a toast and nothing is
                            // stored.
                            if (!TextUtils.equals(json_res.optString("Result"), "MSG000")) {
                                ToastUtils.Show(getActivity(), json_res.optString("Result"));
                                return;
                            }
                            // BaseBean takes its values from the server's reply, not from the
                            // local fields, so the stored profile is what the server returned.
                            BaseBean.setNickName(json_res.optString("NickName"));
                            BaseBean.setSex(json_res.optInt("Sex"));
                            BaseBean.setEmail(json_res.optString("Email"));
                            BaseBean.setUserRegionID(json_res.optString("UserRegionID"));
                            BaseBean.setUserRegionName(json_res.optString("UserRegionName"));
                            BaseBean.setUserAddress(json_res.optString("UserAddress"));
                            BaseBean.setUserIcon(json_res.optString("UserIcon"));
                            Log.e(TAG, "接收回来的头像" + json_res.optString("UserIcon"));
                            initIntent();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d(TAG, "遇到异常，抛出");
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.d(TAG, "Error:" + error);
                    }
                });
        loadingDialog.hide();
    }

    private void initIntent() {
        loadingDialog.hide();
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing the host activity after starting MainActivity means back navigation does not
        // return to this edit screen.
        getActivity().finish();
    }

}
