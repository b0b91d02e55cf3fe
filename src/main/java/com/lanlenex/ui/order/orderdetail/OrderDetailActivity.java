/*
 * Shows one order as two tabbed pages, status and details, with a row of action buttons chosen by
 * order status and user role. initVariables creates the presenter and asks it for user info.
 * loadData, which uses the pager manager and presenter and so needs initVariables to have run
 * first, builds both fragments, attaches them to the pager and tab strip, then asks for status and
 * details. The presenter reaches the fragments through the getters and calls setStatusView to
 * choose buttons. Confirmed button actions go back to the presenter as changeOrderStatus with the
 * next status.
 */
package com.lanlenex.ui.order.orderdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.login.LoginFragmentAdapter;
import com.lanlenex.ui.order.OrderStatus;
import com.lanlenex.ui.order.orderedit.OrderEditActivity;
import com.lanlenex.util.PagerManager;
import com.lanlenex.util.PixelUtil;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.PagerSlidingTabStrip;
import com.lanlenex.widget.SelectDialog;
import com.lanlenex.widget.ShopToolbar;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View{

	private final String Tag = OrderDetailActivity.class.getSimpleName();

	@BindView(R.id.toolbar) ShopToolbar toolbar;
	@BindView(R.id.indicator) PagerSlidingTabStrip indicator;
	@BindView(R.id.viewPager) ViewPager viewPager;
	@BindView(R.id.btnLayout) LinearLayout btnLayout;
	@BindView(R.id.cancelBtn) TextView cancelBtn;
	@BindView(R.id.editOrderBtn) TextView editOrderBtn;
	@BindView(R.id.remindBtn) TextView remindBtn;
	@BindView(R.id.confirmReceipBtn) TextView confirmReceipBtn;
	@BindView(R.id.getOrderBtn) TextView getOrderBtn;
	@BindView(R.id.deliverBtn) TextView deliverBtn;

	private LoginFragmentAdapter fragmentAdapter;
	private PagerManager fragmentFactory;
	/**
	 * Both fragments stay null until loadData runs. The presenter reads them through
	 * getStatusFragment and getInfoFragment.
	 */
	private OrderDetailStatusFragment orderStatusFragment;
	private OrderDetailInfoFragment orderInfoFragment;
	private OrderDetailContract.Present mPresent;
	/**
	 * Starts empty and is replaced only by a non-empty phone in setNameAndPhone. That is also the
	 * only place the dial action is attached.
	 */
	private String phone = "";


	@Override
	protected void initVariables() {
		fragmentFactory = new PagerManager();
		// The presenter gets the context and this activity as its view, so its results come back
		// through the View methods below.
		mPresent = new OrderDetailPresent(mContext,OrderDetailActivity.this);
		mPresent.getUserInfo();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		orderStatusFragment = OrderDetailStatusFragment.newInstance();
		orderInfoFragment = OrderDetailInfoFragment.newInstance();
		// The order of addFragment calls sets the tab order: the status page is the first tab and
		// the info page the second.
		fragmentFactory.addFragment(orderStatusFragment,"订单状态");
		fragmentFactory.addFragment(orderInfoFragment,"订单详情");
		fragmentAdapter = new LoginFragmentAdapter(getSupportFragmentManager(),fragmentFactory);
		viewPager.setAdapter(fragmentAdapter);
		addIndicator();
		// These requests come after the fragments are created because the presenter fills them
		// through the getters.
		mPresent.getOrderStatus();
		mPresent.getOrderInfo();

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.order_detail;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	public void setPresenter(OrderDetailContract.Present presenter) {

	}

	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
		// 12: the order was edited, reload status and details
		if (eventCenter.getEventCode() == 12){
			mPresent.getOrderStatus();
			mPresent.getOrderInfo();
		}

	}

	@Override
	protected boolean isRegisterNetChanger() {
		return false;
	}

	private void addIndicator(){
		if (viewPager != null) {

			// Text size and indicator height are passed through PixelUtil.dip2px with 16 and 2,
			// while underlineHeight is assigned 1 directly. setViewPager is called only after
			// every style field is set.
			indicator.tabTextSize = PixelUtil.dip2px(mContext,16.0F);
			indicator.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
			indicator.tabTextColor = getResources().getColor(R.color.textHintColor);
			indicator.selectedTabTextColor = getResources().getColor(R.color.textColor);
			indicator.shouldExpand = true;
			indicator.indicatorHeight = PixelUtil.dip2px(this,2.0F);
			indicator.indicatorColor = getResources().getColor(R.color.colorPrimary);
			// A transparent divider color draws no dividers between tabs.
			indicator.dividerColor = Color.TRANSPARENT;
			indicator.underlineHeight = 1;
			indicator.setViewPager(viewPager);
		}
	}

	@Override
	public OrderDetailStatusFragment getStatusFragment() {
		return orderStatusFragment;
	}

	@Override
	public OrderDetailInfoFragment getInfoFragment() {
		return orderInfoFragment;
	}

	/**
	 * Every button and the button row are hidden first, so a repeat call for a new status leaves
	 * nothing from the previous status visible. Each case then picks the buttons for the hotel
	 * role or any other role. For example, WaitPickOrder with a non-hotel role shows cancelBtn and
	 * getOrderBtn. WaitPay, OrderEnd, Cancel and any unmatched status pick none, so the row stays
	 * hidden.
	 */
	@Override
	public void setStatusView(String status,String userType){
		View[] views = new View[]{};
		btnLayout.setVisibility(View.GONE);
		cancelBtn.setVisibility(View.GONE);
		getOrderBtn.setVisibility(View.GONE);
		remindBtn.setVisibility(View.GONE);
		deliverBtn.setVisibility(View.GONE);
		confirmReceipBtn.setVisibility(View.GONE);
		editOrderBtn.setVisibility(View.GONE);

		switch (status){
			case OrderStatus.WaitPickOrder:
				if (userType.equals(User.HotelRole)) views = new View[]{cancelBtn};
				else views = new View[]{cancelBtn,getOrderBtn};
				break;
			case OrderStatus.PickOrder:
				if (userType.equals(User.HotelRole)) views = new View[]{remindBtn};
				else views = new View[]{deliverBtn};
				break;
			case OrderStatus.Delivering:
				if (userType.equals(User.HotelRole)) views = new View[]{confirmReceipBtn};
				else views = new View[]{editOrderBtn};
				break;
			case OrderStatus.WaitPay:
				if (userType.equals(User.HotelRole))views = new View[]{};
				else views = new View[]{};
				break;
			case OrderStatus.OrderEnd:
				if (userType.equals(User.HotelRole)) views = new View[]{};
				else views = new View[]{};
				break;
			case OrderStatus.Cancel:
				if (userType.equals(User.HotelRole))views = new View[]{};
				else views = new View[]{};
				break;
		}

		if (views != null && views.length > 0){
			btnLayout.setVisibility(View.VISIBLE);
			for (View view : views){
				view.setVisibility(View.VISIBLE);
			}
		}


		// Listeners are set again on each call and replace the earlier ones. Once confirmed,
		// cancel sends Cancel, accept sends PickOrder, deliver sends Delivering and confirm
		// receipt sends WaitPay.
		cancelBtn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				SelectDialog selectDialog = new SelectDialog(mContext,"确定取消订单","是","否");
				selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
					@Override
					public void onClick(String type) {
						mPresent.changeOrderStatus(OrderStatus.Cancel);
					}
				});
			}
		});

		getOrderBtn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				SelectDialog selectDialog = new SelectDialog(mContext,"确定接单","是","否");
				selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
					@Override
					public void onClick(String type) {
						mPresent.changeOrderStatus(OrderStatus.PickOrder);
					}
				});
			}
		});

		remindBtn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Reminding only shows a toast; it sends nothing to the presenter.
				ToastUtils.show(mContext,"提醒发货");
			}
		});

		deliverBtn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				SelectDialog selectDialog = new SelectDialog(mContext,"确定发货","是","否");
				selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
					@Override
					public void onClick(String type) {
						mPresent.changeOrderStatus(OrderStatus.Delivering);
					}
				});
			}
		});

		confirmReceipBtn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				SelectDialog selectDialog = new SelectDialog(mContext,"确认收货","是","否");
				selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
					@Override
					public void onClick(String type) {
						mPresent.changeOrderStatus(OrderStatus.WaitPay);
					}
				});
			}
		});

		editOrderBtn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				SelectDialog selectDialog = new SelectDialog(mContext,"是否修改订单","修改订单","");
				selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
					@Override
					public void onClick(String type) {
						// Passes the order record held by the presenter's current detail data to
						// OrderEditActivity under the key "orderData".
						Bundle hotelBundle = new Bundle();
						hotelBundle.putSerializable("orderData",mPresent.getOrderDetail().getOrderDetail());
						readyGo(OrderEditActivity.class,hotelBundle);
					}
				});
			}
		});

	}

	/**
	 * An empty name leaves the toolbar title unchanged. An empty phone leaves the stored phone,
	 * the right icon and its click listener unchanged.
	 */
	public void setNameAndPhone(String name,String phone){
		if (!StrUtils.isEmpty(name)){
			toolbar.setTitleText(name);
		}

		if (!StrUtils.isEmpty(phone)){
			this.phone = phone;
			toolbar.setRightIcon(R.mipmap.mine_phone);
			toolbar.setRightIvOnClickListener(new NoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(View v) {
					callPhone();
				}
			});
		}
	}

	private void callPhone(){
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call. For
		// example, a phone of 123 gives the URI tel:123.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
	}

}
