package cn.pririmex.suiyitui.model;

/**
 * 问答聊天的一条消息。type is TYPE_RECEIVED for a reply (left bubble) or TYPE_SENT for the
 * user's own question (right bubble).
 */
public class Msg {
    public static final int TYPE_RECEIVED = 0;
    public static final int TYPE_SENT = 1;

    private String content;
    private int type;

    public Msg(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
