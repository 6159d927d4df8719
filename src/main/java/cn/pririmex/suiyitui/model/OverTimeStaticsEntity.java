/*
 * Holds an overtime and pay statistics response for a date range: a status code and message, an
 * EntityBean with pay components and overtime totals, and a list of OvertimeDetailRespBean rows.
 * The nine pay components are typed Object, so whatever value the filler supplies is kept as it
 * is. The dates, totals and per-row figures are strings. Setters store values without checks and
 * getters return them unchanged, which leaves all conversion and display to the callers. Every
 * class in the tree implements Serializable, so the nested list must hold serializable elements
 * for the whole object to serialize.
 */
package cn.pririmex.suiyitui.model;

import java.io.Serializable;
import java.util.List;

public class OverTimeStaticsEntity implements Serializable {

    /**
     * code : 200
     * msg : error
     * entity : {"startDate":"2018-10-29","endDate":"2018-11-30","basetotalpay":0,
     * "basepay":0,"overtime":0,"subsidy":0,"debit":0,"other":0,"sst":0,"fund":0,"incometax":0,
     * "overtimeDay":"0H0","overtimeTime":"0D0.3H","overtimeDetailResp":
     * [{"overtimes":"0.3H","times":"2","hourpay":"0.0","allpay":"0.0","colour":"#ff0000"}]}
     */

    private int code;
    private String msg;
    /**
     * Null until setEntity is called, so code that reads the pay fields must first confirm that
     * the entity is present.
     */
    private EntityBean entity;

    /**
     * A primitive int, so an unset code reads 0 rather than null.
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
         * startDate : 2018-10-29
         * endDate : 2018-11-30
         * basetotalpay : 0
         * basepay : 0
         * overtime : 0
         * subsidy : 0
         * debit : 0
         * other : 0
         * sst : 0
         * fund : 0
         * incometax : 0
         * overtimeDay : 0H0
         * overtimeTime : 0D0.3H
         * overtimeDetailResp : [{"overtimes":"0.3H","times":"2","hourpay":"0.0","allpay":"0.0",
         * "colour":"#ff0000"}]
         */

        private String startDate;
        /**
         * startDateFormat and totalpay are not in the sample listed above. Both stay null until
         * their setters are called.
         */
        private String startDateFormat;
        private String endDate;
        /**
         * The nine pay fields from here down to incometax are Object, so each may hold a number, a
         * string or null, depending on what was set. Check the type with instanceof before
         * casting, because a cast to the wrong type throws ClassCastException. For example, the
         * sample value 0 may come back as an Integer, a Double or something else, depending on the
         * filler.
         */
        private Object basetotalpay;
        private Object basepay;
        private Object overtime;
        private Object subsidy;
        private Object debit;
        private Object other;
        private Object sst;
        private Object fund;
        private Object incometax;
        /**
         * overtimeDay and overtimeTime are preformatted text, such as "0H0" and "0D0.3H" in the
         * sample. Show them as given rather than parsing them as numbers.
         */
        private String overtimeDay;
        private String overtimeTime;
        private List<OvertimeDetailRespBean> overtimeDetailResp;
        /**
         * Unlike the pay fields above, this one is typed String, so it needs a numeric parser
         * before arithmetic and can fail on blank text.
         */
        private String totalpay;

        public String getStartDateFormat() {
            return startDateFormat;
        }

        public void setStartDateFormat(String startDateFormat) {
            this.startDateFormat = startDateFormat;
        }

        public String getTotalpay() {
            return totalpay;
        }

        public void setTotalpay(String totalpay) {
            this.totalpay = totalpay;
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

        public Object getBasetotalpay() {
            return basetotalpay;
        }

        public void setBasetotalpay(Object basetotalpay) {
            this.basetotalpay = basetotalpay;
        }

        public Object getBasepay() {
            return basepay;
        }

        public void setBasepay(Object basepay) {
            this.basepay = basepay;
        }

        public Object getOvertime() {
            return overtime;
        }

        public void setOvertime(Object overtime) {
            this.overtime = overtime;
        }

        public Object getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(Object subsidy) {
            this.subsidy = subsidy;
        }

        public Object getDebit() {
            return debit;
        }

        public void setDebit(Object debit) {
            this.debit = debit;
        }

        public Object getOther() {
            return other;
        }

        public void setOther(Object other) {
            this.other = other;
        }

        public Object getSst() {
            return sst;
        }

        public void setSst(Object sst) {
            this.sst = sst;
        }

        public Object getFund() {
            return fund;
        }

        public void setFund(Object fund) {
            this.fund = fund;
        }

        public Object getIncometax() {
            return incometax;
        }

        public void setIncometax(Object incometax) {
            this.incometax = incometax;
        }

        public String getOvertimeDay() {
            return overtimeDay;
        }

        public void setOvertimeDay(String overtimeDay) {
            this.overtimeDay = overtimeDay;
        }

        public String getOvertimeTime() {
            return overtimeTime;
        }

        public void setOvertimeTime(String overtimeTime) {
            this.overtimeTime = overtimeTime;
        }

        public List<OvertimeDetailRespBean> getOvertimeDetailResp() {
            return overtimeDetailResp;
        }

        /**
         * Keeps the list reference that was passed in, so changes to it afterwards are visible
         * through getOvertimeDetailResp.
         */
        public void setOvertimeDetailResp(List<OvertimeDetailRespBean> overtimeDetailResp) {
            this.overtimeDetailResp = overtimeDetailResp;
        }

        /**
         * One row of the statistics detail. Every field is a string with no validation, and the
         * class is Serializable so that the enclosing list can be serialized.
         */
        public static class OvertimeDetailRespBean implements Serializable {
            /**
             * overtimes : 0.3H
             * times : 2
             * hourpay : 0.0
             * allpay : 0.0
             * colour : #ff0000
             */

            private String overtimes;
            private String times;
            /**
             * hourpay and allpay are numeric text such as "0.0" in the sample. Parse them before
             * summing, and guard against null or blank values.
             */
            private String hourpay;
            private String allpay;
            /**
             * A colour as a hex string, such as "#ff0000" in the sample. It is null when never
             * set, so check it before converting it into a colour value.
             */
            private String colour;

            public String getColour() {
                return colour;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getHourpay() {
                return hourpay;
            }

            public void setHourpay(String hourpay) {
                this.hourpay = hourpay;
            }

            public String getAllpay() {
                return allpay;
            }

            public void setAllpay(String allpay) {
                this.allpay = allpay;
            }

            public String getOvertimes() {
                return overtimes;
            }

            public void setOvertimes(String overtimes) {
                this.overtimes = overtimes;
            }
        }
    }
}
