/*
 * Holds the details of one recommendation of a candidate for a job: who made the recommendation
 * and when, the candidate's personal, contact and education details, and status, operator, reward
 * and channel fields. It is a flat holder with one private field for each of the 36 keys listed
 * below. Each field has a getter and a setter that store and return the value unchanged, with no
 * validation. Unlike the two overtime classes in this package, it does not implement Serializable,
 * so it cannot go through Java object serialization as it stands.
 */
package cn.pririmex.suiyitui.model;

/**
 * 推荐详情
 */

public class RecommendDetailBean {

    /**
     * candidateID :
     * companyID :
     * jobID :
     * jobName :
     * companyOrJob :
     * recommendEmpNo :
     * recommendName :
     * recommendTime :
     * recommendTimeStr :
     * candidateName :
     * candidateSex :
     * candidateNation :
     * candidateBirth :
     * candidateAge :
     * candidateEdu :
     * candidateCardID :
     * candidatePhone :
     * relation :
     * candidateDept :
     * status :
     * operateTime :
     * operateUserId :
     * operateUser :
     * versionNo :
     * awards :
     * points :
     * channelStatus :
     * channelStatusName :
     * errorquit :
     * candidateSchool :
     * candidateProfessional :
     * candidateRecord :
     * candidateReason :
     * candidateBirthDay :
     * candidateEmail :
     * candidatePosition :
     */

    private int candidateID;
    /**
     * The IDs here are primitive ints, so an unset ID reads 0 rather than null. Treat 0 as not set
     * only if real IDs never take that value.
     */
    private int companyID;
    private int jobID;
    private String jobName;
    private String companyOrJob;
    private String recommendEmpNo;
    private String recommendName;
    /**
     * recommendTime is a long number, while recommendTimeStr holds a separate text form. The
     * setters do not keep the two in step, so updating one leaves the other unchanged.
     */
    private long recommendTime;
    private String recommendTimeStr;
    private String candidateName;
    private String candidateSex;
    private String candidateNation;
    private String candidateBirth;
    /**
     * candidateAge is text, not a number. Parse it before comparing ages, and expect blank values,
     * since the sample lists every key empty.
     */
    private String candidateAge;
    private String candidateEdu;
    /**
     * The card ID and phone number are personal identifiers held as plain text with no masking, so
     * take care wherever this bean is logged or displayed.
     */
    private String candidateCardID;
    private String candidatePhone;
    private String relation;
    private String candidateDept;
    private String status;
    /**
     * operateTime is a primitive long, so it reads 0 when it was never set.
     */
    private long operateTime;
    private String operateUserId;
    private String operateUser;
    /**
     * versionNo is a primitive int. It defaults to 0 and is not changed by any other setter in
     * this class.
     */
    private int versionNo;
    private String awards;
    /**
     * points is typed Object, unlike awards, which is a String. A caller must check its runtime
     * type before casting it or doing arithmetic with it.
     */
    private Object points;
    /**
     * channelStatus holds a number and channelStatusName holds separate text. Nothing here links
     * the two, so setting one does not update the other.
     */
    private int channelStatus;
    private String channelStatusName;
    /**
     * errorquit is a primitive int that reads 0 when it was never set.
     */
    private int errorquit;
    private String candidateSchool;
    private String candidateProfessional;
    private String candidateRecord;
    private String candidateReason;
    /**
     * candidateBirthDay is a second text field next to candidateBirth. The two are stored
     * independently, so callers must decide which one to read.
     */
    private String candidateBirthDay;
    private String candidateEmail;
    private String candidatePosition;

    public int getCandidateID() {
        return candidateID;
    }

    public void setCandidateID(int candidateID) {
        this.candidateID = candidateID;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getJobID() {
        return jobID;
    }

    public void setJobID(int jobID) {
        this.jobID = jobID;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getCompanyOrJob() {
        return companyOrJob;
    }

    public void setCompanyOrJob(String companyOrJob) {
        this.companyOrJob = companyOrJob;
    }

    public String getRecommendEmpNo() {
        return recommendEmpNo;
    }

    public void setRecommendEmpNo(String recommendEmpNo) {
        this.recommendEmpNo = recommendEmpNo;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRecommendTimeStr() {
        return recommendTimeStr;
    }

    public void setRecommendTimeStr(String recommendTimeStr) {
        this.recommendTimeStr = recommendTimeStr;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public String getCandidateSex() {
        return candidateSex;
    }

    public void setCandidateSex(String candidateSex) {
        this.candidateSex = candidateSex;
    }

    public String getCandidateNation() {
        return candidateNation;
    }

    public void setCandidateNation(String candidateNation) {
        this.candidateNation = candidateNation;
    }

    public String getCandidateBirth() {
        return candidateBirth;
    }

    public void setCandidateBirth(String candidateBirth) {
        this.candidateBirth = candidateBirth;
    }

    public String getCandidateAge() {
        return candidateAge;
    }

    public void setCandidateAge(String candidateAge) {
        this.candidateAge = candidateAge;
    }

    public String getCandidateEdu() {
        return candidateEdu;
    }

    public void setCandidateEdu(String candidateEdu) {
        this.candidateEdu = candidateEdu;
    }

    public String getCandidateCardID() {
        return candidateCardID;
    }

    public void setCandidateCardID(String candidateCardID) {
        this.candidateCardID = candidateCardID;
    }

    public String getCandidatePhone() {
        return candidatePhone;
    }

    public void setCandidatePhone(String candidatePhone) {
        this.candidatePhone = candidatePhone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getCandidateDept() {
        return candidateDept;
    }

    public void setCandidateDept(String candidateDept) {
        this.candidateDept = candidateDept;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public Object getPoints() {
        return points;
    }

    /**
     * Accepts any object, including null, and returns that same reference from getPoints.
     */
    public void setPoints(Object points) {
        this.points = points;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getChannelStatusName() {
        return channelStatusName;
    }

    public void setChannelStatusName(String channelStatusName) {
        this.channelStatusName = channelStatusName;
    }

    public int getErrorquit() {
        return errorquit;
    }

    public void setErrorquit(int errorquit) {
        this.errorquit = errorquit;
    }

    public String getCandidateSchool() {
        return candidateSchool;
    }

    public void setCandidateSchool(String candidateSchool) {
        this.candidateSchool = candidateSchool;
    }

    public String getCandidateProfessional() {
        return candidateProfessional;
    }

    public void setCandidateProfessional(String candidateProfessional) {
        this.candidateProfessional = candidateProfessional;
    }

    public String getCandidateRecord() {
        return candidateRecord;
    }

    public void setCandidateRecord(String candidateRecord) {
        this.candidateRecord = candidateRecord;
    }

    public String getCandidateReason() {
        return candidateReason;
    }

    public void setCandidateReason(String candidateReason) {
        this.candidateReason = candidateReason;
    }

    public String getCandidateBirthDay() {
        return candidateBirthDay;
    }

    public void setCandidateBirthDay(String candidateBirthDay) {
        this.candidateBirthDay = candidateBirthDay;
    }

    public String getCandidateEmail() {
        return candidateEmail;
    }

    /**
     * The email is stored exactly as given, with no format check.
     */
    public void setCandidateEmail(String candidateEmail) {
        this.candidateEmail = candidateEmail;
    }

    public String getCandidatePosition() {
        return candidatePosition;
    }

    /**
     * Like every other setter here, this accepts null and empty text without complaint, so callers
     * must check the value before using it.
     */
    public void setCandidatePosition(String candidatePosition) {
        this.candidatePosition = candidatePosition;
    }
}
