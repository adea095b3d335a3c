/*
 * Splash screen that runs the app initializer and shows the configured launcher image. It names
 * where the base launcher sends the user next: role selection, the main screen or login. The
 * shared routing logic lives in the base class, and this subclass fills in only the targets and
 * the dialog style.
 */
package com.lanmerex.principal.ui;

import android.os.Bundle;

import com.lanmerex.principal.common.AppInitializer;
import com.lanmerex.principal.ui.account.LoginActivity;
import com.lanmerex.principal.ui.account.SelectRoleActivity;
import com.lanmerex.principal.ui.home.MainActivity;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.config.AppConfig;
import com.lanmerex.wosbblibrary.app.ui.BaseLauncherActivity;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;

public class LauncherActivity extends BaseLauncherActivity {
    @Override
    public void initVariables(Bundle savedInstanceState) {
        AppInitializer.init();
        ivLogo.setImageResource(AppConfig.getInstance().getLauncherImage());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void showMessageDialog(String title, String info, boolean isLogin) {
        // The trailing 4 goes to the message helper unchanged; LoginActivity passes the same value
        // for its dialogs.
        messageHelper.show(title, info, isLogin, 4);
    }

    @Override
    public void toSelectRole(User user) {
        startPage(user, SelectRoleActivity.class);
    }

    @Override
    public void toMain(User user) {
        startPage(user, MainActivity.class);
    }

    @Override
    protected void toLogin() {
        // Unlike toSelectRole and toMain, login opens directly and no user object is handed to the
        // next page.
        ActivityUtils.start(this, LoginActivity.class);
    }
}
