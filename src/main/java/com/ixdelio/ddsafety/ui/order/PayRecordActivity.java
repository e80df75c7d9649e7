/*
 * Shows a pull-to-refresh list of consumption records. The list is set up with the adapter and
 * with this activity as its loading listener, a refresh asks the presenter for all records, and
 * the presenter reports back through consumptionSuccess, showError and hideProgress. The state
 * field records which kind of load is running, so hideProgress can end the matching spinner.
 */
package com.ixdelio.ddsafety.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.OrderAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.order.ConsumptionEntity;
import com.ixdelio.ddsafety.presenter.tranining.OrderAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.List;

public class PayRecordActivity extends BaseActivity implements OrderAboutContract.ConsumptionView,
        XRecyclerView.LoadingListener {

    @Bind(R.id.rlv_content)
    XRecyclerView rlvContent;

    private PayRecordAdapter adapter;

    private OrderAboutPresenterImpl orderPresenter;

    /**
     * Kind of load in progress; it is set only in onRefresh and read by hideProgress to pick which
     * indicator to stop.
     */
    private int state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
    }

    @Override
    protected void initUI() {
        setTitle("消费明细");
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        rlvContent.setAdapter(adapter = new PayRecordAdapter(this));

        rlvContent.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is stored before setRefreshing so that the refresh it starts, which calls
        // onRefresh, finds orderPresenter already set.
        basePresenter = orderPresenter = new OrderAboutPresenterImpl(this);
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // After a failed load the list is marked as having no more pages, so its footer shows the
        // end state instead of loading further.
        rlvContent.setNoMore(true);
    }

    @Override
    public void hideProgress() {
        // When state is not PULL_REFRESH, including before any refresh has run, the load-more
        // indicator is the one completed.
        if (state == Constant.PULL_REFRESH) {
            rlvContent.refreshComplete();
        } else {
            rlvContent.loadMoreComplete();
        }
    }

    @Override
    public void consumptionSuccess(List<ConsumptionEntity> list) {
        adapter.setData(list);
    }

    @Override
    public void onRefresh() {
        state = Constant.PULL_REFRESH;
        orderPresenter.consumptionAll();
    }

    @Override
    public void onLoadMore() {

    }
}
