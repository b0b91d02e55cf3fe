package com.lanlenex.ui.goods;

import com.lanlenex.ui.search_goods.model.SearchResultDataRowItem;

/**
 * A goods of the platform's goods list: the same row as a search result.
 */
public class GoodListPlatformItem extends SearchResultDataRowItem {
}
