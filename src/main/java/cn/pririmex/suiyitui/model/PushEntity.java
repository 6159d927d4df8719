/*
 * Data holder for one push record. Each field is a String that its getter and setter pass through
 * unchanged, and any field left unset stays null.
 */
package cn.pririmex.suiyitui.model;

/**
 * 推送记录的一行, all values as the server sends them.
 */
public class PushEntity {
    private String title;
    private String date;
    private String pushName;
    private String content;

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

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
