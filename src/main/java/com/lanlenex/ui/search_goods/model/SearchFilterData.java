/*
 * Holds the filter attribute item list of a response, on the same IBeanAbs base as the other
 * response models here.
 */
package com.lanlenex.ui.search_goods.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

public class SearchFilterData extends IBeanAbs {
    private List<SearchFilterItem> busCategroryAttributeList;

    public List<SearchFilterItem> getBusCategroryAttributeList() {
        return busCategroryAttributeList;
    }

    public void setBusCategroryAttributeList(List<SearchFilterItem> busCategroryAttributeList) {
        this.busCategroryAttributeList = busCategroryAttributeList;
    }
}
