/*
 * Pages through training themes, filtered by a spinner. A spinner selection sets type and calls
 * onRefresh, which restarts at page 0; onLoadMore advances the page. Both call the presenter's
 * moreTrain with type, the fixed 20 and the page index. findTrainSuccess replaces the accumulated
 * rows on page 0 and appends them on later pages. showError rolls the page index back, or clears
 * the list on page 0. refreshState records which gesture started a request, so hideProgress ends
 * the matching XRecyclerView animation. Tapping an item opens ThemeDetailActivity with that item's
 * id.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
    更多培训主题
 */
public class ThemeListActivity extends BaseActivity implements AbstractRecyclerViewAdapter.OnItemViewClickListener, TrainAboutContract.MoreTrainView, XRecyclerView.LoadingListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.xrv_content)
    XRecyclerView rlvContent;
    @Bind(R.id.sp_type)
    Spinner spType;
    private TrainAboutPresenterImpl trainPresenter;
    /**
     * refreshState is set before every request and read by hideProgress to choose which animation
     * to end.
     */
    private int refreshState;
    private ThemeListAdapter adapter;
    /**
     * pages is fixed at 20 and passed unchanged as the second argument of every moreTrain call.
     */
    private int pages = 20;
    /**
     * startPage is a zero-based page index; 0 makes findTrainSuccess clear earlier rows.
     */
    private int startPage;
    private int type = 1;//全部：1，付费：2，免费：3
    /**
     * This list holds the rows from all pages loaded so far and is handed whole to the adapter
     * after each response.
     */
    private List<TrainListEntity.TrainBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("培训主题区");
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        // Load-more starts enabled; showError later sets noMore to true.
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        rlvContent.setLoadingListener(this);
        rlvContent.setAdapter(adapter = new ThemeListAdapter(this, this));

        loadSp();
    }

    @Override
    protected void initData() {
        basePresenter = trainPresenter = new TrainAboutPresenterImpl(this);
        // Showing the refresh header triggers the refresh listener, so onRefresh sends the first
        // request.
        rlvContent.setRefreshing(true);
    }

    private void loadSp() {
        final String[] strings = new String[]{"全部", "付费", "免费"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, strings);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spType.setAdapter(adapter);
        spType.setSelection(0);

        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinner positions 0 to 2 map to types 1 to 3; for example, picking position 1
                // sets type 2 and reloads from page 0.
                if (position >= 0 && position < strings.length) {
                    type = position + 1;
                    onRefresh();
                } else
                    showError("请重新选择");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
        // After a pull refresh, the header animation is ended; any other state ends the load-more
        // footer.
        if (refreshState == Constant.PULL_REFRESH)
            rlvContent.refreshComplete();
        else
            rlvContent.loadMoreComplete();
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onViewClick(View view, int position) {
        // The adapter reports taps here, because this activity was passed to the ThemeListAdapter
        // constructor as its listener.
        Intent it = new Intent(this, ThemeDetailActivity.class);
        it.putExtra("id", adapter.getItem(position).getId());
        startActivity(it);
    }

    @Override
    public void findTrainSuccess(List<TrainListEntity.TrainBean> list) {
        // For example, page 0 returning 20 rows and then page 1 returning 20 leaves 40 rows; a
        // later refresh clears back to the new page 0.
        if (startPage == 0) this.list.clear();
        this.list.addAll(list);
        adapter.setData(this.list);
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, so findTrainSuccess sees 0 and replaces the rows.
        startPage = 0;
        refreshState = Constant.PULL_REFRESH;
        trainPresenter.moreTrain(type, pages, startPage);
    }

    @Override
    public void showError(String message) {
        // A failed load-more undoes its increment, so the next attempt retries the same page. For
        // example, if page 2 fails, startPage goes back to 1. A failure on page 0 empties the
        // adapter instead.
        hideProgress();
        rlvContent.setNoMore(true);
        if (startPage > 0)
            startPage--;
        else
            adapter.setData(null);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request; showError undoes this if the request fails.
        startPage++;
        refreshState = Constant.LOAD_MORE;
        trainPresenter.moreTrain(type, pages, startPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(this, ThemeDetailActivity.class);
        it.putExtra("id", adapter.getItem(position).getId());
        startActivity(it);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same position-to-type mapping as the listener in loadSp, but without its range
        // check.
        type = position + 1;
        onRefresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
