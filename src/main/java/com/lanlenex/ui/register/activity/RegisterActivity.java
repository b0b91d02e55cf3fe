/*
 * Shows the second registration screen. It receives the verified phone number as the "mobleNo"
 * extra and collects the company name, address, contact name, area and card photos.
 * RegisterPresent reads those values through the RegisterContract.View getters to validate and
 * submit them. Photo picking goes to MultiImageSelectorActivity, with the photo slot index as the
 * request code, and the chosen path is routed back into cardPhotoView. On success, the screen
 * posts event code 1 and moves to HomeActivity.
 */
package com.lanlenex.ui.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlenex.R;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.register.contract.RegisterContract;
import com.lanlenex.ui.register.present.RegisterPresent;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.CardPhotoView;
import com.lanlenex.widget.SelectAreaView;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements RegisterContract.View, CardPhotoView.CardPhotoViewListener {

    @BindView(R.id.selectAddressLayout)
    LinearLayout selectAddressLayout;
    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.selectAddressTv)
    SelectAreaView selectAddressTv;
    @BindView(R.id.companyNameTv)
    EditText companyNameTv;
    @BindView(R.id.addressTv)
    EditText addressTv;
    @BindView(R.id.nameTv)
    EditText nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.cardPhotoView)
    CardPhotoView cardPhotoView;
    @BindView(R.id.commitBtn)
    Button commitBtn;
    /**
     * This field is assigned only in initVariables, because setPresenter ignores its argument.
     */
    private RegisterContract.Present mPresent;


    @Override
    protected void initVariables() {
        // The activity passes itself as the view, so the presenter pulls the form values through
        // the getters below.
        mPresent = new RegisterPresent(mContext, this);
    }

    @Override
    protected void initViews() {
        // This expects the starting intent to carry extras; RegisterPhoneActivity supplies the
        // verified phone under the "mobleNo" key.
        setPhone(getIntent().getExtras().getString("mobleNo"));
        // Registering as the listener lets CardPhotoView call selectPhotoBySingle when a photo
        // slot is tapped.
        cardPhotoView.setListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.register_activity;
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
    public void setPresenter(RegisterContract.Present presenter) {

    }

    @Override
    public void selectPhotoBySingle(int index) {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 设置模式：单选
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        // The slot index doubles as the request code; for example, index 2 comes back as
        // requestCode 2 and fills slot 2 in onActivityResult.
        startActivityForResult(intent, index);
    }

    @OnClick(R.id.commitBtn)
    public void onClick() {
        // The network submission runs only when the presenter's local field check passes.
        if (mPresent.commitCheck()) {
            mPresent.commitCheckHttp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the slot unchanged; in single mode only the first returned path
        // is used.
        if (resultCode == RESULT_OK) {
            // 获取返回的图片列表
            ArrayList<String> returnList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (returnList != null && returnList.size() > 0) {
                cardPhotoView.setPhotoCard(requestCode, returnList.get(0));
            }
        }
    }

    @Override
    public void commitSuccess() {
        // Event code 1 is the code RegisterPhoneActivity finishes on, so the phone-check screen
        // closes along with this one.
        EventBus.getDefault().post(new EventCenter<Integer>(1));
        readyGoThenKill(HomeActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by this activity's simple class name, so they must be
        // tagged with the same string to be affected.
        NetworkHelper.getInstance().cancel(RegisterActivity.class.getSimpleName());
    }

    @Override
    public String getArea() {
        // The area, province and city values are read from SelectAreaView as strings.
        return selectAddressTv.getAreaStr();
    }

    @Override
    public String getProvince() {
        return selectAddressTv.getProvinceStr();
    }

    @Override
    public String getCityName() {
        return selectAddressTv.getCityNameStr();
    }

    @Override
    public String getCompanyName() {
        return companyNameTv.getText().toString();
    }

    @Override
    public String getCompanyAddress() {
        return addressTv.getText().toString();
    }

    @Override
    public String getName() {
        return nameTv.getText().toString();
    }

    @Override
    public void setName(String name) {
        nameTv.setText(name);
    }

    @Override
    public String getPhone() {
        return phoneTv.getText().toString();
    }

    @Override
    public void setPhone(String phone) {
        phoneTv.setText(phone);
    }

    @Override
    public CardPhotoView getCardPhotoView() {
        return cardPhotoView;
    }

    @Override
    public SelectAreaView getSelectAddressTv() {
        return selectAddressTv;
    }
}
