/*
 * Walks a role-0 account through onboarding, then logs in again and reads the account record the
 * server stored. chooseSide logs in, builds the side-choice PublicNullActivity from the login
 * Intent and presses a side. personMemberPage builds on it: it fills the funding page, confirms
 * its dialog and opens the member data page on tab index 1. Pickers are answered on the latest
 * alert dialog (choose, pressOk, regionOk), so each click that opens one must come right before
 * its pick.
 */
package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.activity.PublicNullActivity;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.widget.PreferencesUtils;

/** The role-0 user picks a side, fills the forms and reaches the main screen. */
public class OnboardingTest extends ServerTest {

    @Test
    public void investorPersonReachesMainAndLogsInAsInvestor() throws Exception {
        // twinDistrict must run before any region picker reads the database, so the repeated
        // district name is already there when 东城区 is picked.
        twinDistrict();
        Activity member = personMemberPage();
        type(member, R.id.member_data_person_user_name_edit, "周八");
        click(member.findViewById(R.id.member_data_person_user_sex_txt));
        // choose(1) picks the second entry of the sex dialog, and the stored Sex is 1.
        choose(1);
        click(member.findViewById(R.id.member_data_person_user_area_txt));
        regionOk();
        click(member.findViewById(R.id.member_data_next));
        // next(member) is the Intent started by the 完成 press; a MainActivity target means
        // onboarding finished.
        assertEquals(MainActivity.class.getName(), next(member).getComponent().getClassName());

        // The same login now leads to MainActivity instead of the side choice. The stored record
        // shows role 2 and user type 5.
        assertEquals(MainActivity.class.getName(), login("13800000000", "123456").getComponent().getClassName());
        JSONObject user = server.user("13800000000");
        assertEquals(2, user.getInt("UserRole"));
        assertEquals(5, user.getInt("UserType"));
        assertEquals("周八", user.getString("Linkman"));
        assertEquals(1, user.getInt("Sex"));
        assertEquals("北京 北京市 东城区", user.getString("UserRegionName"));
        // 东城区 picked (also a name under 无锡市): Beijing's own id
        assertEquals("101", user.getString("UserRegionID"));
        assertEquals("101", user.getString("RegionID"));
        // the funding page's picks, each its position plus one
        assertEquals("2", user.getString("InfoCategory"));
        assertEquals("3", user.getString("CapitalSubject"));
        assertEquals("4", user.getString("InvestmentAmount"));
        assertEquals("1", user.getString("InvestmentCategory"));
        assertEquals("5", user.getString("InvestmentStep"));
        assertEquals("101", user.getString("InvestmentRegion"));
    }

    @Test
    public void fundingPageWantsEveryStarredField() {
        // A step of -1 dismisses the step dialog without a pick, and the term is then cleared, so
        // two required fields are missing.
        Activity money = chooseSide(R.id.chosese_style_money);
        fillFunding(money, -1);
        type(money, R.id.chosese_money_term_edit, "");
        click(money.findViewById(R.id.chosese_money_next));
        assertEquals("*为必填项，请补全资料", ShadowToast.getTextOfLatestToast());

        // term typed, but 投资阶段 only opened and closed without a pick
        ShadowToast.reset();
        type(money, R.id.chosese_money_term_edit, "5年");
        click(money.findViewById(R.id.chosese_money_next));
        assertEquals("*为必填项，请补全资料", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(money).getNextStartedActivity());

        ShadowToast.reset();
        // Picking a step completes the form: no toast appears, and the confirmation dialog that
        // personMemberPage accepts is showing.
        click(money.findViewById(R.id.chosese_money_step_txt));
        choose(0);
        click(money.findViewById(R.id.chosese_money_next));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void projectCompanyReachesMainAndLogsInAsCompany() throws Exception {
        twinDistrict();
        Activity side = chooseSide(R.id.chosese_style_project);
        ((ViewGroup) side.findViewById(R.id.chosese_project_tab)).getChildAt(1).performClick();
        waitFor(() -> true);
        type(side, R.id.edit_project_company_name, "青山制造");
        type(side, R.id.edit_project_companyl_user_name, "李四");
        click(side.findViewById(R.id.rl_project_company_set_up));
        pressOk();
        // The switch is toggled through touch dispatch, not performClick; after it the stored
        // IsProfit is 1.
        tap(side.findViewById(R.id.switch_project_company));
        click(side.findViewById(R.id.rl_project_company_set_up_address));
        regionOk();
        click(side.findViewById(R.id.header_sumbit));
        assertEquals(MainActivity.class.getName(), next(side).getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), login("13800000000", "123456").getComponent().getClassName());
        JSONObject user = server.user("13800000000");
        assertEquals(1, user.getInt("UserRole"));
        assertEquals(1, user.getInt("UserType"));
        assertEquals("青山制造", user.getString("CompanyName"));
        assertEquals("北京 北京市 东城区", user.getString("RegionName"));
        assertEquals("101", user.getString("RegionID"));
        assertEquals("1", user.getString("IsProfit"));
        // Only the length of the registration date is checked: a 10-character string.
        assertEquals(10, user.getString("RegDate").length());
    }

