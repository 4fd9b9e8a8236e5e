/*
 * Exercises the 我的发布 screen and the two publish forms against the PortalServer. Tests log in
 * seeded users, open PublicActiviry from the side menu or from the project tab's add button, fill
 * the form through the industry and region pickers, and check the last stored project and the tab
 * lists. 我的发布 hosts UserPublishFragment, whose child fragments each hold one list per state; page
 * and view find them by class and read project names from the list adapter. Further tests cover a
 * refused submit, screens closed before the reply arrives, and a failed next-page load that must
 * keep the rows already shown.
 */
package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.bean.Projects;
import cn.ralvovel.org.fragment.PublishIsCheckingFragment;
import cn.ralvovel.org.fragment.PublishIsOkFragment;
import cn.ralvovel.org.fragment.PublishIsRefusedFragment;
import cn.ralvovel.org.fragment.UserPublishFragment;

/** 我的发布、发布商业项目和投资项目 */
public class PublishTest extends ServerTest {

    @Test
    public void myPublishListsOwnProjectsByState() {
        PublicActiviry mine = myPublish(main("13800000001"));
        // Sets are compared because the order of the approved tab is not asserted; the other two
        // tabs each hold a single project.
        assertEquals(set("杭州西湖文旅小镇", "深圳智能制造产业园项目"), set(page(mine, 0, PublishIsOkFragment.class)));
        assertEquals(Arrays.asList("宁波港口仓储扩建"), page(mine, 1, PublishIsCheckingFragment.class));
        assertEquals(Arrays.asList("温州商业综合体"), page(mine, 2, PublishIsRefusedFragment.class));
    }

    @Test
    public void projectSidePublishesBusinessProject() throws Exception {
        ActivityController<PublicActiviry> form = openPublishForm("13800000001");
        assertEquals("发布项目", text(form.get(), R.id.herder_name));
        type(form.get(), R.id.edit_publish_project_name, "东莞电子元件厂");
        // Picks the first industry row; the stored Industry below is checked against that row's
        // id.
        pickIndustry(form, R.id.tv_publish_project_category, 0);
        pickRegion(form.get(), R.id.tv_publish_project_area);
        click(form.get().findViewById(R.id.tv_publish_project_cooperation));
        // Item index 2 shows PPP and is stored as Cooperation 3, one more than the index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("PPP", text(form.get(), R.id.tv_publish_project_cooperation));
        type(form.get(), R.id.edit_publish_project_company_name, "东莞元件公司");
        type(form.get(), R.id.edit_publish_project_user_name, "李四");
        type(form.get(), R.id.edit_publish_project_phone, "13900000000");
        // submit waits for the main screen the form starts after saving and returns it for the
        // 我的发布 check below.
        MainActivity main = submit(form.get(), R.id.btn_publish_project);

        // The newest record sits last in the server's list, so it is taken as the project just
        // sent.
        JSONObject stored = last(server.list("projects"));
        assertEquals("东莞电子元件厂", stored.getString("ProjectName"));
        assertEquals("u2", stored.getString("PublishUserID"));
        // The business form stores InfoType 2; the investment form stores 1.
        assertEquals(2, stored.getInt("InfoType"));
        assertEquals(0, stored.getInt("CheckType"));
        assertEquals("11", stored.getString("Industry"));
        assertEquals("35", stored.getString("RegionID"));
        // RegionName joins province and city with a space, as the form shows them.
        assertEquals("北京 北京市", stored.getString("RegionName"));
        assertEquals(3, stored.getInt("Cooperation"));

        // The submitted project joins the seeded one on tab 1, the checking tab, reached through
        // the returned main screen.
        assertEquals(set("宁波港口仓储扩建", "东莞电子元件厂"), set(page(myPublish(main), 1, PublishIsCheckingFragment.class)));
    }

