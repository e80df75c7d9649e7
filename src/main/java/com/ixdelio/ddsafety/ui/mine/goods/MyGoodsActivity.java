/*
 * Shows the user's goods in a pull-to-refresh list. initUI configures the list and its adapter,
 * and initData creates the presenter and starts a refresh. onRefresh asks the presenter for the
 * goods, and the presenter answers through myGoodSuccess, showError and hideProgress. hideProgress
 * ends the refresh animation, and each result is handed to the adapter.
 */
package com.ixdelio.ddsafety.ui.mine.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.GoodsAboutContract;
import com.ixdelio.ddsafety.data.entity.mine.MyGoodEntity;
import com.ixdelio.ddsafety.presenter.tranining.GoodsAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.List;

public class MyGoodsActivity extends BaseActivity implements XRecyclerView.LoadingListener,
        GoodsAboutContract.MyGoodView {

    @Bind(R.id.rlv_content)
    XRecyclerView     rlvContent;

    private GoodsAboutPresenterImpl presenter;
    private MyGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
    }

    @Override
    protected void initUI() {
        setTitle("我的商品");

        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        // The footer starts out allowing further loads; showError flips this to true.
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);//滑动加载
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);

        adapter = new MyGoodsAdapter(this);
        rlvContent.setAdapter(adapter);
        rlvContent.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        // The presenter must exist before setRefreshing below, because the refresh ends in
        // onRefresh calling presenter.myGood().
        presenter = new GoodsAboutPresenterImpl(this);
        basePresenter = presenter;

        //主动下拉刷新
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
        // Ends the refresh spinner, whether setRefreshing or the user's pull started it.
        rlvContent.refreshComplete();
    }

    @Override
    public void onRefresh() {
        presenter.myGood();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showError(String message) {
        super.showError(message);

        // After an error, the list is marked as having no more items to load.
        rlvContent.setNoMore(true);
    }

    @Override
    public void myGoodSuccess(List<MyGoodEntity> entityList) {

        // Hands the whole result list to the adapter.
        adapter.setData(entityList);
    }
}
