/*
 * Defines the message contract. One presenter serves both a paged list view and a single-message
 * detail view, and both views name their callback showData with different argument types.
 */
package com.ixdelio.ddsafety.contract.msg;

import com.ixdelio.ddsafety.data.entity.MessageEntity;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

/**
 * 消息
 */

public interface MessageListContract {

    interface View extends BaseView {

        /**
         * 获取消息列表
         *
         * @param data
         */
        public void showData(PageEntity<MessageEntity> data);
    }

    interface MsgDetailView extends BaseView {

        /**
         * 获取消息详情
         *
         * @param data
         */
        public void showData(MessageEntity data);
    }


    /**
     * getMessages feeds View.showData with a PageEntity, and getMsgDetail feeds
     * MsgDetailView.showData with one MessageEntity. markMail has no callback here.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取消息列表
         *
         * @param page
         * @param pageSize
         */
        void getMessages(int page, int pageSize);

        /**
         * 获取信息详情
         *
         * @param msgId
         */
        void getMsgDetail(String msgId);

        //标为已读
        void markMail(String msgId);
    }
}
