/*
 * Declares the contract between the registration screen and its presenter. The view exposes the
 * form values and the area and photo widgets, and is told when a commit succeeds. The presenter
 * validates those values and submits them.
 */
package com.lanlenex.ui.register.contract;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.widget.CardPhotoView;
import com.lanlenex.widget.SelectAreaView;

public class RegisterContract {
    public interface Present extends BasePresenter{
        /**
         * Passed as the request tag when the presenter posts the registration.
         */
        String Tag = "RegisterActivity";
        /**
         * commit之前验证数据
         */
        boolean commitCheck();

        /**
         * 提交数据到服务器
         */
        void commitCheckHttp();
    }

    public interface View extends BaseView<Present>{
        String getName();

        /**
         * The presenter accepts only values that are exactly 11 characters long.
         */
        String getPhone();


        /**
         * 获取省-城市-县地址
         * @return 地址
         */
        String getArea();

        String getProvince();

        String getCityName();


        SelectAreaView getSelectAddressTv();

        /**
         * 公司名称
         *
         * @return 信息
         */
        String getCompanyName();

        /**
         * 公司地址
         *
         * @return 信息
         */
        String getCompanyAddress();


        /**
         * 营业许可证/服务许可证/卫生许可证
         */
        CardPhotoView getCardPhotoView();

        /**
         * Called by the presenter only after the server returns the success code and the new user
         * has been stored.
         */
        void commitSuccess();


        /**
         * 设置姓名
         *
         * @param name 值
         */
        void setName(String name);

        /**
         * 设置手机
         *
         * @param phone 值
         */
        void setPhone(String phone);

    }
}
