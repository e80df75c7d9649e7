/*
 * Shows a searchable, paged list of guide or law entries in an XRecyclerView, with the mode taken
 * from the "isWorkGuide" intent extra. initData creates the presenter and then requests a refresh.
 * onRefresh and onLoadMore ask the presenter for a page filtered by the trimmed search text.
 * Results come back through findSuccess, and failures through showError. startPage and state are
 * shared between the loading callbacks, hideProgress and showError: they decide which loading
 * indicator to stop and which page to roll back. Each text change restarts the list from page 0.
 */
package com.ixdelio.ddsafety.ui.work.workguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.work.GuideLawContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.work.GuideLawEntity;
import com.ixdelio.ddsafety.presenter.work.GuideLawPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 01 办事指南  非 01 法律法规
 */
public class WorkGuideActivity extends BaseActivity implements TextWatcher,
        AbstractRecyclerViewAdapter.OnItemViewClickListener,
        GuideLawContract.FindGuideLawView, XRecyclerView.LoadingListener {

    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.xrv_content)
    XRecyclerView rlvContent;
    private GuideListAdapter adapter;
    private GuideLawPresenterImpl presenter;
    private boolean isWorkGuide;  //true 是办事指南  false法律法规
    /**
     * Zero-based page index. onRefresh resets it to 0, onLoadMore raises it before each request,
     * and showError lowers it again.
     */
    private int startPage = 0;
    private int pageSize = 20;
    /**
     * Starts at -1 before any load. The loading callbacks set it to PULL_REFRESH or LOAD_MORE, and
     * hideProgress reads it to pick which indicator to finish.
     */
    private int state = -1;
    /**
     * Pages are collected in this list, and the same list instance is handed to the adapter after
     * every page.
     */
    private List<GuideLawEntity> pageEntity = new ArrayList<>();  //临时数组  用于存储

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_guide);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // A missing extra counts as the work-guide mode.
        isWorkGuide = getIntent().getBooleanExtra("isWorkGuide", true);
        if (isWorkGuide) {
            setTitle("办事指南");
        } else {
            setTitle("法律法规");
        }
        etSelect.addTextChangedListener(this);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        // Clears any earlier no-more state and turns on paging, so scrolling to the end triggers
        // onLoadMore.
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        rlvContent.setAdapter(adapter = new GuideListAdapter(this, this));
        rlvContent.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        basePresenter = presenter = new GuideLawPresenterImpl(this);
        // The presenter is assigned first because the refresh requested here leads to onRefresh,
        // which calls it.
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only whitespace counts as empty. For example, "  " shows the icon, while "a" hides it.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // Every keystroke starts a fresh page-0 query with the current text.
        rlvContent.setRefreshing(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showError(String message) {
        hideProgress();
        Toasts.showShort(MApplication.getAppContext(), message);
        // Further paging is blocked until the next onRefresh clears this state.
        rlvContent.setNoMore(true);
        // A failed load-more rolls the counter back: page 2 raised to 3, then a failure, leaves 2,
        // so the next load-more asks for page 3 again. A failed first page empties the list
        // instead.
        if (startPage > 0) {
            startPage--;
        } else {
            adapter.setData(null);
        }
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
        // Any state other than PULL_REFRESH, including the initial -1, finishes the load-more
        // indicator.
        if (state == Constant.PULL_REFRESH) {
            //下拉成功
            rlvContent.refreshComplete();
        } else {
            //上拉成功
            rlvContent.loadMoreComplete();
        }
    }

    @Override
    public void onViewClick(View view, int position) {
        Intent it = new Intent(this, WorkGuideDetailActivity.class);
        // The detail mode follows the item's own type, where 1 means work guide. The URL type
        // instead follows this screen's mode: 1 for guides, 2 for laws.
        it.putExtra("isWorkGuide", adapter.getItem(position).getType() == 1);
        it.putExtra("id", adapter.getItem(position).getId());
        it.putExtra("url", "http://guide.example/user/rich/guide?type=" + (!isWorkGuide ? 2 : 1) + "&&id=" + adapter.getItem(position).getId());
        startActivity(it);
    }


    @Override
    public void findSuccess(List<GuideLawEntity> pageEntity) {
        // Page 0 replaces the collected entries, and later pages are appended. For example, pages
        // 0 and 1 of 20 each give 40 rows.
        if (startPage == 0) {
            this.pageEntity.clear();
        }
        this.pageEntity.addAll(pageEntity);
        adapter.setData(this.pageEntity);
    }

    @Override
    public void onRefresh() {
        startPage = 0;
        state = Constant.PULL_REFRESH;
        rlvContent.setNoMore(false);
        // The second argument is pageSize (20). The type code is 1 for work guides and 2 for laws.
        presenter.findGuideLaw(startPage, pageSize, isWorkGuide ? 1 : 2, etSelect.getText().toString().trim());
    }

    @Override
    public void onLoadMore() {
        // The state is set before the request so that hideProgress finishes the load-more
        // indicator.
        state = Constant.LOAD_MORE;
        startPage++;
        presenter.findGuideLaw(startPage, pageSize, isWorkGuide ? 1 : 2, etSelect.getText().toString().trim());
    }
}
