package cn.pririmex.suiyitui.model;

/**
 * 公积金方式选项, holding only the name shown in the list.
 */
public class AccumulationFundEntity {
    private String name;

    public AccumulationFundEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
