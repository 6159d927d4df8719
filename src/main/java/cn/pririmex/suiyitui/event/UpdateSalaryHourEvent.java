/*
 * Holds six strings in three pairs, an hour value and a multiple value for each of peacetime,
 * weekend and holiday, through plain getters and setters. Everything is kept as text, with no
 * parsing, range check or default, so a field never set reads as null.
 */
package cn.pririmex.suiyitui.event;

public class UpdateSalaryHourEvent {
    /**
     * These hour fields pair with the multiple fields below by day type. The accessors come in a
     * different order but map one to one.
     */
    private String hourPeacetime;
    private String hourWeekend;
    private String hourHoliday;

    private String multiplePeacetime;
    private String multipleWeekend;
    private String multipleHoliday;

    public String getMultiplePeacetime() {
        return multiplePeacetime;
    }

    public void setMultiplePeacetime(String multiplePeacetime) {
        this.multiplePeacetime = multiplePeacetime;
    }

    public String getMultipleWeekend() {
        return multipleWeekend;
    }

    public void setMultipleWeekend(String multipleWeekend) {
        this.multipleWeekend = multipleWeekend;
    }

    public String getMultipleHoliday() {
        return multipleHoliday;
    }

    public void setMultipleHoliday(String multipleHoliday) {
        this.multipleHoliday = multipleHoliday;
    }

    public String getHourPeacetime() {
        return hourPeacetime;
    }

    public void setHourPeacetime(String hourPeacetime) {
        this.hourPeacetime = hourPeacetime;
    }

    public String getHourWeekend() {
        return hourWeekend;
    }

    public void setHourWeekend(String hourWeekend) {
        this.hourWeekend = hourWeekend;
    }

    public String getHourHoliday() {
        return hourHoliday;
    }

    public void setHourHoliday(String hourHoliday) {
        this.hourHoliday = hourHoliday;
    }
}
