/*
 * Holds one row of the job list as eight strings, each a getter/setter pair with no logic, so
 * whatever text a caller sets comes back unchanged.
 */
package cn.pririmex.suiyitui.model;

/**
 * 职位列表的一行。num and money already carry their units (person, yuan) when set;
 * job is the job name. All values stay null until set.
 */
public class JobEntity {
    private String jobId;
    /**
     * Named job, not jobName as in HomeJobEntity, so copying between the two needs this field
     * mapped by hand.
     */
    private String job;
    private String location;
    private String candidateDeptName;
    /**
     * Because num and money include their unit, neither can be parsed as a number until the unit
     * is removed.
     */
    private String num;
    private String money;
    private String date;
    /**
     * A single display string, not an Edu object with an id and a name.
     */
    private String education;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCandidateDeptName() {
        return candidateDeptName;
    }

    public void setCandidateDeptName(String candidateDeptName) {
        this.candidateDeptName = candidateDeptName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
