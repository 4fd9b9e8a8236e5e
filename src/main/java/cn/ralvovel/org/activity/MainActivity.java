/*
 * Main screen: a sliding left menu hosts MainMenu and sits beside a content area switched by five
 * bottom tabs. Each tab creates its fragment on first use. switchConent then hides the current
 * fragment and adds or shows the target, so visited tabs stay alive, and it updates the header
 * title. index and currentTabIndex track which tab button is marked as selected. The current
 * fragment is saved across recreation, and pressing Back twice within two seconds closes every
 * tracked activity through MyActivityManager.
 */
package cn.ralvovel.org.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvovel.org.R;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.fragment.ExhibitionFragment;
import cn.ralvovel.org.fragment.GardenFragment;
import cn.ralvovel.org.fragment.InvestorFragment;
import cn.ralvovel.org.fragment.MainMenu;
import cn.ralvovel.org.fragment.ProjectFragment;
import cn.ralvovel.org.fragment.RecommendationFragment;
import cn.ralvovel.org.utils.MyActivityManager;
import cn.ralvovel.org.widget.PreferencesUtils;

import com.sun.myslidingmenulibrary.app.SlidingFragmentActivity;
import com.sun.myslidingmenulibrary.library.SlidingMenu;

public class MainActivity extends SlidingFragmentActivity {
    private static String TAG = "Kai,MainActivity";
    /****内容页*****/
    private Fragment mContent;
    /*****头部视图*****/
    @Bind(R.id.header_img)
    ImageView mHeaderMenu;
    @Bind(R.id.header_add)
    ImageView mRightAdd;
    /*****底部视图*****/
    private Button[] mTabs;
    private RecommendationFragment mRecommendationFragment;
    private ProjectFragment mProjectFragment;
    private GardenFragment mGardenFragment;
    private ExhibitionFragment mExhibitionFragment;
    private InvestorFragment mInvestorFragment;
    /**
     * onClick sets the target tab here before the shared selection update at its end.
     */
    private int index;
    private int currentTabIndex = 0; //默认推荐
    TextView mModleName;

