package cn.pririmex.suiyitui.model;

/**
 * 推荐关系选项。Gson field names id and name match the JSON keys of relationList and
 * recomRelastionList, and the same names are written back when the list is cached as JSON.
 */
public class Relation {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
