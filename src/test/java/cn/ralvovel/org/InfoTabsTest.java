package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.bean.ProjectBaen;
import cn.ralvovel.org.bean.ProjectBeanStatic;

/** The parks, exhibitions and investors tabs with their filters, paging, pages and exhibition registration. */
public class InfoTabsTest extends ServerTest {
    private MainActivity main;

    @Test
    public void parksPageFilterAndOpen() {
        ListView list = open(R.id.main_tab_garden, R.id.fragment_garden_listview);
        assertEquals(20, titles(list).size()); // 22 seeded parks, 20 a page
        pullUp(main.getWindow().getDecorView(), R.id.fragment_garden_myrefersh_layout, R.id.fragment_garden_listview);
        waitFor(() -> titles(list).size() == 22);
        assertEquals(Arrays.asList("北京经济技术开发区", "北京中关村科技园"), titles(list).subList(20, 22));

        // a choice reloads page 1; a province filters by its name, a city by its id; the tab shows the choice
        ViewGroup tabs = main.findViewById(R.id.fragment_arden_select_tab);
        choose(tabs, 0, "广东", "广东全部");
        waitFor(() -> titles(list).equals(Arrays.asList("佛山顺德家电产业园", "广州南沙经济技术开发区", "深圳高新技术产业园")));
        choose(tabs, 1, "工业园区");
        waitFor(() -> titles(list).equals(Arrays.asList("深圳高新技术产业园")));
        choose(tabs, 0, "浙江", "杭州市");
        waitFor(() -> titles(list).equals(Arrays.asList("杭州未来科技城")));
        assertEquals(Arrays.asList("杭州市", "工业园区", "级别"), tabTitles(tabs));
        // nothing matches: the no-data view; a wider level brings the list back
        choose(tabs, 2, "国家级");
        View noData = main.findViewById(R.id.garden_nodata_rl);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        choose(tabs, 2, "省级");
        waitFor(() -> titles(list).equals(Arrays.asList("杭州未来科技城")));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("省级", tabTitles(tabs).get(2));

        Activity page = openItem(list, "园区详情");
        assertTrue(webContent(page).contains("杭州未来科技城"));

        // the server cannot be reached: the no-data view, and the loading dialog goes away
        server.stop();
        choose(tabs, 2, "全部");
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exhibitionsFilterOpenAndRegister() throws Exception {
        ListView list = open(R.id.main_tab_exhibition, R.id.fragment_exhibition_listview);
        assertEquals(5, titles(list).size());
        ViewGroup tabs = main.findViewById(R.id.fragment_exhibition_select_tab);
        choose(tabs, 2, "国际展会");
        waitFor(() -> titles(list).equals(Arrays.asList("杭州国际电子商务博览会", "中国国际高新技术成果交易会")));
        tabs.getChildAt(1).performClick(); // the time's right list before any year: the default group 全部 adds no prefix
        ListView months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView2);
        waitFor(() -> !months.isLayoutRequested());
        months.getChildAt(0).performClick();
        assertEquals("全部", tabTitles(tabs).get(1));
        choose(tabs, 1, "2017年", "11月"); // the show runs 11-16 to 11-21
        waitFor(() -> titles(list).equals(Arrays.asList("中国国际高新技术成果交易会")));
        assertEquals(Arrays.asList("地区", "2017年11月", "国际展会"), tabTitles(tabs));

        PublicActiviry page = openItem(list, "展会详情");
        assertTrue(webContent(page).contains("中国国际高新技术成果交易会"));
        TextView register = (TextView) page.findViewById(R.id.header_sumbit);
        assertEquals("报名", register.getText().toString());
        register.performClick();
        waitFor(() -> page.findViewById(R.id.btn_ex_resgister) != null);
        assertEquals("中国国际高新技术成果交易会", text(page, R.id.edit_ex_regester_title));
        type(page, R.id.edit_ex_regester_name, "张三");
        type(page, R.id.edit_ex_regester_phone, "1380013800");
        type(page, R.id.edit_ex_regester_number, "3");
        type(page, R.id.edit_ex_regester_company, "深圳某某科技有限公司");
        type(page, R.id.edit_ex_regester_position, "经理");
        page.findViewById(R.id.btn_ex_resgister).performClick();
        waitFor(() -> "手机号格式输入有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("exhibitors").length());

        type(page, R.id.edit_ex_regester_phone, "13800138000");
        page.findViewById(R.id.btn_ex_resgister).performClick();
        waitFor(page::isFinishing);
        JSONArray stored = server.list("exhibitors");
        assertEquals(1, stored.length());
        JSONObject reg = stored.getJSONObject(0);
        assertEquals("i7", reg.getString("ConventionID"));
        assertEquals("张三", reg.getString("Name"));
        assertEquals("13800138000", reg.getString("Phone"));
        assertEquals(3, reg.getInt("Persons"));
        assertEquals("深圳某某科技有限公司", reg.getString("Company"));
    }

    @Test
    public void investorsFilterAndOpen() {
        ListView list = open(R.id.main_tab_investor, R.id.fragment_inverstor_listview);
        assertEquals(5, titles(list).size());
        ViewGroup tabs = main.findViewById(R.id.fragment_inverstor_select_tab);
        choose(tabs, 0, "广东", "广东全部");
        waitFor(() -> titles(list).equals(Arrays.asList("广州越秀产业基金", "深圳市创新投资集团")));
        choose(tabs, 0, "浙江", "杭州市"); // a city after a province filters by the city's id alone
        waitFor(() -> titles(list).equals(Arrays.asList("杭州钱江创业投资")));
        choose(tabs, 0, "广东", "广东全部");
        waitFor(() -> titles(list).size() == 2);
        choose(tabs, 1, "生物医药"); // code 22
        waitFor(() -> titles(list).equals(Arrays.asList("深圳市创新投资集团")));
        choose(tabs, 1, "文化教育"); // code 21: none in 广东
        View noData = main.findViewById(R.id.inverstor_nodata_rl);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        choose(tabs, 0, "全部");
        waitFor(() -> titles(list).equals(Arrays.asList("北京天使汇")));
        assertEquals(Arrays.asList("全部", "文化教育", "投资金额"), tabTitles(tabs));

        Activity page = openItem(list, "投资商详情");
        assertTrue(webContent(page).contains("北京天使汇"));
    }

    /** Leaving the registration form while it is sent crashes nothing; one the portal turns down (the show withdrawn meanwhile) hides the dialog and says so. */
    @Test
    public void exhibitionRegistrationLeftOrRejected() throws Exception {
        PublicActiviry page = openItem(open(R.id.main_tab_exhibition, R.id.fragment_exhibition_listview), "展会详情");
        synchronized (server) { // the stand-in answers one request at a time: here, after the form is gone
            register(page);
            ShadowDialog.getLatestDialog().cancel(); // a first back closes the loading dialog, a second leaves the form
            page.onBackPressed();
        }
        idle(1500);
        assertEquals("展会详情", text(page, R.id.herder_name));

        synchronized (server) {
            store("infos").removeIf(o -> o.optString("ID").equals(ProjectBeanStatic.getID()));
        }
        register(page);
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }

    /** The portal is down at the start: each tab shows no data, and a filter choice then loads it; leaving the main screen while they reload crashes nothing. */
    @Test
    public void filterAfterFailedLoadAndLeaveWhileLoading() throws Exception {
        ActivityController<MainActivity> screen = mainWithServerDown("13800000004");
        main = screen.get();
        int[][] tabs = {{R.id.main_tab_garden, R.id.garden_nodata_rl, R.id.fragment_arden_select_tab, R.id.fragment_garden_listview},
                {R.id.main_tab_exhibition, R.id.exhibition_nodata_rl, R.id.fragment_exhibition_select_tab, R.id.fragment_exhibition_listview},
                {R.id.main_tab_investor, R.id.inverstor_nodata_rl, R.id.fragment_inverstor_select_tab, R.id.fragment_inverstor_listview}};
        for (int[] tab : tabs) {
            click(main.findViewById(tab[0]));
            waitFor(() -> main.findViewById(tab[1]) != null && main.findViewById(tab[1]).getVisibility() == View.VISIBLE);
        }
        startServer();
        for (int[] tab : tabs) {
            click(main.findViewById(tab[0]));
            choose(main.findViewById(tab[2]), 2, "全部");
            waitFor(() -> !titles(main.findViewById(tab[3])).isEmpty());
        }
        synchronized (server) { // the stand-in answers one request at a time: here, after the screen is gone
            pullDown(main, SwipeRefreshLayout.OnRefreshListener.class); // each tab
            shadowOf(Looper.getMainLooper()).idle(); // the requests go out
            screen.pause().stop().destroy();
        }
        idle(1500);
    }

    /** Opens the registration form of the shown exhibition, gives a phone and sends it. */
    private static void register(PublicActiviry page) {
        page.findViewById(R.id.header_sumbit).performClick();
        waitFor(() -> page.findViewById(R.id.btn_ex_resgister) != null);
        type(page, R.id.edit_ex_regester_phone, "13800138000");
        page.findViewById(R.id.btn_ex_resgister).performClick();
    }

    /** Logs in as the investor company through the login screen, then clicks a main tab until its list has items. */
    private ListView open(int tab, int listId) {
        main = main("13800000004");
        main.findViewById(tab).performClick();
        waitFor(() -> main.findViewById(listId) != null && !titles(main.findViewById(listId)).isEmpty());
        return main.findViewById(listId);
    }

    /** Opens a filter tab and clicks the named rows of its drop-down (left list, then right list). */
    private static void choose(ViewGroup tabs, int tab, String... rows) {
        tabs.getChildAt(tab).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] ids = rows.length == 1 && panel.findViewById(R.id.custou_select_area_listView) != null
                ? new int[]{R.id.custou_select_area_listView} : new int[]{R.id.listView, R.id.listView2};
        for (int r = 0; r < rows.length; r++) {
            ListView list = panel.findViewById(ids[r]);
            waitFor(() -> !list.isLayoutRequested());
            int p = 0;
            while (!rows[r].equals(list.getAdapter().getItem(p))) {
                p++;
            }
            final int row = p;
            list.setSelection(row);
            waitFor(() -> row >= list.getFirstVisiblePosition() && row <= list.getLastVisiblePosition());
            list.getChildAt(row - list.getFirstVisiblePosition()).performClick();
        }
    }

    /** Taps the header strip, then the first item, and follows the page it starts, checking its header title. */
    private PublicActiviry openItem(ListView list, String title) {
        Intent next = tapFirstRow(main, list);
        PublicActiviry page = Robolectric.buildActivity(PublicActiviry.class, next).setup().get();
        assertEquals(title, text(page, R.id.herder_name));
        return page;
    }

    private static String webContent(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view_content)).getLastLoadDataWithBaseURL().data;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            titles.add(((ProjectBaen) list.getItemAtPosition(i)).getTittle());
        }
        return titles;
    }

    private static List<String> tabTitles(ViewGroup tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }
}
