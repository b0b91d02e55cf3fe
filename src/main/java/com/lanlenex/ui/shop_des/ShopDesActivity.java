/*
 * Full-screen shop information page that opens and closes with top-in/top-out animations and can
 * be dismissed by a swipe from the bottom edge or by the exit icon. A ShopInfoEntity read from the
 * launch extras supplies the background image, star rating, name, goods and order counts, hours,
 * address and notice. If the extra is absent the views keep their layout defaults. EventBus and
 * network-change listening are both turned off for this screen.
 */
package com.lanlenex.ui.shop_des;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.core.BaseSwipeBackActivity;
import com.lanlenex.ui.home.model.ShopInfoEntity;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.SimpleRatingBar;
import com.lanlenex.widget.swipe.SwipeBackLayout;

public class ShopDesActivity extends BaseSwipeBackActivity {

    @BindView(R.id.svBg)
    SimpleDraweeView svBg;
    @BindView(R.id.blurTemplateView)
    FrameLayout blurTemplateView;
    @BindView(R.id.tvExit)
    ImageView tvExit;
    @BindView(R.id.rbStars)
    SimpleRatingBar rbStars;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.llRating)
    LinearLayout llRating;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvWorkTime)
    TextView tvWorkTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPublic)
    TextView tvPublic;

    /**
     * Obtained from the base activity in initVariables.
     */
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Null when the launch extras carry no entity under Contants.ShopInfoEntity.
     */
    private ShopInfoEntity shopInfoEntity;

    @Override
    protected void onBundleExtras(Bundle extras) {
        super.onBundleExtras(extras);
        // The cast assumes the serialized extra is a ShopInfoEntity.
        shopInfoEntity = (ShopInfoEntity) extras.getSerializable(Contants.ShopInfoEntity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the opening uses the top-in/top-out animation pair.
        overridePendingTransition(R.anim.top_in, R.anim.top_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition also uses the same animation pair.
        overridePendingTransition(R.anim.top_in, R.anim.top_out);
    }

    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {
        mSwipeBackLayout = getSwipeBackLayout();
        // Swipe-back is limited to the bottom edge. The listener callbacks do nothing.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM);
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    /**
     * 初始化views
     */
    @Override
    protected void initViews() {

        // All fields are filled only when an entity arrived; otherwise nothing here runs.
        if (shopInfoEntity != null) {
            String url = shopInfoEntity.getBackgroundImage();
            svBg.setImageURI(Uri.parse(url));
            // The shop score is scaled from a ten-point scale to five stars and truncated: a score
            // of 7 gives 3.5, shown as 3.
            rbStars.setRating((int) (shopInfoEntity.getShopScore() / 10.0F * 5.0F));
            tvShopName.setText(shopInfoEntity.getShopName());
            // Counts are suffixed with "件" for goods and "单" for orders.
            tvGoodsNum.setText(shopInfoEntity.getGoodsCount() + "件");
            tvOrderNum.setText(shopInfoEntity.getOrderCount() + "单");
            tvWorkTime.setText(shopInfoEntity.getShopHours());
            tvAddress.setText(shopInfoEntity.getShopAdress());
            tvPublic.setText(shopInfoEntity.getShopNotice());
        }
    }

    /**
     * 开始业务
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * 布局
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_des;
    }

    /**
     * 返回View
     */
    @Override
    protected View getLoadingTargetView() {
        // No loading target view is provided for this screen.
        return null;
    }

    /**
     * 接受的EventBus消息
     */
    @Override
    protected void onEventComming(EventCenter event) {

    }

    /**
     * 是否需要注册 EventBus
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 是否需要网络变化监听
     */
    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * Bound to the exit icon through the view binder, which debounces repeated taps.
     */
    @OnClick(R.id.tvExit)
    public void onClick() {
        finish();
    }

}
