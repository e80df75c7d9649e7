/*
 * Shows the FAQ list as a pull-to-refresh list whose rows open a web page for the chosen entry.
 * initUI sets up the list, adapter and loading listener, and initData creates the presenter and
 * starts a refresh. Starting the refresh makes the list call onRefresh, which asks the presenter
 * for the list. The presenter answers through findFAQSuccess with the entries or through
 * showError. The adapter is shared with onViewClick, which reads the clicked entry's id and title
 * back out of it.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.FAQContract;
import com.ixdelio.ddsafety.data.entity.mine.FAQListEntity;
import com.ixdelio.ddsafety.presenter.user.FAQPresenterImpl;
import com.ixdelio.ddsafety.ui.WebviewActivity;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.List;

/**
 * 常见问题
 */
public class FAQActivity extends BaseActivity implements XRecyclerView.LoadingListener, AbstractRecyclerViewAdapter.OnItemViewClickListener, FAQContract.FindFAQView {
    @Bind(R.id.tiele_title)
    TextView tvTitle;
    @Bind(R.id.xrv_content)
    XRecyclerView recyclerView;
    /**
     * Assigned in initUI; onViewClick reads entries from it by position.
     */
    FAQAdapter adapter;
    private FAQPresenterImpl faqPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("常见问题");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setNoMore(false);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setRefreshProgressStyle(5);
        // The adapter is kept in the field so that later callbacks can reach the same rows.
        recyclerView.setAdapter(adapter=new FAQAdapter(this,this));
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        // The same presenter goes into basePresenter for the base class and into faqPresenter with
        // its concrete type, because onRefresh calls faqList on it.
        basePresenter = faqPresenter = new FAQPresenterImpl(this);
        // setRefreshing(true) triggers the first load, because the list calls onRefresh through
        // the listener set in initUI; the presenter assigned just above must therefore exist
        // first.
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onRefresh() {
        faqPresenter.faqList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onViewClick(View v, int position) {
        Intent it = new Intent(this, WebviewActivity.class);
        // The entry id is appended to the page address, so an entry with id 12 opens
        // ...index?id=12; the entry title becomes the title extra.
        it.putExtra("url", "http://ms.app.example/user/rich/index?id=" + adapter.getItem(position).getId());
        it.putExtra("titleName", adapter.getItem(position).getTitle());
        startActivity(it);
    }

    @Override
    public void showError(String msg) {
        // On failure the refresh indicator is stopped, the adapter is given null and the list is
        // marked as having no more items.
        hideProgress();
        adapter.setData(null);
        recyclerView.setNoMore(true);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {
        // refreshComplete stops the pull-to-refresh header; showError calls it as well.
        recyclerView.refreshComplete();
    }

    @Override
    public void findFAQSuccess(List<FAQListEntity> faqListEntities) {
        // Hands the presenter's entries to the adapter in place of whatever it showed before.
        adapter.setData(faqListEntities);
    }
}
