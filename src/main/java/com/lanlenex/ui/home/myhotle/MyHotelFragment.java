/*
 * Shows the hotel home tab: a header with the hotel name and review status, shortcut tiles, and
 * setting rows that open other screens. The go tile, the frequently-bought tile and the bind-phone
 * row open their screens only when the logged-in user's check status equals User.CheckSuccess;
 * otherwise a wait toast appears. The presenter built in initVariables is asked for user info at
 * setup and on every resume. setViewByHotelAndPermiss, the view callback, fills the header and
 * reveals the rows the permission list allows. Bus events update the bound phone number and the
 * message indicator.
 */
package com.lanlenex.ui.home.myhotle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.PermissCode;
import com.lanlenex.entity.User;
import com.lanlenex.ui.alwaysbuy.AlwaysBuyActivity;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.changehotel.ChangeHotelActivity;
import com.lanlenex.ui.home.mygeneral.changephone.BindPhoneActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.ui.home.myhotle.contract.MyHotelContract;
import com.lanlenex.ui.home.myhotle.present.MyHotelPresent;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.message.MessageActivity;
import com.lanlenex.ui.message.MessageNum;
import com.lanlenex.ui.settings.SettingActivity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.RawLebelView;
import com.lanlenex.widget.ShopToolbar;

public class MyHotelFragment extends BaseFragment implements MyHotelContract.View {


    @BindView(R.id.myHotelToolbar)
    ShopToolbar toolbar;


    @BindView(R.id.hotelNameTv)
    TextView hotelNameTv;

    @BindView(R.id.checkStatusTv)
    TextView checkStatusTv;

    @BindView(R.id.changeHotelTv)
    TextView changeHotelTv;

    @BindView(R.id.cartLayout)
    LinearLayout cartLayout;

    @BindView(R.id.alwaysBuyLayout)
    LinearLayout alwaysBuyLayout;

    @BindView(R.id.goLayout)
    LinearLayout goLayout;

    @BindView(R.id.llMyWallet)
    LinearLayout llMyWallet;

    @BindView(R.id.storeManagerRv)
    RawLebelView storeManagerRv;


    @BindView(R.id.formManagerRv)
    RawLebelView formManagerRv;

    @BindView(R.id.bindPhoneRv)
    RawLebelView bindPhoneRv;

    /**
     * Created in initVariables; setUpView and onResume both call it, so it must exist before
     * either runs.
     */
    private MyHotelPresent mPresent;

    /**
     * Fade-in used when a permission-gated row is first revealed; the hide animation is loaded
     * alongside it.
     */
    private Animation mShowAction;
    private Animation mHiddenAction;

    /**
     * Not in the bound set, so it is looked up by hand from the root view in setUpView.
     */
    private TextView hotelCountsTv;


