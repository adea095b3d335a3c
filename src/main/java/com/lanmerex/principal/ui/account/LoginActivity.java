/*
 * Login screen whose success paths go either to school selection or straight to the main screen.
 * Both paths first register the user for push messages, using an alias and a tag set from the
 * user's role provider, and then close this page. When data loads, the screen calls AppManager's
 * clear before anything else happens.
 */
package com.lanmerex.principal.ui.account;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanmerex.principal.ui.home.MainActivity;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.helper.RoleProvider;
import com.lanmerex.wosbblibrary.app.ui.account.BaseLoginActivity;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;
import com.lanmerex.wosbblibrary.utils.AppManager;
import com.lanmerex.wosbblibrary.utils.LogUtils;

import java.util.Set;

public class LoginActivity extends BaseLoginActivity {
    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        AppManager.getInstance().clear();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void showMessageDialog(String title, String info, boolean isLogin) {
        messageHelper.show(title, info, isLogin, 4);
    }

    @Override
    public void toSelectRole(User user) {
        // Push registration runs before navigation, so the alias and tags are set whichever
        // success path the login takes.
        setJpushAliasAndTags(user);
        ActivityUtils.start(this, SelectRoleActivity.class, user);
        closePage();
    }

    @Override
    public void toMain(User user) {
        setJpushAliasAndTags(user);
        // The 1 is passed through to MainActivity.launch unchanged; SelectRoleActivity launches
        // the main screen with the same value.
        MainActivity.launch(this, 1, MainActivity.class);
        closePage();
    }

    private void setJpushAliasAndTags(User user) {
        // RoleProvider.create picks the provider for this user, and its alias and tags decide what
        // is registered.
        RoleProvider roleProvider = RoleProvider.create(context, user);

        String alias = roleProvider.getAlias(user);
        Set<String> tags = roleProvider.getTags(user);
        // TextUtils.isEmpty treats a null alias as empty, so a user without an employee record, or
        // with no usable ids, gets only a debug log and no registration.
        if (TextUtils.isEmpty(alias) || tags.isEmpty()) {
            LogUtils.debug("setJpushParamas paramas error");
            return;
        }

        LogUtils.debug("setJpushParamas alias:" + alias + ",label.size:" + tags.size());
        JPushInterface.setAliasAndTags(this, alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Only result code 0 is logged; any other code is dropped without a message or
                // retry.
                if (code == 0) {
                    LogUtils.debug("setAliasAndTags success!");
                }
            }
        });

    }
}
