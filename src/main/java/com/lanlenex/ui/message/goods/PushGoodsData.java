package com.lanlenex.ui.message.goods;

import com.lanlenex.ui.message.order.PushData;

/**
 * A goods notification: the same notification item as an order one; pushTime in seconds.
 */
public class PushGoodsData extends PushData {
}
