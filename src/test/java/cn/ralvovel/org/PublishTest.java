package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.bean.Projects;
import cn.ralvovel.org.fragment.PublishIsCheckingFragment;
import cn.ralvovel.org.fragment.PublishIsOkFragment;
import cn.ralvovel.org.fragment.PublishIsRefusedFragment;
import cn.ralvovel.org.fragment.UserPublishFragment;

/** 我的发布（任务15）、发布商业项目（17）和投资项目（18） */
public class PublishTest extends ServerTest {

    @Test
    public void myPublishListsOwnProjectsByState() {
        PublicActiviry mine = myPublish(main("13800000001"));
        assertEquals(set("杭州西湖文旅小镇", "深圳智能制造产业园项目"), set(page(mine, 0, PublishIsOkFragment.class)));
        assertEquals(Arrays.asList("宁波港口仓储扩建"), page(mine, 1, PublishIsCheckingFragment.class));
        assertEquals(Arrays.asList("温州商业综合体"), page(mine, 2, PublishIsRefusedFragment.class));
    }

    @Test
    public void projectSidePublishesBusinessProject() throws Exception {
        ActivityController<PublicActiviry> form = openPublishForm("13800000001");
        assertEquals("发布项目", text(form.get(), R.id.herder_name));
        type(form.get(), R.id.edit_publish_project_name, "东莞电子元件厂");
        pickIndustry(form, R.id.tv_publish_project_category, 0);
        pickRegion(form.get(), R.id.tv_publish_project_area);
        click(form.get().findViewById(R.id.tv_publish_project_cooperation));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("PPP", text(form.get(), R.id.tv_publish_project_cooperation));
        type(form.get(), R.id.edit_publish_project_company_name, "东莞元件公司");
        type(form.get(), R.id.edit_publish_project_user_name, "李四");
        type(form.get(), R.id.edit_publish_project_phone, "13900000000");
        MainActivity main = submit(form.get(), R.id.btn_publish_project);

        JSONObject stored = last(server.list("projects"));
        assertEquals("东莞电子元件厂", stored.getString("ProjectName"));
        assertEquals("u2", stored.getString("PublishUserID"));
        assertEquals(2, stored.getInt("InfoType"));
        assertEquals(0, stored.getInt("CheckType"));
        assertEquals("11", stored.getString("Industry"));
        assertEquals("35", stored.getString("RegionID"));
        assertEquals("北京 北京市", stored.getString("RegionName"));
        assertEquals(3, stored.getInt("Cooperation"));

        assertEquals(set("宁波港口仓储扩建", "东莞电子元件厂"), set(page(myPublish(main), 1, PublishIsCheckingFragment.class)));
    }

    @Test
    public void investorPublishesInvestmentProject() throws Exception {
        ActivityController<PublicActiviry> form = openPublishForm("13800000004");
        assertEquals("发布投资", text(form.get(), R.id.herder_name));
        type(form.get(), R.id.edit_publish_investment_project_name, "智慧农业投资计划");
        pickIndustry(form, R.id.tv_publish_investment_project_category, 6);
        assertEquals("农林牧渔", text(form.get(), R.id.tv_publish_investment_project_category));
        pickRegion(form.get(), R.id.tv_publish_investment_project_area);
        type(form.get(), R.id.edit_publish_investment_company_name, "某某投资公司");
        type(form.get(), R.id.edit_publish_investment_project_user_name, "王五");
        submit(form.get(), R.id.btn_publish_investment_project);

        JSONObject stored = last(server.list("projects"));
        assertEquals("智慧农业投资计划", stored.getString("ProjectName"));
        assertEquals("u5", stored.getString("PublishUserID"));
        assertEquals(1, stored.getInt("InfoType"));
        assertEquals(0, stored.getInt("CheckType"));
        assertEquals("17", stored.getString("Industry"));
        assertEquals("35", stored.getString("RegionID"));
    }

    /** 项目库页右上角的加号打开发布表单 */
    private ActivityController<PublicActiviry> openPublishForm(String phone) {
        MainActivity main = main(phone);
        click(main.findViewById(R.id.main_tab_project));
        click(main.findViewById(R.id.header_add));
        return Robolectric.buildActivity(PublicActiviry.class, next(main)).setup();
    }

    /** 打开行业筛选页，点第 position 项，回到表单 */
    private void pickIndustry(ActivityController<PublicActiviry> form, int categoryId, int position) {
        click(form.get().findViewById(categoryId));
        PublicActiviry screen = Robolectric.buildActivity(PublicActiviry.class, next(form.get())).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.industry_screening_listview);
        shadowOf(list).performItemClick(position);
        assertTrue(screen.isFinishing());
        form.pause().resume();
    }

    /** 打开地区选择器，等地区载入后按确定（默认第一个省的第一个市） */
    private void pickRegion(Activity form, int areaId) {
        click(form.findViewById(areaId));
        regionOk();
        assertEquals("北京 北京市", text(form, areaId));
    }

    /** 提交后回到主页 */
    private MainActivity submit(Activity form, int buttonId) {
        click(form.findViewById(buttonId));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(form)).setup().get();
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        return main;
    }

    /** 侧滑菜单的“我的发布” */
    private PublicActiviry myPublish(MainActivity main) {
        click(main.findViewById(R.id.main_menu_layout_mypublish));
        return Robolectric.buildActivity(PublicActiviry.class, next(main)).setup().get();
    }

    /** 点第 tab 个标签，等该页列表载入，返回列出的项目名 */
    private List<String> page(PublicActiviry mine, int tab, Class<? extends Fragment> type) {
        click(((ViewGroup) mine.findViewById(R.id.user_publish_tab)).getChildAt(tab));
        UserPublishFragment host = (UserPublishFragment) mine.getSupportFragmentManager().findFragmentById(R.id.public_fragment);
        assertEquals(tab, ((ViewPager) mine.findViewById(R.id.user_publish_viewpager)).getCurrentItem());
        Fragment page = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                page = f;
            }
        }
        ListView list = (ListView) page.getView().findViewById(R.id.fragment_user_publish_list_listview);
        waitFor(() -> !names(list).isEmpty());
        return names(list);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Projects) {
                names.add(((Projects) adapter.getItem(i)).getProjectName());
            }
        }
        return names;
    }

    private static Set<String> set(List<String> list) {
        return new HashSet<>(list);
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    private static JSONObject last(JSONArray list) throws Exception {
        return list.getJSONObject(list.length() - 1);
    }
}
