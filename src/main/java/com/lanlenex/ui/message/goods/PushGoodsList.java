/*
 * A page of goods notifications plus totalPage; with no reply data the list stays null, not empty,
 * and totalPage stays 0.
 */
package com.lanlenex.ui.message.goods;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;
import java.util.ArrayList;

/**
 * One page of goods notifications.
 */
public class PushGoodsList extends IBeanAbs {

    private int totalPage;
    private ArrayList<PushGoodsData> pushDataList;

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<PushGoodsData> getPushDataList() {
        return pushDataList;
    }
}
