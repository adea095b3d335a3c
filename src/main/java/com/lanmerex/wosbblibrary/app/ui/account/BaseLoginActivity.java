/*
 * Login page on the library's account flow. bindViews finds the two fields and makes a
 * DialogHelper with no login action, since this is already the login page. The button handler
 * checks the fields before calling signIn, and BaseAccountActivity routes the response.
 */
package com.lanmerex.wosbblibrary.app.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.app.helper.DialogHelper;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;
import com.lanmerex.wosbblibrary.app.ui.BaseAccountActivity;

/**
 * The login page. Opening it forgets the saved account, so a logout holds.
 */
public abstract class BaseLoginActivity extends BaseAccountActivity {
    protected EditText etMobile;
    protected EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so BaseActivity's fallback to the saved account finds
        // none, and user stays null unless the Intent carries one.
        UserPreferences.getInstance(this).clearAccount();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_login);
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        messageHelper = new DialogHelper(this);
    }

    /**
     * The login button: an empty field shows a tip and sends nothing.
     */
    public void onLoginClick(View view) {
        String mobile = etMobile.getText().toString().trim();
        // Unlike the mobile, the password is not trimmed, so its spaces are sent.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            showTip(R.string.login_empty);
            return;
        }
        signIn(mobile, password);
    }
}
