/*
 * A click callback with two overloads, picked by argument type: one for section entries and one
 * for filter entries.
 */
package com.lanlenex.ui.search_goods;

import com.lanlenex.ui.search_goods.model.SearchFilterEntity;
import com.lanlenex.ui.search_goods.model.SearchSectionEntity;

public interface ItemClickListener {
    void itemClicked(SearchSectionEntity entity);

    void itemClicked(SearchFilterEntity entity);
}
