package com.lanmerex.wosbblibrary.app.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerex.wosbblibrary.app.beans.ReleaseCircle;
import com.lanmerex.wosbblibrary.app.beans.User;

import java.util.Map;
import java.util.Set;

/**
 * What a user's roles are and how they show: the kindergartens of a principal or the classes of a
 * teacher.
 */
public abstract class RoleProvider {
    protected Context context;

    public RoleProvider(Context context) {
        this.context = context;
    }

    /**
     * A teacher account gets class roles; any other account, a principal's, kindergarten roles.
     */
    public static RoleProvider create(Context context, User user) {
        if (user.getUserType() == User.TYPE_TEACHER) {
            return new ClassRoleProvider(context);
        }
        return new KindergartenRoleProvider(context);
    }

    public abstract int getRoleCount(User user);

    public abstract String[] getRoleNames(User user);

    public abstract void showRole(ImageView ivHead, TextView tvName, TextView tvSchoolName, User user, int selectedIndex);

    public abstract void showUserInfo(ImageView ivHead, TextView tvName, TextView tvMobile, TextView tvKindergarten, LinearLayout llKindergarten, RelativeLayout rlHead, User user);

    public abstract Map<String, Object> getRoleParams(User user, int selectedIndex);

    public abstract String getOrgId(User user);

    public abstract ReleaseCircle createReleaseCircle(User user, int selectedIndex, int scenesType, int type);

    public abstract int getSavedValue(Context context);

    public abstract String getAlias(User user);

    public abstract Set<String> getTags(User user);
}
