/*
 * Shows one goods detail and, for hotel users, either a cart bar or a remind button, with all data
 * work done by the ProductDetailContract presenter. loadData passes the goods id and supplier id
 * from the extras to the presenter, then asks for the user and the product. The presenter answers
 * through changeView and one of the two detail callbacks, and both detail callbacks end in
 * showDetail. Taps on add-to-cart and remind go to the presenter, the cart icon opens
 * CartActivity, and requests tagged with this activity's name are cancelled in onDestroy.
 */
package com.lanlenex.ui.shop_des;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.lanlenex.R;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.shop_des.fragment.ProductDetailParameterFragment;
import com.lanlenex.ui.shop_des.model.goods_detail.GoodsDetailData;
import com.lanlenex.ui.shop_des.model.platform_goods_detail.BusGoodsBasicInfo;
import com.lanlenex.ui.shop_des.model.platform_goods_detail.BusGoodsDetailInfoList;
import com.lanlenex.ui.shop_des.model.platform_goods_detail.ProductDetailData;
import com.lanlenex.util.event.EventCenter;

import java.util.List;

/**
 * 商品详情：平台商品(supplierId 为 0)或供应商的商品。酒店用户看当前供应商的商品时有购物车栏(数量、金额、加入购物车)，
 * 看其他商品时可提醒卖家；游客和商家只看详情
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.View {

    /**
     * Set only through setPresenter; every data call and every click goes through it.
     */
    private ProductDetailContract.Present present;
    /**
     * Id of the goods to show, read from the extras.
     */
    private int goodsId;
    /**
     * Supplier that owns the goods; 0 marks a platform goods, as the contract states.
     */
    private int goodsSupplierId;

    private RollPagerView rpvBanner;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    /**
     * tvCartNum and tvCartPrice are handed to the presenter in changeView, and the presenter fills
     * them.
     */
    private TextView tvCartNum;
    private TextView tvCartPrice;
    /**
     * Made visible here only in changeView, for a hotel user looking at goods of their current
     * supplier.
     */
    private View llCart;
    /**
     * Made visible here only in changeView, for a hotel user looking at another supplier's goods.
     */
    private View tvRemind;

    @Override
    protected void onBundleExtras(Bundle extras) {
        // Bundle.getInt gives 0 for a missing key, so an intent without supplierId reads as the
        // platform goods value.
        goodsId = extras.getInt(Contants.goods_id);
        goodsSupplierId = extras.getInt(Contants.supplierId);
    }

    @Override
    protected void initVariables() {
        setPresenter(new ProductDetailPresent(this, this));
    }

    @Override
    protected void initViews() {
        rpvBanner = (RollPagerView) findViewById(R.id.rpvBanner);
        tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        tvGoodsPrice = (TextView) findViewById(R.id.tvGoodsPrice);
        tvCartNum = (TextView) findViewById(R.id.tvCartNum);
        tvCartPrice = (TextView) findViewById(R.id.tvCartPrice);
        llCart = findViewById(R.id.llCart);
        tvRemind = findViewById(R.id.tvRemind);
        // All three clickable views share onClick, which dispatches on the view id.
        tvRemind.setOnClickListener(this);
        findViewById(R.id.tvAddCart).setOnClickListener(this);
        findViewById(R.id.ivCart).setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The ids reach the presenter before any request, and getUserInfo runs before
        // getProductInfo because the contract requires it to be called first.
        present.setGoodsId(goodsId);
        present.setGoodsSupplierId(goodsSupplierId);
        present.getUserInfo();
        present.getProductInfo();
    }

    @Override
    public void setPresenter(ProductDetailContract.Present presenter) {
        present = presenter;
    }

    @Override
    public void changeView(String userType, int goodsSupplierId, int hotelId, int supplierId) {
        // Guests ("-1"), other user types and hotel users without a current supplier (0) keep only
        // the detail. Example: goods supplier 5 with user supplier 5 shows the cart bar, while
        // user supplier 7 shows the remind button.
        if (User.HotelRole.equals(userType) && supplierId != 0) {
            if (goodsSupplierId == supplierId) {
                llCart.setVisibility(View.VISIBLE);
                // Cart figures are requested only when the cart bar is shown. This also keeps
                // getCartInfo ahead of any addToCart tap, as the contract asks.
                present.getCartInfo(tvCartPrice, tvCartNum);
            } else {
                tvRemind.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPlatformGoodsDetailView(ProductDetailData data) {
        // Platform and supplier details carry the same three parts, so both callbacks share
        // showDetail.
        showDetail(data.getBusGoodsImageList(), data.getBusGoodsBasicInfo(), data.getBusGoodsDetailInfoList());
    }

    @Override
    public void setGoodsDetailView(GoodsDetailData data) {
        showDetail(data.getBusGoodsImageList(), data.getBusGoodsBasicInfo(), data.getBusGoodsDetailInfoList());
    }

    private void showDetail(List<String> images, BusGoodsBasicInfo info, List<BusGoodsDetailInfoList> params) {
        rpvBanner.setAdapter(new DetailBannerAdapter(rpvBanner, images, this));
        tvGoodsName.setText(info.getGoods_name());
        // The price string resource formats the unit price, then "/" and the sales unit are
        // appended, e.g. the formatted 12.5 followed by "/box".
        tvGoodsPrice.setText(getString(R.string.price, info.getGoods_price()) + "/" + info.getGoods_unit());
        // The presenter keeps the unit price so it can add up the cart amount locally on
        // addToCart.
        present.setGoodsPrice(info.getGoods_price());
        ProductDetailParameterFragment fragment = ProductDetailParameterFragment.newInstance();
        fragment.setData(params);
        // replace swaps out any earlier parameter fragment, so a repeated callback does not stack
        // them. commitAllowingStateLoss keeps a callback that arrives after the state is saved
        // from throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.flParams, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddCart:
                present.addToCart();
                break;
            case R.id.tvRemind:
                present.remind();
                break;
            case R.id.ivCart:
                readyGo(CartActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged "ProductDetailActivity"; this string must match the
        // tag used when they were sent.
        NetworkHelper.getInstance().cancel("ProductDetailActivity");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }
}
