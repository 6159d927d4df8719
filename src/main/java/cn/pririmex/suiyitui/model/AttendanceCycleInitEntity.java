/*
 * Response of the attendance-cycle query: a status code and message wrapping the cycle currently
 * in force and the list of cycles to choose from. The selected option is found by comparing
 * entity.num with each AttendBean.num as strings.
 */
package cn.pririmex.suiyitui.model;

import java.util.List;

/**
 * 考勤周期设置 (jjbget/attendanceget)。code 1 is success.
 */
public class AttendanceCycleInitEntity {
    /**
     * An int that defaults to 0, so a response with no code never reads as success.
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
     * num is the cycle in force, matching one attend entry's num.
     */
    public static class EntityBean {
        /**
         * Text, not a number, so matching uses string equality; "1" and "01" would not match.
         */
        private String num;
        private List<AttendBean> attend;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<AttendBean> getAttend() {
            return attend;
        }

        public void setAttend(List<AttendBean> attend) {
            this.attend = attend;
        }

        /**
         * One cycle option: num is the start day as text, name the label shown.
         */
        public static class AttendBean {
            private String num;
            private String name;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
