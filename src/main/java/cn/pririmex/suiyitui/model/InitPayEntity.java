package cn.pririmex.suiyitui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 工资设置 (jjbget/payget)。Serializable, since it is passed in a Bundle to the multiples page.
 */
public class InitPayEntity implements Serializable {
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
     * basePay and hourPay as text. base holds three pairs [multiple, hourly pay] in the order
     * usual, weekend, holiday.
     */
    public static class EntityBean implements Serializable {
        private String basePay;
        private String hourPay;
        private List<List<String>> base;

        public String getBasePay() {
            return basePay;
        }

        public void setBasePay(String basePay) {
            this.basePay = basePay;
        }

        public String getHourPay() {
            return hourPay;
        }

        public void setHourPay(String hourPay) {
            this.hourPay = hourPay;
        }

        public List<List<String>> getBase() {
            return base;
        }

        public void setBase(List<List<String>> base) {
            this.base = base;
        }
    }
}
