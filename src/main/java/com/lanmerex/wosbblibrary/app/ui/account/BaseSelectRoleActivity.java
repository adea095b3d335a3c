package com.lanmerex.wosbblibrary.app.ui.account;

import android.widget.ListView;

import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.app.ui.BaseActivity;

/**
 * The role picker: the user's roles as rows of listView.
 */
public abstract class BaseSelectRoleActivity extends BaseActivity {
    protected ListView listView;

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_select_role);
        listView = findViewById(R.id.list_view);
    }
}
