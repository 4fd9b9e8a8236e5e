/*
 * Hosts one of several pages under a shared header, picked by the "Public_tag" string extra.
 * onCreate wires the back image and the right-hand button, registers a back-stack listener, then
 * calls changeFragment. changeFragment sets the title, the optional button text and mFragment,
 * shows the header and puts the fragment into public_fragment. The right button acts on mFragment:
 * it calls submit on the subscription page, or pushes an exhibition registration page onto the
 * back stack from the web view page. When that pushed page is popped, the listener calls
 * showHeader, which brings back the title and button that changeFragment set.
 */
package cn.ralvovel.org.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvovel.org.R;
import cn.ralvovel.org.fragment.ApproveUsFragment;
import cn.ralvovel.org.fragment.ExhibitionRegisterFragment;
import cn.ralvovel.org.fragment.ForgetPwdFragment;
import cn.ralvovel.org.fragment.IndustryScreeningFragment;
import cn.ralvovel.org.fragment.MemberDataFragment;
import cn.ralvovel.org.fragment.MySubscriptionFragment;
import cn.ralvovel.org.fragment.ProjectDetailFragment;
import cn.ralvovel.org.fragment.PublishProjectFragment;
import cn.ralvovel.org.fragment.PublishProjectInvestmentFragment;
import cn.ralvovel.org.fragment.RegisterFragment;
import cn.ralvovel.org.fragment.UserMesageFragment;
import cn.ralvovel.org.fragment.UserPublishFragment;
import cn.ralvovel.org.fragment.WebViewFragment;
import cn.ralvovel.org.utils.MyActivityManager;

/**
 * 公共页面：头部（返回、标题、右侧按钮）加一个由Public_tag选定的Fragment
 */
public class PublicActiviry extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = "PublicActiviry";
    ImageView headerImg;
    TextView mName;
    TextView headerSumbit;
    /**
     * The page installed by changeFragment. It stays the same object after the registration page
     * is pushed, so onClick still sees the WebViewFragment.
     */
    private Fragment mFragment;
    /**
     * Shown when the tag is empty or unknown, or when a web_view title key matches none of the
     * cases.
     */
    String title = "未知";
    /*右侧按钮的文字，为空时不显示*/
    String sumbitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_public);
        headerImg = (ImageView) findViewById(R.id.header_img);
        mName = (TextView) findViewById(R.id.herder_name);
        headerSumbit = (TextView) findViewById(R.id.header_sumbit);
        headerImg.setOnClickListener(this);
        headerSumbit.setOnClickListener(this);
        //从展会报名页返回时恢复头部
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // A count of 0 means the registration page has been popped. The base page is never
                // added to the back stack, so it does not count here.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    showHeader();
                }
            }
        });
        changeFragment();
    }

    private void changeFragment() {
        // A null, empty or unrecognised tag leaves mFragment null, so only the header is shown and
        // the content area stays empty.
        String flag = getIntent().getStringExtra("Public_tag");
        if (!TextUtils.isEmpty(flag)) {
            switch (flag) {
                case "Register":
                    title = "注册";
                    mFragment = new RegisterFragment();
                    break;
                case "ForgetWord":
                    title = "忘记密码";
                    mFragment = new ForgetPwdFragment();
                    break;
                case "MainMenuEditPwd":
                    // Uses the same fragment as the forgotten-password page; only the title
                    // differs.
                    title = "修改密码";
                    mFragment = new ForgetPwdFragment();
                    break;
                case "MainMenuAboutUs":
                    title = "关于我们";
                    mFragment = new ApproveUsFragment();
                    break;
                case "MainMenuSetting":
                    title = "设置";
                    mFragment = new UserMesageFragment();
                    break;
                case "MainMenuMySubscription":
                    title = "我的订阅";
                    // Only this case and the Exhibition web view set button text, so only those
                    // pages show the right button.
                    sumbitText = "提交";
                    mFragment = new MySubscriptionFragment();
                    break;
                case "MainMenuMyPublish":
                    title = "我的发布";
                    mFragment = new UserPublishFragment();
                    break;
                case "Publish_project":
                    title = "发布项目";
                    mFragment = new PublishProjectFragment();
                    break;
                case "Publish_money":
                    title = "发布投资";
                    mFragment = new PublishProjectInvestmentFragment();
                    break;
                case "Industry_Screening":
                    title = "行业筛选";
                    mFragment = new IndustryScreeningFragment();
                    break;
                case "Project_Detail":
                    title = "项目详情";
                    mFragment = new ProjectDetailFragment();
                    break;
                case "web_view":
                    // The web_title extra only picks the title, plus the button text for
                    // Exhibition; every key gets the same WebViewFragment.
                    switch (getIntent().getStringExtra("web_title")) {
                        case "Garden":
                            title = "园区详情";
                            break;
                        case "Exhibition":
                            title = "展会详情";
                            sumbitText = "报名";
                            break;
                        case "Investor":
                            title = "投资商详情";
                            break;
                        case "Recommendation":
                            title = "推荐详情";
                            break;
                    }
                    mFragment = new WebViewFragment();
                    break;
                case "Money_Next":
                    title = "会员资料";
                    mFragment = new MemberDataFragment();
                    break;
                default:
                    Log.e(TAG, "无效标签");
                    break;
            }
        }
        // The header is set even when no fragment was chosen.
        showHeader();
        if (mFragment != null) {
            switchFragment();
        }
    }

    /**
     * Reapplies title and sumbitText. It only ever makes the button visible, so when sumbitText is
     * null the button keeps the visibility given by the layout. The back-stack listener calls it
     * again to undo the header changes made when the registration page opened.
     */
    private void showHeader() {
        mName.setText(title);
        if (sumbitText != null) {
            headerSumbit.setText(sumbitText);
            headerSumbit.setVisibility(View.VISIBLE);
        }
    }

    private void switchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
        // The replace is not added to the back stack, so pressing back from this page finishes the
        // activity rather than leaving an empty container.
        transaction.replace(R.id.public_fragment, mFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                //有展会报名页时先退回详情，否则关闭页面
                onBackPressed();
                break;
            case R.id.header_sumbit:
                // Branches on the page type, not on the tag; every other page ignores the button.
                if (mFragment instanceof MySubscriptionFragment) {
                    ((MySubscriptionFragment) mFragment).submit();
                } else if (mFragment instanceof WebViewFragment) {
                    //展会报名
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.public_fragment, new ExhibitionRegisterFragment())
                            .addToBackStack(null).commit();
                    // The header is changed by hand here and restored by showHeader once the back
                    // stack empties.
                    mName.setText("展会报名");
                    headerSumbit.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
