/*
 * Holds the overtime home response as a three-level tree: the outer object has the status code and
 * message, EntityBean has the period and its totals, and OvertimeRespBean has one row per day.
 * Every member is a plain getter/setter pair with no parsing, so each amount and hour count stays
 * text and a caller must convert it. The entity and the day list stay null until set, and nothing
 * here ties whether they are present to the value of code.
 */
package cn.pririmex.suiyitui.model;

import java.util.List;

/**
 * 加班首页 (jjbIndex/index)。code 1 is success, else msg describes the failure.
 */
public class JJBIndexEntity {
    /**
     * An int, unlike the text fields, so an unset value reads as 0 rather than null, and 0 is not
     * the success value 1.
     */
    private int code;
    private String msg;
    /**
     * Null until set; getEntity() returns it as is.
     */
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
     * Period totals as text: overtimepay, thismonthpay and overtimes (total hours).
     */
    public static class EntityBean {
        /**
         * startDate and endDate mark the period the totals cover; both are plain text, and no
         * order between them is checked.
         */
        private String startDate;
        private String endDate;
        private String overtimepay;
        private String thismonthpay;
        private String overtimes;
        /**
         * The getter returns the same list object that was set, so changes made through it show in
         * this bean.
         */
        private List<OvertimeRespBean> overtimeResp;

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

        public String getOvertimepay() {
            return overtimepay;
        }

        public void setOvertimepay(String overtimepay) {
            this.overtimepay = overtimepay;
        }

        public String getThismonthpay() {
            return thismonthpay;
        }

        public void setThismonthpay(String thismonthpay) {
            this.thismonthpay = thismonthpay;
        }

        public String getOvertimes() {
            return overtimes;
        }

        public void setOvertimes(String overtimes) {
            this.overtimes = overtimes;
        }

        public List<OvertimeRespBean> getOvertimeResp() {
            return overtimeResp;
        }

        public void setOvertimeResp(List<OvertimeRespBean> overtimeResp) {
            this.overtimeResp = overtimeResp;
        }

        /**
         * One day (today, then yesterday). workstatus "1" means a record exists; overtimes is the
         * multiple, times the hours, amounts the pay, all as text.
         */
        public static class OvertimeRespBean {
            private String showDate;
            private String week;
            /**
             * Text, not a boolean: a check for a record has to compare against the string "1".
             */
            private String workstatus;
            /**
             * Shares its name with EntityBean.overtimes but holds the day's multiple, not the
             * period's total hours.
             */
            private String overtimes;
            private String amounts;
            private String times;

            public String getShowDate() {
                return showDate;
            }

            public void setShowDate(String showDate) {
                this.showDate = showDate;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getWorkstatus() {
                return workstatus;
            }

            public void setWorkstatus(String workstatus) {
                this.workstatus = workstatus;
            }

            public String getOvertimes() {
                return overtimes;
            }

            public void setOvertimes(String overtimes) {
                this.overtimes = overtimes;
            }

            public String getAmounts() {
                return amounts;
            }

            public void setAmounts(String amounts) {
                this.amounts = amounts;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }
        }
    }
}
