/*
 * Main screen that opens the role page for the current user and handles taps on the profile items
 * by view id. The head row, the update row and logout each have a case. Logout goes through a
 * confirmation dialog that leads to LoginActivity.
 */
package com.lanmerex.principal.ui.home;

import android.os.Bundle;
import android.view.View;

import com.lanmerex.principal.R;
import com.lanmerex.principal.ui.account.LoginActivity;
import com.lanmerex.wosbblibrary.app.helper.DialogHelper;
import com.lanmerex.wosbblibrary.app.ui.home.BaseMainActivity;

public class MainActivity extends BaseMainActivity {

    private DialogHelper dialogHelper;

    @Override
    public void initVariables(Bundle savedInstanceState) {
        // Created here so it exists before any profile-item tap can reach the logout case.
        dialogHelper = new DialogHelper(this);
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
    public void toRole(int type) {
        // The caller's type is forwarded together with the user held by the base main activity.
        RoleActivity.open(this, RoleActivity.class, user, type);
    }

    @Override
    public void onSelectMeItem(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                onHeadClick(view);
                break;
            case R.id.rl_update:
                checkUpdate(true);
                break;
            case R.id.tv_logout:
                // The two 2 arguments go to the dialog helper unchanged, along with LoginActivity
                // as the page the confirmation leads to.
                dialogHelper.showConfirmDialog(R.string.if_logout, 2, 2, LoginActivity.class);
                break;
            // View ids not listed above are ignored.
            default:
                break;
        }
    }
}
