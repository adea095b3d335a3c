/*
 * Role provider for users whose roles are kindergartens. It follows the class provider's shape but
 * looks kindergartens up through KindergartenSelector. It counts and names them, fills the role
 * and profile views, builds role parameters and ReleaseCircle records, and picks an org id. It
 * also reads a saved int from UserPreferences and derives push alias and tags. The kindergarten id
 * serves as both role id and org id, and a selected class id stored under the user's mobile number
 * joins the role parameters when present.
 */
package com.lanmerex.wosbblibrary.app.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerex.wosbblibrary.app.beans.Employee;
import com.lanmerex.wosbblibrary.app.beans.Kindergarten;
import com.lanmerex.wosbblibrary.app.beans.ReleaseCircle;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.store.KindergartenSelector;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;
import com.lanmerex.wosbblibrary.app.task.TaskIdGenerator;
import com.lanmerex.wosbblibrary.utils.ImageLoader;
import com.lanmerex.wosbblibrary.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KindergartenRoleProvider extends RoleProvider {

    public KindergartenRoleProvider(Context context) {
        super(context);
    }

    @Override
    public int getRoleCount(User user) {
        // A null user and a null kindergarten list both count as zero roles.
        if (user != null) {
            List<Kindergarten> kindergartenList = user.getKindergartenList();
            if (kindergartenList != null) {
                return kindergartenList.size();
            }
        }
        return 0;
    }

    @Override
    public String[] getRoleNames(User user) {
        if (user != null) {
            List<Kindergarten> kindergartenList = user.getKindergartenList();
            if (kindergartenList != null) {
                String[] names = new String[kindergartenList.size()];
                // Names keep list order, the same order SelectRoleActivity uses when it saves a
                // tapped position.
                for (int i = 0; i < kindergartenList.size(); i++) {
                    names[i] = kindergartenList.get(i).getName();
                }
                return names;
            }
        }
        // Returns null, not an empty array, when there is no user or list.
        return null;
    }

    @Override
    public void showRole(ImageView ivHead, TextView tvName, TextView tvSchoolName, User user, int selectedIndex) {
        // -1 means nothing is selected, and the views stay unchanged.
        if (user == null || selectedIndex == -1) {
            return;
        }

        String headImgUrl = null;
        String name = null;

        Kindergarten kindergarten = KindergartenSelector.getKindergartenAt(context, user, selectedIndex);
        if (kindergarten != null) {
            headImgUrl = kindergarten.getLogo();
            name = kindergarten.getName();
        }

        StringUtils.setText(tvName, name);
        // The school-name field gets null here, while RoleActivity writes the kindergarten name
        // into both fields.
        StringUtils.setText(tvSchoolName, null);
        ImageLoader.loadAvatar(context, headImgUrl, ivHead);
    }

    @Override
    public void showUserInfo(ImageView ivHead, TextView tvName, TextView tvMobile, TextView tvKindergarten, LinearLayout llKindergarten, RelativeLayout rlHead, User user) {
        // The kindergarten row is hidden. Without an employee record, the avatar, name and mobile
        // views keep their earlier content.
        llKindergarten.setVisibility(View.GONE);

        Employee employee = user.getEmployee();
        if (employee != null) {
            ImageLoader.loadAvatar(context, employee.getHeadImg(), ivHead);
            StringUtils.setText(tvName, employee.getName());
            StringUtils.setText(tvMobile, employee.getMobile());
        }
    }

    @Override
    public Map<String, Object> getRoleParams(User user, int selectedIndex) {
        // Employee fields are used unconditionally, so user and employee must be non-null.
        Employee employee = user.getEmployee();
        Kindergarten kindergarten = KindergartenSelector.getKindergartenAt(context, user, selectedIndex);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("orgId", employee.getOrgId());
        map.put("name", user.getName());
        map.put("type", user.getUserType());
        map.put("identityId", employee.getEmployeeId());
        map.put("personId", employee.getPersonId());
        map.put("userHeadImg", employee.getHeadImg());

        // The class id is looked up by the user's mobile number and added only when non-empty, so
        // this key may be missing.
        String selectedClassId = UserPreferences.getInstance(context).getSelectedClassId(user.getMobile());
        if (!TextUtils.isEmpty(selectedClassId)) {
            map.put("selectedClassId", selectedClassId);
        }

        // The role keys appear only when a kindergarten is found. There is no isHeadMaster key
        // here, unlike the class provider.
        if (kindergarten != null) {
            map.put("roleId", kindergarten.getKinderagartenId());
            map.put("roleName", kindergarten.getName());
            map.put("roleImgUrl", kindergarten.getLogo());
        }
        return map;
    }

    @Override
    public String getOrgId(User user) {
        Kindergarten selectedKindergarten = KindergartenSelector.getSelectedKindergarten(context, user);
        // The kindergarten id doubles as the org id, with the user's own org id as fallback.
        return selectedKindergarten != null ? selectedKindergarten.getKinderagartenId() : user.getOrgId();
    }

    @Override
    public ReleaseCircle createReleaseCircle(User user, int selectedIndex, int scenesType, int type) {
        // selectedIndex and type are unused; the stored selection decides the kindergarten.
        Kindergarten selectedKindergarten = KindergartenSelector.getSelectedKindergarten(context, user);
        String orgId = selectedKindergarten != null ? selectedKindergarten.getKinderagartenId() : user.getOrgId();

        ReleaseCircle releaseCircle = new ReleaseCircle();
        releaseCircle.setOrgId(orgId);
        releaseCircle.setRoleType(user.getUserType());
        releaseCircle.setCreaterUserId(user.getUserId());
        long createTime = System.currentTimeMillis();
        releaseCircle.setCreateTime(createTime);
        // The task id uses 1005, the scenes type and the same createTime stored on the record.
        releaseCircle.setTaskId(TaskIdGenerator.generate(1005, scenesType, createTime));
        // The circle type is fixed at 0 and no class id is set, whatever type the caller passes.
        releaseCircle.setCircleType(0);
        releaseCircle.setStatus(0);
        return releaseCircle;
    }

    @Override
    public int getSavedValue(Context context) {
        // Reads the int stored under key 2 in UserPreferences.
        return UserPreferences.getInstance(context).getIntValue(2);
    }

    @Override
    public String getAlias(User user) {
        // An empty alias for a user without an employee record makes LoginActivity skip push
        // registration.
        String alias = "";

        Employee employee = user.getEmployee();
        if (employee != null) {
            String employeeId = employee.getEmployeeId();
            alias = StringUtils.normalize(employeeId);
        }

        return alias;
    }

    @Override
    public Set<String> getTags(User user) {
        // Tags hold only kindergarten ids; the employee's org id is not added as it is in the
        // class provider. Null entries are skipped and equal normalized ids collapse into one, and
        // an empty set also makes LoginActivity skip registration.
        Set<String> set = new HashSet<>();

        // The list is iterated without a null check, so the user must have a non-null kindergarten
        // list.
        List<Kindergarten> kindergartenList = user.getKindergartenList();

        for (Kindergarten kindergarten : kindergartenList) {
            if (kindergarten == null) {
                continue;
            }

            String kindergartenId = StringUtils.normalize(kindergarten.getKinderagartenId());
            if (!TextUtils.isEmpty(kindergartenId)) {
                set.add(kindergartenId);
            }
        }

        return set;
    }
}
