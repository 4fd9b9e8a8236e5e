/*
 * Shows a profile-editing form and submits the edits. onCreate registers the activity, binds
 * views, flags BaseBean's static user data as being updated, and calls changeFragment, which picks
 * a form fragment from the "UserMessage_tag" intent extra. Tapping submit posts a BaseBean event
 * with the current project tag. initParms then reads BaseBean's static fields into a string map
 * whose keys depend on that tag, and initSubmit sends the map with Volley. A successful reply is
 * decrypted, parsed and copied back into BaseBean, and the activity finishes after every reply or
 * network error.
 */
package cn.ralvovel.org.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.fragment.MemberDataCompanyFragment;
import cn.ralvovel.org.fragment.MemberDataPersonFragment;
import cn.ralvovel.org.fragment.ProjectCompanyFragment;
import cn.ralvovel.org.fragment.ProjectGovernmentFragment;
import cn.ralvovel.org.fragment.ProjectPersonFragment;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.MyActivityManager;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.utils.Progressbar_Dialog;
import cn.ralvovel.org.utils.ToastUtils;
import cn.ralvovel.org.utils.VolleyInterface;
import cn.ralvovel.org.utils.VolleyRequest;

import com.android.volley.VolleyError;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMesageActivity extends AppCompatActivity {
    /**
     * Used both as the log tag and as the request tag handed to VolleyRequest.
     */
    private static String TAG = "Alex,UserMesageActivity";
    /**
     * The three view fields are filled by the view binder during ButterKnife.bind and set back to
     * null on unbind.
     */
    @Bind(R.id.header_img)
    ImageView headerImg;
    @Bind(R.id.herder_name)
    TextView mName;
    @Bind(R.id.header_sumbit)
    TextView headerSumbit;
    /**
     * Stays null when the intent extra is missing or unrecognized, and then no fragment is shown.
     */
    private Fragment mFragment;

    /**
     * Every switch case that picks a fragment overwrites this before switchFragment copies it into
     * mName.
     */
    String title = "未知";
    /**
     * Created once in onCreate, shown in initSubmit, and hidden on each callback branch.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_user_mesage);
        // Must follow setContentView because binding looks views up in the inflated layout;
        // changeFragment below needs headerSumbit to be bound already.
        ButterKnife.bind(this);
        // The flag stays true until a reply with Result "MSG000" clears it in initSubmit.
        BaseBean.setIsUpdateUserinfor(true);
        loadingDialog = Progressbar_Dialog.createLoadingDialog(UserMesageActivity.this);
        //启动该页面时初始化其Fragment
        changeFragment();
    }

    /**
     * Maps the intent extra to one of five form fragments and shows it. For example,
     * "Update_company" sets the title, shows the submit view and selects ProjectCompanyFragment.
     */
    private void changeFragment() {
        String flag = getIntent().getStringExtra("UserMessage_tag");
        // TextUtils.isEmpty also catches a missing extra, which matters because a switch on a null
        // String throws NullPointerException.
        if (!TextUtils.isEmpty(flag)) {
            switch (flag) {
                case "Update_gov":
                    title = "个人信息";
                    // The submit view is made visible only for a recognized tag, so an unknown or
                    // missing tag leaves the screen with no way to submit.
                    headerSumbit.setVisibility(View.VISIBLE);
                    mFragment = new ProjectGovernmentFragment();
                    break;
                case "Update_company":
                    title = "个人信息";
                    headerSumbit.setVisibility(View.VISIBLE);
                    mFragment = new ProjectCompanyFragment();
                    break;
                case "Update_person":
                    title = "个人信息";
                    headerSumbit.setVisibility(View.VISIBLE);
                    mFragment = new ProjectPersonFragment();
                    break;
                case "Update_invest_company":
                    title = "个人信息";
                    headerSumbit.setVisibility(View.VISIBLE);
                    mFragment = new MemberDataCompanyFragment();
                    break;
                case "Update_invest_person":
                    title = "个人信息";
                    headerSumbit.setVisibility(View.VISIBLE);
                    mFragment = new MemberDataPersonFragment();
                    break;
                // An unknown tag only logs and leaves mFragment null, so the check below skips
                // switchFragment.
                default:
                    Log.e(TAG, "无效标签");
                    break;
            }
        }

        //初始化完成时刷新Fragment
        if (mFragment != null) {
            switchFragment();
        }
    }

    /**
     * Puts mFragment into the container and shows the chosen title in the header.
     */
    private void switchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Animations must be set before replace for that operation to use them.
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
        // replace removes whatever fragment the container already holds; commit schedules the
        // change rather than running it at once.
        transaction.replace(R.id.user_message_fragment, mFragment).commit();
        mName.setText(title);
    }

    /**
     * One handler serves both bound views; the switch tells them apart by view id.
     */
    @OnClick({R.id.header_img, R.id.header_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                finish();
                break;
            case R.id.header_sumbit:
                // The event is posted before initParms reads BaseBean, so any subscriber that
                // handles it on the posting thread finishes before the map is built.
                EventBus.getDefault().post(new BaseBean(BaseBean.getProjectTag()));
                initParms();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the submit parameters from BaseBean's static values, keyed by the project tag. ID is
     * always added. The tag then chooses the field set and the UserType value: 1003 sends "2",
     * 1002 sends "1", 1001 sends "3", 100 sends "4" and 101 sends "5". Any other tag sends ID
     * alone. For example, tag 1002 adds the Base64-encoded company name, industry, region name,
     * address and profile, the raw capital, profit, asset and date values, and the shared contact
     * fields.
     */
    private void initParms() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ID", BaseBean.getID());
        // These locals are assigned only inside the cases that use them, so each is read only
        // after its own assignment.
        String RegDate, CompanyName, IicenceCode, CompanyProfile, Administer;
        int EnterpriseType, Capital;
        String RegionID = BaseBean.getRegionID();
        String UserRegionID = BaseBean.getUserRegionID();
        String UserType;
        String UserIconCodeData = BaseBean.getUserIconCodeData();
        // Linkman, Duties, Department, UserRegionName and UserAddress are Base64-encoded up front
        // for the 1001–1003 cases. Cases 100 and 101 overwrite them with the raw BaseBean values.
        String Linkman = Base64Utils.encode(BaseBean.getLinkman());
        String NickName;
        int Sex = BaseBean.getSex();
        String Duties = Base64Utils.encode(BaseBean.getDuties());
        String Department = Base64Utils.encode(BaseBean.getDepartment());
        String Tel;
        String QQ = BaseBean.getQQ();
        String Email = BaseBean.getEmail();
        String UserRegionName = Base64Utils.encode(BaseBean.getUserRegionName());
        String UserAddress = Base64Utils.encode(BaseBean.getUserAddress());
        String Receipts, RegionName, Address;
        int tag = BaseBean.getProjectTag();
        String IsProfit, Asset, Industry;
        switch (tag) {
            case 1003:
                Log.e(TAG, "这是1003");
                UserIconCodeData = BaseBean.getUserIconCodeData();
                //存放参数
                if (!OtherUtils.isBlank(UserIconCodeData)) {
                    map.put("UserIconCodeData", UserIconCodeData);
                }
                // A blank nickname is sent as an empty string instead of being encoded.
                map.put("NickName", !TextUtils.isEmpty(BaseBean.getNickName()) ? Base64Utils.encode(BaseBean.getNickName()) : "");
                map.put("UserType", String.valueOf(2));
                map.put("UserIconCodeData", UserIconCodeData);
                map.put("Linkman", Linkman);
                map.put("Sex", String.valueOf(Sex));
                map.put("Duties", Duties);
                map.put("Department", Department);
                map.put("QQ", QQ);
                map.put("Email", Email);
                // UserRegionID is already a String, so String.valueOf leaves it as it is unless it
                // is null, which becomes the text "null".
                map.put("UserRegionID", String.valueOf(UserRegionID));
                map.put("UserRegionName", UserRegionName);
                map.put("UserAddress", UserAddress);

                break;
            case 1002:
                Log.e(TAG, "这是1002");
                CompanyName = Base64Utils.encode(BaseBean.getCompanyName());
                Industry = Base64Utils.encode(BaseBean.getIndustry());
                Capital = BaseBean.getCapital();
                IsProfit = BaseBean.getIsProfit();
                Asset = BaseBean.getAsset();
                RegDate = BaseBean.getRegDate();
                RegionName = Base64Utils.encode(BaseBean.getRegionName());
                Address = Base64Utils.encode(BaseBean.getAddress());
                CompanyProfile = Base64Utils.encode(BaseBean.getCompanyProfile());
                //存放参数
                map.put("RegionID", String.valueOf(RegionID));
                map.put("CompanyName", CompanyName);
                map.put("Industry", Industry);
                map.put("Capital", String.valueOf(Capital));
                map.put("IsProfit", IsProfit);
                map.put("Asset", Asset);
                map.put("RegDate", RegDate);
                map.put("RegionName", RegionName);
                map.put("Address", Address);
                map.put("CompanyProfile", CompanyProfile);
                UserIconCodeData = BaseBean.getUserIconCodeData();
                if (!OtherUtils.isBlank(UserIconCodeData)) {
                    map.put("UserIconCodeData", UserIconCodeData);
                }
                // The 1002 map gets UserIconCodeData only when it is not blank. That differs from
                // 1003 and 1001, which also put it a second time without the check.
                map.put("NickName", !TextUtils.isEmpty(BaseBean.getNickName()) ? Base64Utils.encode(BaseBean.getNickName()) : "");
                //存放参数
                map.put("UserType", String.valueOf(1));
                map.put("Linkman", Linkman);
                map.put("Sex", String.valueOf(Sex));
                map.put("Duties", Duties);
                map.put("Department", Department);
                map.put("QQ", QQ);
                map.put("Email", Email);
                map.put("UserRegionID", String.valueOf(UserRegionID));
                map.put("UserRegionName", UserRegionName);
                map.put("UserAddress", UserAddress);

                break;
            case 1001:
                Log.e(TAG, "这是1001");
                CompanyName = Base64Utils.encode(BaseBean.getCompanyName());
                Receipts = BaseBean.getReceipts();
                RegionName = Base64Utils.encode(BaseBean.getRegionName());
                CompanyProfile = Base64Utils.encode(BaseBean.getCompanyProfile());
                Address = Base64Utils.encode(BaseBean.getAddress());
                //存放参数
                map.put("CompanyName", CompanyName);
                map.put("Receipts", Receipts);
                map.put("RegionName", RegionName);
                map.put("Address", Address);
                map.put("CompanyProfile", CompanyProfile);
                // String.valueOf turns a null RegionID into the text "null".
                map.put("RegionID", String.valueOf(RegionID));
                if (!OtherUtils.isBlank(UserIconCodeData)) {
                    map.put("UserIconCodeData", UserIconCodeData);
                }
                map.put("NickName", !TextUtils.isEmpty(BaseBean.getNickName()) ? Base64Utils.encode(BaseBean.getNickName()) : "");
                //存放参数
                map.put("UserType", String.valueOf(3));
                map.put("UserIconCodeData", UserIconCodeData);
                map.put("Linkman", Linkman);
                map.put("Sex", String.valueOf(Sex));
                map.put("Duties", Duties);
                map.put("Department", Department);
                map.put("QQ", QQ);
                map.put("Email", Email);
                map.put("UserRegionID", String.valueOf(UserRegionID));
                map.put("UserRegionName", UserRegionName);
                map.put("UserAddress", UserAddress);
                break;
            // Case 100 sends every text field unencoded, because it rereads each value straight
            // from BaseBean. It is also the only case besides 101 that sends Tel and IicenceCode,
            // and the only one that sends Administer and EnterpriseType.
            case 100:
                Log.e(TAG, "这是100");
                RegDate = BaseBean.getRegDate();
                CompanyName = BaseBean.getCompanyName();
                IicenceCode = BaseBean.getIicenceCode();
                CompanyProfile = BaseBean.getCompanyProfile();
                Administer = BaseBean.getAdminister();
                EnterpriseType = BaseBean.getEnterpriseType();
                Capital = BaseBean.getCapital();
                Linkman = BaseBean.getLinkman();
                NickName = BaseBean.getNickName();
                UserIconCodeData = BaseBean.getUserIconCodeData();
                Sex = BaseBean.getSex();
                Duties = BaseBean.getDuties();
                Department = BaseBean.getDepartment();
                Tel = BaseBean.getTel();
                QQ = BaseBean.getQQ();
                Email = BaseBean.getEmail();
                UserAddress = BaseBean.getUserAddress();
                UserRegionID = BaseBean.getUserRegionID();
                UserRegionName = BaseBean.getUserRegionName();
                RegionID = BaseBean.getRegionID();
                UserType = String.valueOf(4);

                //存放参数
                map.put("UserType", UserType);
                map.put("RegDate", RegDate);
                map.put("CompanyName", CompanyName);
                map.put("IicenceCode", IicenceCode);
                map.put("CompanyProfile", CompanyProfile);
                map.put("Administer", Administer);
                map.put("EnterpriseType", String.valueOf(EnterpriseType));
                map.put("Capital", String.valueOf(Capital));
                map.put("Linkman", Linkman);
                map.put("NickName", NickName);
                if (!OtherUtils.isBlank(UserIconCodeData)) {
                    map.put("UserIconCodeData", UserIconCodeData);
                }
                map.put("Sex", String.valueOf(Sex));
                map.put("Duties", Duties);
                map.put("Department", Department);
                map.put("Tel", Tel);
                map.put("QQ", QQ);
                map.put("Email", Email);
                map.put("UserAddress", UserAddress);
                // Unlike the 1001–1003 cases, the region ids here are put as read, without
                // String.valueOf.
                map.put("UserRegionID", UserRegionID);
                map.put("RegionID", RegionID);
                map.put("UserRegionName", UserRegionName);
                break;
            // Case 101 sends a smaller unencoded set: no company profile, dates, capital, duties
            // or department.
            case 101:
                Log.e(TAG, "这是101");
                CompanyName = BaseBean.getCompanyName();
                IicenceCode = BaseBean.getIicenceCode();
                Linkman = BaseBean.getLinkman();
                NickName = BaseBean.getNickName();
                UserIconCodeData = BaseBean.getUserIconCodeData();
                Sex = BaseBean.getSex();
                Tel = BaseBean.getTel();
                QQ = BaseBean.getQQ();
                Email = BaseBean.getEmail();
                UserAddress = BaseBean.getUserAddress();
                UserRegionID = BaseBean.getUserRegionID();
                UserRegionName = BaseBean.getUserRegionName();
                UserType = String.valueOf(5);
                //存放参数
                map.put("UserType", UserType);
                map.put("CompanyName", CompanyName);
                map.put("IicenceCode", IicenceCode);
                map.put("Linkman", Linkman);
                map.put("NickName", NickName);
                map.put("Sex", String.valueOf(Sex));
                if (!OtherUtils.isBlank(UserIconCodeData)) {
                    map.put("UserIconCodeData", UserIconCodeData);
                }
                map.put("Tel", Tel);
                map.put("QQ", QQ);
                map.put("Email", Email);
                map.put("UserAddress", UserAddress);
                map.put("UserRegionID", UserRegionID);
                map.put("UserRegionName", UserRegionName);
                break;
            // An unmatched tag still reaches initSubmit, with a map holding only ID.
            default:
                break;
        }
        Log.e(TAG, "信息修改提交的参数：" + map);
        // The request is sent however the tag matched, including the default case.
        initSubmit(map);
    }

    /**
     * Posts the map to AppContext.UPDATAUSERMESSAGE with a loading dialog showing. On success it
     * decrypts the reply, and if Result is "MSG000" it stores the returned profile in BaseBean.
     * Any other Result is shown as toast text. Every path hides the dialog and then finishes the
     * activity.
     */
    private void initSubmit(HashMap<String, String> map) {
        // Shown before the request starts; each success, failure and parse-error branch below
        // hides it again.
        loadingDialog.show();
        VolleyRequest.RequestPost(UserMesageActivity.this, AppContext.UPDATAUSERMESSAGE, TAG, map,
                new VolleyInterface(UserMesageActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        //信息修改完成
                        Log.e(TAG, "Success:" + DESHelper.doWork(result, false));
                        try {
                            // The reply is DES-decrypted with doWork(result, false) before JSON
                            // parsing. The log line above decrypts it once more for display only.
                            JSONObject json_res = new JSONObject(DESHelper.doWork(result, false));
                            // Only the exact Result "MSG000" counts as success; any other value
                            // goes to the else branch.
                            if (TextUtils.equals(json_res.optString("Result"), "MSG000")) {
                                // Clearing the flag set in onCreate marks the update as done.
                                BaseBean.setIsUpdateUserinfor(false);

                                // optString returns "" and optInt returns 0 for absent keys, so
                                // any field missing from the reply overwrites BaseBean with an
                                // empty or zero value.
                                BaseBean.setLinkman(json_res.optString("Linkman"));
                                BaseBean.setNickName(json_res.optString("NickName"));
                                BaseBean.setUserIcon(json_res.optString("UserIcon"));
                                Log.e(TAG, "接收回来的头像" + json_res.optString("UserIcon"));
                                BaseBean.setSex(json_res.optInt("Sex"));
                                BaseBean.setEmail(json_res.optString("Email"));
                                BaseBean.setUserRegionID(json_res.optString("UserRegionID"));
                                BaseBean.setUserRegionName(json_res.optString("UserRegionName"));
                                BaseBean.setUserAddress(json_res.optString("UserAddress"));
                                BaseBean.setDuties(json_res.optString("Duties"));
                                BaseBean.setDepartment(json_res.optString("Department"));
                                BaseBean.setTel(json_res.optString("Tel"));
                                BaseBean.setCompanyName(json_res.optString("CompanyName"));
                                BaseBean.setReceipts(json_res.optString("Receipts"));
                                BaseBean.setRegionName(json_res.optString("RegionName"));
                                BaseBean.setAddress(json_res.optString("Address"));
                                BaseBean.setRegionID(json_res.optString("RegionID"));
                                BaseBean.setCompanyProfile(json_res.optString("CompanyProfile"));
                                BaseBean.setIndustry(json_res.optString("Industry"));
                                BaseBean.setCapital(json_res.optInt("Capital"));
                                BaseBean.setIsProfit(json_res.optString("IsProfit"));
                                BaseBean.setAsset(json_res.optString("Asset"));
                                BaseBean.setRegDate(json_res.optString("RegDate"));
                                BaseBean.setIicenceCode(json_res.optString("IicenceCode"));
                                BaseBean.setAdminister(json_res.optString("Administer"));
                                BaseBean.setEnterpriseType(json_res.optInt("EnterpriseType"));
                                loadingDialog.hide();
                                Toast.makeText(UserMesageActivity.this, "信息修改完成", Toast.LENGTH_SHORT).show();
                            } else {
                                loadingDialog.hide();
                                // Non-success replies show the raw Result code as the toast text.
                                ToastUtils.Show(UserMesageActivity.this, json_res.optString("Result"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            loadingDialog.hide();
                            Toast.makeText(UserMesageActivity.this, "服务器繁忙、请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after success, after a non-success Result and after a parse error
                        // alike, so the screen closes whatever the outcome.
                        finish();

                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        //信息修改失败
                        Log.d(TAG, "Error:" + error);
                        Toast.makeText(UserMesageActivity.this, "服务器繁忙、请稍后再试", Toast.LENGTH_SHORT).show();
                        loadingDialog.hide();
                        finish();
                    }
                });


    }
}
