/*
 * Holds one order's detail record together with its address as plain getter and setter pairs with
 * no checks. The detail screen's edit action reads getOrderDetail to hand the record to the edit
 * screen.
 */
package com.lanlenex.ui.order.orderdetail;

import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.ordercommit.AddressData;
import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public class OrderDetailInfoData extends IBeanAbs{

	private OrderListInfoData orderDetail;
	private AddressData addressData;

	public OrderListInfoData getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(OrderListInfoData orderInfoData) {
		this.orderDetail = orderInfoData;
	}

	public AddressData getAddressData() {
		return addressData;
	}

	public void setAddressData(AddressData addressData) {
		this.addressData = addressData;
	}
}
