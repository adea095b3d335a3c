package com.lanmerex.wosbblibrary.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.helper.DialogHelper;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;

/**
 * The first page: with no saved account it goes to the login page; with one, it signs in again
 * and routes as the login page does, and a refusal leads on to the login page once its message
 * closes.
 */
public abstract class BaseLauncherActivity extends BaseAccountActivity {
    protected ImageView ivLogo;

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_launcher);
        ivLogo = findViewById(R.id.iv_logo);
        messageHelper = new DialogHelper(this, new Runnable() {
            @Override
            public void run() {
                toLogin();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserPreferences preferences = UserPreferences.getInstance(this);
        if (TextUtils.isEmpty(preferences.getMobile())) {
            toLogin();
        } else {
            signIn(preferences.getMobile(), preferences.getPassword());
        }
    }

    /**
     * Opens page with the user and closes the launcher.
     */
    protected void startPage(User user, Class<?> page) {
        ActivityUtils.start(this, page, user);
        closePage();
    }

    protected abstract void toLogin();
}
