/*
 * Data holder for one gift or prize row. Each private field has a getter and setter that store or
 * return the value unchanged, with no checks, parsing or defaults, so any field not set by the
 * caller or the JSON reader stays null.
 */
package cn.pririmex.suiyitui.model;

/**
 * 礼品或奖品的一行。url is the full picture URL; isGet is "0" unclaimed, "1" claimed, "2" overdue
 * and stays null for catalogue gifts, as does date.
 */
public class PrizeEntity {
    private String prizeId;
    private String title;
    private String score;
    private String url;
    private String date;
    /**
     * A String, so callers test the claim state by text such as "1", not by number.
     */
    private String isGet;

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }
}
