package com.lanlenex.ui.home.model;

import com.lanlenex.ui.search_goods.model.SearchResultDataRowItem;

/**
 * A goods of the home page's grid: the same row as a search result (id, name, picture, remind).
 */
public class HomeRandomDataListItem extends SearchResultDataRowItem {
}
