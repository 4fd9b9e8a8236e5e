/*
 * Turns the forgot-password screen into a registration screen. It inherits all of
 * ForgetPwdFragment's behavior and only sets the inherited layout, request address and
 * success-message fields in its constructor.
 */
package cn.ralvovel.org.fragment;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.AppContext;

/**
 * 注册：手机号、密码、确认密码；表单同忘记密码，成功后回到登录页
 */
public class RegisterFragment extends ForgetPwdFragment {
    public RegisterFragment() {
        layout = R.layout.fragment_register;
        url = AppContext.REGISTER;
        doneMessage = "注册成功";
    }
}
