/*
 * Shows the hotel's saved addresses in a RecyclerView and hands loading and user actions to an
 * AddressManagerPresent. initVariables creates the presenter, passing this activity as its view,
 * and asks it for the user. initViews then builds the adapter and requests the list. The presenter
 * answers through setAddressListView and readyGoAddAddress. The list reloads on event code 8,
 * which AddressAddActivity posts after a successful save or delete.
 */
package com.lanlenex.ui.order.addressmanager;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.addressmanager.model.AddressListData;
import com.lanlenex.ui.order.ordercommit.AddressData;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.decoration.DividerItemDecoration;

public class AddressManagerActivity extends BaseActivity implements AddressManagerContract.View{

    @BindView(R.id.addAddressLayout)
    RelativeLayout addAddressLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private QuickAdapter<AddressData> mAdapter;

    private AddressManagerContract.Present mPresent;

    @Override
    protected void initVariables() {
        mPresent=new AddressManagerPresent(mContext,this);
        mPresent.getUserInfo();
    }

    @Override
    protected void initViews() {
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
        // The adapter is attached before the first getAddressList call, so setAddressListView
        // always has an adapter to fill.
        recycleView.setAdapter(mAdapter);

        mPresent.getAddressList();

        addAddressLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPresent.addNewAddress();
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_address;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 8 is handled; other event codes are ignored.
        switch (eventCenter.getEventCode()) {
            // 8: address list needs reloading
            case 8 :
                mPresent.getAddressList();
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * Left empty: the presenter is built directly in initVariables rather than injected here.
     */
    @Override
    public void setPresenter(AddressManagerContract.Present present) {

    }

    private void initAdapter() {
        mAdapter=new QuickAdapter<AddressData>(mContext,R.layout.order_address_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final AddressData item) {

                // An isDefault value of "1" marks the default address with the checked icon; any
                // other value shows it unchecked.
                if (item.getIsDefault().equals("1")) {
                    helper.setBackgroundRes(R.id.selectIv,R.mipmap.main_checked);
                } else {
                    helper.setBackgroundRes(R.id.selectIv,R.mipmap.main_nochecked);
                }
                helper.setText(R.id.linkNameTv,item.getLinkman());
                helper.setText(R.id.phoneTv,item.getMobileNo());
                helper.setText(R.id.addressTv,item.getProvince()+item.getCity()+item.getArea()+item.getAddress());

                helper.setOnClickListener(R.id.addressEditIv, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("isAddFlag",false);
                        // The row's id becomes AddressAddActivity's addressId, which that screen
                        // uses to load, update or delete this record.
                        bundle.putInt("addressId",item.getId());
                        readyGo(AddressAddActivity.class,bundle);
                    }
                });

                helper.setOnClickListener(R.id.mainLayout, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Tapping anywhere on the row asks the presenter to make this address the
                        // default.
                        mPresent.changeDefaultAddress(item);
                    }
                });
            }
        };
    }

    @Override
    public void setAddressListView(AddressListData listData) {
        // Clears the adapter before adding the new rows, so a reload after event 8 replaces the
        // list instead of appending duplicates.
        mAdapter.clear();
        mAdapter.addAll(listData.getHotelAddressList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void readyGoAddAddress(Bundle bundle) {
        readyGo(AddressAddActivity.class,bundle);
    }
}
