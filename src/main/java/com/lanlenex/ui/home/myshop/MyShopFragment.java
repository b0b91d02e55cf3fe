/*
 * Shows the shop owner's screen: shop name, a review or hotel status badge, the bound phone
 * number, and menu rows whose visibility depends on permissions and hotel count. initVariables
 * creates the presenter and animations, setUpView wires the click handlers and asks the presenter
 * for user info, and onResume asks again. The presenter answers through setViewByHotelAndPermiss,
 * which fills and reveals the views. Event-bus messages update the phone number (code 4) and the
 * unread-message icon (code 17).
 */
package com.lanlenex.ui.home.myshop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.PermissCode;
import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.changehotel.ChangeHotelActivity;
import com.lanlenex.ui.home.mygeneral.changephone.BindPhoneActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.message.MessageActivity;
import com.lanlenex.ui.message.MessageNum;
import com.lanlenex.ui.settings.SettingActivity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.RawLebelView;
import com.lanlenex.widget.ShopToolbar;

/**
 * 我的门店界面
 */
public class MyShopFragment extends BaseFragment implements MyShopContract.View{

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.checkStatusTv)
    TextView checkStatusTv;
    @BindView(R.id.changeHotelTv)
    TextView changeHotelTv;
    @BindView(R.id.shopManagerView)
    RawLebelView shopManagerView;
    @BindView(R.id.formManagerView)
    RawLebelView formManagerView;
    @BindView(R.id.bindPhoneView)
    RawLebelView bindPhoneView;
    /**
     * Looked up by hand in setUpView rather than bound by annotation, so it stays null until
     * setUpView runs.
     */
    private TextView hotelCountsTv;
    /**
     * One Animation instance is started on every view revealed in setViewByHotelAndPermiss.
     */
    private Animation mShowAction;
    private Animation mHiddenAction;

    /**
     * Created in initVariables; setPresenter leaves it unchanged.
     */
    private MyShopContract.Present mPresent;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_home_my_shop;
    }

    @Override
    protected void initVariables() {
        // setUpView and onResume both call mPresent, so it must be assigned before either runs.
        mPresent = new MyShopPresent(getActivity(), this);
        mShowAction = AnimationUtils.loadAnimation(getActivity(), R.anim.view_visible);
        mHiddenAction = AnimationUtils.loadAnimation(getActivity(), R.anim.view_gone);
    }

    @Override
    public void setUpView(View view) {
        hotelCountsTv = (TextView) view.findViewById(R.id.hotelCountsTv);
        toolbar.setLeftIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(SettingActivity.class);
            }
        });
        toolbar.setRightIvOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                // The unread marker is hidden as soon as messages are opened; a later event 17 can
                // show it again.
                toolbar.setShowMessageIv(false);
                readyGo(MessageActivity.class);
            }
        });
        changeHotelTv.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                readyGo(ChangeHotelActivity.class);
            }
        });
        shopManagerView.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                readyGo(StoreManagerActivity.class);
            }
        });
        formManagerView.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show(getActivity(), "敬请期待!");
            }
        });
        bindPhoneView.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                // Only a logged-in user whose check status equals User.CheckSuccess may open phone
                // binding; no login user, or any other status, shows the "please wait for review
                // to succeed" toast instead.
                if(ShopApplication.getInstance().getLoginUser() != null && ShopApplication.getInstance().getLoginUser().getCheckStatus().equals(User.CheckSuccess)){
                    readyGo(BindPhoneActivity.class);
                }else{
                    ToastUtils.show(getActivity(), "请等待审核成功，谢谢！");
                }
            }
        });
        // The answer to this request arrives in setViewByHotelAndPermiss.
        mPresent.getUserInfo();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

        //修改手机号
        if(eventCenter.getEventCode() == 4 && eventCenter.getData() != null){
            // Event 4 must carry a Bundle whose "mobleNo" entry holds the new number; it is
            // formatted with StrUtils.getPhoneFormat before display.
            Bundle bundle_2 = (Bundle) eventCenter.getData();
            String strMoble = bundle_2.getString("mobleNo");
            bindPhoneView.setRightText(StrUtils.getPhoneFormat(strMoble));
        }

        //消息变化
        if(eventCenter.getEventCode() == 17){
            // The counts come from the application object, not from the event's data; if none are
            // stored yet, the icon is left as it is.
            MessageNum messageNum = ShopApplication.getInstance().getMessageNum();
            if(messageNum != null){
                // Goods and order counts are summed, e.g. 0 goods and 2 orders gives 2 and shows
                // the icon, while 0 and 0 hides it.
                boolean isNoRead = ( messageNum.getGoodsCount() + messageNum.getOrderCount() ) > 0;
                toolbar.setShowMessageIv(isNoRead);
            }
        }

    }

    @Override
    public void setUpData() {

    }

    @Override
    public void setPresenter(MyShopContract.Present presenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so changes made in the screens opened from here show up
        // when the user comes back.
        mPresent.getUserInfo();
    }

    @Override
    public void setViewByHotelAndPermiss(StoreManagerData storeManagerData, PermissionData permissionData, int hotelCount) {
        // Returns without touching anything when shop data or the login user is missing, or when
        // bindPhoneView is null, as it is after the unbinder has cleared the fields, so a reply
        // arriving after that is ignored.
        if(storeManagerData == null || bindPhoneView == null || ShopApplication.getInstance().getLoginUser() == null){
            return;
        }
        bindPhoneView.setRightText(StrUtils.getPhoneFormat(ShopApplication.getInstance().getLoginUser().getMobileNo()));
        this.shopNameTv.setText(storeManagerData.getName());
        // An approved shop shows a green badge with its hotel name, or a grey "waiting for hotel
        // assignment" badge if it has no hotel; any other review status shows grey with the text
        // from User.getCheckStatus.
        if(storeManagerData.getReviewed().equals(User.CheckSuccess)){
            if(storeManagerData.getHotelName() == null){
                checkStatusTv.setBackgroundResource(R.drawable.shape_status_e0e0e0);
                checkStatusTv.setTextColor(getResources().getColor(R.color.textColor));
                checkStatusTv.setText("等待分配酒店");
            }else{
                checkStatusTv.setBackgroundResource(R.drawable.shape_status_54b220);
                checkStatusTv.setTextColor(Color.WHITE);
                checkStatusTv.setText(storeManagerData.getHotelName());
            }

        }else{
            checkStatusTv.setBackgroundResource(R.drawable.shape_status_e0e0e0);
            checkStatusTv.setTextColor(getResources().getColor(R.color.textColor));
            checkStatusTv.setText(User.getCheckStatus(storeManagerData.getReviewed()));
        }

        // With null or empty permission data the whole block is skipped and every row keeps its
        // current visibility.
        if(permissionData != null && (permissionData.getPermissionData() != null && permissionData.getPermissionData().size() > 0) ){
            // Reveals only views that are currently GONE, so repeated calls on each resume do not
            // replay the animation. With the permission and 3 hotels a hidden row is shown and
            // animated; 1 hotel hides it whatever the permission; 2 hotels without the permission
            // leaves it unchanged.
            if(PermissCode.hasThePermiss(permissionData.getPermissionData(), "changeHotel:view") && hotelCount > 1 &&
                    changeHotelTv.getVisibility() == View.GONE){
                hotelCountsTv.setVisibility(View.VISIBLE);
                hotelCountsTv.startAnimation(mShowAction);
                changeHotelTv.setVisibility(View.VISIBLE);
                changeHotelTv.startAnimation(mShowAction);

            }else if(hotelCount <= 1){
                hotelCountsTv.setVisibility(View.GONE);
                changeHotelTv.setVisibility(View.GONE);
            }
            // The count text is updated even while the view is hidden.
            hotelCountsTv.setText( hotelCount + "");
            // Store and report rows are only ever made visible here; this method never hides them
            // again.
            if(PermissCode.hasThePermiss(permissionData.getPermissionData(), "storeManager:view") &&
                    shopManagerView.getVisibility() == View.GONE){
                shopManagerView.setVisibility(View.VISIBLE);
                shopManagerView.startAnimation(mShowAction);
            }

            if(PermissCode.hasThePermiss(permissionData.getPermissionData(), "reportManager:view") &&
                    formManagerView.getVisibility() == View.GONE){
                formManagerView.setVisibility(View.VISIBLE);
                formManagerView.startAnimation(mShowAction);
            }
        }

    }
}
