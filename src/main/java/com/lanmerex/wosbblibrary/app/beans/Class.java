package com.lanmerex.wosbblibrary.app.beans;

import java.io.Serializable;

/**
 * One of a teacher's classes; teacherId is the employee id of its head teacher.
 */
public class Class implements Serializable {
    private String classId;
    private String name;
    private String logo;
    private String orgId;
    private String teacherId;

    public String getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getTeacherId() {
        return teacherId;
    }
}
