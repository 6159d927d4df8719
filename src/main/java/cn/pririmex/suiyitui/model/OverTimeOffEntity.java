package cn.pririmex.suiyitui.model;

/**
 * 调休抵扣方式选项, holding only the name shown in the list.
 */
public class OverTimeOffEntity {
    private String name;

    public OverTimeOffEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
