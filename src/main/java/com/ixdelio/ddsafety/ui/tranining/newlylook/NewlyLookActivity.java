/*
 * Lists recently browsed training items in an XRecyclerView with pull-to-refresh and load-more
 * enabled. Each gesture records itself in state and asks TrainAboutPresenterImpl for the browsing
 * history. browserSuccess replaces the adapter's data with the returned list. hideProgress
 * dismisses the loading dialog and ends either the refresh indicator or the load-more indicator,
 * chosen by state. Tapping an item opens ThemeDetailActivity with that item's train id and closes
 * this screen.
 */
package com.ixdelio.ddsafety.ui.tranining.newlylook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.base.AbstractRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeDetailActivity;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import java.util.List;

public class NewlyLookActivity extends BaseActivity implements TrainAboutContract.BrowserView, XRecyclerView.LoadingListener, AbstractRecyclerViewAdapter.OnItemViewClickListener {

    private NewlyLookAdapter adapter;

    @Bind(R.id.xrc_content)
    XRecyclerView rlvContent;

    private TrainAboutPresenterImpl trainPresenter;

    private int startPage = 0;
    /**
     * Records which gesture last asked for data so hideProgress can stop the matching indicator;
     * it holds -1 until the first gesture.
     */
    private int state = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newly_look);
    }

    @Override
    protected void initUI() {
        setTitle("最近浏览");
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        rlvContent.setLoadingListener(this);
        rlvContent.setAdapter(adapter = new NewlyLookAdapter(this, this));
    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
        // Only a state equal to PULL_REFRESH completes the refresh; every other value, the initial
        // one included, takes the load-more branch.
        if (state == Constant.PULL_REFRESH)
            rlvContent.refreshComplete();
        else
            rlvContent.loadMoreComplete();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // Marks the list as having no more data after an error is reported.
        if (startPage >= 0)
            rlvContent.setNoMore(true);
    }

    @Override
    protected void initData() {
        basePresenter = trainPresenter = new TrainAboutPresenterImpl(this);
        // Starts the refresh indicator for the first load once the presenter exists.
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void browserSuccess(List<TrainListEntity.TrainBean> list) {
        // The adapter takes the list as delivered; no merging with earlier results happens here.
        adapter.setData(list);
    }

    @Override
    public void onRefresh() {
        state = Constant.PULL_REFRESH;
        trainPresenter.browser(0);
    }

    @Override
    public void onLoadMore() {
        state = Constant.LOAD_MORE;
        trainPresenter.browser(0);
    }

    @Override
    public void onViewClick(View view, int position) {
        Intent it = new Intent(this, ThemeDetailActivity.class);
        it.putExtra("id", adapter.getItem(position).getTrain_id());
        startActivity(it);
        // finish closes this list, so going back from the detail screen does not return here.
        finish();
    }
}
