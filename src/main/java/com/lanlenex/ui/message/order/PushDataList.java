/*
 * Same page shape as PushGoodsList but holding order notifications; an unfilled list is null
 * rather than empty, so check it before iterating.
 */
package com.lanlenex.ui.message.order;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;
import java.util.ArrayList;

/**
 * One page of order notifications.
 */
public class PushDataList extends IBeanAbs {

    private int totalPage;
    private ArrayList<PushData> pushDataList;

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<PushData> getPushDataList() {
        return pushDataList;
    }
}
