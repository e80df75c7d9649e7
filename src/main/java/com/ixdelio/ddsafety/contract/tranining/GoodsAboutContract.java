package com.ixdelio.ddsafety.contract.tranining;

import com.ixdelio.ddsafety.data.entity.mine.GoodCateEntity;
import com.ixdelio.ddsafety.data.entity.mine.MyGoodEntity;
import com.ixdelio.ddsafety.data.entity.tranining.GoodDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.GoodListEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 商品相关
 */
public interface GoodsAboutContract {

    /**
     * Category names arrive in a list separate from the category entities.
     */
    interface AllCateGoodView extends BaseView {

        /**
         * 商品分类完成
         *
         * @param cateName
         * @param list
         */
        void allCateGoodSuccess(List<String> cateName, List<GoodCateEntity> list);
    }

    interface MyGoodView extends BaseView {

        /**
         * 完成方法
         *
         * @param list
         */
        void myGoodSuccess(List<MyGoodEntity> list);
    }

    /**
     * Same method name as GoodListView but with a different parameter type, so one class can
     * implement both.
     */
    interface GoodDetailView extends BaseView {

        /**
         * 完成方法
         *
         * @param entity
         */
        void findSuccess(GoodDetailEntity entity);
    }

    /**
     * Receives only the bean list, not the whole GoodListEntity.
     */
    interface GoodListView extends BaseView {

        /**
         * 完成方法
         *
         * @param list
         */
        void findSuccess(List<GoodListEntity.GoodListBean> list);
    }

    /**
     * goodList takes numeric start, limit and type (0 for an activity view, any other value for a
     * fragment view), while goodDetail takes a String id.
     */
    interface Presenter extends BasePresenter {

        /**
         * 商品分类
         */
        void allCateGood();

        /**
         * 我的商品
         */
        void myGood();

        /**
         * 商品详情
         *
         * @param id
         */
        void goodDetail(String id);

        /**
         * 商品列表
         */
        void goodList(int start, int limit, int type);


    }
}
