package com.lanlenex.ui.home.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;
import java.util.List;

/**
 * The supplier's listed goods for a hotel, grouped by category.
 */
public class GoodListData extends IBeanAbs {

    private List<GoodListItem> goodsList;

    /**
     * Returns the stored list itself, so a caller's changes reach this object.
     */
    public List<GoodListItem> getGoodsList() {
        return goodsList;
    }
}
