/*
 * Data holder for one row of the recommend list. Each field is a String that its getter and setter
 * pass through unchanged, and fields missing from the reply stay null.
 */
package cn.pririmex.suiyitui.model;

/**
 * 我的推荐列表的一行。cddId and jobId are the ids as text, status the stage label shown as is.
 */
public class RecommendEntity {
    /**
     * Kept as text, so a caller that needs a number must parse it and handle a null or non-numeric
     * value itself.
     */
    private String cddId;
    private String name;
    private String status;
    private String date;
    private String job;
    private String jobId;

    public String getCddId() {
        return cddId;
    }

    public void setCddId(String cddId) {
        this.cddId = cddId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
