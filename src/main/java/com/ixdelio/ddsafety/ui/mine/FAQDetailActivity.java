/*
 * Shows a pull-to-refresh list of FAQ entries for the id passed in the launching intent's "id"
 * extra. initUI sets up the list and adapter, and initData creates the presenter and starts a
 * refresh. The refresh calls onRefresh, which asks the presenter for the detail list. Results come
 * back through findFAQSuccess or showError. Unlike the FAQ list screen, rows here have no click
 * handling.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.FAQContract;
import com.ixdelio.ddsafety.data.entity.mine.FAQListEntity;
import com.ixdelio.ddsafety.presenter.user.FAQPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.List;

/**
 * 常见问题
 */
public class FAQDetailActivity  extends BaseActivity implements XRecyclerView.LoadingListener,  FAQContract.FindFAQView {
    @Bind(R.id.xrv_content)
    XRecyclerView recyclerView;
    FAQDetailAdapter adapter;
    private FAQPresenterImpl faqPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqdetail);
    }

    @Override
    protected void initUI() {
        // Sets the activity title, not a text view, since this layout binds only the list.
        setTitle("常见问题");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setNoMore(false);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setRefreshProgressStyle(5);
        // The adapter gets only a context, so no row click listener is attached.
        recyclerView.setAdapter(adapter=new FAQDetailAdapter(this));
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        // basePresenter serves the base class, and faqPresenter keeps the concrete type for
        // faqDetailList.
        basePresenter = faqPresenter = new FAQPresenterImpl(this);
        // setRefreshing(true) makes the list call onRefresh through the listener registered in
        // initUI, which issues the first request.
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onRefresh() {
        // The id is read from the intent on every refresh; if the launcher gave no "id" extra,
        // getStringExtra yields null and that null is passed on.
        faqPresenter.faqDetailList(getIntent().getStringExtra("id"));
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showError(String msg) {
        // A failed load stops the refresh header, gives the adapter null and marks the list as
        // having no more items.
        hideProgress();
        adapter.setData(null);
        recyclerView.setNoMore(true);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {
        recyclerView.refreshComplete();
    }

    @Override
    public void findFAQSuccess(List<FAQListEntity> faqListEntities) {
        // Replaces the adapter's rows with the returned entries.
        adapter.setData(faqListEntities);
    }
}
