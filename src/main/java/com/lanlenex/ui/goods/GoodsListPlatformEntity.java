/*
 * Holds the parsed goods-list response, whose rows object carries the item list that
 * GoodsListActivity reads.
 */
package com.lanlenex.ui.goods;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public class GoodsListPlatformEntity extends IBeanAbs {

    private GoodListPlateformRow rows;

    public GoodListPlateformRow getRows() {
        return rows;
    }

    public void setRows(GoodListPlateformRow rows) {
        this.rows = rows;
    }
}
