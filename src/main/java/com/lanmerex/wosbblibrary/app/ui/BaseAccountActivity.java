package com.lanmerex.wosbblibrary.app.ui;

import android.net.Uri;

import com.google.gson.Gson;
import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.helper.DialogHelper;
import com.lanmerex.wosbblibrary.app.helper.RoleProvider;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;

import org.json.JSONObject;

/**
 * Base of the pages that sign in: the launcher, again with the saved account, and the login page.
 */
public abstract class BaseAccountActivity extends BaseActivity {
    protected DialogHelper messageHelper;
    private String mobile;
    private String password;

    /**
     * Sends the pair to the account server. A refusal shows the server's message; an accepted
     * account is saved, then goes to the role picker while it has several roles and none is
     * chosen, else to the main page.
     */
    protected void signIn(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
        request(Uri.parse("login").buildUpon()
                .appendQueryParameter("mobile", mobile)
                .appendQueryParameter("password", password)
                .build().toString());
    }

    @Override
    protected void onResponse(JSONObject json) {
        if (json == null || json.optInt("code", -1) != 0) {
            String info = json == null ? getString(R.string.network_error) : json.optString("message");
            showMessageDialog(getString(R.string.login_failed), info, true);
            return;
        }
        User user = new Gson().fromJson(json.optJSONObject("user").toString(), User.class);
        UserPreferences preferences = UserPreferences.getInstance(this);
        preferences.saveAccount(mobile, password, user);
        if (RoleProvider.create(this, user).getRoleCount(user) > 1 && preferences.getSelectedIndex(user) == -1) {
            toSelectRole(user);
        } else {
            toMain(user);
        }
    }

    public abstract void showMessageDialog(String title, String info, boolean isLogin);

    public abstract void toSelectRole(User user);

    public abstract void toMain(User user);
}
