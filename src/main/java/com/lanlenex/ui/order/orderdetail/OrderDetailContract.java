/*
 * Pairs the presenter and view interfaces of the order detail screen: the presenter loads and
 * changes order data, and the view exposes its two fragments and chooses action buttons.
 */
package com.lanlenex.ui.order.orderdetail;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;

public class OrderDetailContract{

	public interface Present extends BasePresenter{

		String Tag = OrderDetailActivity.class.getSimpleName();

		void getOrderStatus();

		void changeOrderStatus(String orderStatus);

		void getOrderInfo();

		void getUserInfo();

		OrderDetailInfoData getOrderDetail();
	}

	public interface View extends BaseView<Present>{

		OrderDetailStatusFragment getStatusFragment();

		OrderDetailInfoFragment getInfoFragment();

		void setStatusView(String status,String userType);
	}
}
