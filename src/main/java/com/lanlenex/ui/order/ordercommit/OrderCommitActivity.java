/*
 * Order confirmation screen that shows the delivery address, cart items, totals, delivery mode,
 * time and remark, and submits the order through its presenter. initVariables creates the
 * presenter and format strings, which initViews then uses to request user info and the default
 * address and to wire every click handler. The presenter reports back through setProductInfoView
 * and setDefaultAddressToView. EventBus code 9, posted when the address manager changes the
 * default, makes the screen reload its address. Submitting gathers the cart id, delivery mode tag,
 * time text, remark and top price text and passes them to commitOrder.
 */
package com.lanlenex.ui.order.ordercommit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.addressmanager.AddressManagerActivity;
import com.lanlenex.util.PixelUtil;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.InputDialog;
import com.lanlenex.widget.RawLebelView;
import com.lanlenex.widget.SelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderCommitActivity extends BaseActivity implements OrderCommitContract.View {

    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;
    @BindView(R.id.hotelNameTv)
    TextView hotelNameTv;
    @BindView(R.id.hotelPhoneTv)
    TextView hotelPhoneTv;
    @BindView(R.id.hotelAddressTv)
    TextView hotelAddressTv;
    @BindView(R.id.selectAreaTv)
    TextView selectAreaTv;
    @BindView(R.id.productInfoLayout)
    RelativeLayout productInfoLayout;
    @BindView(R.id.photoLayout)
    LinearLayout photoLayout;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.priceTopTv)
    TextView priceTopTv;
    @BindView(R.id.deliveryModeView)
    RawLebelView deliveryModeView;
    @BindView(R.id.payModeView)
    RawLebelView payModeView;
    @BindView(R.id.timeView)
    RawLebelView timeView;
    @BindView(R.id.remarkTv)
    TextView remarkTv;
    @BindView(R.id.priceCenterTv)
    TextView priceCenterTv;
    @BindView(R.id.priceBottomTv)
    TextView priceBottomTv;
    @BindView(R.id.commitOrderTv)
    TextView commitOrderTv;
    @BindView(R.id.remarkLayout)
    LinearLayout remarkLayout;

    /**
     * Created in initVariables; setPresenter never replaces it.
     */
    private OrderCommitContract.Present mPresent;
    private String countFormat;
    private String priceFormat;
    private String commitOrder;
    /**
     * Created on the first time click and reused afterwards.
     */
    private TimePickerView timePickerView;
    /**
     * Minute precision, no seconds; used for both the initial time and picked times, and its text
     * is what commitOrder receives.
     */
    private SimpleDateFormat formatter;
    /**
     * Starts as the moment initVariables ran and follows each picked time.
     */
    private Date currentDate;
    private String cartId;
    /**
     * Built on the first remark click and reused after that.
     */
    private InputDialog inputDialog;


    @Override
    protected void initVariables() {
        mPresent = new OrderCommitPresent(mContext, this);
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        currentDate = new Date(System.currentTimeMillis());
        countFormat = getResources().getString(R.string.productNum);
        priceFormat = getResources().getString(R.string.price);
        commitOrder = getResources().getString(R.string.commitOrder);
    }

    @Override
    protected void initViews() {
        // User info is requested before the default address, the same order AddressManagerPresent
        // needs for its requests.
        mPresent.getUserInfo();
        mPresent.getDefaultAddress();
        // The time row starts out showing the current time, so an order can be submitted without
        // opening the picker.
        timeView.setRightText(formatter.format(currentDate));
        addressLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A default change there posts code 9 and finishes that screen, which reaches
                // onEventComming here.
                readyGo(AddressManagerActivity.class);
            }
        });

        productInfoLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, OrderModifyActivity.class);
                // The presenter's cart list goes to the modify screen under the "cartDatas" key.
                intent.putExtra("cartDatas",mPresent.getCartDatas());
                startActivity(intent);
            }
        });

        deliveryModeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showdeliveryModeDialog();
            }
        });
        timeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTimeDialog();
            }
        });

        remarkLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog takes the remark text only once, at creation, so later opens keep the
                // dialog's own last text.
                if(inputDialog ==null){
                    inputDialog=new InputDialog(mContext,"请填写发票公司抬头",remarkTv.getText().toString(),0);
                    inputDialog.setListener(new InputDialog.DialogInputSureListener() {
                        @Override
                        public void onClickSure(String inputStr) {
                            // The confirmed text goes into remarkTv, which the submit handler
                            // reads.
                            remarkTv.setText(inputStr);
                        }
                    });
                }
                inputDialog.show();
            }
        });
        commitOrderTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The first character of the formatted top price is dropped to give priceText, and
                // delivType is null until a mode is picked.
                mPresent.commitOrder(mPresent.getCartId(), (String) deliveryModeView.getTag(),timeView.getRightText(),remarkTv.getText().toString(),priceTopTv.getText().toString().substring(1));
            }
        });
    }
    /**
     * Empty because all loading starts in initViews.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_commit;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // event 9: default address changed
        if (eventCenter.getEventCode() == 9) {
            mPresent.getDefaultAddress();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this screen on EventBus so it receives code 9.
        return true;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * Empty because the presenter is built directly in initVariables.
     */
    @Override
    public void setPresenter(OrderCommitContract.Present presenter) {

    }

    @Override
    public void setProductInfoView(ArrayList<CartProductData> datas) {
        // Totals are summed over the items; for example, 2 at 10.5 plus 1 at 3 gives price 24.0
        // and mNum 3.
        float price = 0;
        int mNum = 0;
        for (CartProductData goodsInfo : datas) {
            // Each item adds one 60dp square thumbnail with a 5dp left margin, and photoLayout is
            // not cleared first.
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
            LinearLayout.LayoutParams simpleDraweeViewLp = new LinearLayout.LayoutParams(
                    PixelUtil.dip2px(mContext, 60), PixelUtil.dip2px(mContext, 60));
            simpleDraweeViewLp.leftMargin = PixelUtil.dip2px(mContext, 5);
            simpleDraweeView.setLayoutParams(simpleDraweeViewLp);
            simpleDraweeView.setImageURI(Uri.parse(goodsInfo.getMainPic()));
            photoLayout.addView(simpleDraweeView);
            // Each line price is buyNum times goodsPrice, accumulated as a float.
            price = price + goodsInfo.getBuyNum() * (float) (goodsInfo.getGoodsPrice());
            mNum = mNum + goodsInfo.getBuyNum();
        }
        // The item count fills countFormat, and the same total price fills all three price rows.
        countTv.setText(String.format(countFormat, mNum));
        priceTopTv.setText(String.format(priceFormat, price));
        priceCenterTv.setText(String.format(priceFormat, price));
        priceBottomTv.setText(String.format(priceFormat, price));
        // The submit button text also shows the summed quantity.
        commitOrderTv.setText(String.format(commitOrder, mNum));
    }

    @Override
    public void setDefaultAddressToView(AddressData addressData) {
        // A null address only shows the selectAreaTv prompt and leaves the name, phone and address
        // texts as they were.
        if (addressData != null) {
            selectAreaTv.setVisibility(View.GONE);
            hotelNameTv.setText(addressData.getLinkman());
            hotelPhoneTv.setText(addressData.getMobileNo());
            // The address parts are joined with no separators between them.
            hotelAddressTv.setText(addressData.getProvince() + addressData.getCity() + addressData.getArea() + addressData.getAddress());
        } else {
            selectAreaTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new selection dialog on each click.
     */
    private void showdeliveryModeDialog() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("商家配送");
        itemList.add("上门自取");
        SelectDialog selectDialog = new SelectDialog(mContext, "选择配送方式", itemList);
        selectDialog.setListener(new SelectDialog.SelectOnItemListener() {
            @Override
            public void onItemClick(int pos, String nameStr) {
                deliveryModeView.setRightText(nameStr);
                // Position 0 gives tag "0" and any other position gives "1"; this tag is the
                // delivType sent on submit.
                if (pos == 0) {
                    deliveryModeView.setTag("0");
                } else {
                    deliveryModeView.setTag("1");
                }
            }
        });
    }

    private void showTimeDialog() {

        // Created once with cyclic wheels, starting at currentDate.
        if (timePickerView == null) {
            timePickerView = new TimePickerView(mContext, TimePickerView.Type.ALL);
            timePickerView.setCyclic(true);
            timePickerView.setTime(currentDate);
        }
        timePickerView.show();
        // The listener is set again on every open, each time replacing the previous one.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked date becomes currentDate and is shown with formatter, so the
                // submitted time text follows the latest pick.
                currentDate = date;
                timeView.setRightText(formatter.format(currentDate));
            }
        });
    }
}
