package com.lanlenex.ui.home.model;

/**
 * A row of the category grid: a level-three category (cateLevel "3"), or a level-two heading the screen builds.
 */
public class CategoryTwoListItem {

    private int id;
    private String cateName;
    private String cateLevel;
    private String catePic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    /**
     * The level is text, so compare it with equals against "2" or "3", not with ==.
     */
    public String getCateLevel() {
        return cateLevel;
    }

    public void setCateLevel(String cateLevel) {
        this.cateLevel = cateLevel;
    }

    /**
     * There is no setter, so a heading row the screen builds keeps catePic null.
     */
    public String getCatePic() {
        return catePic;
    }
}
