/*
 * Shows and edits the user's personal profile as one page among several; the page currently shown
 * is recorded in BaseBean's project tag. initData fills the form from BaseBean's static getters.
 * It also starts a background thread that loads a three-level region tree from RegionDAO into
 * static lists, which are handed to the picker through a Handler message. Clicks on three rows
 * open a photo source dialog, a sex choice dialog or the region picker. The photo path chains the
 * gallery or camera, a crop activity and onActivityResult, which keeps the cropped image as Base64
 * text. When a BaseBean event arrives and the tag is 2 or 1003, onEventMainThread reads the form
 * and initBean copies it into BaseBean.
 */
package cn.ralvovel.org.fragment;

import android.annotation.SuppressLint;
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

/**
 * 基本信息界面
 */
public class ProjectPersonFragment extends BaseFragment
{

	/**
	 * This page loads values from BaseBean into the form, and writes the form back to BaseBean when a
	 * BaseBean event arrives while this page is the current one.
	 */
	private static String TAG = "Alex,ProjectPersonFragment";


	/**
	 * These are request codes for startActivityForResult, and onActivityResult dispatches on them.
	 * A gallery pick returns PHOTO_PICKED_WITH_DATA and then PHOTO_CROP_RESOULT; a camera shot
	 * returns CAMERA_WITH_DATA and then CAMERA_CROP_RESULT.
	 */
	private static final int PHOTO_CROP_RESOULT = 0x1001;
	private static final int PHOTO_PICKED_WITH_DATA = 0x1002;
	private static final int CAMERA_CROP_RESULT = 0x1003;
	private static final int CAMERA_WITH_DATA = 0x1004;

	private Bitmap imageBitmap;
	/**
	 * doTakePhoto sets this before the camera starts, and onActivityResult reads it back for
	 * CAMERA_WITH_DATA, because the camera writes to this file instead of returning the image.
	 */
	private File mCurrentPhotoFile;
	/**
	 * The index in this array is the sex code: position 0 maps to sex 0 and position 1 to sex 1,
	 * both when loading from BaseBean and when writing back to it.
	 */
	private String[] sexArry = new String[]{"男", "女"};

	/**
	 * Both fields start from BaseBean in initOriginalData and are replaced by a picker selection.
	 * initBean writes UserRegionID back, but the region name it writes is read from the address
	 * view, not from this field.
	 */
	private String UserRegionName;    //返回的地址描述
	private String UserRegionID;    //返回的地址id

	@Bind(R.id.img_project_personal_real_photo)
	CircleImageView imgProjectPersonalRealPhoto;
	@Bind(R.id.img_project_personal_real_photo_next)
	ImageView imgProjectPersonalRealPhotoNext;
	@Bind(R.id.rl_project_personal_real_photo)
	RelativeLayout rlProjectPersonalRealPhoto;
	@Bind(R.id.edit_project_personal_user_name)
	EditText editProjectPersonalUserName;
	@Bind(R.id.rl_project_personal_user_name)
	RelativeLayout rlProjectPersonalUserName;
	@Bind(R.id.tv_project_personal_user_sex)
	TextView tvProjectPersonalUserSex;
	@Bind(R.id.rl_project_personal_user_sex)
	RelativeLayout rlProjectPersonalUserSex;
	@Bind(R.id.edit_project_personal_user_job)
	EditText editProjectPersonalUserJob;
	@Bind(R.id.rl_project_personal_user_job)
	RelativeLayout rlProjectPersonalUserJob;
	@Bind(R.id.edit_project_personal_user_apartment)
	EditText editProjectPersonalUserApartment;
	@Bind(R.id.rl_project_personal_user_apartment)
	RelativeLayout rlProjectPersonalUserApartment;
	@Bind(R.id.edit_project_personal_user_phone)
	TextView editProjectPersonalUserPhone;
	@Bind(R.id.rl_project_personal_user_phone)
	RelativeLayout rlProjectPersonalUserPhone;
	@Bind(R.id.edit_project_perosnal_user_qq)
	EditText editProjectPerosnalUserQq;
	@Bind(R.id.rl_project_personal_user_qq)
	RelativeLayout rlProjectPersonalUserQq;
	@Bind(R.id.edit_project_personal_user_email)
	EditText editProjectPersonalUserEmail;
	@Bind(R.id.rl_project_personal_user_email)
	RelativeLayout rlProjectPersonalUserEmail;
	@Bind(R.id.tv_project_personal_contact_address)
	TextView editProjectPersonalContactAddress;
	@Bind(R.id.rl_project_personal_contact_address)
	RelativeLayout rlProjectPersonalContactAddress;
	@Bind(R.id.edit_project_personal_contact_detail_address)
	EditText editProjectPersonalContactDetailAddress;
	@Bind(R.id.tv_project_personal_user_phone_sign)
	TextView tvProjectPersonalUserPhoneSign;

