/*
 * Pairs a store-management view with its presenter. The view exposes the form's name, area picker,
 * address, contact person and card photos, and receives load and commit callbacks. The presenter
 * loads the user and store records, submits edits and shows a review-failure dialog.
 */
package com.lanlenex.ui.home.mygeneral.storemanager;

import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.widget.CardPhotoView;
import com.lanlenex.widget.SelectAreaView;

public class StoreManagerContract {

    public interface View extends BaseView<Present> {

        void getStoreInfoSucess(StoreManagerData storeManagerData);

        void commitInfoSuccess();

        String getStoreName();

        SelectAreaView getStoreAreaTv();

        String getStoreArea();

        String getStoreAddress();

        String getStorePerson();

        CardPhotoView getCardPhotoView();

    }

    public interface Present extends BasePresenter {

        /**
         * Shared request tag passed with both of this screen's network calls.
         */
        String Tag = "StoreManagerActivity";

        User getUser();

        void getUserInfo();

        void getStoreInfo();

        void commitInfo();

        void setFailedView(android.view.View container);

    }

}
