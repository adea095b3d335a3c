/*
 * Staff record that Gson fills from the server's user JSON as part of User. With getters only,
 * every field comes from deserialization and is null when the JSON omits it.
 */
package com.lanmerex.wosbblibrary.app.beans;

import java.io.Serializable;

/**
 * The staff record behind a user: its id is the push alias.
 */
public class Employee implements Serializable {
    private String employeeId;
    private String name;
    private String mobile;
    private String headImg;
    private String orgId;
    private String personId;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPersonId() {
        return personId;
    }
}
