/*
 * Read-only holder of a level-two category: it has no setters and no constructor, so a fresh
 * instance has id 0 and a null name, level and child list.
 */
package com.lanlenex.ui.home.model;

import java.util.List;

/**
 * A level-two category (cateLevel "2") with its level-three children.
 */
public class CategoryTwoItem {

    private int id;
    private String cateName;
    private String cateLevel;
    private List<CategoryTwoListItem> busCategoryList;

    public int getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateLevel() {
        return cateLevel;
    }

    public List<CategoryTwoListItem> getBusCategoryList() {
        return busCategoryList;
    }
}