    @Test
    public void memberDataShowsWhatTheServerRefuses() throws Exception {
        Activity member = personMemberPage();
        // AddUserInfo: the server no longer knows the user's id
        String id = BaseBean.getID();
        BaseBean.setID("u0");
        refused(member, "用户ID不存在");
        // GetUserInfo after it: the saved account is no longer there
        BaseBean.setID(id);
        PreferencesUtils.putSharePre(member, "User_Phone", "13899999999");
        refused(member, "用户名或密码错误");
    }

    /** Presses 完成 on the member data page: the server's refusal is shown, the loading dialog gone, no page opened. */
    private static void refused(Activity member, String message) {
        // The toast is reset first, so the wait only sees a toast raised by this press. After a
        // refusal the loading dialog must be dismissed and no activity started.
        ShadowToast.reset();
        click(member.findViewById(R.id.member_data_next));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(member).getNextStartedActivity());
    }

    /** Gives 无锡市 a 东城区 too, with an id below Beijing's (101): district names repeat across cities. */
    static void twinDistrict() {
        // Writes straight into the app's region.db. OPEN_READWRITE without CREATE_IF_NECESSARY
        // needs the file to exist already.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("region.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO region (id, name, parent_id, level) VALUES (99, '东城区', 45, 3)");
        db.close();
    }

    /** Logs the role-0 user in, which opens the side choice, and presses one side. */
    private Activity chooseSide(int side) {
        // A role-0 login must lead to PublicNullActivity, whose Intent then builds that screen.
        Intent next = login("13800000000", "123456");
        assertEquals(PublicNullActivity.class.getName(), next.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(PublicNullActivity.class, next).setup().get();
        click(choose.findViewById(side));
        return choose;
    }

    /** The funding side filled in, 下一步 and 确定: the member data page on its 个人 tab. */
    private Activity personMemberPage() {
        Activity money = chooseSide(R.id.chosese_style_money);
        fillFunding(money, 4);
        click(money.findViewById(R.id.chosese_money_next));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = next(money);
        assertEquals("Money_Next", next.getStringExtra("Public_tag"));
        Activity member = Robolectric.buildActivity(PublicActiviry.class, next).setup().get();
        ((ViewGroup) member.findViewById(R.id.member_data_tab)).getChildAt(1).performClick();
        waitFor(() -> true);
        return member;
    }

    /** Fills the funding page; the step dialog picks entry step, or is closed without a pick when step < 0. */
    private void fillFunding(Activity money, int step) {
        type(money, R.id.chosese_money_tittle_edit, "新能源基金");
        type(money, R.id.chosese_money_industry_edit, "新能源");
        type(money, R.id.chosese_money_term_edit, "5年");
        type(money, R.id.chosese_money_summary_edit, "投向新能源企业");
        int[] rows = {R.id.chosese_money_infor_txt, R.id.chosese_money_moneybody_txt, R.id.chosese_money_amount_txt,
                R.id.chosese_money_catgory_txt};
        // rows and picks are parallel: each row opens a single-choice dialog, and picks[i] is
        // chosen in it. The step row is handled apart so that a test can leave it unpicked.
        int[] picks = {1, 2, 3, 0};
        for (int i = 0; i < rows.length; i++) {
            click(money.findViewById(rows[i]));
            choose(picks[i]);
        }
        click(money.findViewById(R.id.chosese_money_step_txt));
        if (step < 0) {
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        } else {
            choose(step);
        }
        // The address row and the investment-region row each open a region dialog, accepted by
        // regionOk; both end stored as 101.
        click(money.findViewById(R.id.chosese_money_address_txt));
        regionOk();
        click(money.findViewById(R.id.chosese_money_region_txt));
        regionOk();
    }

    private static void tap(View v) {
        // Sends a down and then an up at (5, 5), 50 ms apart, so the view's own touch handling
        // decides whether this is a click.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Picks an entry of the open single-choice dialog. */
    private static void choose(int item) {
        // Acts on whichever alert dialog is latest, so the click that opens the dialog must come
        // just before this call.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }
}
