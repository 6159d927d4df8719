/*
 * Holds one row of a reward payout schedule as fifteen strings: a date range, a type code and six
 * month/amount pairs numbered first to sixth. It is a plain bean with getters and setters only.
 * JobRecommendedDetailEntity extends it without adding members, so any field added or changed here
 * also reaches that type.
 */
package cn.pririmex.suiyitui.model;

/**
 * 奖励发放规则的一行。type "1" is a single payment (only firstMonth and firstAmount are used),
 * "2" six instalments. Months and amounts are display text; nothing here checks that they
 * match the type.
 */
public class JobDetailEntity {
    /**
     * Both dates are free text; no format and no order between them is checked.
     */
    private String startDate;
    private String endDate;
    /**
     * A text code. All six month/amount pairs exist whatever its value, so for a single payment
     * the second to sixth pairs stay null unless set.
     */
    private String type;
    /**
     * Month n pairs with amount n: firstMonth goes with firstAmount, and so on through sixthMonth
     * with sixthAmount.
     */
    private String firstMonth;
    private String secondMonth;
    private String thirdMonth;
    private String fourthMonth;
    private String fifthMonth;
    private String sixthMonth;
    /**
     * Amounts are text, so summing instalments means parsing each one, and a null or blank entry
     * would throw when parsed.
     */
    private String firstAmount;
    private String secondAmount;
    private String thirdAmount;
    private String fourthAmount;
    private String fifthAmount;
    private String sixthAmount;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstMonth() {
        return firstMonth;
    }

    public void setFirstMonth(String firstMonth) {
        this.firstMonth = firstMonth;
    }

    public String getSecondMonth() {
        return secondMonth;
    }

    public void setSecondMonth(String secondMonth) {
        this.secondMonth = secondMonth;
    }

    public String getThirdMonth() {
        return thirdMonth;
    }

    public void setThirdMonth(String thirdMonth) {
        this.thirdMonth = thirdMonth;
    }

    public String getFourthMonth() {
        return fourthMonth;
    }

    public void setFourthMonth(String fourthMonth) {
        this.fourthMonth = fourthMonth;
    }

    public String getFifthMonth() {
        return fifthMonth;
    }

    public void setFifthMonth(String fifthMonth) {
        this.fifthMonth = fifthMonth;
    }

    public String getSixthMonth() {
        return sixthMonth;
    }

    public void setSixthMonth(String sixthMonth) {
        this.sixthMonth = sixthMonth;
    }

    public String getFirstAmount() {
        return firstAmount;
    }

    public void setFirstAmount(String firstAmount) {
        this.firstAmount = firstAmount;
    }

    public String getSecondAmount() {
        return secondAmount;
    }

    public void setSecondAmount(String secondAmount) {
        this.secondAmount = secondAmount;
    }

    public String getThirdAmount() {
        return thirdAmount;
    }

    public void setThirdAmount(String thirdAmount) {
        this.thirdAmount = thirdAmount;
    }

    public String getFourthAmount() {
        return fourthAmount;
    }

    public void setFourthAmount(String fourthAmount) {
        this.fourthAmount = fourthAmount;
    }

    public String getFifthAmount() {
        return fifthAmount;
    }

    public void setFifthAmount(String fifthAmount) {
        this.fifthAmount = fifthAmount;
    }

    public String getSixthAmount() {
        return sixthAmount;
    }

    public void setSixthAmount(String sixthAmount) {
        this.sixthAmount = sixthAmount;
    }
}
