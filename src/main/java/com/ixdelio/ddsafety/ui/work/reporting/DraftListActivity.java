/*
 * Shows the list of saved drafts, either report drafts or notice drafts, as chosen by the
 * draftType extra. initData builds the presenter for that type and starts a refresh. The refresh
 * reaches onRefresh, which asks the presenter for drafts. The presenter answers through
 * draftListSuccess, which fills the adapter, and hideProgress, which stops the spinner. Tapping a
 * row opens that draft, the "+" title action opens a blank form of the same type, and returning to
 * the screen clears and reloads the list.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.ReportingAboutContract;
import com.ixdelio.ddsafety.data.entity.work.ReportingDraftEntity;
import com.ixdelio.ddsafety.presenter.work.ReportingAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.work.notice.AddNoticeActivity;

import java.util.List;

//草稿箱
public class DraftListActivity extends BaseActivity implements View.OnClickListener, AbstractRecyclerViewAdapter.OnItemViewClickListener
, ReportingAboutContract.DraftListView, XRecyclerView.LoadingListener {
    @Bind(R.id.xrv_content)
    XRecyclerView rlvContent;
    private DraftListAdapter adapter;
    private ReportingAboutPresenterImpl presenter;
    private int draftType;//0-上报草稿 1-通知
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("草稿箱");
        setRightTitle("+",this);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        rlvContent.setAdapter(adapter = new DraftListAdapter(this,this));
        rlvContent.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        draftType = getIntent().getIntExtra("draftType",0);
        // The presenter is assigned before the refresh starts because onRefresh calls into it; it
        // also receives draftType, the same value used below to choose screens and ids.
        basePresenter = presenter = new ReportingAboutPresenterImpl(this,draftType);
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Empties the list first so rows from before the pause are not shown while the reload
        // runs.
        adapter.setData(null);
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onClick(View v) {
        // A draftType of 0 opens UpdateReportingActivity and every other value opens
        // AddNoticeActivity, each given the same draftType.
        if(draftType==0){
            Intent it = new Intent(this,UpdateReportingActivity.class);
            it.putExtra("draftType",draftType);
            startActivity(it);
        }else{
            Intent it = new Intent(this,AddNoticeActivity.class);
            it.putExtra("draftType",draftType);
            startActivity(it);
        }
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
        rlvContent.refreshComplete();
    }
    @Override
    public void showError(String message) {
        super.showError(message);
        // Marks the list as having no more pages, so a failed load does not keep offering
        // load-more.
        rlvContent.setNoMore(true);
    }

    @Override
    public void onViewClick(View view, int position) {
        Intent it = new Intent(DraftListActivity.this,UpdateDrafActivity.class);
        // Report drafts are identified by getTeam_report_id and notice drafts by getId; the chosen
        // value goes in the "id" extra.
        if(draftType==0){
            it.putExtra("id",adapter.getItem(position).getTeam_report_id());
        }else{
            it.putExtra("id",adapter.getItem(position).getId());
        }
        it.putExtra("draftType",draftType);
        startActivity(it);
    }

    @Override
    public void draftListSuccess(List<ReportingDraftEntity> entities) {
        adapter.setData(entities);
    }

    @Override
    public void onRefresh() {
        presenter.draftList();
    }

    @Override
    public void onLoadMore() {

    }
}