	@Bind(R.id.rl_project_personal_user_nick_name)
	RelativeLayout rlProjectPersonalUserNickName;
	@Bind(R.id.edit_project_personal_user_nick_name)
	EditText editProjectPersonalUserNickName;
	private String PersonUserName;
	/**
	 * Keeps its last value when the sex view shows neither entry of sexArry, so it stays 0 until
	 * some text matches.
	 */
	private int sex;

	/**
	 * Starts as "" and then holds either the icon URL loaded from BaseBean or the Base64 text of a
	 * newly cropped photo. initBean compares it with BaseBean's icon to tell the two cases apart.
	 */
	private String PersonUserPic = "";
	private String PersonUserSex = "";
	private String PersonUserJob;
	private String PersonUserApartment;
	private String PersonUserQq;
	private String PersonUserEmail;

	private String PersonContactAddress;
	private String PersonContactDetailAddress;
	private String PersonUserNickName;


	private OptionsPickerView pvOptionsUser;
	/**
	 * These lists are static, so a region tree loaded once is reused by later instances of this
	 * fragment. item2.get(i) lists the cities of province item1.get(i), and item3.get(i).get(j)
	 * lists the districts of city j in that province. Only item1 starts null, so it is what the
	 * loader's check sees as not yet loaded.
	 */
	static ArrayList<RegionInfo> item1;
	static ArrayList<ArrayList<RegionInfo>> item2 = new ArrayList<ArrayList<RegionInfo>>();
	static ArrayList<ArrayList<ArrayList<RegionInfo>>> item3 = new ArrayList<ArrayList<ArrayList<RegionInfo>>>();

