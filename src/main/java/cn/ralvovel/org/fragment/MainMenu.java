/*
 * Side-menu fragment that shows the user's avatar and nickname taken from BaseBean and routes each
 * menu row to another screen. Views come from main_menu_item through ButterKnife in onCreateView
 * and are released in onDestroyView. Row and avatar taps go through onClick, which fills an Intent
 * by view id, closes the sliding menu when hosted in MainActivity, then starts the target. The
 * exit button instead keeps only the stored phone number in preferences and opens LoginActivity.
 */
package cn.ralvovel.org.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.activity.LoginActivity;
import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.activity.UserMesageActivity;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.utils.MyActivityManager;
import cn.ralvovel.org.widget.PreferencesUtils;

import com.bumptech.glide.Glide;

public class MainMenu extends BaseFragment{

    private static String TAG = "MainMenu";
    @Bind(R.id.main_menu_layout_userinfo)
    LinearLayout mUserinfo;

    @Bind(R.id.main_menu_layout_mypublish)
    LinearLayout mMypublish;

    @Bind(R.id.main_menu_layout_mysubscription)
    LinearLayout mMysubscription;

    @Bind(R.id.main_menu_layout_aboutus)
    LinearLayout mAboutus;

    @Bind(R.id.main_menu_layout_editpwd)
    LinearLayout mEditpwd;

    @Bind(R.id.main_menu_layout_setting)
    LinearLayout mSetting;

    @Bind(R.id.main_menu_userinfo_icon)
    ImageView icon;

    @Bind(R.id.main_menu_userinfo_name)
    TextView mainMenuUserinfoName;

    @Bind(R.id.main_menu_exit)
    Button mMenuExit;

    /**
     * Inflating with a null parent means the root's layout params are not resolved against any
     * container.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.main_menu_item,null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Both values are optional: with an empty icon URL the ImageView keeps what the layout
        // gave it, and with an empty nickname the label is left untouched. A failed Glide load
        // falls back to the leftbar_user drawable.
        if(!TextUtils.isEmpty(BaseBean.getUserIcon())){
            Log.e(TAG,"此处的用户头像是："+ BaseBean.getUserIcon());
            Glide.with(getActivity()).load(BaseBean.getUserIcon()).
                    error(R.mipmap.leftbar_user).crossFade().into(icon);

        }
        if(!TextUtils.isEmpty(BaseBean.getNickName())){
            mainMenuUserinfoName.setText(BaseBean.getNickName());
        }
    }


    @Override
    protected void initListener() {

        mMenuExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除本地存储文件，退出当前账号
                String User_Phone = PreferencesUtils.getSharePreStr(getActivity(),"User_Phone");
                // The phone number is read before all preferences are cleared and written back
                // right after, so it is the only entry that survives logout; swapping these steps
                // would lose it.
                PreferencesUtils.clearSharePre(getActivity());
                PreferencesUtils.putSharePre(getActivity(),"User_Phone",User_Phone);
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                //清除当前activity
                MyActivityManager.getInstance().exit();

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the inflated view. The @Bind fields are non-null only after
        // this bind and until the unbind in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Handles the six bound ids, and each has a case below, so the Intent always gets a target
     * class before startActivity.
     */
    @OnClick({R.id.main_menu_userinfo_icon,R.id.main_menu_layout_mysubscription,R.id.main_menu_layout_setting,R.id.main_menu_layout_editpwd,R.id.main_menu_layout_aboutus,R.id.main_menu_layout_mypublish})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            //采用不同字段判断，开启UserMessageActivity
            case R.id.main_menu_userinfo_icon:
                intent.setClass(getActivity(), UserMesageActivity.class);
                // The stored UserType picks the edit mode; for example, a stored 2 sends
                // UserMessage_tag Update_person. Values outside 1 to 5 add no extra, and
                // UserMesageActivity still opens, just without a tag.
                int flag = PreferencesUtils.getSharePreInt(getActivity(),"UserType");
                switch (flag){
                    case 1:
                        intent.putExtra("UserMessage_tag","Update_company");
                        break;
                    case 2:
                        intent.putExtra("UserMessage_tag","Update_person");
                        break;
                    case 3:
                        intent.putExtra("UserMessage_tag","Update_gov");
                        break;
                    case 4:
                        intent.putExtra("UserMessage_tag","Update_invest_company");
                        break;
                    case 5:
                        intent.putExtra("UserMessage_tag","Update_invest_person");
                        break;
                }
                break;
            case R.id.main_menu_layout_aboutus: //关于我们
                // Every remaining row opens PublicActiviry and differs only in the Public_tag
                // extra it sets.
                intent.setClass(getActivity(), PublicActiviry.class);
                intent.putExtra("Public_tag","MainMenuAboutUs");
                break;
            case R.id.main_menu_layout_editpwd: //修改密码
                intent.setClass(getActivity(), PublicActiviry.class);
                intent.putExtra("Public_tag","MainMenuEditPwd");
                break;
            case R.id.main_menu_layout_mysubscription: //关注
                intent.setClass(getActivity(), PublicActiviry.class);
                intent.putExtra("Public_tag","MainMenuMySubscription");
                break;
            case R.id.main_menu_layout_setting: //设置
                intent.setClass(getActivity(), PublicActiviry.class);
                intent.putExtra("Public_tag","MainMenuSetting");
                break;
            case R.id.main_menu_layout_mypublish: //我的发布
                intent.setClass(getActivity(), PublicActiviry.class);
                intent.putExtra("Public_tag","MainMenuMyPublish");
                break;
        }

        // When hosted by MainActivity, the sliding menu is switched back to content before the new
        // screen starts; in any other host, only the activity is launched.
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // 只是切换菜单
            mainActivity.getSlidingMenu().showContent();
        }
        startActivity(intent);
    }
}
