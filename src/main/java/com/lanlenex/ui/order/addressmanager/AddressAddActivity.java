/*
 * Lets the logged-in user create, edit or delete a delivery address for the current hotel.
 * initVariables reads the user and the "isAddFlag" and "addressId" extras. initViews sets the
 * title and, in edit mode, starts a detail request whose response fills the form through
 * setAddressView. Commit runs checkAddressInfo, then commitAddress, which posts to the add or the
 * update URL depending on the flag, and delete posts the current addressId. A successful save or
 * delete posts event code 8 on EventBus and finishes, and AddressManagerActivity's onEventComming
 * answers code 8 by reloading its list.
 */
package com.lanlenex.ui.order.addressmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.ordercommit.DefaultAddressData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.AreaThreeView;
import com.lanlenex.widget.ShopToolbar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.linkNameEt)
    EditText linkNameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.selectAreaView)
    AreaThreeView selectAreaView;
    @BindView(R.id.addressTv)
    EditText addressTv;
    @BindView(R.id.commitBtn)
    Button commitBtn;

    private BaseAnimatorSet mShowAction;
    private BaseAnimatorSet mHiddenAction;

    private User userInfo;
    private final String Tag="AddressAddActivity";

    /**
     * True means add mode. It comes from the "isAddFlag" extra, which defaults to true, so a
     * launch with no extras opens an empty form for a new address.
     */
    private boolean isAddFlag;
    /**
     * Stays 0 unless an "addressId" extra is present. It is sent as "id" in the detail, update and
     * delete requests.
     */
    private int addressId=0;

    /**
     * Filled by the detail request's success callback, and then read by setAddressView.
     */
    private DefaultAddressData addressData;

    @Override
    protected void initVariables() {
        // May be null. getAddressInfo and deleteAddressHttp then do nothing, and checkAddressInfo
        // rejects the commit.
        userInfo= ShopApplication.getInstance().getLoginUser();

        isAddFlag=getIntent().getBooleanExtra("isAddFlag",true);
        if (getIntent().hasExtra("addressId")) {
            addressId=getIntent().getIntExtra("addressId",0);
        }

        mShowAction = new BounceTopEnter();
        mHiddenAction = new SlideBottomExit();
    }

    @Override
    protected void initViews() {
        if (isAddFlag) {
            toolbar.setTitleText("新增地址");
        } else {
            toolbar.setTitleText("修改地址");
            toolbar.setRightText("删除");
            // Asynchronous: the form stays empty until the detail response arrives and
            // setAddressView fills it.
            getAddressInfo();
        }

        // The handler deletes whatever addressId holds. The right-hand text is labelled for
        // deletion only in edit mode.
        toolbar.setRightTvOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                deleteAddressHttp();
            }
        });

        commitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The check must come first: commitAddress reads userInfo without a null test, and
                // checkAddressInfo fails when there is no user.
                if (checkAddressInfo()) {
                    commitAddress();
                }
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_address_add;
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

    /**
     * Posts userId and addressId to the detail URL and parses the response's data into
     * DefaultAddressData. The form is filled only when a hotelAddress is present; otherwise the
     * server's result message is shown as a toast. The failure and error callbacks are empty, so
     * on those paths the form stays blank.
     */
    private void getAddressInfo() {
        if (userInfo!=null) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("userId", String.valueOf(userInfo.getUserId()));
            paramMap.put("id", String.valueOf(addressId));

            NetworkHelper.getInstance().post(
                    UrlManager.getHotelAddressDetail(),Tag,paramMap,new DialogCallBack(mContext) {

                        @Override
                        public void onFailure(FailRequestCall call, Exception e, int id) {

                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            JsonBaseEntity jsonBaseEntity= new JsonBaseEntity(response);
                            JsonParserHelper<DefaultAddressData> helpere = new JsonParserHelper<>(DefaultAddressData.class);
                            addressData = helpere.getBean(jsonBaseEntity.getData());
                            if (addressData!=null && addressData.getHotelAddress()!=null) {
                                setAddressView();
                            } else {
                                ToastUtils.show(mContext,jsonBaseEntity.getResult());
                            }
                        }

                        @Override
                        public void onError(String response, int id) {

                        }
                    }
            );
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing one toast. A missing user
     * fails with no message. The phone must be exactly 11 characters, so a 10-digit entry is
     * rejected. A province id of 0 means no area was picked; only the province is checked, not the
     * city or county. The name and address checks test only length, so text made of spaces passes.
     */
    private boolean checkAddressInfo() {
        boolean isCanCommit=false;
        if (userInfo==null) {

        } else if (linkNameEt.getText().toString().length()<=0) {
            ToastUtils.show(mContext,"请填写您的姓名");
        } else if (phoneEt.getText().toString().length()!=11) {
            ToastUtils.show(mContext,"请填写您的联系电话");
        } else if (selectAreaView.getProvinceId()==0) {
            ToastUtils.show(mContext,"请选择地区");
        } else if (addressTv.getText().toString().length()<=0) {
            ToastUtils.show(mContext,"请填写详细地址");
        } else {
            isCanCommit=true;
        }
        return isCanCommit;
    }

    /**
     * Sends the contact name, phone, province/city/county ids and the detail address for the
     * current hotel.
     */
    private void commitAddress() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", String.valueOf(userInfo.getUserId()));
        paramMap.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));

        paramMap.put("linkman", linkNameEt.getText().toString());
        paramMap.put("mobileNo", phoneEt.getText().toString());
        paramMap.put("province", String.valueOf(selectAreaView.getProvinceId()));

        paramMap.put("city", String.valueOf(selectAreaView.getCityId()));
        paramMap.put("area", String.valueOf(selectAreaView.getCountyId()));
        paramMap.put("address", addressTv.getText().toString());

        // Only the update request carries "id", which tells the server which stored address to
        // overwrite; an add request has none.
        if (!isAddFlag) {
            paramMap.put("id", String.valueOf(addressId));
        }

        NetworkHelper.getInstance().post(
                isAddFlag?UrlManager.addHotelAddress():UrlManager.updateHotelAddress(),
                Tag,
                paramMap,
                new DialogCallBack(mContext) {

                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity=new JsonBaseEntity(response);
                        // Success means resultCode equals NetworkConfig.SUCCESS. Any other code
                        // keeps the screen open and shows the server's result text.
                        if (jsonBaseEntity.getResultCode()==NetworkConfig.SUCCESS) {
                            // 8: address list needs reloading
                            EventBus.getDefault().post(new EventCenter<String>(8));
                            finish();
                        } else {
                            ToastUtils.show(mContext,jsonBaseEntity.getResult());
                        }
                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                }
        );
    }

    /**
     * Posts userId, hotelId and addressId to the delete URL. On success it posts the same reload
     * event as a save and finishes. On a non-success code it shows the result text. It does
     * nothing when no user is logged in.
     */
    private void deleteAddressHttp() {
        if (userInfo!=null) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("userId", String.valueOf(userInfo.getUserId()));
            paramMap.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            paramMap.put("id", String.valueOf(addressId));

            NetworkHelper.getInstance().post(
                    UrlManager.deleteHotelAddress(),
                    Tag,
                    paramMap,
                    new DialogCallBack(mContext) {
                        @Override
                        public void onFailure(FailRequestCall call, Exception e, int id) {

                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            JsonBaseEntity jsonBaseEntity=new JsonBaseEntity(response);
                            if (jsonBaseEntity.getResultCode()==NetworkConfig.SUCCESS) {
                                // 8: address list needs reloading
                                EventBus.getDefault().post(new EventCenter<String>(8));
                                finish();
                            } else {
                                ToastUtils.show(mContext,jsonBaseEntity.getResult());
                            }
                        }

                        @Override
                        public void onError(String response, int id) {

                        }
                    }
            );
        }
    }

    /**
     * Copies the fetched hotelAddress into the form. Each province, city or area code is parsed
     * with Long.valueOf only when it is non-empty, so an empty code leaves that id unchanged. The
     * display names are always set.
     */
    private void setAddressView() {
        linkNameEt.setText(addressData.getHotelAddress().getLinkman());
        phoneEt.setText(addressData.getHotelAddress().getMobileNo());

        if (!StrUtils.isEmpty(addressData.getHotelAddress().getProvinceCode())) {
            selectAreaView.setProvinceId(Long.valueOf(addressData.getHotelAddress().getProvinceCode()));
        }
        selectAreaView.setProvinceStr(addressData.getHotelAddress().getProvince());

        if (!StrUtils.isEmpty(addressData.getHotelAddress().getCityCode())) {
            selectAreaView.setCityId(Long.valueOf(addressData.getHotelAddress().getCityCode()));
        }
        selectAreaView.setCityStr(addressData.getHotelAddress().getCity());

        if (!StrUtils.isEmpty(addressData.getHotelAddress().getAreaCode())) {
            selectAreaView.setCountyId(Long.valueOf(addressData.getHotelAddress().getAreaCode()));
        }
        selectAreaView.setCountyStr(addressData.getHotelAddress().getArea());

        // The area label is the province, city and area names joined with no separator, e.g. "A" +
        // "B" + "C" gives "ABC".
        selectAreaView.setAreaStr(addressData.getHotelAddress().getProvince()+addressData.getHotelAddress().getCity()+addressData.getHotelAddress().getArea());

        addressTv.setText(addressData.getHotelAddress().getAddress());
    }

}
