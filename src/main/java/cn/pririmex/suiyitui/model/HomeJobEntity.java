package cn.pririmex.suiyitui.model;

/**
 * 首页推送职位。Each value is display text as set by the caller: num carries the person unit
 * and score the bare amount. Nothing is parsed or checked here.
 */
public class HomeJobEntity {
    private String jobId;
    private String jobName;
    private String num;
    private String score;
    private String date;
    private String location;
    private String edu;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }
}
