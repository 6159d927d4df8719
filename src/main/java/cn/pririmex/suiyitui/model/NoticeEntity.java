/*
 * Holds one row of the message list as six text fields with plain getters and setters. Nothing
 * here checks type or ties the other fields to it.
 */
package cn.pririmex.suiyitui.model;

/**
 * 消息列表的一行。type "1" announcement, "2" notice, "3" chat. content and personName are only
 * set for type "2" and stay null otherwise.
 */
public class NoticeEntity {
    /**
     * Text id; nothing here ensures it is unique across rows.
     */
    private String noticeId;
    private String title;
    private String date;
    /**
     * Compared as text, so a check for a type has to use the string code.
     */
    private String type;
    /**
     * Code that reads content or personName should expect null for rows of type "1" or "3".
     */
    private String content;
    private String personName;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
