package com.lanmerex.wosbblibrary.app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;

/**
 * The dialogs of a page: a confirmation that opens a page, and a message.
 */
public class DialogHelper {
    private final Activity activity;
    // Run when a sign-in message closes; null on the login page itself
    private final Runnable toLogin;

    public DialogHelper(Activity activity) {
        this(activity, null);
    }

    public DialogHelper(Activity activity, Runnable toLogin) {
        this.activity = activity;
        this.toLogin = toLogin;
    }

    // Asks the message; on confirmation opens page
    public void showConfirmDialog(int message, int negativeType, int positiveType, final Class<?> page) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.start(activity, page);
                    }
                })
                .show();
    }

    // Shows the message; when it closes and isLogin is set, leads on to the login page
    public void show(String title, String info, final boolean isLogin, int type) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(info)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (isLogin && toLogin != null) {
                            toLogin.run();
                        }
                    }
                })
                .show();
    }
}
