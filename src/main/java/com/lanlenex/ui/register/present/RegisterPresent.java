/*
 * Validates the registration form held by the view and posts it, with four licence photos, to the
 * hotel registration endpoint. commitCheck reads each field from the view in a fixed order and
 * stops at the first problem with a toast. commitCheckHttp does not repeat these checks and sends
 * whatever the view currently holds. On a success code the returned account is stored through
 * ShopApplication, and only then is the view told the commit succeeded.
 */
package com.lanlenex.ui.register.present;

import android.content.Context;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.register.contract.RegisterContract;
import com.lanlenex.ui.register.registermodel.RegisterUser;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresent implements RegisterContract.Present {
   /**
    * Used for the toasts and as the context of the request dialog.
    */
   private Context mContext;
   private RegisterContract.View mView;


    public RegisterPresent(Context mContext, RegisterContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;

    }


    @Override
    public void start() {

    }



    @Override
    public boolean commitCheck() {

        // Checks run in screen order: area, company name, company address, contact name, phone,
        // then the four photos. Only the first failing check is reported.
        if (StrUtils.isEmpty(mView.getArea())) {
            ToastUtils.toastShow(mContext, "请选择地区");
            return false;
        }
        if (StrUtils.isEmpty(mView.getCompanyName())) {
            ToastUtils.toastShow(mContext, "请填写您的公司名称");
            return false;
        }
        if (StrUtils.isEmpty(mView.getCompanyAddress())) {
            ToastUtils.toastShow(mContext, "请填写您公司的详细地址");
            return false;
        }
        if (StrUtils.isEmpty(mView.getName())) {
            ToastUtils.toastShow(mContext, "请填写联系人姓名");
            return false;
        }
        // Only the length is checked, with no digit check. For example "1380013800" (10
        // characters) fails, while any 11-character text passes.
        if ((StrUtils.isEmpty(mView.getPhone())) || (!(mView.getPhone().length() == 11))) {
            ToastUtils.toastShow(mContext, "请检查您的手机号码");
            return false;
        }
        // Indices 0 to 3 match the four licence slots in the order of the toasts below.
        if (mView.getCardPhotoView().isPhotoEmpty(0)) {
            ToastUtils.toastShow(mContext, "请选择'营业执照'图片");
            return false;
        }
        if (mView.getCardPhotoView().isPhotoEmpty(1)) {
            ToastUtils.toastShow(mContext, "请选择'餐饮服务许可证'图片");
            return false;
        }
        if (mView.getCardPhotoView().isPhotoEmpty(2)) {
            ToastUtils.toastShow(mContext, "请选择'卫生许可证'图片");
            return false;
        }
        if (mView.getCardPhotoView().isPhotoEmpty(3)) {
            ToastUtils.toastShow(mContext, "请选择'税务登记证'图片");
            return false;
        }

        return true;
    }

    @Override
    public void commitCheckHttp() {
        //data
        Map<String, String> map = new HashMap<>();
        // Form values are sent as text parts. Province and city go as the numeric ids from the
        // area picker, while area carries the view's combined area text.
        map.put("hotelName", mView.getCompanyName());
        map.put("area", mView.getArea());
        map.put("provinces", String.valueOf(mView.getSelectAddressTv().getProvinceId()));
        map.put("city", String.valueOf(mView.getSelectAddressTv().getCityNameId()));
        map.put("address", mView.getCompanyAddress());
        map.put("mobileNo", mView.getPhone());
        map.put("linkman", mView.getName());


        // The failure and error callbacks are empty, so a failed request shows no toast from here
        // and commitSuccess is not called.
        NetworkHelper
                .getInstance()
                .postFile(UrlManager.getCusHotelRegister(),RegisterContract.Present.Tag, map, mView.getCardPhotoView().getPostFileDatas(),
                        new DialogCallBack(mContext) {
                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {

                        // The response is wrapped once, and its code decides between the success
                        // path and showing the server's message.
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);

                        // Any result code other than 200 shows the server's result text.
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                            ToastUtils.toastShow(mContext, "资料提交成功,等待审核");
                           // Stored before commitSuccess runs.
                           saveLocalUserInfo(jsonBaseEntity);
                            mView.commitSuccess();

                        } else {
                            ToastUtils.toastShow(mContext, jsonBaseEntity.getResult());
                        }

                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                });

    }

    private void saveLocalUserInfo(JsonBaseEntity jsonBaseEntity) {
        // Parses the data section into RegisterUser and copies the mobile number, user id and user
        // type from its returnInfo into a new User. The token from the same block is stored
        // alongside that user.
        JsonParserHelper<RegisterUser> jsonParserHelper = new JsonParserHelper<>(RegisterUser.class);
        RegisterUser registerUser = jsonParserHelper.getBean(jsonBaseEntity.getData());
        User user = new User();
        user.setMobileNo(registerUser.getReturnInfo().getMobileNo());
        user.setUserId(registerUser.getReturnInfo().getUserId());
        user.setUserType(registerUser.getReturnInfo().getUserType());
        ShopApplication.getInstance().putUser(user, registerUser.getReturnInfo().getToken());
    }


}