    @Test
    public void investorPublishesInvestmentProject() throws Exception {
        ActivityController<PublicActiviry> form = openPublishForm("13800000004");
        assertEquals("发布投资", text(form.get(), R.id.herder_name));
        type(form.get(), R.id.edit_publish_investment_project_name, "智慧农业投资计划");
        pickIndustry(form, R.id.tv_publish_investment_project_category, 6);
        // Index 6 of the industry list shows 农林牧渔, so picker positions follow that list's order.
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

    /** 服务器不认发布者（账号已不在）：两种表单都收起加载框、提示原因、留在表单上 */
    @Test
    public void refusedSubmitShowsWhyAndStaysOnTheForm() {
        refusedSubmit("13800000001", R.id.btn_publish_project);
        refusedSubmit("13800000004", R.id.btn_publish_investment_project);
    }

    private void refusedSubmit(String phone, int buttonId) {
        ActivityController<PublicActiviry> form = openPublishForm(phone);
        // Changed after the form opened, so only the submit request carries the unknown id.
        BaseBean.setID("u404");
        ShadowToast.reset();
        click(form.get().findViewById(buttonId));
        // Taken right after the click, when the latest dialog is the loading dialog the submit
        // opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户ID不存在", ShadowToast.getTextOfLatestToast());
        // The loading dialog is dismissed on failure as well, and the form stays open for another
        // try.
        assertFalse(loading.isShowing());
        assertFalse(form.get().isFinishing());
    }

    /** 请求未返回就离开：我的发布三个列表、提交中的投资表单，回复到来时都不崩溃 */
    @Test
    public void leavingBeforeTheReplyCrashesNothing() throws Exception {
        MainActivity main = main("13800000004");
        click(main.findViewById(R.id.main_menu_layout_mypublish));
        // The 我的发布 intent is taken now, but its screen is built only inside the lock below.
        Intent mine = next(main);
        click(main.findViewById(R.id.main_tab_project));
        click(main.findViewById(R.id.header_add));
        ActivityController<PublicActiviry> form = Robolectric.buildActivity(PublicActiviry.class, next(main)).setup();
        type(form.get(), R.id.edit_publish_investment_project_name, "离开前提交的项目");
        // 替身按请求同步于自身：占住它，回复要等两个页面都关了才发出
        synchronized (server) {
            // Created and destroyed while the lock is held, so its list loads are still waiting on
            // the server when the screen goes away.
            Robolectric.buildActivity(PublicActiviry.class, mine).setup().pause().stop().destroy();
            click(form.get().findViewById(R.id.btn_publish_investment_project));
            // Destroyed right after the submit click, before any reply can be delivered.
            form.pause().stop().destroy();
        }
        // Runs the main looper for 1500 ms after the lock is released, so the late replies reach
        // the destroyed screens; an exception there fails the test.
        idle(1500);
        // The submit still reached the server although no screen remained to show its result.
        assertTrue(server.list("projects").toString().contains("离开前提交的项目"));
    }

    /** 加载下一页失败：已通过、已拒绝两页都仍显示已载入的列表 */
    @Test
    public void failedNextPageKeepsTheLoadedList() throws Exception {
        PublicActiviry mine = myPublish(main("13800000001"));
        // Both pages load while the server still runs, so each list holds rows before the failure.
        List<String> ok = page(mine, 0, PublishIsOkFragment.class);
        List<String> refused = page(mine, 2, PublishIsRefusedFragment.class);
        // Stopped after the first pages, so only the next-page requests fail.
        server.stop();
        pullUp(mine, PublishIsOkFragment.class);
        pullUp(mine, PublishIsRefusedFragment.class);
        // Names are compared in order, so a failed load must neither clear nor add rows.
        assertEquals(ok, names(view(mine, PublishIsOkFragment.class).findViewById(R.id.fragment_user_publish_list_listview)));
        assertEquals(refused, names(view(mine, PublishIsRefusedFragment.class).findViewById(R.id.fragment_user_publish_list_listview)));
    }

    /** 在该页上拉加载下一页，等加载框收起；该页列表仍可见 */
    private static void pullUp(PublicActiviry mine, Class<? extends Fragment> type) {
        View root = view(mine, type);
        // Scrolls to the last row and swipes up on the refresh layout, which asks for the next
        // page.
        pullUp(root, R.id.fragment_user_publish_list_refersh_layout, R.id.fragment_user_publish_list_listview);
        View layout = root.findViewById(R.id.fragment_user_publish_list_refersh_layout);
        // Taken right after the pull, when the latest dialog is the progress dialog of that load.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // The list's layout stays visible once loading ends, even after a failure.
        assertEquals(View.VISIBLE, layout.getVisibility());
    }

    /** 项目库页右上角的加号打开发布表单 */
    private ActivityController<PublicActiviry> openPublishForm(String phone) {
        // The account decides which form opens: the project-side user gets 发布项目 and the investor
        // gets 发布投资.
        MainActivity main = main(phone);
        click(main.findViewById(R.id.main_tab_project));
        click(main.findViewById(R.id.header_add));
        return Robolectric.buildActivity(PublicActiviry.class, next(main)).setup();
    }

    /** 打开行业筛选页，点第 position 项，回到表单 */
    private void pickIndustry(ActivityController<PublicActiviry> form, int categoryId, int position) {
        click(form.get().findViewById(categoryId));
        // The category view starts a separate PublicActiviry listing industries, built here from
        // that intent.
        PublicActiviry screen = Robolectric.buildActivity(PublicActiviry.class, next(form.get())).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.industry_screening_listview);
        // Picking a row finishes the screening screen, as the next line checks.
        shadowOf(list).performItemClick(position);
        assertTrue(screen.isFinishing());
        // The form is paused and resumed as when the screening screen closes over it; callers read
        // the category text only after this.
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
        // Saving starts MainActivity; next waits for that start, and the new screen is built from
        // its intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(form)).setup().get();
        assertEquals("提交完成", ShadowToast.getTextOfLatestToast());
        // The form closes only after a successful save.
        assertTrue(form.isFinishing());
        return main;
    }

