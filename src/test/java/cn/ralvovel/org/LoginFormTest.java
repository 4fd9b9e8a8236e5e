/*
 * Drives the login screen's local validation. Each press of the login button reports one problem
 * at a time, checked in this order: an empty phone, then the phone's format, then an empty
 * password. A field whose check fails gets the error text and the focus. The last assertion shows
 * that none of these presses opened another activity.
 */
package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.ralvovel.org.activity.LoginActivity;

/** The login form's own checks, before anything is sent. */
@RunWith(AppTestRunner.class)
public class LoginFormTest {
    @Test
    public void loginChecksPhoneThenPasswordOnTheFields() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.login_user);
        EditText pwd = (EditText) login.findViewById(R.id.login_pwd);

        // Both fields are empty here, and only the phone error is checked, since phone comes
        // first.
        ServerTest.click(login.findViewById(R.id.login_login));
        assertEquals("手机号码不能为空", String.valueOf(phone.getError()));

        phone.setText("12345");
        ServerTest.click(login.findViewById(R.id.login_login));
        assertEquals("手机格式不正确", String.valueOf(phone.getError()));
        assertTrue(phone.hasFocus());

        // An eleven-digit number passes both phone checks, so the empty password is reported next.
        phone.setText("13800000001");
        ServerTest.click(login.findViewById(R.id.login_login));
        assertEquals("密码不能为空", String.valueOf(pwd.getError()));
        assertTrue(pwd.hasFocus());

        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
