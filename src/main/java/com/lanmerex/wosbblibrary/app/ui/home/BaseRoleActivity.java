package com.lanmerex.wosbblibrary.app.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerex.wosbblibrary.R;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.helper.RoleProvider;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;
import com.lanmerex.wosbblibrary.app.ui.BaseActivity;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;

/**
 * The role page: the selected role, and tvRole to choose another.
 */
public abstract class BaseRoleActivity extends BaseActivity {
    // Assigned by the page; without it tvRole lists nothing
    protected RoleProvider roleProvider;
    // The saved selection, -1 while nothing is chosen or there is no user
    protected int selectedIndex = -1;
    protected TextView tvRole;
    protected View viewEmpty;
    protected ImageView ivLogo;
    protected TextView tvName;
    protected TextView tvSchoolName;

    public static void open(Context context, Class<?> page, User user, int type) {
        ActivityUtils.start(context, page, user);
    }

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_role);
        tvRole = findViewById(R.id.tv_role);
        viewEmpty = findViewById(R.id.view_empty);
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        tvSchoolName = findViewById(R.id.tv_school_name);
        if (user != null) {
            selectedIndex = UserPreferences.getInstance(this).getSelectedIndex(user);
        }
    }

    /**
     * tvRole (android:onClick in the layout): lists the role names; the one picked becomes the
     * saved selection and the page refreshes.
     */
    public void onRoleClick(View view) {
        if (roleProvider == null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(roleProvider.getRoleNames(user), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                        UserPreferences.getInstance(context).saveSelectedIndex(user, which);
                        refreshData();
                    }
                })
                .show();
    }
}
