/*
 * Loads training goods data (a paged list, a single item's detail, the user's own goods and all
 * goods categories) from a Retrofit API and delivers each result to a view interface. Each public
 * request shows progress on its view, runs the network call on the IO scheduler, switches back to
 * the Android main thread and is bound to the view's lifecycle so the stream ends when the screen
 * is torn down. Server replies count as success only when the error code is 0 and the payload is
 * non-empty; anything else goes to the view's showError with the server message. One instance
 * serves exactly one view, chosen by the constructor used, and destroy drops that reference.
 */
package com.ixdelio.ddsafety.presenter.tranining;

import android.widget.Toast;

import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.tranining.GoodsAboutContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.tranining.GoodsAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.mine.GoodCateEntity;
import com.ixdelio.ddsafety.data.entity.mine.MyGoodEntity;
import com.ixdelio.ddsafety.data.entity.tranining.GoodDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.GoodListEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter is built around a single view, so the other three view fields stay null and only
 * the request method that matches the supplied view may be called; any other one fails on its null
 * view.
 */
public class GoodsAboutPresenterImpl implements GoodsAboutContract.Presenter {
    /**
     * 查询商品列表、分类查询商品列表
     */
    private GoodsAboutContract.GoodListView goodListView;
    /**
     * 商品详情
     */
    private GoodsAboutContract.GoodDetailView goodDetailView;
    /**
     * 我的商品
     */
    private GoodsAboutContract.MyGoodView myGoodView;
    /**
     * 所有商品分类
     */
    private GoodsAboutContract.AllCateGoodView allCateGoodView;

    /**
     * Each constructor stores its view, which must also be an RxAppCompatActivity (or an
     * RxFragment for goodList with a non-zero type), because the request methods cast it to bind
     * the stream's lifecycle.
     */
    public GoodsAboutPresenterImpl(GoodsAboutContract.AllCateGoodView allCateGoodView) {
        this.allCateGoodView = allCateGoodView;
    }

    public GoodsAboutPresenterImpl(GoodsAboutContract.GoodListView goodListView) {
        this.goodListView = goodListView;
    }

    public GoodsAboutPresenterImpl(GoodsAboutContract.GoodDetailView goodDetailView) {
        this.goodDetailView = goodDetailView;
    }

    public GoodsAboutPresenterImpl(GoodsAboutContract.MyGoodView myGoodView) {
        this.myGoodView = myGoodView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void goodList(int start, int limit, int type) {
        goodListView.showProgress("");
        Observable<BaseData<GoodListEntity>> observable = RetrofitApiFactory.createApi(GoodsAboutApi.class)
                .goodList(start,limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (type == 0) observable = observable.compose(((RxAppCompatActivity) goodListView).bindUntilEvent(ActivityEvent.DESTROY));
        else observable = observable.compose(((RxFragment) goodListView).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        observable.subscribe(new ReSubscriber<BaseData<GoodListEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                goodListView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<GoodListEntity> goodData) {
                // All three checks must pass, so a reply with errcode 0 but an empty good_list is
                // reported through showError rather than as an empty result. hideProgress runs
                // only on this success branch.
                if (goodData.geterrcode() == 0 && EmptyUtils.isNotEmpty(goodData.getData()) && EmptyUtils.isNotEmpty(goodData.getData().getGood_list())){
                    goodListView.hideProgress();
                    goodListView.findSuccess(goodData.getData().getGood_list());
                }else goodListView.showError(goodData.geterrmsg());
            }
        });
    }

    @Override
    public void goodDetail(String goodId) {
        // A missing id never reaches the network or the view; the message is shown as an
        // application-context toast through onError, and no progress indicator is started.
        if (Strings.isNull(goodId)) this.onError("缺少商品的相关参数");
        else {
            goodDetailView.showProgress("");
            RetrofitApiFactory.createApi(GoodsAboutApi.class)
                    .goodDetail(goodId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity) goodDetailView).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData<GoodDetailEntity>>() {
                        @Override
                        protected void onError(ApiException ex) {
                            goodDetailView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<GoodDetailEntity> goodData) {
                            if (goodData.geterrcode() == 0 && EmptyUtils.isNotEmpty(goodData.getData())) {
                                goodDetailView.hideProgress();
                                goodDetailView.findSuccess(goodData.getData());
                            } else
                                goodDetailView.showError(goodData.geterrmsg());
                        }
                    });
        }
    }

    @Override
    public void myGood() {
        myGoodView.showProgress("");
        Observable<BaseData<List<MyGoodEntity>>> observable = RetrofitApiFactory.createApi(GoodsAboutApi.class)
                .myGoods("")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The cast requires the my-goods view to be an RxAppCompatActivity; the subscription ends
        // when it reaches DESTROY.
        observable = observable.compose(((RxAppCompatActivity)myGoodView).bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new ReSubscriber<BaseData<List<MyGoodEntity>>>() {
            @Override
            protected void onError(ApiException ex) {
                myGoodView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<List<MyGoodEntity>> goodData) {
                if (goodData.geterrcode() == 0 && EmptyUtils.isNotEmpty(goodData.getData())){
                    myGoodView.hideProgress();
                    myGoodView.myGoodSuccess(goodData.getData());
                }else myGoodView.showError(goodData.geterrmsg());
            }
        });
    }

    @Override
    public void allCateGood() {
        allCateGoodView.showProgress("");
        Observable<BaseData<List<GoodCateEntity>>> observable = RetrofitApiFactory.createApi(GoodsAboutApi.class)
                .allCateGood("")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable = observable.compose(((RxAppCompatActivity) allCateGoodView).bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new ReSubscriber<BaseData<List<GoodCateEntity>>>() {
            @Override
            protected void onError(ApiException ex) {
                allCateGoodView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<List<GoodCateEntity>> goodData) {
                if (goodData.geterrcode() == 0 && EmptyUtils.isNotEmpty(goodData.getData())){
                    allCateGoodView.hideProgress();
                    // The category names are copied out in the same order as the entities, so
                    // index i of cateList matches index i of the entity list; two entities with
                    // cates "A" and "B" give ["A", "B"] alongside the original two entities.
                    List<String> cateList = new ArrayList<>();
                    for (GoodCateEntity goodCateEntity: goodData.getData()) cateList.add(goodCateEntity.getCate());
                    allCateGoodView.allCateGoodSuccess(cateList,goodData.getData());
                }else allCateGoodView.showError(goodData.geterrmsg());
            }
        });
    }

    /**
     * pause, stop and resume do nothing; lifecycle cleanup for requests comes from the
     * bindUntilEvent calls instead.
     */
    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // All four references are cleared whatever constructor was used, so the presenter keeps no
        // view after this call and no request method should be called afterwards.
        goodDetailView = null;
        goodListView = null;
        myGoodView = null;
        allCateGoodView = null;
    }

    @Override
    public void onError(String message) {
        // The toast uses the application context, so it works even when no view is attached, such
        // as the missing-id path in goodDetail.
        Toasts.show(MApplication.getAppContext(),message, Toast.LENGTH_SHORT);
    }
}