	/**
	 * Created without a Looper argument, this handler runs messages on the thread that constructs
	 * the fragment. The loader thread sends 0x123 so that the picker receives its data on that
	 * thread and not on the background one.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 0x123)
			{
				Log.i(TAG, "三级列表的数据是：+++++" + item1 + "---item2---" + item3);
				//三级选择
				pvOptionsUser.setPicker(item1, item2, item3, true);
				pvOptionsUser.setCyclic(false, false, false);
				// Preselects the first entry at each of the three levels.
				pvOptionsUser.setSelectOptions(0, 0, 0);
			}
		}
	};

	private int choicePosition = 0;

	@Override
	public View initView(LayoutInflater inflater)
	{   return inflater.inflate(R.layout.fragment_project_person, null);
	}

	@Override
	public void initData()
	{
		// Runs before the form is filled, so the region load overlaps the rest of initData.
		initPickData();
		// An empty phone hides the sign view and leaves the phone view with its layout text.
		if (TextUtils.isEmpty(BaseBean.getUserPhone()))
		{
			tvProjectPersonalUserPhoneSign.setVisibility(View.GONE);
		}else {
			tvProjectPersonalUserPhoneSign.setVisibility(View.VISIBLE);
			editProjectPersonalUserPhone.setText(BaseBean.getUserPhone());
		}
		initOriginalData();
	}

	/**
	 * 初始状态获取数据
	 */
	private void initOriginalData()
	{
		// Each value is copied only when the BaseBean value is not blank; blank values leave the
		// layout's own text in place.
		if (!OtherUtils.isBlank(BaseBean.getUserIcon()))
		{
			Log.e(TAG, "头像" + BaseBean.getUserIcon());
			// Keeping the URL here lets initBean later recognise the photo as unchanged.
			PersonUserPic = BaseBean.getUserIcon();
			Glide.with(getActivity()).load(PersonUserPic).error(R.mipmap.ic_launcher).crossFade().into(imgProjectPersonalRealPhoto);
		}
		if (!OtherUtils.isBlank(BaseBean.getLinkman()))
		{
			editProjectPersonalUserName.setText(BaseBean.getLinkman());
		}

		if (!OtherUtils.isBlank(BaseBean.getNickName()))
		{
			editProjectPersonalUserNickName.setText(BaseBean.getNickName());
		}

		// A code other than 0 or 1 sets neither the view nor PersonUserSex, so the view keeps its
		// layout text and PersonUserSex stays "".
		switch (BaseBean.getSex())
		{
			case 0:
				tvProjectPersonalUserSex.setText(sexArry[0]);
				PersonUserSex = sexArry[0];
				break;
			case 1:
				tvProjectPersonalUserSex.setText(sexArry[1]);
				PersonUserSex = sexArry[1];
				break;
		}
		if (!OtherUtils.isBlank(BaseBean.getDuties()))
		{
			editProjectPersonalUserJob.setText(BaseBean.getDuties());
		}
		if (!OtherUtils.isBlank(BaseBean.getDepartment()))
		{
			editProjectPersonalUserApartment.setText(BaseBean.getDepartment());
		}
		if (!OtherUtils.isBlank(BaseBean.getQQ()))
		{
			editProjectPerosnalUserQq.setText(BaseBean.getQQ());
		}
		if (!OtherUtils.isBlank(BaseBean.getEmail()))
		{
			editProjectPersonalUserEmail.setText(BaseBean.getEmail());
		}
		// The region id is copied only inside the name check, so an id stored without a name is
		// not loaded.
		if (!OtherUtils.isBlank(BaseBean.getUserRegionName()))
		{
			UserRegionName = BaseBean.getUserRegionName();
			UserRegionID = BaseBean.getUserRegionID();
			editProjectPersonalContactAddress.setText(BaseBean.getUserRegionName());
		}
		if (!OtherUtils.isBlank(BaseBean.getUserAddress()))
		{
			editProjectPersonalContactDetailAddress.setText(BaseBean.getUserAddress());
		}
	}

