package com.lanlenex.ui.order;

/**
 * 状态Status
 * 1 待接单,2 待发货,3 配送中,4 待支付,5 已完成,6 已取消,7 待确认单价,8 待评价
 */
public class OrderStatus {

    public static final String WaitPickOrder="1";
    public static final String PickOrder="2";
    public static final String Delivering="3";
    public static final String WaitPay="4";
    public static final String OrderEnd="5";
    public static final String Cancel="6";
    public static final String WaitAgree="7";//待确认单价
    public static final String WaitEvaluate="8";//待评价

    /**
     * Maps a status code to the label for one side of the order; forHotel picks the hotel's (the
     * buyer's) wording, otherwise the shop's. Unknown codes fall through to the empty string, and
     * a null status throws, since switching on a String calls hashCode.
     */
    public static String getOrderStatus(String status,boolean forHotel) {
        String StatusStr="";
        switch (status) {
            case OrderStatus.WaitPickOrder:
                if (forHotel) {
                    StatusStr = "等待商家接单";
                } else {
                    StatusStr = "酒店已下单";
                }
                break;
            case OrderStatus.PickOrder:
                if (forHotel) {
                    StatusStr = "等待商家发货";
                } else {
                    StatusStr = "等待发货";
                }
                break;
            case OrderStatus.Delivering:
                if (forHotel) {
                    StatusStr = "商家配送中";
                } else {
                    StatusStr = "正在配送中";
                }
                break;
            case OrderStatus.WaitPay:
                if (forHotel) {
                    StatusStr = "订单待支付";
                } else {
                    StatusStr = "等待酒店支付";
                }
                break;
            case OrderStatus.OrderEnd:
                if (forHotel) {
                    StatusStr = "订单已完成";
                } else {
                    StatusStr = "订单已完成";
                }
                break;
            case OrderStatus.Cancel:
                if (forHotel) {
                    StatusStr = "订单已取消";
                } else {
                    StatusStr = "订单已取消";
                }
                break;
            case OrderStatus.WaitAgree:
                if (forHotel) {
                    StatusStr = "等待您确认单价";
                } else {
                    StatusStr = "等待酒店确认单价";
                }
                break;
            // For the non-shop side status 8 reads the same as 5, so that side cannot tell an
            // order awaiting evaluation from a finished one.
            case OrderStatus.WaitEvaluate:
                if (forHotel) {
                    StatusStr = "待评价";
                } else {
                    StatusStr = "订单已完成";
                }
                break;

        }
        return StatusStr;
    }

}
