package cn.pririmex.suiyitui.model;

/**
 * 社保方式选项, holding only the name shown in the list.
 */
public class SocialSecurityEntity {
    private String name;

    public SocialSecurityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
