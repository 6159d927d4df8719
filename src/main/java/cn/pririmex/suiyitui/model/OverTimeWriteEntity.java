package cn.pririmex.suiyitui.model;

/**
 * One cell of the hours grid in the overtime write dialog. hour is the text shown (e.g. "0.5");
 * checked marks the cell drawn as selected. The adapter only reads; the dialog flips checked.
 */
public class OverTimeWriteEntity {
    private int id;
    private String hour;
    private boolean checked;

    public OverTimeWriteEntity(int id, String hour, boolean checked) {
        this.id = id;
        this.hour = hour;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getHour() {
        return hour;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
