/*
 * Bean that JsonParserHelper fills from the often-bought response data; oftenBuyList holds the
 * AlwaysData rows and may be null.
 */
package com.lanlenex.ui.alwaysbuy;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.ArrayList;

public class AlwaysList extends IBeanAbs {
    private ArrayList<AlwaysData> oftenBuyList;

    public ArrayList<AlwaysData> getOftenBuyList() {
        return oftenBuyList;
    }

    public void setOftenBuyList(ArrayList<AlwaysData> oftenBuyList) {
        this.oftenBuyList = oftenBuyList;
    }
}
