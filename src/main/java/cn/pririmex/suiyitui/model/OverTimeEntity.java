package cn.pririmex.suiyitui.model;

import java.util.List;

/**
 * 某天的加班记录 (jjbovertime/getovertime), also read for the code and msg of addovertime and
 * delovertime, whose entity stays null.
 */
public class OverTimeEntity {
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
     * times is the hours, overtimes the multiple (one of overList's times), overtimepay the
     * hourly pay at that multiple. setOvertimes lets the write dialog keep the last choice.
     */
    public static class EntityBean {
        private String times;
        private String week;
        private String showDate;
        private String overtimes;
        private String overtimepay;
        private String remark;
        private List<OverListBean> overList;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getOvertimes() {
            return overtimes;
        }

        public void setOvertimes(String overtimes) {
            this.overtimes = overtimes;
        }

        public String getOvertimepay() {
            return overtimepay;
        }

        public void setOvertimepay(String overtimepay) {
            this.overtimepay = overtimepay;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<OverListBean> getOverList() {
            return overList;
        }

        public void setOverList(List<OverListBean> overList) {
            this.overList = overList;
        }

        /**
         * One multiple option: showContent is the label shown, times the multiple value.
         */
        public static class OverListBean {
            private String showContent;
            private String times;

            public String getShowContent() {
                return showContent;
            }

            public void setShowContent(String showContent) {
                this.showContent = showContent;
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
