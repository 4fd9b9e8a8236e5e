/*
 * Drives the profile form, the settings screen and the subscription screen through Robolectric
 * against the PortalServer that ServerTest starts for each test. It checks both the user record
 * the server ends up holding and what the screens show after a fresh login. Each step logs a
 * seeded phone number in with main, opens a side-menu screen with open, edits or picks values,
 * submits, and runs the main looper until the expected toast appears. The helpers fake the camera
 * and crop replies for avatars, drag the range bar's thumbs with touch events, and tick or read
 * the cooperation-way list.
 */
package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.bean.BaseBean;
import cn.ralvovel.org.widget.SeekBarPressure;

/** The profile form of the user's type, settings, subscription conditions. */
public class ProfileTest extends ServerTest {

    /** Clicks a row of the side menu and builds the screen it opens. */
    private static Activity open(Activity main, int row) {
        // The click makes MainActivity start the screen, and getNextStartedActivity takes that
        // intent off the shadow's queue.
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // The class is looked up from the intent's component, so one helper serves every menu
            // row; setup runs create, start and resume, so the screen's views and first load
            // requests exist before the caller reads them.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so callers need no throws clause for a class the intent itself
            // named.
            throw new RuntimeException(e);
        }
    }

    private static void submitProfile(Activity form) {
        // Clearing first keeps a toast from the login or an earlier submit from satisfying the
        // wait below.
        ShadowToast.reset();
        form.findViewById(R.id.header_sumbit).performClick();
        // Only the exact success text ends the wait; a refusal toast does not match, so waitFor
        // fails after ten seconds.
        waitFor(() -> "信息修改完成".equals(ShadowToast.getTextOfLatestToast()));
        // The form closes itself after a successful save, which this confirms.
        assertTrue(form.isFinishing());
    }

    @Test
    public void editedProfileIsStoredAndShownAfterNextLogin() throws Exception {
        // 个人（项目方）
        Activity form = open(main("13800000002"), R.id.main_menu_userinfo_icon);
        // Seeded values show before any edit, so the form was filled from the user's stored data.
        assertEquals("项目经理", text(form, R.id.edit_project_personal_user_job));
        assertEquals("女", text(form, R.id.tv_project_personal_user_sex));
        type(form, R.id.edit_project_personal_user_job, "副总经理");
        submitProfile(form);
        assertEquals("副总经理", server.user("13800000002").getString("Duties"));
        // Linkman was never typed, so untouched fields must be sent back with their stored values
        // rather than blanked.
        assertEquals("李娜", server.user("13800000002").getString("Linkman"));
        // A new login and a freshly built form show that the edited job comes back from the
        // server, not from the old form.
        form = open(main("13800000002"), R.id.main_menu_userinfo_icon);
        assertEquals("副总经理", text(form, R.id.edit_project_personal_user_job));

        // 投资方企业
        form = open(main("13800000004"), R.id.main_menu_userinfo_icon);
        assertEquals("杭州钱江创业投资有限公司", text(form, R.id.member_data_company_company_name_edit));
        assertEquals("私营企业", text(form, R.id.member_data_company_company_type_txt));
        type(form, R.id.member_data_company_user_department_edit, "战略投资部");
        submitProfile(form);
        assertEquals("战略投资部", server.user("13800000004").getString("Department"));
        assertEquals("钱江创投", server.user("13800000004").getString("NickName"));
        form = open(main("13800000004"), R.id.main_menu_userinfo_icon);
        assertEquals("战略投资部", text(form, R.id.member_data_company_user_department_edit));
        assertEquals("1000万元以上", text(form, R.id.member_data_company_company_register_money_txt));

        // 政府：单位地址、机构介绍、详细地址各在其位，原样提交不改变所存的值
        form = open(main("13800000003"), R.id.main_menu_userinfo_icon);
        // Each government text field is checked in its own view, so a value placed in the wrong
        // field fails here.
        assertEquals("南海区海八路1号", text(form, R.id.edit_project_gov_address));
        assertEquals("负责南海区招商引资与项目服务。", text(form, R.id.edit_project_gov_company_introduce));
        assertEquals("南海区桂城街道", text(form, R.id.edit_project_gov_contact_useraddress));
        // Read before the submit so each listed field can be compared with what the server holds
        // afterwards.
        JSONObject before = server.user("13800000003");
        submitProfile(form);
        for (String key : new String[]{"Address", "CompanyProfile", "UserAddress", "RegionID", "UserRegionID"}) {
            // The key is the assertion message, so a failure names the field that changed.
            assertEquals(key, before.getString(key), server.user("13800000003").getString(key));
        }
    }

    @Test
    public void pickedDistrictIsStoredThoughItsNameRepeats() throws Exception {
        // Runs before the form opens any picker, since the pickers load their places when clicked;
        // the test then checks the ids stored, not the names shown.
        OnboardingTest.twinDistrict();
        // 政府：单位所在地区和联系人地区
        Activity form = open(main("13800000003"), R.id.main_menu_userinfo_icon);
        click(form.findViewById(R.id.rl_project_gov_company_address));
        // regionOk waits until the picker lists places and accepts its default selection.
        regionOk();
        click(form.findViewById(R.id.rl_project_gov_contact_userregionName));
        regionOk();
        submitProfile(form);
        // Both pickers accepted their default place, so the unit region and the contact region
        // store the same id.
        assertEquals("101", server.user("13800000003").getString("RegionID"));
        assertEquals("101", server.user("13800000003").getString("UserRegionID"));

        // 投资方企业：联系人地区
        form = open(main("13800000004"), R.id.main_menu_userinfo_icon);
        click(form.findViewById(R.id.member_data_company_user_area_txt));
        regionOk();
        submitProfile(form);
        assertEquals("101", server.user("13800000004").getString("UserRegionID"));
    }

    @Test
    public void croppedAvatarIsSentAndACropWithoutOneKeepsTheForm() throws Exception {
        // 政府：拍照裁剪出的头像随提交保存
        Activity form = open(main("13800000003"), R.id.main_menu_userinfo_icon);
        // Read before the photo so the assertion below passes only if the submit sent a different
        // icon.
        String icon = server.user("13800000003").getString("UserIcon");
        // A 90 by 90 bitmap under the "data" extra is the cropped image the form receives from the
        // crop step.
        takePhoto(form, R.id.rl_project_personal_real_photo, new Intent().putExtra("data", Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)));
        submitProfile(form);
        // Checks only that the stored icon changed, not what it now holds.
        assertFalse(icon.equals(server.user("13800000003").getString("UserIcon")));

        // 投资方个人：裁剪程序不带图片返回，头像不变，仍可提交
        form = open(main("13800000005"), R.id.main_menu_userinfo_icon);
        icon = server.user("13800000005").getString("UserIcon");
        // A null crop reply carries no intent at all; submitProfile still requires the success
        // toast and the form closing.
        takePhoto(form, R.id.member_data_person_user_header_img, null);
        submitProfile(form);
        assertEquals(icon, server.user("13800000005").getString("UserIcon"));

        // 设置：相册裁剪不带图片返回，头像不变
        Activity settings = open(main("13800000001"), R.id.main_menu_layout_setting);
        click(settings.findViewById(R.id.rl_personal_real_photo));
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice.findViewById(R.id.photo_choice_pic));
        ShadowActivity shadow = shadowOf(settings);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // receiveResult matches the gallery request by its intent; the content URI is only what
        // the screen passes on to its crop request.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Confirms the gallery reply started a crop request before that request is answered.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // This reply has extras but an empty Bundle, so no "data" bitmap, unlike the camera case
        // above that replies with null.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(new Bundle()));
        // optString reads a missing UserIcon as an empty string both before and after, so the
        // comparison still works for a record without one.
        icon = server.user("13800000001").optString("UserIcon");
        settings.findViewById(R.id.btn_personal_submit).performClick();
        // next waits until settings starts its following screen, which it does once its save call
        // has returned.
        next(settings);
        assertEquals(icon, server.user("13800000001").optString("UserIcon"));
    }

    @Test
    public void refusedProfileUpdateIsShown() throws Exception {
        Activity form = open(main("13800000002"), R.id.main_menu_userinfo_icon);
        BaseBean.setID("u0"); // the server no longer knows the user's id
        ShadowToast.reset();
        form.findViewById(R.id.header_sumbit).performClick();
        // Waits for any toast rather than a given text, so the assertion below reports the message
        // actually shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户ID不存在", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading dialog the submit opened; it must be dismissed after a
        // failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 设置被拒：显示原因，留在本页，昵称不变
        Activity settings = open(main("13800000001"), R.id.main_menu_layout_setting);
        type(settings, R.id.edit_personal_user_name, "前海老张");
        BaseBean.setID("u404");
        ShadowToast.reset();
        settings.findViewById(R.id.btn_personal_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户ID不存在", ShadowToast.getTextOfLatestToast());
        // A refused save leaves settings open, unlike the success path that starts MainActivity.
        assertFalse(settings.isFinishing());
        // BaseBean still holds the nickname from login, so the typed name was not applied after
        // the refusal.
        assertEquals("智造张", BaseBean.getNickName());
    }

    /** Taps the avatar row, 拍照, lets the camera return and the crop answer with that result. */
    private static void takePhoto(Activity form, int row, Intent crop) {
        // The row opens the photo-choice dialog; its camera entry then starts the camera request.
        click(form.findViewById(row));
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choice_camera).performClick();
        // getNextStartedActivity takes the oldest pending start, so the camera request is answered
        // first, with a null intent.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The crop request is started in reaction to the camera reply, so it can only be taken
        // after the line above; crop is passed through as its reply and may be null.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, crop);
    }

    @Test
    public void settingsChangeTheNicknameShownInTheSideMenu() throws Exception {
        Activity settings = open(main("13800000001"), R.id.main_menu_layout_setting);
        assertEquals("智造张", text(settings, R.id.edit_personal_user_name));
        type(settings, R.id.edit_personal_user_name, "前海老张");
        settings.findViewById(R.id.btn_personal_submit).performClick();
        // Saving settings starts MainActivity; the test takes that intent instead of reusing the
        // old main screen.
        Intent back = next(settings);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Building MainActivity from that intent makes the side menu read the name again after the
        // save.
        Activity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals("前海老张", text(main, R.id.main_menu_userinfo_name));
        assertEquals("前海老张", server.user("13800000001").getString("NickName"));
        assertEquals("深圳前海智造科技有限公司", server.user("13800000001").getString("CompanyName"));
    }

    @Test
    public void subscriptionIsStoredAndComesBackWithNextLogin() throws Exception {
        Activity page = open(main("13800000002"), R.id.main_menu_layout_mysubscription);
        // Before any edit the screen shows 不限 as maximum with 全部 ticked.
        assertEquals("不限", text(page, R.id.user_message_money_maxmoney));
        assertTrue(((CheckBox) page.findViewById(R.id.usermessage_area_all)).isChecked());
        // Grabs the low thumb near the left end and drags it to 30% of the width; the next drag
        // takes the high thumb from near the right end to 60%.
        drag(page, 0.02f, 0.3f);
        drag(page, 0.98f, 0.6f);
        // The shown amounts are read after dragging rather than computed; the test needs only
        // stored and shown values to agree.
        String min = text(page, R.id.user_message_money_minmoney);
        String max = text(page, R.id.user_message_money_maxmoney);
        pickWay(page, 1);
        pickWay(page, 2);
        submitSubscription(page);
        JSONObject user = server.user("13800000002");
        // Positions 1 and 2 are stored as "2;3": each picked position plus one, joined by
        // semicolons.
        assertEquals("2;3", user.getString("ProjectCooperation"));
        // Shown amounts are in units of 10000: a shown 1 is stored as 10000.
        assertEquals(Double.parseDouble(min) * 10000, Double.parseDouble(user.getString("StartAmount")), 0);
        assertEquals(Double.parseDouble(max) * 10000, Double.parseDouble(user.getString("EndAmount")), 0);

        // 下次登录：范围和方式都回来
        page = open(main("13800000002"), R.id.main_menu_layout_mysubscription);
        assertEquals(min, text(page, R.id.user_message_money_minmoney));
        assertEquals(max, text(page, R.id.user_message_money_maxmoney));
        // Picking single ways clears 全部, and that state comes back with the next login.
        assertFalse(((CheckBox) page.findViewById(R.id.usermessage_area_all)).isChecked());
        // One entry per visible row; only rows 1 and 2, the ways picked above, are ticked.
        assertEquals(Arrays.asList(false, true, true, false, false), checkedWays(page));

        // 不动滑块、勾选全部：不限方式，范围不变，下次打开仍是全部
        ((CheckBox) page.findViewById(R.id.usermessage_area_all)).performClick();
        submitSubscription(page);
        user = server.user("13800000002");
        // 全部 is stored as an empty ProjectCooperation, and it reopens with 全部 ticked and no row
        // ticked.
        assertEquals("", user.getString("ProjectCooperation"));
        assertEquals(Double.parseDouble(min) * 10000, Double.parseDouble(user.getString("StartAmount")), 0);
        assertEquals(Double.parseDouble(max) * 10000, Double.parseDouble(user.getString("EndAmount")), 0);
        page = open(main("13800000002"), R.id.main_menu_layout_mysubscription);
        assertTrue(((CheckBox) page.findViewById(R.id.usermessage_area_all)).isChecked());
        assertEquals(Arrays.asList(false, false, false, false, false), checkedWays(page));
        // 高值滑块也在原处：只拖低值时最高值不变
        drag(page, 0.3f, 0.1f);
        assertEquals(max, text(page, R.id.user_message_money_maxmoney));
    }

    /** The range bar and the ways save what they show: a stored 10000 stays when only the high thumb moves, a low thumb
     *  between 0 and 1 shows and saves 0.5 (5000), and a way tapped again after 全部 is picked. */
    @Test
    public void subscriptionSavesWhatItShows() throws Exception {
        Activity page = open(main("13800000001"), R.id.main_menu_layout_mysubscription);
        assertEquals("1", text(page, R.id.user_message_money_minmoney));
        // Drags from 9 to 60.5 on the bar's 0 to 100 scale; the minimum still shows 1 afterwards.
        slide(page, 9, 60.5);
        assertEquals("1", text(page, R.id.user_message_money_minmoney));
        ((CheckBox) page.findViewById(R.id.usermessage_area_all)).performClick();
        // Tapping way 0 after ticking 全部 must select it; the wait runs the looper until only row 0
        // is ticked.
        pickWay(page, 0);
        waitFor(() -> checkedWays(page).equals(Arrays.asList(true, false, false, false, false)));
        submitSubscription(page);
        assertEquals(10000, Double.parseDouble(server.user("13800000001").getString("StartAmount")), 0);
        // Position 0 is stored as "1", one more than the position.
        assertEquals("1", server.user("13800000001").getString("ProjectCooperation"));

        Activity again = open(main("13800000001"), R.id.main_menu_layout_mysubscription);
        // Moves the low thumb from 1 to 0.5; the screen shows the half value and the save stores
        // 0.5 times 10000, which is 5000.
        slide(again, 1, 0.5);
        assertEquals("0.5", text(again, R.id.user_message_money_minmoney));
        submitSubscription(again);
        assertEquals(5000, Double.parseDouble(server.user("13800000001").getString("StartAmount")), 0);
    }

    /** Drags a thumb of the range bar from one place (0 to 100) to another, as a finger does. */
    private static void slide(Activity page, double from, double to) {
        SeekBarPressure bar = page.findViewById(R.id.user_message_money_seekbar);
        // r is 12 density-independent pixels converted to pixels; the 0 to 100 scale is mapped
        // onto the width less r at each end.
        float r = 12 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth();
        // A value v becomes the fraction (r + v / 100 × (w − 2r)) / w: with w 480 and r 12, v 50
        // gives (12 + 228) / 480 = 0.5 and v 0 gives 0.025.
        drag(page, (float) (r + from / 100 * (w - 2 * r)) / w, (float) (r + to / 100 * (w - 2 * r)) / w);
    }

    /** Drags a thumb of the range bar from one fraction of its width to another, as a finger does. */
    private static void drag(Activity page, float from, float to) {
        SeekBarPressure bar = page.findViewById(R.id.user_message_money_seekbar);
        // All four events share one down time and run 50 ms apart, so the bar sees them as a
        // single gesture.
        long t = SystemClock.uptimeMillis();
        // Touches at mid-height; x is the fraction times the width, in the bar's own coordinates.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * from, y, 0));
        // A halfway move between down and the final move makes the bar see a drag rather than a
        // jump.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
    }

    private static void pickWay(Activity page, int position) {
        ListView list = page.findViewById(R.id.usermessage_area_listview);
        // getChildAt counts visible rows, so the view matches the position only while the list
        // shows its first row at the top; the position also serves as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static List<Boolean> checkedWays(Activity page) {
        ListView list = page.findViewById(R.id.usermessage_area_listview);
        List<Boolean> checked = new ArrayList<>();
        // Reads only rows that are laid out, in screen order, one Boolean each.
        for (int i = 0; i < list.getChildCount(); i++) {
            checked.add(((CheckBox) list.getChildAt(i).findViewById(R.id.user_message_area_item_check)).isChecked());
        }
        return checked;
    }

    private static void submitSubscription(Activity page) {
        // Cleared so that only a toast shown by this submit can end the wait.
        ShadowToast.reset();
        page.findViewById(R.id.header_sumbit).performClick();
        // Only 订阅成功 ends the wait; any other toast runs into the ten-second limit.
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
    }
}
