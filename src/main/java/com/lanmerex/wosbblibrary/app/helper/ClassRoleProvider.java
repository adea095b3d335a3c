/*
 * Role provider for users whose roles are classes. It counts and names the user's classes and
 * fills the role and profile views. It also builds the parameter map and new ReleaseCircle records
 * for the chosen class, picks an org id, and derives push alias and tags. Classes are looked up
 * through ClassSelector, either at a given index or at the one stored in UserPreferences, and both
 * reset an out-of-range index to 0. Several methods read user.getEmployee() and getClassList()
 * directly, so they need a user that has both.
 */
package com.lanmerex.wosbblibrary.app.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmerex.wosbblibrary.app.beans.Class;
import com.lanmerex.wosbblibrary.app.beans.Employee;
import com.lanmerex.wosbblibrary.app.beans.ReleaseCircle;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.store.ClassSelector;
import com.lanmerex.wosbblibrary.app.task.TaskIdGenerator;
import com.lanmerex.wosbblibrary.utils.ImageLoader;
import com.lanmerex.wosbblibrary.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassRoleProvider extends RoleProvider {

    public ClassRoleProvider(Context context) {
        super(context);
    }

    @Override
    public int getRoleCount(User user) {
        // A null user and a null class list both count as zero roles.
        if (user != null) {
            List<Class> classList = user.getClassList();
            if (classList != null) {
                return classList.size();
            }
        }
        return 0;
    }

    @Override
    public String[] getRoleNames(User user) {
        if (user != null) {
            List<Class> classList = user.getClassList();
            if (classList != null) {
                String[] classNames = new String[classList.size()];
                // Names keep the list order, so entry i here matches index i in getClassAt.
                for (int i = 0; i < classList.size(); i++) {
                    classNames[i] = classList.get(i).getName();
                }
                return classNames;
            }
        }
        // Returns null, not an empty array, when there is no user or no class list, so callers
        // must check before reading.
        return null;
    }

    @Override
    public void showRole(ImageView ivHead, TextView tvName, TextView tvSchoolName, User user, int selectedIndex) {
        // -1 means nothing is selected; the views are then left as they were rather than cleared.
        if (user == null || selectedIndex == -1) {
            return;
        }

        String headImgUrl = null;
        String className = null;

        // getClassAt resets an out-of-range index to 0 and saves it, so a stale index still shows
        // the first class.
        Class selectedClass = ClassSelector.getClassAt(context, user, selectedIndex);
        if (selectedClass != null) {
            headImgUrl = selectedClass.getLogo();
            className = selectedClass.getName();
        }

        StringUtils.setText(tvName, className);
        // A class role shows no school name, so this field always gets null.
        StringUtils.setText(tvSchoolName, null);
        ImageLoader.loadAvatar(context, headImgUrl, ivHead);
    }

    @Override
    public void showUserInfo(ImageView ivHead, TextView tvName, TextView tvMobile, TextView tvKindergarten, LinearLayout llKindergarten, RelativeLayout rlHead, User user) {
        // The kindergarten row is hidden for class roles. Without an employee record, the avatar,
        // name and mobile views keep their previous content.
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
        // Employee fields are read and put in unconditionally, so user and employee must be
        // non-null.
        Employee employee = user.getEmployee();
        Class selectedClass = ClassSelector.getClassAt(context, user, selectedIndex);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("orgId", employee.getOrgId());
        map.put("name", user.getName());
        map.put("type", user.getUserType());
        map.put("identityId", employee.getEmployeeId());
        map.put("personId", employee.getPersonId());
        map.put("userHeadImg", employee.getHeadImg());
        // roleId, roleName and roleImgUrl appear only when a class is found; callers must allow
        // for those keys being absent.
        if (selectedClass != null) {
            map.put("roleId", selectedClass.getClassId());
            map.put("roleName", selectedClass.getName());
            map.put("roleImgUrl", selectedClass.getLogo());
        }

        // Always present, and false whenever no class was found.
        map.put("isHeadMaster", isHeadMaster(employee, selectedClass));

        return map;
    }

    @Override
    public String getOrgId(User user) {
        // Uses the stored selection, not an index argument, and falls back to the user's own org
        // id when there is no class.
        Class selectedClass = ClassSelector.getSelectedClass(context, user);
        return selectedClass != null ? selectedClass.getOrgId() : user.getOrgId();
    }

    @Override
    public ReleaseCircle createReleaseCircle(User user, int selectedIndex, int scenesType, int type) {
        // The selectedIndex argument is not used; the stored selection decides the class.
        Class selectedClass = ClassSelector.getSelectedClass(context, user);
        String orgId = null;
        String classId = null;

        if (selectedClass != null) {
            orgId = selectedClass.getOrgId();
            classId = selectedClass.getClassId();
        } else {
            orgId = user.getOrgId();
        }

        ReleaseCircle releaseCircle = new ReleaseCircle();
        releaseCircle.setOrgId(orgId);
        // With no class, or an empty class id, the record carries only the org id.
        if (!TextUtils.isEmpty(classId)) {
            releaseCircle.setClassId(classId);
        }
        releaseCircle.setRoleType(user.getUserType());
        releaseCircle.setCreaterUserId(user.getUserId());
        long createTime = System.currentTimeMillis();
        releaseCircle.setCreateTime(createTime);
        // The task id is built from 1005, the scenes type and the same createTime stored on the
        // record.
        releaseCircle.setTaskId(TaskIdGenerator.generate(1005, scenesType, createTime));
        // Here the circle type comes from the caller, whereas the kindergarten provider always
        // uses 0.
        releaseCircle.setCircleType(type);
        releaseCircle.setStatus(0);
        return releaseCircle;
    }


    @Override
    public int getSavedValue(Context context) {
        // Always 0 for class roles; nothing is read from preferences.
        return 0;
    }

    @Override
    public String getAlias(User user) {
        // Starts empty, so a user without an employee record gets an empty alias, and
        // LoginActivity then skips push registration.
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
        // Tags combine the employee's normalized org id with each non-empty normalized class id.
        // Ids that normalize to the same string are stored only once in the set.
        Set<String> set = new HashSet<>();

        Employee employee = user.getEmployee();
        if (employee != null) {
            String employeeOrgId = StringUtils.normalize(employee.getOrgId());
            if (!TextUtils.isEmpty(employeeOrgId)) {
                set.add(employeeOrgId);
            }
        }

        List<Class> classList = user.getClassList();

        // The class list is iterated without a null check, so it must be non-null; null entries
        // inside it are skipped.
        for (Class aClass : classList) {
            if (aClass == null) {
                continue;
            }

            String classId = StringUtils.normalize(aClass.getClassId());
            if (!TextUtils.isEmpty(classId)) {
                set.add(classId);
            }
        }

        return set;
    }

    // The employee is the head teacher when the class's teacher id matches the employee id
    public boolean isHeadMaster(Employee employee, Class selectedClass) {
        // A null employee or class, or an empty id on either side, yields false before equals
        // runs, so equals never sees a null id.
        return !(employee == null || selectedClass == null)
                && !(TextUtils.isEmpty(employee.getEmployeeId()) || TextUtils.isEmpty(selectedClass.getTeacherId()))
                && employee.getEmployeeId().equals(selectedClass.getTeacherId());
    }

}
