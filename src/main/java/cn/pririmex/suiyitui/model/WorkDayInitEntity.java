/*
 * Reply of the workday settings request, holding a status code, a message and a nested bean with
 * one String flag for each weekday. Callers check the code before reading the entity; each getter
 * and setter passes its value through unchanged.
 */
package cn.pririmex.suiyitui.model;

/**
 * 工作日设置 (jjbget/workdayget)。code 1 is success.
 */
public class WorkDayInitEntity {
    /**
     * Defaults to 0 when the reply has no code, which does not count as success.
     */
    private int code;
    private String msg;
    /**
     * Stays null when the reply carries no entity, so callers must null-check it even after a code
     * of 1.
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
     * "1" marks a working day, "0" a rest day.
     */
    public static class EntityBean {
        /**
         * Like every day field here, this is the text "1" or "0" and not a boolean. A missing key
         * leaves it null, which is neither working nor rest, so callers should compare with "1"
         * rather than assume "0".
         */
        private String monday;
        private String tuesday;
        private String wednesday;
        private String thursday;
        private String friday;
        private String saturday;
        private String sunday;

        public String getMonday() {
            return monday;
        }

        public void setMonday(String monday) {
            this.monday = monday;
        }

        public String getTuesday() {
            return tuesday;
        }

        public void setTuesday(String tuesday) {
            this.tuesday = tuesday;
        }

        public String getWednesday() {
            return wednesday;
        }

        public void setWednesday(String wednesday) {
            this.wednesday = wednesday;
        }

        public String getThursday() {
            return thursday;
        }

        public void setThursday(String thursday) {
            this.thursday = thursday;
        }

        public String getFriday() {
            return friday;
        }

        public void setFriday(String friday) {
            this.friday = friday;
        }

        public String getSaturday() {
            return saturday;
        }

        public void setSaturday(String saturday) {
            this.saturday = saturday;
        }

        public String getSunday() {
            return sunday;
        }

        public void setSunday(String sunday) {
            this.sunday = sunday;
        }
    }
}
