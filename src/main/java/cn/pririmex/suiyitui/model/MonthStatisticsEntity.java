/*
 * Holds one monthly pay and overtime summary as an envelope: an int code, a message text and a
 * nested EntityBean carrying the figures. Every figure in EntityBean, from base pay and overtime
 * to tax, fund, subsidy and the start and end dates, is a String with a plain getter and setter.
 * Nothing here computes, checks or converts any value.
 */
package cn.pririmex.suiyitui.model;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java object serialization; this works only
 * because the nested EntityBean implements it too.
 */
public class MonthStatisticsEntity implements Serializable{

    /**
     * Kept apart from msg; nothing in this class ties a particular code to success or failure.
     */
    private int code;
    private String msg;
    /**
     * Stays null until set, so a call such as getEntity().getTotalpay() throws
     * NullPointerException unless an entity is present.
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
     * Static nested, so it needs no outer instance and can be created or serialized on its own.
     * Without Serializable here, serializing the outer object would throw NotSerializableException
     * whenever entity is non-null.
     */
    public static class EntityBean implements Serializable {

        /**
         * All twenty fields are Strings, amounts included, so arithmetic needs parsing first.
         * Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on a field never set.
         */
        private String overtimeTime;
        private String sst;
        private String other;
        private String fund;
        private String incometax;
        private String debit;
        private String subsidy;
        private String overtimedb;
        /**
         * Held as plain text rather than a nested object, so whatever structure it carries stays
         * unparsed here.
         */
        private String overtimeDetailResp;
        private String overtime;
        private String overtimeDay;
        private String basepaydb;
        private String getbase;
        private String basepay;
        private String basetotalpay;
        private String getovertime;
        private String endDate;
        private String startDate;
        /**
         * Stored independently of startDate. Setting one never updates the other, so both must be
         * filled for them to agree.
         */
        private String startDateFormat;
        private String totalpay;

        public String getTotalpay() {
            return totalpay;
        }

        public void setTotalpay(String totalpay) {
            this.totalpay = totalpay;
        }

        public String getStartDateFormat() {
            return startDateFormat;
        }

        public void setStartDateFormat(String startDateFormat) {
            this.startDateFormat = startDateFormat;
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

        public String getBasetotalpay() {
            return basetotalpay;
        }

        public void setBasetotalpay(String basetotalpay) {
            this.basetotalpay = basetotalpay;
        }

        public String getGetbase() {
            return getbase;
        }

        public void setGetbase(String getbase) {
            this.getbase = getbase;
        }

        public String getBasepay() {
            return basepay;
        }

        public void setBasepay(String basepay) {
            this.basepay = basepay;
        }

        public String getBasepaydb() {
            return basepaydb;
        }

        public void setBasepaydb(String basepaydb) {
            this.basepaydb = basepaydb;
        }

        /**
         * getGetovertime reads the field getovertime and is distinct from getOvertime, which reads
         * the separate overtime field; getGetbase and getBasepay differ in the same way.
         */
        public String getGetovertime() {
            return getovertime;
        }

        public void setGetovertime(String getovertime) {
            this.getovertime = getovertime;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public String getOvertimedb() {
            return overtimedb;
        }

        public void setOvertimedb(String overtimedb) {
            this.overtimedb = overtimedb;
        }

        public String getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public String getDebit() {
            return debit;
        }

        public void setDebit(String debit) {
            this.debit = debit;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getSst() {
            return sst;
        }

        public void setSst(String sst) {
            this.sst = sst;
        }

        public String getFund() {
            return fund;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public String getIncometax() {
            return incometax;
        }

        public void setIncometax(String incometax) {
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

        public String getOvertimeDetailResp() {
            return overtimeDetailResp;
        }

        public void setOvertimeDetailResp(String overtimeDetailResp) {
            this.overtimeDetailResp = overtimeDetailResp;
        }
    }
}
