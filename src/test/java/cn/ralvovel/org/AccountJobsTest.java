/*
 * Robolectric tests of account flows against the server that ServerTest provides, using its
 * helpers main, login, type, text, waitFor and server. Each test taps real views, follows each
 * started Intent by building the next activity from it, and waits for the asynchronous answer
 * through waitFor on a toast or on the page finishing. Each test uses its own phone number, so
 * changing a password in one test does not touch another test's account.
 */
package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralvovel.org.activity.LoginActivity;
import cn.ralvovel.org.activity.MainActivity;
import cn.ralvovel.org.activity.PublicActiviry;
import cn.ralvovel.org.activity.PublicNullActivity;
import cn.ralvovel.org.activity.WelcomeActivity;
import cn.ralvovel.org.fragment.ApproveUsFragment;
import cn.ralvovel.org.fragment.ForgetPwdFragment;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.widget.PreferencesUtils;

/** Log in, register, reset the password, start with a saved account, log out, about us and change password from the menu. */
public class AccountJobsTest extends ServerTest {

    /** Taps a LoginActivity link and opens the PublicActiviry page it starts. */
    private PublicActiviry openFromLogin(int link) {
        // setup drives the activity through create, start and resume, so its views exist and
        // accept clicks.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(link).performClick();
        // The page is built from the Intent the login screen actually started, so it gets the same
        // extras that choose its fragment and title.
        return Robolectric.buildActivity(PublicActiviry.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** Fills phone, password and confirm of the password form on the page, submits it and waits until the page closes or a toast shows. */
    private void submitForm(Activity page, String phone, String pwd) {
        // Cleared so a toast from an earlier step cannot end the wait below at once.
        ShadowToast.reset();
        type(page, R.id.pwd_form_phone, phone);
        type(page, R.id.pwd_form_pwd, pwd);
        // The confirm field gets the same password, so a mismatch cannot be why the form fails.
        type(page, R.id.pwd_form_again, pwd);
        page.findViewById(R.id.pwd_form_submit).performClick();
        // Success finishes the page and failure shows a toast; callers assert which happened.
        waitFor(() -> page.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Starts the app as its launcher does and returns the class of the screen that the splash opens. */
    private static String startedAtStart() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash finishes once it has started the next screen.
        waitFor(() -> welcome.isFinishing());
        return className(shadowOf(welcome).getNextStartedActivity());
    }

    private static String className(Intent intent) {
        // Screens are compared by class name.
        return intent.getComponent().getClassName();
    }

    @Test
    public void loginLeadsToMainOrRoleChoiceAndRejectsWrongPassword() {
        // An account that lands on the main screen, whose header reads 推荐.
        MainActivity main = main("13800000001");
        assertEquals("推荐", text(main, R.id.herder_name));

        LoginActivity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(form, R.id.login_user, "13800000001");
        type(form, R.id.login_pwd, "654321");
        ShadowToast.reset();
        form.findViewById(R.id.login_login).performClick();
        // Taken right after the click, while the request is still out.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing()); // until the answer arrives
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(loading.isShowing());
        // A rejected login starts no screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // This account has no role yet, so login leads to the role choice page instead of the main
        // screen.
        Intent choice = login("13800000000", "123456");
        assertEquals(PublicNullActivity.class.getName(), className(choice));
        assertEquals("Chosese_Style", choice.getStringExtra("Public_null_tag"));
        // isShown also needs every ancestor to be visible, so the role choice view really shows on
        // screen.
        assertTrue(Robolectric.buildActivity(PublicNullActivity.class, choice).setup().get().findViewById(R.id.chosese_style_project).isShown());
    }

    @Test
    public void newPhoneRegistersThenLogsInAndCannotRegisterTwice() {
        PublicActiviry page = openFromLogin(R.id.login_register);
        assertEquals("注册", text(page, R.id.herder_name));
        submitForm(page, "13900000009", "abc123");
        assertTrue(page.isFinishing());
        // A fresh account, like one with no role, is sent to the role choice page.
        assertEquals(PublicNullActivity.class.getName(), className(login("13900000009", "abc123")));

        PublicActiviry again = openFromLogin(R.id.login_register);
        // The same phone a second time is turned down with a toast.
        submitForm(again, "13900000009", "abc123");
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        PublicActiviry page = openFromLogin(R.id.login_forget);
        assertEquals("忘记密码", text(page, R.id.herder_name));
        submitForm(page, "13800000004", "newpass");
        assertTrue(page.isFinishing());

        assertEquals(MainActivity.class.getName(), className(login("13800000004", "newpass")));
        // The old password no longer works; login gives null when no screen starts.
        assertNull(login("13800000004", "123456"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedAccountLogsInAtStart() {
        login("13800000005", "123456");
        // The password is saved as its MD5 hash, not as typed.
        assertEquals(OtherUtils.md5("123456"), PreferencesUtils.getSharePreStr(RuntimeEnvironment.getApplication(), "User_Pwd"));

        // The splash logs in by itself from the saved account and goes straight to the main
        // screen.
        assertEquals(MainActivity.class.getName(), startedAtStart());
    }

    @Test
    public void menuOpensAboutUsAndChangesPasswordForTheNextStart() {
        MainActivity main = main("13800000002");
        main.findViewById(R.id.main_menu_layout_aboutus).performClick();
        PublicActiviry about = Robolectric.buildActivity(PublicActiviry.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", text(about, R.id.herder_name));
        // Both menu entries open PublicActiviry; the fragment in public_fragment tells which page
        // it is.
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.public_fragment) instanceof ApproveUsFragment);

        main.findViewById(R.id.main_menu_layout_editpwd).performClick();
        PublicActiviry edit = Robolectric.buildActivity(PublicActiviry.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("修改密码", text(edit, R.id.herder_name));
        assertTrue(edit.getSupportFragmentManager().findFragmentById(R.id.public_fragment) instanceof ForgetPwdFragment);
        submitForm(edit, "13800000002", "newpass");
        assertTrue(edit.isFinishing());

        // the next start logs in by itself with the new password
        assertEquals(MainActivity.class.getName(), startedAtStart());
    }

    @Test
    public void logoutLandsOnLoginWithPhoneFilledIn() {
        MainActivity main = main("13800000003");
        // The header image opens the sliding menu, where the exit entry lives.
        main.findViewById(R.id.header_img).performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());
        main.findViewById(R.id.main_menu_exit).performClick();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), className(next));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("13800000003", text(login, R.id.login_user));
        // Logout clears the saved user id to an empty string but keeps the phone for the login
        // form.
        assertEquals("", PreferencesUtils.getSharePreStr(login, "User_ID"));
    }
}
