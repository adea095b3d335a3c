package com.lanmerex.wosbblibrary.app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;
import com.lanmerex.wosbblibrary.utils.AppManager;
import com.lanmerex.wosbblibrary.utils.LogUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Base of every page: binds the views, then runs the page's hooks in order.
 */
public abstract class BaseActivity extends Activity {
    protected Context context;
    /**
     * The User passed in the Intent, else the signed-in one; null when neither is.
     */
    protected User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        user = (User) getIntent().getSerializableExtra(ActivityUtils.EXTRA_USER);
        if (user == null) {
            user = UserPreferences.getInstance(this).getUser();
        }
        bindViews();
        initVariables(savedInstanceState);
        initViews(savedInstanceState);
        initListeners(savedInstanceState);
        loadData();
        refreshData();
        AppManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }

    // Sets the base page's layout and finds its views
    protected abstract void bindViews();

    public abstract void initVariables(Bundle savedInstanceState);

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initListeners(Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract void refreshData();

    /**
     * Asks the account server for path off the main thread; onResponse gets its JSON on the main
     * thread, or null when the server can't be reached.
     */
    protected void request(String path) {
        final String url = getString(R.string.server_url) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try (InputStream in = new URL(url).openStream()) {
                    json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    LogUtils.debug("request failed:" + url);
                }
                final JSONObject response = json;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(response);
                    }
                });
            }
        }).start();
    }

    protected void onResponse(JSONObject json) {
    }

    protected void closePage() {
        finish();
    }

    protected void setTitleRes(int resId) {
        setTitle(resId);
    }

    protected void setTitleText(String title) {
        setTitle(title);
    }

    protected void showTip(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