    @Override
    public void setUpView(View rootView) {
        hotelCountsTv = (TextView) rootView.findViewById(R.id.hotelCountsTv);

        changeHotelTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                readyGo(ChangeHotelActivity.class);
            }
        });

        goLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The login user is read fresh on each click, so a status change takes effect
                // without rebuilding the view.
                if (ShopApplication.getInstance().getLoginUser() != null && ShopApplication.getInstance().getLoginUser().getCheckStatus().equals(User.CheckSuccess)) {
                    readyGo(CartActivity.class);
                } else {
                    ToastUtils.show(getActivity(), "请等待审核成功，谢谢！");
                }
            }
        });

        llMyWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(getActivity(), "点击购物车");
            }
        });

        alwaysBuyLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (ShopApplication.getInstance().getLoginUser() != null && ShopApplication.getInstance().getLoginUser().getCheckStatus().equals(User.CheckSuccess)) {
                    readyGo(AlwaysBuyActivity.class);
                } else {
                    ToastUtils.show(getActivity(), "请等待审核成功，谢谢！");
                }
            }
        });

        storeManagerRv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                readyGo(StoreManagerActivity.class);
            }
        });

        formManagerRv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show(getActivity(), "敬请期待!");
            }
        });

        bindPhoneRv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (ShopApplication.getInstance().getLoginUser() != null && ShopApplication.getInstance().getLoginUser().getCheckStatus().equals(User.CheckSuccess)) {
                    readyGo(BindPhoneActivity.class);
                } else {
                    ToastUtils.show(getActivity(), "请等待审核成功，谢谢！");
                }
            }
        });

        toolbar.setLeftIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(SettingActivity.class);
            }
        });

        toolbar.setRightIvOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The unread indicator is cleared before navigating; it is raised again only by
                // event 17.
                toolbar.setShowMessageIv(false);
                readyGo(MessageActivity.class);
            }
        });

        // Requests user info once the listeners are in place, so any callback finds the views
        // ready.
        mPresent.getUserInfo();

    }

    @Override
    public void setUpData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_home_my_hotel;
    }

    @Override
    protected void initVariables() {
        // Uses the hosting activity as context, so this must run while the fragment is attached.
        mPresent = new MyHotelPresent(getActivity(), this);


        mShowAction = AnimationUtils.loadAnimation(getActivity(), R.anim.view_visible);
        mHiddenAction = AnimationUtils.loadAnimation(getActivity(), R.anim.view_gone);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 如果通知修改绑定手机号界面
        if (eventCenter.getEventCode() == 4 && eventCenter.getData() != null) {
            String mobileNo = ((Bundle) eventCenter.getData()).getString("mobleNo");
            bindPhoneRv.setRightText(StrUtils.getPhoneFormat(mobileNo));
        }

        // 消息提示更新
        if (eventCenter.getEventCode() == 17) {
            MessageNum messageNum = ShopApplication.getInstance().getMessageNum();
            if (messageNum != null) {
                boolean showMessage = (messageNum.getGoodsCount() + messageNum.getOrderCount()) > 0;
                toolbar.setShowMessageIv(showMessage);
            }
        }
    }


    @Override
    public void setPresenter(MyHotelContract.Present presenter) {

    }


    @Override
    public void setViewByHotelAndPermiss(StoreManagerData storeManagerData, PermissionData permissionData, int hotelCount) {
        // The whole refresh is skipped if the record, the bound row or the login user is missing,
        // so a callback after unbinding does nothing.
        if (storeManagerData != null && bindPhoneRv != null && ShopApplication.getInstance().getLoginUser() != null) {
            bindPhoneRv.setRightText(StrUtils.getPhoneFormat(ShopApplication.getInstance().getLoginUser().getMobileNo()));
            hotelNameTv.setText(storeManagerData.getName());
            checkStatusTv.setText(User.getCheckStatus(storeManagerData.getReviewed()));
            // The record's reviewed value, not the user's stored status, decides the badge's color
            // and icon.
            if (storeManagerData.getReviewed().equals(User.CheckSuccess)) {
                checkStatusTv.setBackgroundResource(R.drawable.shape_status_54b220);
                checkStatusTv.setTextColor(Color.WHITE);
                // The status icon is added only in the success branch; the other branch removes it.
                checkStatusTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_status), null, null, null);
            } else {
                checkStatusTv.setBackgroundResource(R.drawable.shape_status_e0e0e0);
                checkStatusTv.setTextColor(getResources().getColor(R.color.textColor));
                checkStatusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // With a null or empty permission list, the switch button and the gated rows keep
            // whatever state they had.
            if (permissionData != null && (permissionData.getPermissionData() != null && permissionData.getPermissionData().size() > 0)) {


                if (PermissCode.hasThePermiss(permissionData.getPermissionData(), "changeHotel:view")) {
                    // 只有一家酒店 不显示切换按钮
                    if (hotelCount > 1) {
                        changeHotelTv.setVisibility(View.VISIBLE);
                        hotelCountsTv.setVisibility(View.VISIBLE);
                        hotelCountsTv.setText(hotelCount + "");
                    } else {
                        changeHotelTv.setVisibility(View.GONE);
                        hotelCountsTv.setVisibility(View.GONE);
                    }
                }

                // 如果显示门店管理界面且门店管理界面为隐藏状态  开始执行渐显动画
                if (PermissCode.hasThePermiss(permissionData.getPermissionData(), "storeManager:view")) {
                    // Animates only on the change from GONE, so repeated refreshes on resume do
                    // not replay it. Rows are never hidden again here if a permission later
                    // disappears.
                    if (storeManagerRv.getVisibility() == View.GONE) {
                        storeManagerRv.setVisibility(View.VISIBLE);
                        storeManagerRv.startAnimation(mShowAction);

                    }
                }

                // 如果显示表单管理界面且表单管理界面为隐藏状态  开始执行渐显动画
                if (PermissCode.hasThePermiss(permissionData.getPermissionData(), "reportManager:view")) {
                    if (formManagerRv.getVisibility() == View.GONE) {
                        formManagerRv.setVisibility(View.VISIBLE);
                        formManagerRv.startAnimation(mShowAction);
                    }

                }


            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresent.getUserInfo();
    }
}
