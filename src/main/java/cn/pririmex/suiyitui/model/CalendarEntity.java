/*
 * Bean for the overtime calendar response: a status wrapper around one month's period, its totals
 * and a flat list of day cells. Every value of the period and its cells is a string, so callers
 * parse any number or date they need, and flag fields are compared against "1". The cell list
 * begins with blank cells before day 1, so a grid can place each cell by its index alone.
 */
package cn.pririmex.suiyitui.model;

import java.util.List;

/**
 * 加班日历 (jjbcalendar/getdata)。code 1 is success.
 */
public class CalendarEntity {
    /**
     * Defaults to 0 when absent from the response, which differs from the success value 1.
     */
    private int code;
    private String msg;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * The attendance period of the month shown and its totals as text.
     */
    public static class EntityBean {
        /**
         * startDate, endDate and showDate are three independent strings; nothing here checks that
         * startDate precedes endDate or that showDate agrees with them.
         */
        private String startDate;
        private String endDate;
        private String showDate;
        /**
         * Both totals stay as the server's text, so a value such as "12.5" keeps its exact
         * formatting when shown.
         */
        private String overtimepay;
        private String overtimes;
        /**
         * Stays null when the response has no datesResp array, so callers check it before
         * iterating.
         */
        private List<DatesRespBean> datesResp;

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

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getOvertimepay() {
            return overtimepay;
        }

        public void setOvertimepay(String overtimepay) {
            this.overtimepay = overtimepay;
        }

        public String getOvertimes() {
            return overtimes;
        }

        public void setOvertimes(String overtimes) {
            this.overtimes = overtimes;
        }

        public List<DatesRespBean> getDatesResp() {
            return datesResp;
        }

        public void setDatesResp(List<DatesRespBean> datesResp) {
            this.datesResp = datesResp;
        }

        /**
         * One calendar cell. date is "" for the blanks before day 1; isHoliday and isResttime are
         * "1" when set. checked is the batch-mode selection, kept on the client only (transient,
         * so Gson neither reads nor writes it).
         */
        public static class DatesRespBean {
            private String times;
            private String date;
            private String dateTime;
            private String holidayName;
            /**
             * A flag absent from the JSON stays null; "1".equals(flag) treats that as unset
             * without a separate null check.
             */
            private String isHoliday;
            private String isOvertime;
            private String isResttime;
            /**
             * Starts at the Java default of false, so every cell built from a response begins
             * unselected.
             */
            private transient boolean checked;

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getHolidayName() {
                return holidayName;
            }

            public void setHolidayName(String holidayName) {
                this.holidayName = holidayName;
            }

            public String getIsHoliday() {
                return isHoliday;
            }

            public void setIsHoliday(String isHoliday) {
                this.isHoliday = isHoliday;
            }

            public String getIsOvertime() {
                return isOvertime;
            }

            public void setIsOvertime(String isOvertime) {
                this.isOvertime = isOvertime;
            }

            public String getIsResttime() {
                return isResttime;
            }

            public void setIsResttime(String isResttime) {
                this.isResttime = isResttime;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Marks the cell in memory only; nothing here prevents selecting a blank cell whose
             * date is "".
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
