package com.lanlenex.ui.message;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;

import java.util.ArrayList;

public class MessageContract{

    public interface Present extends BasePresenter {

        /**
         * Tag passed to NetworkHelper with every message center request.
         */
        String Tag = "MessageActivity";

        void getUserInfo();

        /**
         * The list is passed in so that every outcome can end its refresh.
         */
        void getMessageInfo(LRecyclerView recycleView);

    }

    public interface View extends BaseView<Present>{

        void setMessageInfo(ArrayList<MessageData> messageDatas);

    }

}