    /**
     * Starts at 0, so the first Back press always shows the toast, because the current time minus
     * 0 is far above 2000.
     */
    long exitTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before switchConent below, which writes the title into mModleName, and that
        // view is looked up here.
        initTABview();
        // Restores mContent before the first switch, so a restored fragment gets hidden when the
        // new recommendation fragment is added over it.
        initSlidingMenu(savedInstanceState);
        //设置为默认推荐页
        index = 0;
        // The tab fields start null in every new instance, so after recreation this creates a new
        // recommendation fragment rather than reusing a restored one.
        if (mRecommendationFragment == null) {
            mRecommendationFragment = new RecommendationFragment();
        }
        switchConent(mRecommendationFragment, "推荐");
    }

    /*控件初始化以及按钮控制*/
    private void initTABview() {
        mHeaderMenu.setImageResource(R.mipmap.main_menu_icon);//这个属于头部视图这里顺带写出来
        mModleName = (TextView) findViewById(R.id.herder_name);//这个属于头部视图这里顺带写出来
        mTabs = new Button[5];
        mTabs[0] = (Button) findViewById(R.id.main_tab_recommendation);
        mTabs[1] = (Button) findViewById(R.id.main_tab_project);
        mTabs[2] = (Button) findViewById(R.id.main_tab_garden);
        mTabs[3] = (Button) findViewById(R.id.main_tab_exhibition);
        mTabs[4] = (Button) findViewById(R.id.main_tab_investor);
        mTabs[0].setSelected(true); //默认推荐
    }

    /*侧滑初始化*/
    private void initSlidingMenu(Bundle savedInstanceState) {
        // 如果保存的状态不为空，则得到之前保存的Fragment
        if (savedInstanceState != null) {
            mContent = getSupportFragmentManager().getFragment(savedInstanceState,"mContent");
            // 恢复的其他页不会保持隐藏，各页又会重新创建：移除它们，mContent 在切到推荐页时隐藏
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f.getId() == R.id.main_content && f != mContent) {
                    restored.remove(f);
                }
            }
            restored.commit();
        }
        // 设置左侧抽屉的View
        setBehindContentView(R.layout.main_menu_left);
        FragmentTransaction mFragementTransaction = getSupportFragmentManager().beginTransaction();
        Fragment leftMenuFragment = new MainMenu();
        mFragementTransaction.replace(R.id.main_menu_frame, leftMenuFragment);
        mFragementTransaction.commit();
        // 实例化滑动菜单对象
        SlidingMenu sm = getSlidingMenu();
        // 设置菜单的模式
        sm.setMode(0);
        // 设置滑动的阴影宽度
        sm.setShadowWidthRes(R.dimen.shadow_width);
        //设置滑动的菜单视图的阴影
        sm.setShadowDrawable(null);
        // 设置滑动菜单视图的宽度
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // setBehindOffset(Res)是用来设置菜单全部滑出来的时候还剩下的宽度的。
        // 设置渐入渐出效果的值
        sm.setFadeDegree(0.5f);//主界面的为黑色透明度是滑动距离的二分之一
        // 设置触摸屏幕的模式
        sm.setTouchModeAbove(1);
        // 设置下方視圖的滚动比例
        sm.setBehindScrollScale(0.35f);
    }

    /**
     * Tab cases set index and switch content, then fall through to the shared selection update at
     * the end. The menu icon only toggles the drawer, and index is unchanged, so the current tab
     * stays selected. For example, tapping project while on tab 0 sets index 1, unselects
     * mTabs[0], selects mTabs[1] and sets currentTabIndex to 1.
     */
    @OnClick({R.id.main_tab_recommendation, R.id.main_tab_project, R.id.main_tab_garden, R.id.main_tab_exhibition, R.id.main_tab_investor, R.id.header_img, R.id.header_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_tab_recommendation:
                // Only the project tab shows the add icon. Every other tab hides it.
                mRightAdd.setVisibility(View.GONE);
                index = 0;
                if (mRecommendationFragment == null) {
                    mRecommendationFragment = new RecommendationFragment();
                }
                switchConent(mRecommendationFragment, "推荐");
                break;
            case R.id.main_tab_project:
                mRightAdd.setVisibility(View.VISIBLE);
                mRightAdd.setImageResource(R.mipmap.project_add);
                index = 1;
                if (mProjectFragment == null) {
                    mProjectFragment = new ProjectFragment();
                }
                switchConent(mProjectFragment, "项目库");
                break;
            case R.id.main_tab_garden:
                mRightAdd.setVisibility(View.GONE);
                index = 2;
                if (mGardenFragment == null) {
                    mGardenFragment = new GardenFragment();
                }
                switchConent(mGardenFragment, "园区");
                break;
            case R.id.main_tab_exhibition:
                mRightAdd.setVisibility(View.GONE);
                index = 3;
                if (mExhibitionFragment == null) {
                    mExhibitionFragment = new ExhibitionFragment();
                }
                switchConent(mExhibitionFragment, "展会");
                break;
            case R.id.main_tab_investor:
                mRightAdd.setVisibility(View.GONE);
                index = 4;
                if (mInvestorFragment == null) {
                    mInvestorFragment = new InvestorFragment();
                }
                switchConent(mInvestorFragment, "投资商");
                break;
            case R.id.header_img:
                toggle();
                break;
            case R.id.header_add:
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, PublicActiviry.class);
                // Reads the role that LoginActivity saved on success. Values 1 and 2 each open a
                // publish page, and any other value, including 0, only shows a toast.
                int flag = PreferencesUtils.getSharePreInt(MainActivity.this, "User_Role");
                switch (flag) {
                    case 1://项目方
                        intent.putExtra("Public_tag", "Publish_project");
                        startActivity(intent);
                        break;
                    case 2://投资商
                        intent.putExtra("Public_tag", "Publish_money");
                        startActivity(intent);
                        break;
                    default:
                        Toast.makeText(MainActivity.this,"没有选定角色",Toast.LENGTH_SHORT).show();
                        break;
                }
                // index is not changed in this branch, so these lines re-apply the current tab's
                // selection before returning.
                mTabs[currentTabIndex].setSelected(false);//设置回去
                mTabs[index].setSelected(true);
                currentTabIndex = index;
                return;
        }
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }


    /*保存Fragment*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fragment that is showing, so initSlidingMenu can find it under the same
        // "mContent" key after recreation.
        getSupportFragmentManager().putFragment(outState, "mContent", mContent);
    }

    /**
     * 切换页面
     *
     * @param fragment CONTENT页 传入的Fragment
     */
    public void switchConent(Fragment fragment,String title) {
        // Selecting the tab already shown skips the transaction and the title update, but it still
        // closes the sliding menu through showContent.
        if (mContent != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added on its first visit and only shown on later ones. For example,
            // going from recommendation to project the first time hides recommendation and adds
            // project, and going back hides project and shows recommendation.
            if (!fragment.isAdded()) { // 先判断是否被add过
                if (mContent == null) {
                    transaction.add(R.id.main_content, fragment).commit();
                } else {
                    transaction.hide(mContent).add(R.id.main_content, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                transaction.hide(mContent).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = fragment;
            mModleName.setText(title);
        }
        this.showContent(); // 显示CONTENT页面
    }

    /*KEYCODE_BACK*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                MyActivityManager.getInstance().exit();
                System.exit(0);
                BaseBean.initOriginalData();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