    /** 侧滑菜单的“我的发布” */
    private PublicActiviry myPublish(MainActivity main) {
        click(main.findViewById(R.id.main_menu_layout_mypublish));
        // 我的发布 is another PublicActiviry, hosting UserPublishFragment.
        return Robolectric.buildActivity(PublicActiviry.class, next(main)).setup().get();
    }

    /** 点第 tab 个标签，等该页列表载入，返回列出的项目名 */
    private List<String> page(PublicActiviry mine, int tab, Class<? extends Fragment> type) {
        // Clicks the tab strip's child view at that index; the ViewPager must then show the same
        // page.
        click(((ViewGroup) mine.findViewById(R.id.user_publish_tab)).getChildAt(tab));
        assertEquals(tab, ((ViewPager) mine.findViewById(R.id.user_publish_viewpager)).getCurrentItem());
        ListView list = (ListView) view(mine, type).findViewById(R.id.fragment_user_publish_list_listview);
        // Waits for at least one project, so a tab with no projects fails after ten seconds.
        waitFor(() -> !names(list).isEmpty());
        return names(list);
    }

    /** 我的发布里该类页面的视图 */
    private static View view(PublicActiviry mine, Class<? extends Fragment> type) {
        // The tab pages are child fragments of the UserPublishFragment placed in public_fragment.
        UserPublishFragment host = (UserPublishFragment) mine.getSupportFragmentManager().findFragmentById(R.id.public_fragment);
        Fragment page = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // The last fragment of that class wins; one must exist, or page stays null and getView
            // throws.
            if (type.isInstance(f)) {
                page = f;
            }
        }
        return page.getView();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields an empty list instead of an exception.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Items that are not Projects are skipped, so only project rows are named.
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
        // On an empty list this asks for index −1 and throws JSONException.
        return list.getJSONObject(list.length() - 1);
    }
}
