/*
 * Holds two text values, a bonus info string and a candidate name, read and written through plain
 * getters and setters with no checks.
 */
package cn.pririmex.suiyitui.model;

public class DetailBean {
    /**
     * bonusInfo : string
     * candidateName : string
     */

    private String bonusInfo;
    private String candidateName;

    public String getBonusInfo() {
        return bonusInfo;
    }

    public void setBonusInfo(String bonusInfo) {
        this.bonusInfo = bonusInfo;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }
}
