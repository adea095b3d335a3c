/*
 * Holds a circle post as set through setters only. With no getters here, its fields are read only
 * by whatever serializes the object.
 */
package com.lanmerex.wosbblibrary.app.beans;

import java.io.Serializable;

/**
 * A post to the circle of an org or a class, as the role providers prepare it.
 */
public class ReleaseCircle implements Serializable {
    private String orgId;
    private String classId;
    private int roleType;
    private String createrUserId;
    private long createTime;
    /**
     * TaskIdGenerator.generate builds such ids from a module, a scene type and a create time,
     * joined by underscores.
     */
    private String taskId;
    private int circleType;
    private int status;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setCreaterUserId(String createrUserId) {
        this.createrUserId = createrUserId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
