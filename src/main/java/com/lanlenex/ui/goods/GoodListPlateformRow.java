package com.lanlenex.ui.goods;

import java.util.List;

/**
 * One page of the platform's goods list.
 */
public class GoodListPlateformRow {

    /**
     * May be null when the page data has no list.
     */
    private List<GoodListPlatformItem> list;

    public List<GoodListPlatformItem> getList() {
        return list;
    }
}
