/*
 * Carries one project experience entry as independent properties: a loader or form fills them, and
 * screens or requests read them back unchanged. Numbers default to 0 and strings to null, and no
 * field depends on another.
 */
package com.calmedor.zhipai.bean;

/**
 * One project experience record; the fields are the columns of the project table.
 */
public class ProjectExpBean {
    /**
     * projectId is the entry's own key, while cmId and resumeId point to its owner and its resume;
     * none of them is checked here.
     */
    private long projectId;
    private long cmId;
    private long resumeId;
    /**
     * companyName, projectName, duty, position, performance and projectDes are free text stored as
     * given, so empty and null strings both pass through.
     */
    private String companyName;
    private String projectName;
    private String duty;
    private String position;
    private String performance;
    private String projectDes;
    /**
     * createTime, startTime and endTime are plain longs; nothing orders them or checks that the
     * end follows the start.
     */
    private long createTime;
    private long startTime;
    private long endTime;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public long getResumeId() {
        return resumeId;
    }

    public void setResumeId(long resumeId) {
        this.resumeId = resumeId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getProjectDes() {
        return projectDes;
    }

    public void setProjectDes(String projectDes) {
        this.projectDes = projectDes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
