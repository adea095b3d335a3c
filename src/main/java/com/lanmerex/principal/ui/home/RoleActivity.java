/*
 * Shows the kindergarten at the current selected index: its logo, plus its name in both the name
 * and school-name fields. The base role page gets a KindergartenRoleProvider during initVariables.
 * loadData simply calls refreshData, so the first load and later refreshes follow the same path.
 */
package com.lanmerex.principal.ui.home;

import android.os.Bundle;
import android.view.View;

import com.lanmerex.principal.R;
import com.lanmerex.wosbblibrary.app.beans.Kindergarten;
import com.lanmerex.wosbblibrary.app.helper.KindergartenRoleProvider;
import com.lanmerex.wosbblibrary.app.store.KindergartenSelector;
import com.lanmerex.wosbblibrary.app.ui.home.BaseRoleActivity;
import com.lanmerex.wosbblibrary.utils.ImageLoader;
import com.lanmerex.wosbblibrary.utils.StringUtils;

public class RoleActivity extends BaseRoleActivity {
    private Kindergarten currentKindergarten;

    @Override
    public void initVariables(Bundle savedInstanceState) {
        roleProvider = new KindergartenRoleProvider(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText(getString(R.string.my_school));
        tvRole.setText(R.string.select_school);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    protected void refreshData() {
        // A missing user and a missing kindergarten each show their own tip. Only a found
        // kindergarten hides the empty view.
        if (user == null) {
            showTip(R.string.user_is_empty);
        } else {
            // An out-of-range selectedIndex is not an error: getKindergartenAt falls back to the
            // first kindergarten and saves 0. So null here comes only from an absent or empty
            // list.
            currentKindergarten = KindergartenSelector.getKindergartenAt(this, user, selectedIndex);
            if (currentKindergarten == null) {
                showTip(R.string.role_is_empty);
            } else {
                viewEmpty.setVisibility(View.GONE);

                ImageLoader.loadAvatar(this, currentKindergarten.getLogo(), ivLogo);
                StringUtils.setText(tvName, currentKindergarten.getName());
                // The same name fills both fields, whereas the provider's showRole gives the
                // school-name field null.
                StringUtils.setText(tvSchoolName, currentKindergarten.getName());
            }
        }

    }

}
