/*
 * Store management screen that shows the store's profile and review status, and lets a hotel-role
 * user re-edit and resubmit it after a failed review. The presenter loads the user and the store
 * data, which returns through getStoreInfoSucess. That method fills the fields, picks the button
 * text and decides whether editing is allowed. The check button then takes two clicks, one to
 * unlock and one to commit, and commitInfoSuccess locks the form and reloads.
 */
package com.lanlenex.ui.home.mygeneral.storemanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.CardPhotoView;
import com.lanlenex.widget.SelectAreaView;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 门店管理
 */

public class StoreManagerActivity extends BaseActivity implements StoreManagerContract.View ,CardPhotoView.CardPhotoViewListener{
    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.storeNameEt)
    EditText storeNameEt;
    @BindView(R.id.storeCheckStatusTv)
    TextView storeCheckStatusTv;
    @BindView(R.id.storePersonEt)
    EditText storePersonEt;
    @BindView(R.id.storePhoneEt)
    TextView storePhoneEt;
    @BindView(R.id.storeAreaTv)
    SelectAreaView storeAreaTv;
    @BindView(R.id.storeAreaLayout)
    LinearLayout storeAreaLayout;
    @BindView(R.id.storeAddressEt)
    EditText storeAddressEt;
    @BindView(R.id.cardPhotoView)
    CardPhotoView cardPhotoView;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.checkBtn)
    Button checkBtn;
    @BindView(R.id.failedLayout)
    LinearLayout failedLayout;
    @BindView(R.id.callPhoneTv)
    TextView callPhoneTv;

    private StoreManagerContract.Present mPresent;
    /**
     * Only getStoreInfoSucess sets this true, for a hotel-role user whose review failed, and
     * commitInfoSuccess sets it back. It gates both the check button and photo picking.
     */
    private boolean isEditableFlag = false;

    @Override
    protected void initVariables() {
        // initViews calls into the presenter, so this must run before it.
        mPresent = new StoreManagerPresent(mContext,this);
        mPresent.getUserInfo();

    }

    @Override
    protected void initViews() {
        // The form starts locked, because the flag stays false until store data arrives.
        setEditable(isEditableFlag);
        cardPhotoView.setListener(this);
        mPresent.getStoreInfo();
        failedLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mPresent.setFailedView(mainLayout);
            }
        });

        checkBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Two-step flow keyed on the button text: with editing allowed, the first click
                // unlocks the form and relabels the button 重新提交 (resubmit), and the second click
                // commits. When the flag is false, a click does nothing.
                if (isEditableFlag && (checkBtn.getText().toString().equals("重新提交"))){
                    mPresent.commitInfo();
                }else if (isEditableFlag && (!checkBtn.getText().toString().equals("重新提交"))){

                    ToastUtils.show(mContext,"可以修改资料了");

                    checkBtn.setText("重新提交");

                    setEditable(isEditableFlag);


                }
            }
        });

        callPhoneTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent tel = new Intent(Intent.ACTION_DIAL);
                Uri tel_uri=Uri.parse("tel:0000-00000000");
                tel.setData(tel_uri);
                startActivity(tel);
            }
        });

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_hotel_store;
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

    @Override
    public void setPresenter(StoreManagerContract.Present presenter) {

    }

    /**
     * Toggles all six input widgets together, including the area picker and the photo cards
     * through their own click switches.
     */
    public void setEditable(boolean flag){
        storeNameEt.setEnabled(flag);
        storePersonEt.setEnabled(flag);
        storePhoneEt.setEnabled(flag);
        storeAreaTv.setIsClick(flag);
        storeAddressEt.setEnabled(flag);
        cardPhotoView.setIsClickFlag(flag);
    }

    @Override
    public void getStoreInfoSucess(StoreManagerData data) {
        storeCheckStatusTv.setText(User.getCheckStatus(data.getReviewed()));
        // Shows the status label by default, but a failed review for a shop-role user gets 请联系平台客服
        // (contact platform support) instead; getUser may return null, hence the checks.
        if (data.getReviewed().equals(User.CheckFailed) && mPresent.getUser()!= null && mPresent.getUser().getUserType().equals(User.ShopRole)) {
            checkBtn.setText("请联系平台客服");
        }else{
            checkBtn.setText(User.getCheckStatus(data.getReviewed()));
        }

        if (data.getReviewed().equals(User.CheckFailed)){
            failedLayout.setVisibility(View.VISIBLE);
                //如果酒店主在审核失败的状态下 可以往下走。
            if (mPresent.getUser()!= null && mPresent.getUser().getUserType().equals(User.HotelRole)){
                // For a hotel-role user this overrides the text chosen above and enables the
                // two-click edit flow.
                isEditableFlag = true;
                checkBtn.setText("点击重新编辑资料");
            }
        }else{
            failedLayout.setVisibility(View.GONE);
        }

        storeNameEt.setText(data.getName());
        storePersonEt.setText(data.getLinkman());
        storePhoneEt.setText(data.getMobileNo());
        // Province and city are joined with no separator before display.
        storeAreaTv.setAreaStr(data.getProvinces()+data.getCity());
        storeAddressEt.setText(data.getAddress());
        //照片
        cardPhotoView.setPhotoCard(0,data.getBusinessLic());
        // These card indices are the slots that onActivityResult fills from the request code, so a
        // picked photo replaces the card with the same index.
        cardPhotoView.setPhotoCard(1,data.getFoodLic());
        cardPhotoView.setPhotoCard(2,data.getHealthLic());
        cardPhotoView.setPhotoCard(3,data.getTaxCard());
        cardPhotoView.setPhotoCard(4,data.getFoodCirCard());
        cardPhotoView.setPhotoCard(5,data.getOtherCard());
    }

    @Override
    public void selectPhotoBySingle(int index) {

        // Ignored unless editing is allowed; the card index becomes the request code, so
        // onActivityResult knows which card to fill.
        if (isEditableFlag){
            Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);
            // 选择模式
            intent.putExtra("select_count_mode", 0);
            startActivityForResult(intent, index);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks are ignored. Otherwise only the first returned path is used, set on the
        // card whose index was sent as the request code; e.g. code 3 replaces the fourth card.
        if (resultCode == RESULT_OK) {
            //添加图片返回

            final ArrayList<String> returnList = data.getStringArrayListExtra("select_result");
            if (returnList != null && returnList.size() > 0) {

                cardPhotoView.setPhotoCard(requestCode,returnList.get(0));

            }

        }

    }

    @Override
    public SelectAreaView getStoreAreaTv() {
        return storeAreaTv;
    }

    @Override
    public String getStoreName() {
        return storeNameEt.getText().toString();
    }

    @Override
    public String getStoreArea() {
        return storeAreaTv.getAreaStr();
    }

    @Override
    public String getStoreAddress() {
        return storeAddressEt.getText().toString();
    }

    @Override
    public String getStorePerson() {
        return storePersonEt.getText().toString();
    }

    @Override
    public CardPhotoView getCardPhotoView() {
        return cardPhotoView;
    }

    @Override
    public void commitInfoSuccess() {

        // Locks the form before reloading; the reload re-runs getStoreInfoSucess, which enables
        // editing again if the review is still failed for a hotel-role user.
        isEditableFlag = false;
        setEditable(isEditableFlag);
        ToastUtils.show(mContext,"更新资料成功");


        mPresent.getStoreInfo();

    }
}
