package com.lanlenex.ui.search_goods.model;

/**
 * One option of a filter attribute (type_id = the attribute's id); show: listed while its section is
 * collapsed, check: chosen.
 */
public class SearchFilterEntity {

    /**
     * show and check start false, so a new option is neither listed nor chosen until set. name and
     * type_id have no setters and stay as constructed.
     */
    private String name;
    private int type_id;
    private boolean show;
    private boolean check;

    /** index (the option's place in its attribute) is not kept: nothing reads it. */
    public SearchFilterEntity(String name, int index, int typeId) {
        this.name = name;
        this.type_id = typeId;
    }

    public String getName() {
        return name;
    }

    public int getType_id() {
        return type_id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
