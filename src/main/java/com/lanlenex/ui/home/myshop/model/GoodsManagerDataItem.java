package com.lanlenex.ui.home.myshop.model;

import com.lanlenex.ui.home.model.GoodListInnerItem;

/**
 * A goods row of the supplier's listed or delisted goods: the same goods item as the hotel's shop lists.
 */
public class GoodsManagerDataItem extends GoodListInnerItem {
}
