package cn.pririmex.suiyitui.model;

/**
 * 赏金明细的一行。title is the text shown (recommend label plus candidate name), score the
 * amount as text, type the job's awards type as the server sends it (1 paid at
 * once, 2 an instalment).
 */
public class RewardsEntity {
    private String title;
    private String date;
    private String score;
    private int type;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
