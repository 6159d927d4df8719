/*
 * Holds one overtime-detail response: a status code and message at the top, an EntityBean with the
 * totals and dates for one period, and a list of per-day OvertimeRespBean rows. Each class is a
 * plain holder. Its setters store values without checks and its getters hand them back unchanged,
 * so all parsing and formatting happen in the callers. The three classes nest as top level, then
 * entity, then rows. All of them implement Serializable, so the whole tree can go through Java
 * serialization as long as the list placed in overtimeResp is itself serializable.
 */
package cn.pririmex.suiyitui.model;

import java.io.Serializable;
import java.util.List;

public class OverTimeDetailEntity implements Serializable {


    /**
     * code : -1
     * msg : 您无权查看
     * entity : {"showDate":"2月累计","startDate":"2018-02-01","endDate":"2018-02-28",
     * "overtimepay":"0.0","overtimes":"0H0min",
     * "datesResp":"2018.02.01-2018.02.28",
     * "overtimeResp":[{"workedate":"02.03","week":"申三","overtimes":"0H0min",
     * "times":"","amont":"1.5","showContent":"--"}]}
     */

    private int code;
    private String msg;
    /**
     * Null until setEntity is called, so a chain such as getEntity().getOvertimes() needs a null
     * check first.
     */
    private EntityBean entity;

    /**
     * code is a primitive, so it reads 0 when it was never set, and that cannot be told apart from
     * a real status of 0.
     */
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

    public static class EntityBean implements Serializable {
        /**
         * showDate : 2月累计
         * startDate : 2018-02-01
         * endDate : 2018-02-28
         * overtimepay : 0.0
         * overtimes : 0H0min
         * datesResp : 2018.02.01-2018.02.28
         * overtimeResp : [{"workedate":"02.03","week":"申三","overtimes":"0H0min","times":"",
         * "amont":"1.5","showContent":"--"}]
         */

        private String showDate;
        private String startDate;
        private String endDate;
        /**
         * The pay total is kept as text, like the "0.0" in the sample. Convert it with a numeric
         * parser before doing arithmetic, and expect a NumberFormatException on blank or malformed
         * text.
         */
        private String overtimepay;
        /**
         * This is formatted duration text, like "0H0min" in the sample, not a number, so display
         * it as it is instead of parsing it.
         */
        private String overtimes;
        private String datesResp;
        /**
         * The per-day rows. This is null when never set, so callers that loop over it must check
         * it first.
         */
        private List<OvertimeRespBean> overtimeResp;

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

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

        public String getOvertimes() {
            return overtimes;
        }

        public void setOvertimes(String overtimes) {
            this.overtimes = overtimes;
        }

        public String getDatesResp() {
            return datesResp;
        }

        public void setDatesResp(String datesResp) {
            this.datesResp = datesResp;
        }

        public List<OvertimeRespBean> getOvertimeResp() {
            return overtimeResp;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getOvertimeResp, and changes made through the getter reach the caller's list.
         */
        public void setOvertimeResp(List<OvertimeRespBean> overtimeResp) {
            this.overtimeResp = overtimeResp;
        }

        /**
         * One day's row in the detail list. Its fields are all strings with no checks, and it is
         * Serializable so that the list in EntityBean can be serialized along with it.
         */
        public static class OvertimeRespBean implements Serializable {
            /**
             * workedate : 02.03
             * week : 申三
             * overtimes : 0H0min
             * times :
             * amont : 1.5
             * showContent : --
             */

            private String workedate;
            private String week;
            private String overtimes;
            /**
             * This can be an empty string, as it is in the sample, so check for blank text before
             * using it.
             */
            private String times;
            /**
             * Kept as text, like "1.5" in the sample, so parse it before treating it as a number.
             */
            private String amont;
            private String showContent;

            public String getWorkedate() {
                return workedate;
            }

            public void setWorkedate(String workedate) {
                this.workedate = workedate;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getOvertimes() {
                return overtimes;
            }

            public void setOvertimes(String overtimes) {
                this.overtimes = overtimes;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getAmont() {
                return amont;
            }

            public void setAmont(String amont) {
                this.amont = amont;
            }

            public String getShowContent() {
                return showContent;
            }

            public void setShowContent(String showContent) {
                this.showContent = showContent;
            }
        }
    }
}
