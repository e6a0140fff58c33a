/*
 * Runs the whole reset-password flow of ForgetPasswordActivity unchanged, overriding only the
 * title shown in its title bar.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import com.elnedex.yuebaobao.ui.activity.user.ForgetPasswordActivity;

/**
 * 设置里的修改密码：与找回密码同一流程（手机验证码 + 新密码），只是标题不同
 */
public class ModificationPassWordActivity extends ForgetPasswordActivity {

    @Override
    protected String getPageTitle() {
        return "修改密码";
    }
}
