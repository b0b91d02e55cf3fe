package com.lanlenex.ui.message;

import com.lanlenex.ui.message.order.PushData;

/**
 * The latest goods or order notification of the message centre; pushTime in seconds.
 */
public class GoodsOrOrderNew extends PushData {
}
