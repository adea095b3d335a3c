/*
 * Gson builds it from the login response's user object, and UserPreferences saves it back as JSON.
 * Serializable lets ActivityUtils carry it in an Intent extra. RoleProvider.create picks a
 * provider by userType, and the mobile keys each user's saved selection.
 */
package com.lanmerex.wosbblibrary.app.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in account as the server returns it.
 */
public class User implements Serializable {
    // userType of a teacher account; a principal account has 1
    public static final int TYPE_TEACHER = 2;

    private String userId;
    private String name;
    private String mobile;
    /**
     * Compared only with TYPE_TEACHER; any other value gets kindergarten roles.
     */
    private int userType;
    private String orgId;
    private Employee employee;
    private List<Kindergarten> kindergartenList;
    private List<Class> classList;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUserType() {
        return userType;
    }

    public String getOrgId() {
        return orgId;
    }

    public Employee getEmployee() {
        return employee;
    }

    public List<Kindergarten> getKindergartenList() {
        return kindergartenList;
    }

    public List<Class> getClassList() {
        return classList;
    }
}
