package com.lanmerex.wosbblibrary.app.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.app.helper.RoleProvider;
import com.lanmerex.wosbblibrary.app.ui.BaseActivity;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;
import com.lanmerex.wosbblibrary.utils.LogUtils;

import org.json.JSONObject;

/**
 * The main page: the signed-in user at the head, then the update and logout rows, whose clicks go
 * to onSelectMeItem (android:onClick in the layout).
 */
public abstract class BaseMainActivity extends BaseActivity {
    // Whether checkUpdate also tells when the app is already the latest
    private boolean showLatest;

    public static void launch(Context context, int type, Class<?> page) {
        ActivityUtils.start(context, page);
    }

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_main);
        ImageView ivHead = findViewById(R.id.iv_head);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvMobile = findViewById(R.id.tv_mobile);
        TextView tvKindergarten = findViewById(R.id.tv_kindergarten);
        LinearLayout llKindergarten = findViewById(R.id.ll_kindergarten);
        RelativeLayout rlHead = findViewById(R.id.rl_head);
        RoleProvider.create(this, user).showUserInfo(ivHead, tvName, tvMobile, tvKindergarten, llKindergarten, rlHead, user);
    }

    public abstract void toRole(int type);

    public abstract void onSelectMeItem(View view);

    public void onHeadClick(View view) {
        toRole(0);
    }

    /**
     * Asks the server for its latest version: a newer one than the app's shows a dialog naming it.
     */
    public void checkUpdate(boolean showLatest) {
        this.showLatest = showLatest;
        request("version.json");
    }

    @Override
    protected void onResponse(JSONObject json) {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.debug("checkUpdate no package info");
        }
        if (json != null && json.optInt("versionCode") > versionCode) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.update_found, json.optString("versionName")))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else if (showLatest) {
            showTip(json == null ? R.string.network_error : R.string.update_latest);
        }
    }
}
