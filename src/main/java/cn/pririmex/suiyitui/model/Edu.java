package cn.pririmex.suiyitui.model;

/**
 * 学历选项。Gson field names id and name match the JSON keys of candidateEduList and eduList,
 * and the same names are written back when the list is cached as JSON in preferences.
 */
public class Edu {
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