	/*为地址联动控件添加数据
	 * */
	private void initPickData()
	{   //地址三级联动选择
		pvOptionsUser = new OptionsPickerView<>(getActivity());
		pvOptionsUser.setTitle("选择城市");

		// The walk runs off the main thread because each province and each city needs its own
		// RegionDAO query. For P provinces with C cities in all, it makes 1 + P + C queries; for
		// example, 2 provinces with 3 and 4 cities give 1 + 2 + 7 = 10.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				System.out.println(System.currentTimeMillis());
				// If an earlier instance already loaded all three lists, they are reused and the
				// database walk is skipped. One instance fills the lists at a time; another waits here.
				synchronized (item2)
				{
					if (item1 != null && item2 != null && item3 != null)
					{
						// The message is sent even on reuse, because this instance has a new
						// pvOptionsUser that still needs setPicker.
						handler.sendEmptyMessage(0x123);
					}
					else
					{
						item1 = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
						//遍历三级地址列表，取出数据库的每一层的数据
						for (RegionInfo province : item1)
						{

							// Appending in province order keeps each item2 index equal to that
							// province's index in item1, and the select listener relies on this.
							item2.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(province.getId()));
						}
						for (ArrayList<RegionInfo> cities : item2)
						{
							ArrayList<ArrayList<RegionInfo>> region = new ArrayList<>();
							for (RegionInfo area : cities)
							{
								ArrayList<RegionInfo> districts = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(area.getId());
								region.add(districts);
							}
							// Each region list is added in the same order as item2, so
							// item3.get(i).get(j) lines up with item2.get(i).get(j).
							item3.add(region);
						}
						handler.sendEmptyMessage(0x123);
					}
				}
			}
		}).start();

		pvOptionsUser.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
		{

			@Override
			public void onOptionsSelect(int options1, int option2, int options3)
			{
				// Joins the three chosen names with single spaces. For example, indices 0, 1, 2
				// give province 0's name, then its city 1, then that city's district 2.
				UserRegionName = item1.get(options1).getPickerViewText()
						+ " "
						+ item2.get(options1).get(option2).getPickerViewText()
						+ " "
						+ item3.get(options1).get(option2).get(options3).getPickerViewText();

				editProjectPersonalContactAddress.setText(UserRegionName);
				// The id is the selected RegionInfo's own, since district names repeat across cities.
				RegionInfo info = item3.get(options1).get(option2).get(options3);
				UserRegionID = String.valueOf(info.getId()); //获得地址的ID
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{    View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Views are bound before the EventBus registration, so any event delivered after
		// registration finds the fields set.
		ButterKnife.bind(this, rootView);
		EventBus.getDefault().register(this);

		// Tag 1003 lets onEventMainThread copy the form even before setUserVisibleHint has marked
		// this page with 2.
		if (BaseBean.isUpdateUserinfor()){
			BaseBean.setProjectTag(1003);
		}

		return rootView;
	}

	/**
	 * 切换到该页面时标记当前页
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Only becoming visible changes the tag; becoming hidden leaves it as it is.
		if (isVisibleToUser) {
			BaseBean.setProjectTag(2);
		}

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// After these two calls the view fields are null and no more events reach
		// onEventMainThread, which reads those fields.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);

	}

	@Override
	protected void initListener()
	{
	}


	@Subscribe
	public void onEventMainThread(BaseBean event){
		if (BaseBean.getProjectTag() == 2||BaseBean.getProjectTag() == 1003) {
			// Most texts pass through notNullChecking. QQ and email instead become null when they
			// fail isNumeric or isEmail, so an invalid entry clears the stored value.
			PersonUserName = OtherUtils.notNullChecking(editProjectPersonalUserName.getText().toString().trim());
			PersonUserSex = tvProjectPersonalUserSex.getText().toString().trim();
			if (PersonUserSex.equals(sexArry[0]))
			{
				sex = 0;
			}
			else if (PersonUserSex.equals(sexArry[1]))
			{
				sex = 1;
			}

			PersonUserJob = OtherUtils.notNullChecking(editProjectPersonalUserJob.getText().toString().trim());
			PersonUserApartment = OtherUtils.notNullChecking(editProjectPersonalUserApartment.getText().toString().trim());
			if (OtherUtils.isNumeric(editProjectPerosnalUserQq.getText().toString().trim()))
			{
				PersonUserQq = editProjectPerosnalUserQq.getText().toString().trim();//用户QQ
			}
			else
			{
				PersonUserQq = null;
			}
			if (OtherUtils.isEmail(editProjectPersonalUserEmail.getText().toString().trim()))
			{
				PersonUserEmail = editProjectPersonalUserEmail.getText().toString().trim();
			}
			else
			{
				PersonUserEmail = null;
			}

			// Unlike the other texts, the address text is not trimmed before it is stored.
			PersonContactAddress = OtherUtils.notNullChecking(editProjectPersonalContactAddress.getText().toString());
			PersonContactDetailAddress = OtherUtils.notNullChecking(editProjectPersonalContactDetailAddress.getText().toString().trim());
			PersonUserNickName = OtherUtils.notNullChecking(editProjectPersonalUserNickName.getText().toString().trim());
			initBean();
		}
	}

	/**
	 * 更新BaseBean
	 */
	private void initBean()
	{   Log.e(TAG,"---------"+BaseBean.getUserIcon()+"    __"+PersonUserPic);
		// If the URL loaded in initOriginalData is unchanged, it equals BaseBean's icon and the
		// code data is set to "". After a crop, PersonUserPic holds Base64 text, which differs
		// from the icon, so that text becomes the code data. With no icon and no crop, the code
		// data also ends up "".
		if (!PersonUserPic.equals(BaseBean.getUserIcon()))
		{
			BaseBean.setUserIconCodeData(PersonUserPic);
		}else {
			BaseBean.setUserIconCodeData("");
		}

		BaseBean.setLinkman(PersonUserName);
		BaseBean.setSex(sex);
		BaseBean.setDuties(PersonUserJob);
		BaseBean.setDepartment(PersonUserApartment);
		BaseBean.setQQ(PersonUserQq);
		BaseBean.setEmail(PersonUserEmail);
		BaseBean.setUserRegionName(PersonContactAddress);
		BaseBean.setUserAddress(PersonContactDetailAddress);
		// String.valueOf turns a null UserRegionID into the text "null". That happens when
		// BaseBean had no region name and nothing was picked.
		BaseBean.setUserRegionID(String.valueOf(UserRegionID));
		BaseBean.setUserType(2);
		BaseBean.setNickName(PersonUserNickName);

	}

	@OnClick({R.id.rl_project_personal_real_photo, R.id.rl_project_personal_user_sex, R.id.rl_project_personal_contact_address})
	public void onClick(View view)
	{    //关闭软键盘
		// The keyboard is hidden before any of the three dialogs or the picker opens.
		hideSoftInput();
		switch (view.getId())
		{
			case R.id.rl_project_personal_real_photo:
				showChoiceDialog();
				break;
			case R.id.rl_project_personal_user_sex:
				//修改性别信息
				// The preselection follows the sex shown now, which a pick may have changed.
				PersonUserSex = tvProjectPersonalUserSex.getText().toString().trim();
				// There is no break, so a later match would override an earlier one. If the text
				// matches neither entry, choicePosition keeps its previous value, which starts at
				// 0.
				for (int i = 0; i < sexArry.length; i++)
				{
					if (PersonUserSex.equals(sexArry[i]))
					{
						choicePosition = i;
						Log.e(TAG, "单选框的位置;" + choicePosition);
					}
				}
				//单选框
				SingleChoiceDialog.showSingleChoiceDialog(sexArry, choicePosition, getActivity(), tvProjectPersonalUserSex);
				break;
			case R.id.rl_project_personal_contact_address:
				//显示三级地址列表
				pvOptionsUser.show();
				break;
		}
	}

	/**
	 * 关闭软键盘
	 */
	private void hideSoftInput()
	{
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		// Both checks are needed because hideSoftInputFromWindow takes the window token of the
		// focused view.
		if (imm.isActive() && getActivity().getCurrentFocus() != null)
		{
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * 显示选择方式
	 */
	private void showChoiceDialog()
	{
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.photo_choose_dialog, null);
		final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
		dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The window is given x 0, full width and y equal to the display height;
		// onWindowAttributesChanged then applies these attributes.
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		Button btnPic = (Button) contentView.findViewById(R.id.photo_choice_pic);
		Button btnCamear = (Button) contentView.findViewById(R.id.photo_choice_camera);
		Button btnCancle = (Button) contentView.findViewById(R.id.photo_choice_cancle);

		btnPic.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				doPickPhotoFromGallery();
			}
		});
		btnCamear.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				doTakePhoto();
			}
		});
		btnCancle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK, such as a cancelled pick or crop, changes nothing.
		if (resultCode == Activity.RESULT_OK)
		{
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			Log.e(TAG, "返回的参数：" + Integer.toHexString(requestCode));

			switch (requestCode)
			{
				case PHOTO_PICKED_WITH_DATA:
					// The picked image's Uri goes straight to the crop activity, whose result
					// returns as PHOTO_CROP_RESOULT.
					startPhotoZoom(data.getData());
					break;
				case CAMERA_WITH_DATA:
					// EXTRA_OUTPUT was set, so the photo is read from the file doTakePhoto
					// created, and that file is sent to be cropped.
					doCropPhoto(mCurrentPhotoFile);
					break;
				case PHOTO_CROP_RESOULT:
					Bundle extras = data == null ? null : data.getExtras();
					// The crop returns the bitmap itself in the "data" extra because return-data
					// is true. Without a bitmap the photo stays as it was.
					if (extras != null && extras.getParcelable("data") != null)
					{
						imageBitmap = extras.getParcelable("data");
						imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

						imgProjectPersonalRealPhoto.setImageBitmap(imageBitmap);
						byte[] bytesPic = PhotoChoiceUtils.BitmapToBytes(imageBitmap);

						// The Base64 text replaces the URL in PersonUserPic, which makes initBean
						// treat the photo as changed.
						PersonUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytesPic));
						Log.e(TAG, "想去获取的头像是：" + PersonUserPic);
					}
					break;
				case CAMERA_CROP_RESULT:
					// 裁剪程序可能不带图片返回，这时头像不变
					if (data == null || data.getParcelableExtra("data") == null)
					{
						break;
					}
					imageBitmap = data.getParcelableExtra("data");
					imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

					imgProjectPersonalRealPhoto.setImageBitmap(imageBitmap);
					byte[] bytesCameraPic = PhotoChoiceUtils.BitmapToBytes(imageBitmap);

					PersonUserPic = OtherUtils.notNullChecking(Base64Utils.encode(bytesCameraPic));
					break;
			}
		}
	}

	public void doPickPhotoFromGallery()
	{
		try
		{
			Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
		}
	}

	public static Intent getPhotoPickIntent()
	{
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/**
	 * The file is also kept in mCurrentPhotoFile and is set before startActivityForResult, so it
	 * still points at the new name if no camera activity is found.
	 */
	public File doTakePhoto()
	{
		try
		{ //目录是否存在  创建目录
			// Photos go under DCIM/Photo on external storage, and mkdirs also creates any missing
			// parent directories.
			File rootPath = new File(Environment.getExternalStorageDirectory() + "/DCIM/Photo");
			if (!rootPath.exists())
			{
				rootPath.mkdirs();
			}
			//先创建一个以时间为名的文件
			mCurrentPhotoFile = new File(rootPath, getRandomFileName());

			//生成intent  并启动activity去处理拍照
			Intent intent = getTakePickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, CAMERA_WITH_DATA);

		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(getActivity(), "无可用照片", Toast.LENGTH_LONG).show();
		}
		return mCurrentPhotoFile;
	}

	/**
	 * The name is the 14-digit time stamp followed by a random number from 0 to 999, with no
	 * padding and no extension, so it is 15 to 17 characters long. A random 7 adds one digit; 123
	 * adds three.
	 */
	public static String getRandomFileName()
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		String rel = simpleDateFormat.format(date);
		Random random = new Random();
		int randomNum = random.nextInt(1000);
		return rel + randomNum + "";
	}

	public static Intent getTakePickIntent(File f)
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// Uri.fromFile gives a file Uri that the camera is asked to write the photo into.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	public void startPhotoZoom(Uri uri)
	{
		// Asks for a square 90 by 90 result returned inline as "data"; getCropImageIntent builds
		// the same intent for the camera path.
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

	public void doCropPhoto(File f)
	{

		//通知图库更新
		try
		{
			String[] paths = new String[]{f.getAbsolutePath()};
			String[] mimeTypes = new String[]{null};

			// Scanning the file makes it known to the media store before cropping. The null mime
			// type leaves the type to the scanner.
			MediaScannerConnection.scanFile(getActivity(), paths, mimeTypes, null);
			Intent intent = getCropImageIntent(Uri.fromFile(f));
			startActivityForResult(intent, CAMERA_CROP_RESULT);
		}
		catch (Exception e)
		{
			// Any exception while scanning or starting the crop, including a missing crop
			// activity, shows a toast and leaves the photo unchanged.
			Toast.makeText(getActivity(), "无可用剪切照片", Toast.LENGTH_LONG).show();
		}
	}

	public Intent getCropImageIntent(Uri photoUri)
	{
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


}
