/*
 * Shows the user's collected items as a paged list with pull-to-refresh and load-more, plus an
 * edit mode for deleting several items at once. Before asking CollectionAboutPresenter for a page,
 * refresh and load-more set startPage and state. The presenter answers through
 * findCollectionSuccess, showError and hideProgress, which read those same fields to append,
 * replace or roll back. In edit mode the delete button gathers the selected ids from the adapter's
 * map and sends them to cancelCollection. A successful update leaves edit mode and starts a
 * refresh from page zero.
 */
package com.ixdelio.ddsafety.ui.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.CollectionAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.mine.CollectionEntity;
import com.ixdelio.ddsafety.presenter.user.CollectionAboutPresenter;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.work.workguide.WorkGuideDetailActivity;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCollectActivity extends BaseActivity implements CollectionAboutContract.FindCollectionView, XRecyclerView.LoadingListener, CollectionAboutContract.UpdateCollectionView, View.OnClickListener, AbstractRecyclerViewAdapter.OnItemViewClickListener {
    @Bind(R.id.rlv_content)
    XRecyclerView rlvContent;
    @Bind(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @Bind(R.id.iv_all_select)
    ImageView ivAllSelect;

    private MyCollectAdapter adapter;
    /**
     * pageSize is the page size sent with every request (20 rows). startPage is the zero-based page
     * index.
     */
    private int pageSize = 20, startPage;
    private CollectionAboutPresenter collectionPresenter;
    /**
     * Holds Constant.PULL_REFRESH or Constant.LOAD_MORE for the request in flight, so hideProgress
     * can end the matching indicator.
     */
    private int state;

    //删除集合
    private List<String> ids;
    /**
     * Changed only by the select-all views in onClick; it decides whether the next tap selects or
     * unselects every item.
     */
    private boolean isAllSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void initUI() {
        setTitle("我的收藏");
        setRightTitle("编辑", this);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        rlvContent.setAdapter(adapter = new MyCollectAdapter(this, this));
        collectionPresenter = new CollectionAboutPresenter(this, this);
        // Also assigns the presenter to the base activity's basePresenter field.
        basePresenter = collectionPresenter;
        // The listener must be set before setRefreshing(true), so that the first refresh reaches
        // onRefresh and loads page zero.
        rlvContent.setLoadingListener(this);
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void initData() {
        // ids is created here, and the delete branch of onClick clears and fills it, so initData
        // must run before any delete click.
        ids = new ArrayList<>();
    }

    @Override
    protected void fillData() {
    }

    /**
     * Left empty; the list's own refresh and load-more indicators are the only progress shown for
     * page loads.
     */
    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // A failed load-more undoes its page increment: if page 3 fails, startPage goes back to 2,
        // so the next load-more asks for 3 again. A failed first page clears the list instead. In
        // both cases load-more is then marked as having no more data.
        if (startPage > 0) {
            startPage--;
        } else {
            adapter.setData(null);
        }
        rlvContent.setNoMore(true);
    }

    @Override
    public void hideProgress() {
        // Anything other than a pull refresh is treated as load-more when choosing which indicator
        // to stop.
        if (state == Constant.PULL_REFRESH) {
            rlvContent.refreshComplete();
        } else {
            rlvContent.loadMoreComplete();
        }
    }

    @Override
    public void findCollectionSuccess(List<CollectionEntity> data) {
        // startPage above zero means load-more, so the new page goes after the current last item.
        // Page zero replaces the whole list; for example, a refresh after three pages of 20 drops
        // up to 60 old rows.
        if (startPage > 0) {
            adapter.insert(adapter.getItemCount(), data);
        } else {
            adapter.setData(data);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads from page zero, so changes made on other screens
        // appear.
        rlvContent.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        //首页
        startPage = 0;
        state = Constant.PULL_REFRESH;
        collectionPresenter.findCollection( startPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request; showError lowers it again if that page
        // fails.
        startPage++;
        state = Constant.LOAD_MORE;
        collectionPresenter.findCollection(startPage, pageSize);
    }

    @Override
    public void updateCollectionSuccess() {
        // Resetting the title text to 编辑 matters because onClick's default branch decides the mode
        // by comparing that text.
        setRightTitle("编辑",this);
        MLoadingDialog.dismiss();
        adapter.setShow(false);
        rlvContent.setRefreshing(true);
    }

    @Override
    public void updateCollectionFailure(String msg) {
        setRightTitle("编辑",this);
        MLoadingDialog.dismiss();
    }

    @OnClick({R.id.btn_del, R.id.tv_all_select, R.id.iv_all_select, R.id.view_all_select})
    @Override
    public void onClick(View v) {
        // Any id not listed here falls to default, which handles the right title view passed to
        // setRightTitle in initUI.
        switch (v.getId()) {
            case R.id.tv_all_select:
            case R.id.iv_all_select:
            case R.id.view_all_select:
                if (isAllSelect) {
                    isAllSelect = false;
                    ivAllSelect.setImageResource(R.mipmap.img_un_select);
                    adapter.allUnSelect();
                } else {
                    isAllSelect = true;
                    ivAllSelect.setImageResource(R.mipmap.img_select);
                    adapter.allSelect();
                }
                break;
            case R.id.btn_del:
                layoutBottom.setVisibility(View.GONE);
                ivAllSelect.setImageResource(R.mipmap.img_un_select);
                // ids is reused between deletes, so it is cleared first; otherwise ids from an
                // earlier delete would be sent again.
                ids.clear();
                Map<String, Boolean> map = adapter.getSelectMap();
                Set<String> mapSet = map.keySet();
                // Only keys mapped to true become ids. Entries toggled back to false stay in the
                // map and are skipped. For example, {a=true, b=false, c=true} sends a and c, in no
                // fixed order.
                for (String keyMap : mapSet) {
                    if (map.get(keyMap)) {
                        ids.add(keyMap);
                    }
                }
                MLoadingDialog.show(this);
                collectionPresenter.cancelCollection( ids);
                break;
            default:
                // The cast holds only because the title TextView is the one other view that
                // registers this activity as its listener.
                TextView tvRight = (TextView) v;
                // The mode is read from the title text itself: 编辑 means not editing, and 完成 means
                // edit mode is on.
                if (tvRight.getText().equals("编辑")) {
                    adapter.setShow(true);
                    tvRight.setText("完成");
                    layoutBottom.setVisibility(View.VISIBLE);
                } else {
                    layoutBottom.setVisibility(View.GONE);
                    tvRight.setText("编辑");
                    adapter.setShow(false);
                }
                break;
        }
    }

    @Override
    public void onViewClick(View view, int position) {
        Intent it = new Intent(this, WorkGuideDetailActivity.class);
        // Type 1 marks a work guide; every other type is sent as 2 in the url.
        boolean isWorkGuide = adapter.getItem(position).getType() == 1;
        // The query carries the type and the guide id; for example, type 1 and guide_id 42 give
        // type=1&&id=42.
        it.putExtra("url", "http://ms.app.example/user/rich/guide?type=" + (isWorkGuide ? 1 : 2) + "&&id=" + adapter.getItem(position).getGuide_id());
        it.putExtra("isWorkGuide", isWorkGuide);
        it.putExtra("id", adapter.getItem(position).getGuide_id());
        startActivity(it);
    }
}
