/*
 * Shows one order's details: its product rows plus address, order number, times, delivery type,
 * total and remark. setUpView builds the product QuickAdapter. setOrderDetailView later refills
 * that adapter and the text views from an OrderDetailInfoData, so setUpView must have run before
 * data arrives. The login user read in initVariables decides whose name and phone are pushed up to
 * the hosting OrderDetailActivity.
 */
package com.lanlenex.ui.order.orderdetail;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.order.OrderListInfoProductData;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;

public class OrderDetailInfoFragment extends BaseFragment{

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.addressTv)
    TextView addressTv;

    @BindView(R.id.orderNoTv)
    TextView orderNoTv;
    @BindView(R.id.orderCreateTimeTv)
    TextView orderCreateTimeTv;
    @BindView(R.id.linkmanTv)
    TextView linkmanTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.distributTv)
    TextView distributTv;
    @BindView(R.id.oldPriceTv)
    TextView oldPriceTv;
    @BindView(R.id.remarkTv)
    TextView remarkTv;
    @BindView(R.id.remarkLayout)
    LinearLayout remarkLayout;
    @BindView(R.id.orderComeTimeTv)
    TextView orderComeTimeTv;

    /**
     * Both format patterns come from string resources in initVariables and are null until then, so
     * the row binding and the total price depend on initVariables having run.
     */
    private String priceFormat;
    private String priceNumFormat;

    /**
     * Created only by initAdapter; setOrderDetailView uses it without a null check.
     */
    private QuickAdapter<OrderListInfoProductData> mAdapter;



    public static OrderDetailInfoFragment newInstance() {
        OrderDetailInfoFragment fragment = new OrderDetailInfoFragment();
        return fragment;
    }

    @Override
    public void setUpView(View view) {
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(mAdapter);

    }

    @Override
    public void setUpData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_detail_infomation;
    }

    @Override
    protected void initVariables() {
        priceFormat=getResources().getString(R.string.price);
        priceNumFormat=getResources().getString(R.string.productNumPrice);

        // The user is captured once here, so setOrderDetailView does not see a login change made
        // after this point.
        userInfo=ShopApplication.getInstance().getLoginUser();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    private User userInfo;
    private void initAdapter() {
        mAdapter = new QuickAdapter<OrderListInfoProductData>(getActivity(), R.layout.order_detail_infomation_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderListInfoProductData item) {
                helper.setImage(R.id.productIv, item.getGoodsUrl());
                helper.setText(R.id.productNameTv, item.getGoodsName());
                // priceNumFormat receives buy price and deal sale as two arguments. The line total
                // below is their product: a buy price of 2.5 and a deal sale of 4 give 10.0, which
                // is passed to priceFormat.
                helper.setText(R.id.productPriceNumTv, String.format(priceNumFormat, item.getBuyPrice(),item.getDealSale()));
                helper.setText(R.id.productPriceTv, String.format(priceFormat, item.getBuyPrice()*item.getDealSale()));
            }
        };
    }


    public void setOrderDetailView(OrderDetailInfoData infoData) {
        // The list is cleared first so a repeated call replaces rows instead of appending; with a
        // missing or empty detail list the adapter ends up empty.
        mAdapter.clear();
        if(infoData.getOrderDetail()!=null&&infoData.getOrderDetail().getDetailList()!=null&&infoData.getOrderDetail().getDetailList().size()>0){
            mAdapter.addAll(infoData.getOrderDetail().getDetailList());
        }
        mAdapter.notifyDataSetChanged();

        if(infoData.getAddressData()!=null){
            linkmanTv.setText(infoData.getAddressData().getLinkman());
            phoneTv.setText(infoData.getAddressData().getMobileNo());
            // Province, city and address are joined with no separator between them.
            addressTv.setText(infoData.getAddressData().getProvince() + infoData.getAddressData().getCity()
                    + infoData.getAddressData().getAddress());
        }

        if(infoData.getOrderDetail()!=null){
            oldPriceTv.setText(String.format(priceFormat, infoData.getOrderDetail().getRealPayTotalPrice()));
            orderNoTv.setText(infoData.getOrderDetail().getOrderNo());
            orderCreateTimeTv.setText(infoData.getOrderDetail().getOrderCreateTime());
            orderComeTimeTv.setText(infoData.getOrderDetail().getDelivTime());

            // Only the exact string "0" selects the first delivery label; any other value,
            // including an empty one, shows the second.
            if (infoData.getOrderDetail().getDelivType().equals("0")) {
                distributTv.setText("商家配送");
            }else{
                distributTv.setText("上门自取");
            }

            // The remark row is hidden whenever the remark is empty, so a remark shown by an
            // earlier call does not remain visible after a refresh without one.
            if(StrUtils.isEmpty(infoData.getOrderDetail().getRemark())){
                remarkLayout.setVisibility(View.GONE);
            }else{
                remarkLayout.setVisibility(View.VISIBLE);
                remarkTv.setText(infoData.getOrderDetail().getRemark());
            }
            // Show the other party's contact depending on the current user's role
            if(userInfo!=null&&userInfo.getUserType().equals(User.HotelRole)) {
                ((OrderDetailActivity)getActivity()).setNameAndPhone(infoData.getOrderDetail().getSupplierName(),infoData.getOrderDetail().getSupplierMobileNo());
            }
            // The two role checks are independent, so a user matching neither role leaves the
            // activity's name and phone untouched. The cast requires the host activity to be an
            // OrderDetailActivity.
            if(userInfo!=null&&userInfo.getUserType().equals(User.ShopRole)){
                ((OrderDetailActivity)getActivity()).setNameAndPhone(infoData.getOrderDetail().getHotelName(),infoData.getOrderDetail().getHotelMobileNo());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view returned by the base class before that view
        // is handed back.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

}
