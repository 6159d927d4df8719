/*
 * Carries two strings, a title date and a formatted start date, through plain accessors. Nothing
 * here parses or checks them.
 */
package cn.pririmex.suiyitui.event;

public class StatisticsDateEvent {
    private String titleDate;
    private String startDateFormat;
    public String getTitleDate() {
        return titleDate;
    }

    public void setTitleDate(String titleDate) {
        this.titleDate = titleDate;
    }

    public String getStartDateFormat() {
        return startDateFormat;
    }

    public void setStartDateFormat(String startDateFormat) {
        this.startDateFormat = startDateFormat;
    }
}
