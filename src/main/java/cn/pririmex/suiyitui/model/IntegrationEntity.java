/*
 * Holds one row of the points ledger as four strings with plain getters and setters; nothing is
 * parsed or checked.
 */
package cn.pririmex.suiyitui.model;

/**
 * 积分明细的一行。type is "+" or "-" as the server sends it, score the points as text.
 */
public class IntegrationEntity {
    private String title;
    private String date;
    /**
     * Any string, or null, is stored as given; nothing here limits it to the two signs.
     */
    private String type;
    private String score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
