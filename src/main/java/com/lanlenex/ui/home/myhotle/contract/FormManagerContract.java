/*
 * Declares a view and presenter pair that add no methods to BaseView and BasePresenter, with the
 * view typed to this presenter.
 */
package com.lanlenex.ui.home.myhotle.contract;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;

public class FormManagerContract {

    public interface View extends BaseView<FormManagerContract.Present> {
    }

    public interface Present extends BasePresenter {
    }

}
