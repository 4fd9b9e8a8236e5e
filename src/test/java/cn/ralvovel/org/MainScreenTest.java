/*
 * Exercises the main screen against the server run by the ServerTest base class. It covers the
 * header, the side menu, tab switching, the paged recommendation and project lists, detail pages,
 * the project filter popups and recovery when the server is unreachable. What the screen shows is
 * read through titles(), which walks a ListView adapter between its header and footer rows. What
 * was asked for is read through sent() and filters(), which parse the form body of the most recent
 * VolleyRequest. check() joins both: choose() picks rows in a filter popup, and then the tab
 * title, the sent filters and the shown titles are compared.
 */
package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.fragment.RecommendationFragment;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.VolleyRequest;

public class MainScreenTest extends ServerTest {
    @Test
    public void mainScreenTabsMenuAndRecommendations() throws Exception {
        MainActivity main = main("13800000001");
        View add = main.findViewById(R.id.header_add);
        assertEquals("推荐", text(main, R.id.herder_name));
        assertEquals(View.GONE, add.getVisibility());
        assertEquals("智造张", text(main, R.id.main_menu_userinfo_name));
        ImageView icon = (ImageView) main.findViewById(R.id.main_menu_userinfo_icon);
        // Glide loads the avatar asynchronously, so the test waits for a GlideDrawable instead of
        // asserting at once.
        waitFor(() -> icon.getDrawable() instanceof GlideDrawable);

        // The header image toggles the sliding menu: the first press opens it and the second
        // closes it.
        click(main.findViewById(R.id.header_img));
        waitFor(() -> main.getSlidingMenu().isMenuShowing());
        click(main.findViewById(R.id.header_img));
        waitFor(() -> !main.getSlidingMenu().isMenuShowing());

        // tabs and names are parallel arrays, so pressing tabs[i] must put names[i] in the header.
        // Only index 0, the project tab, shows the add button. Ending on the recommendation tab
        // leaves the screen where the list steps below expect it.
        int[] tabs = {R.id.main_tab_project, R.id.main_tab_garden, R.id.main_tab_exhibition, R.id.main_tab_investor, R.id.main_tab_recommendation};
        String[] names = {"项目库", "园区", "展会", "投资商", "推荐"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(names[i], text(main, R.id.herder_name));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, add.getVisibility());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        // The first page holds 20 recommendations, and a pull-up appends 12 more to reach 32. A
        // footer count of 0 afterwards shows that no load-more row remains. A pull-down then
        // refreshes back to the first page of 20.
        waitFor(() -> recs(main).size() == 20);
        assertEquals("无锡物联网产业园", recs(main).get(0));
        pullUp(main.getWindow().getDecorView(), R.id.fragment_recommendation_myrefersh_layout, R.id.fragment_recommendation_listview);
        waitFor(() -> recs(main).size() == 32);
        assertEquals("北京中关村科技园", recs(main).get(31));
        assertEquals(0, ((ListView) main.findViewById(R.id.fragment_recommendation_listview)).getFooterViewsCount());
        pullDown(main, RecommendationFragment.class);
        waitFor(() -> recs(main).size() == 20);

        // tapFirstRow returns the Intent that the row tap started, and a fresh PublicActiviry is
        // built from it. The Public_tag extra differs per page: web_view here, Project_Detail for
        // projects.
        Intent web = tapFirstRow(main, (ListView) main.findViewById(R.id.fragment_recommendation_listview));
        assertEquals("web_view", web.getStringExtra("Public_tag"));
        PublicActiviry page = Robolectric.buildActivity(PublicActiviry.class, web).setup().get();
        assertEquals("推荐详情", text(page, R.id.herder_name));
        WebView content = (WebView) page.findViewById(R.id.web_view_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<h3>无锡物联网产业园</h3>"));
    }

    @Test
    public void recreatedMainShowsOneTab() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, login("13800000001", "123456")).setup();
        click(screen.get().findViewById(R.id.main_tab_project));
        // recreate() tears the activity down and rebuilds it. Idling the main looper lets the
        // transactions posted during the rebuild run before the fragments are counted.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        // Only visible fragments in main_content count, and the list may hold null slots. Exactly
        // one is expected. The header back on 推荐 shows that the rebuilt screen starts on the
        // recommendation tab, not on the project tab picked before.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.main_content && f.isVisible()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertEquals("推荐", text(screen.get(), R.id.herder_name));
    }

    @Test
    public void projectsLoadMoreAndOpenADetail() throws Exception {
        // 投资方（角色2）看项目方发布的21个项目
        MainActivity main = main("13800000004");
        click(main.findViewById(R.id.main_tab_project));
        // The first page holds 20 projects, so the pull-up brings the single remaining one, read
        // at index 20.
        waitFor(() -> projects(main).size() == 20);
        pullUp(main.getWindow().getDecorView(), R.id.fragment_project_myrefersh_layout, R.id.fragment_project_listview);
        waitFor(() -> projects(main).size() == 21);
        assertEquals("南海桂城智慧社区改造", projects(main).get(20));

        // The detail page shows the first row's project. The industry label and its value sit in
        // separate views, and the contact button joins a name and a phone with one space.
        Intent detail = tapFirstRow(main, (ListView) main.findViewById(R.id.fragment_project_listview));
        assertEquals("Project_Detail", detail.getStringExtra("Public_tag"));
        PublicActiviry page = Robolectric.buildActivity(PublicActiviry.class, detail).setup().get();
        assertEquals("项目详情", text(page, R.id.herder_name));
        assertEquals("北京朝阳健康养老社区", text(page, R.id.fragment_project_detail_project_name));
        assertEquals("项目单位：佛山市南海区招商局", text(page, R.id.fragment_project_detail_company_name));
        assertEquals("投资行业：", text(page, R.id.fragment_project_detail_job_name));
        assertEquals("健康养老", text(page, R.id.fragment_project_detail_job));
        assertEquals("项目地点：北京 北京市", text(page, R.id.fragment_project_detail_address));
        assertEquals("合作方式：其他方式", text(page, R.id.fragment_project_detail_way));
        assertEquals("3亿元", text(page, R.id.fragment_project_detail_money));
        assertEquals("1亿元", text(page, R.id.fragment_project_detail_want_money));
        assertEquals("刘洋 13800000003", text(page, R.id.fragment_project_detail_btn));
    }

    /** 每个筛选选择发出的条件（空值不列出）和它筛出的项目，没有时显示暂无数据；项目方（角色1）看投资方发布的 InfoType 1 */
    @Test
    public void projectFilterRules() throws Exception {
        MainActivity main = main("13800000001");
        click(main.findViewById(R.id.main_tab_project));
        List<String> all = Arrays.asList("新能源汽车产业链投资", "教育科技天使投资", "大湾区文旅投资意向", "长三角智能装备投资计划", "新一代信息技术投资计划");
        waitFor(() -> projects(main).equals(all));
        // For this role the list is requested with InfoType 1. With no filter picked, filters() is
        // the empty map, printed as {}.
        assertEquals("1", sent().get("InfoType"));
        assertEquals("{}", filters());

        // Tab 0 filters industry, 1 region, 2 amount and 3 cooperation. For example, tab 2 row 3
        // shows 1亿-10亿 and sends StartAmount 1.0 and EndAmount 10.0, which TreeMap prints in key
        // order, EndAmount first. Picking 全部 (row 0) after a tab's checks clears that filter, so
        // the next tab starts from the full list.
        check(main, "信息科技", "{Industry=29}", Arrays.asList("新一代信息技术投资计划"), 0, 19);
        check(main, "全部", "{}", all, 0, 0);
        check(main, "1亿-10亿", "{EndAmount=10.0, StartAmount=1.0}", Arrays.asList("长三角智能装备投资计划"), 2, 3);
        check(main, "5000万以下", "{EndAmount=0.5}", Arrays.asList("教育科技天使投资"), 2, 1);
        check(main, "50亿以上", "{StartAmount=50.0}", Arrays.asList("新能源汽车产业链投资"), 2, 5);
        check(main, "全部", "{}", all, 2, 0);
        check(main, "合资", "{Cooperation=2}", Arrays.asList("教育科技天使投资", "新一代信息技术投资计划"), 3, 2);
        // When a filter matches nothing, the list must be empty and the no-data view visible;
        // check waits for both.
        check(main, "其他方式", "{Cooperation=4}", Arrays.asList(), 3, 4);
        check(main, "全部", "{}", all, 3, 0);
        // 整个省按省名（Base64）筛，市按地区id筛，不再带着先前的省名
        check(main, "广东全部", "{RegionName=" + Base64Utils.encode("广东") + "}", Arrays.asList("新能源汽车产业链投资", "大湾区文旅投资意向"), 1, 3, 0);
        check(main, "南京市", "{RegionID=43}", Arrays.asList("长三角智能装备投资计划"), 1, 5, 1);
        check(main, "全部", "{}", all, 1, 0);
    }

    /** 请求失败时显示暂无数据，点它重新加载 */
    @Test
    public void failedLoadShowsNoDataAndItsTapReloads() throws Exception {
        // mainWithServerDown gives the controller of a main screen opened while the server is
        // unreachable. The recommendation tab shows its no-data view in place of the refresh
        // layout.
        MainActivity main = mainWithServerDown("13800000004").get();
        waitFor(() -> main.findViewById(R.id.recommendation_nodata_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_recommendation_myrefersh_layout).getVisibility());
        click(main.findViewById(R.id.main_tab_project));
        // The project fragment's views may not exist yet right after the tab press, so the lookup
        // is null-checked before its visibility is read.
        waitFor(() -> main.findViewById(R.id.project_nodata_rl) != null && main.findViewById(R.id.project_nodata_rl).getVisibility() == View.VISIBLE);

        startServer();
        // With the server back, tapping the no-data view reloads the first page and swaps the two
        // views back.
        click(main.findViewById(R.id.project_nodata_rl));
        waitFor(() -> projects(main).size() == 20);
        assertEquals(View.GONE, main.findViewById(R.id.project_nodata_rl).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_project_myrefersh_layout).getVisibility());
    }

    /** 开始时服务器不可达：选一个筛选条件就重新加载；行业为空的项目详情显示暂无；加载途中离开主界面不崩溃 */
    @Test
    public void filterAfterFailedLoadBlankIndustryAndLeaveWhileLoading() throws Exception {
        ActivityController<MainActivity> screen = mainWithServerDown("13800000004");
        MainActivity main = screen.get();
        click(main.findViewById(R.id.main_tab_project));
        waitFor(() -> main.findViewById(R.id.project_nodata_rl) != null && main.findViewById(R.id.project_nodata_rl).getVisibility() == View.VISIBLE);

        startServer();
        // store exposes the server's project records. Blanking p6's Industry changes what the
        // detail page receives, which then shows 暂无.
        for (JSONObject p : store("projects")) {
            if (p.getString("ID").equals("p6")) { // 列表第一项
                p.put("Industry", "");
            }
        }
        // Tab 0 row 0 is 全部, as projectFilterRules shows, and picking it is enough to reload with
        // the server up.
        choose(main, 0, 0);
        waitFor(() -> projects(main).size() == 20);
        Intent detail = tapFirstRow(main, (ListView) main.findViewById(R.id.fragment_project_listview));
        PublicActiviry page = Robolectric.buildActivity(PublicActiviry.class, detail).setup().get();
        assertEquals("北京朝阳健康养老社区", text(page, R.id.fragment_project_detail_project_name));
        assertEquals("暂无", text(page, R.id.fragment_project_detail_job));

        synchronized (server) { // 替身一次只答一个请求：这里要等主界面关闭之后
            choose(main, 0, 0);
            // The screen is paused, stopped and destroyed while the pick's request is still
            // unanswered. idle then lets the late reply arrive, and the test passes if handling it
            // throws nothing.
            screen.pause().stop().destroy();
        }
        idle(1500);
    }

    /**
     * Picks rows in one filter tab, then checks three things: the tab shows title, the most recent
     * request's filters print as filters, and the list settles on exactly shown. The no-data view
     * must be visible exactly when shown is empty. The filter check runs before any waiting, right
     * after the pick.
     */
    private static void check(MainActivity main, String title, String filters, List<String> shown, int tab, int... rows) throws Exception {
        choose(main, tab, rows);
        assertEquals(title, tabTitle(main, tab));
        assertEquals(filters, filters());
        View none = main.findViewById(R.id.project_nodata_rl);
        waitFor(() -> projects(main).equals(shown) && (none.getVisibility() == View.VISIBLE) == shown.isEmpty());
    }

    /** 点项目库筛选条的第 tab 个标签，在弹出的面板里依次点各列表的一行（地区面板：省，再市） */
    private static void choose(MainActivity main, int tab, int... rows) {
        // Tab 1 opens a two-list region panel, so rows[0] is a province row and rows[1] a city
        // row; the other tabs have one list and take one row. Each row is a fresh view from the
        // adapter's getView, so only click handling set on the row itself reacts. The popup must
        // be closed once the last row is picked.
        click(((ViewGroup) main.findViewById(R.id.fragment_project_select_tab)).getChildAt(tab));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        int[] lists = tab == 1 ? new int[]{R.id.listView, R.id.listView2} : new int[]{R.id.custou_select_area_listView};
        for (int i = 0; i < rows.length; i++) {
            ListView list = (ListView) popup.getContentView().findViewById(lists[i]);
            click(list.getAdapter().getView(rows[i], null, list));
        }
        assertFalse(popup.isShowing());
    }

    private static String tabTitle(MainActivity main, int tab) {
        // Each child of the select-tab bar must be a TextView, or the cast fails.
        return ((TextView) ((ViewGroup) main.findViewById(R.id.fragment_project_select_tab)).getChildAt(tab)).getText().toString();
    }

    /** 最近一次请求的表单参数 */
    private static Map<String, String> sent() throws Exception {
        // Parses the form-encoded body. Pairs are split on '&', each pair on its first '=' only
        // (limit 2), and both sides are URL-decoded. Every pair needs an '=', because kv[1] is
        // read unconditionally. TreeMap keeps the keys sorted, so the printed map has a fixed
        // order.
        Map<String, String> params = new TreeMap<>();
        for (String pair : new String(VolleyRequest.mRequest.getBody(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return params;
    }

    /** 最近一次请求里有值的筛选条件 */
    private static String filters() throws Exception {
        Map<String, String> params = sent();
        // Drops the type, id, paging and token parameters, then every value left empty, so an
        // unset filter prints the same as an absent one. For example, InfoType=1, Industry=29 and
        // an empty StartAmount leave {Industry=29}.
        params.keySet().removeAll(Arrays.asList("InfoType", "ID", "PageIndex", "PageSize", "Token"));
        params.values().removeIf(String::isEmpty);
        return params.toString();
    }

    private static List<String> recs(Activity a) {
        return titles(a, R.id.fragment_recommendation_listview, R.id.tv_title_item_recommendation);
    }

    private static List<String> projects(Activity a) {
        return titles(a, R.id.fragment_project_listview, R.id.tv_title_item_project);
    }

    /** 列表各行显示的标题（不含头布局和底部加载布局） */
    private static List<String> titles(Activity a, int listId, int titleId) {
        // A ListView with headers or footers counts them in its adapter, so i runs from the header
        // count up to the count minus the footers. For example, 1 header, 20 items and 1 footer
        // give a count of 22 and titles for positions 1 to 20. A missing list or adapter yields an
        // empty list, so waiting can start before the fragment exists.
        ListView list = (ListView) a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = list == null ? 0 : list.getHeaderViewsCount(); list != null && list.getAdapter() != null
                && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(titleId)).getText().toString());
        }
        return out;
    }
}
