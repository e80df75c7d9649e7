/*
 * Shows the training home screen as three grids: recently browsed courses, course themes and
 * course goods. Two presenters fill the grids by calling back into this fragment through the
 * contract view methods. A swipe-to-refresh, also fired once automatically when the UI is set up,
 * sends all three requests. Results arrive in browserSuccess, findTrainSuccess and findSuccess,
 * and each one replaces one adapter's list. Tapping a section header opens that section's full
 * list, and tapping a grid item opens its detail screen with the item's id in the "id" extra.
 */
package com.ixdelio.ddsafety.ui.tranining;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.GoodsAboutContract;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.entity.tranining.GoodListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;
import com.ixdelio.ddsafety.presenter.tranining.GoodsAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.tranining.course.CourseDetailActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsActivity;
import com.ixdelio.ddsafety.ui.tranining.course.CourseGoodsAdapter;
import com.ixdelio.ddsafety.ui.tranining.newlylook.NewlyLookActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.CourseListAdapter;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeDetailActivity;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeListActivity;
import com.ixdelio.ddsafety.widget.MyGridView;

import java.util.List;

public class TrainingFragment extends BaseFragment implements TrainAboutContract.TrainListView, GoodsAboutContract.GoodListView, TrainAboutContract.BrowserView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    public static final String TAG = TrainingFragment.class.getName();
    @Bind(R.id.layout_newly_look)
    RelativeLayout layoutNewlyLook;
    @Bind(R.id.gv_newly_look)
    MyGridView gvNewlyLook;
    @Bind(R.id.layout_theme)
    RelativeLayout layoutTheme;
    @Bind(R.id.gv_theme)
    MyGridView gvTheme;
    @Bind(R.id.layout_goods)
    RelativeLayout layoutGoods;
    @Bind(R.id.gv_goods)
    MyGridView gvGoods;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private GoodsAboutPresenterImpl goodPresenter;
    private TrainAboutPresenterImpl trainPresenter;

    /**
     * The three adapters are kept so that the presenter callbacks and onItemClick can reach the
     * lists the grids show.
     */
    private CourseListAdapter lookAdapter; //最新浏览
    private CourseListAdapter trainAdapter; //课程专题
    private CourseGoodsAdapter goodAdapter; //课程商品

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_training, container, false);
        //ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initUI() {
        //最新浏览
        gvNewlyLook.setAdapter(lookAdapter = new CourseListAdapter(0, 0));
        //课程专题
        gvTheme.setAdapter(trainAdapter = new CourseListAdapter(0, 0));
        //课程商品
        gvGoods.setAdapter(goodAdapter = new CourseGoodsAdapter());

        // One listener serves all three grids, and onItemClick tells them apart by the parent's
        // id.
        gvGoods.setOnItemClickListener(this);
        gvTheme.setOnItemClickListener(this);
        gvNewlyLook.setOnItemClickListener(this);

        // Posting, even with zero delay, runs the first refresh on a later pass of the main
        // thread, after initUI returns. By then onRefresh needs trainPresenter and goodPresenter
        // from initData to exist. setRefreshing(true) is needed to show the spinner, because
        // calling onRefresh directly does not go through the layout's own pull gesture.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 0);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // trainPresenter receives this fragment twice: once for the train-list callbacks and once
        // for the browse callbacks.
        goodPresenter = new GoodsAboutPresenterImpl(this);
        trainPresenter = new TrainAboutPresenterImpl(this, this);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {
        closeRefresh();
    }

    /**
     * 关闭刷新
     */
    private void closeRefresh() {
        // The field is copied to a local so the posted runnable still holds the layout even if
        // unbind has nulled refreshLayout before it runs. Nothing is posted when the view is gone
        // or no spinner is showing.
        final SwipeRefreshLayout layout = refreshLayout;
        if (layout != null && layout.isRefreshing()) {
            layout.post(new Runnable() {
                public void run() {
                    layout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either presenter can still be null if initData never ran, hence the checks.
        if (goodPresenter != null) {
            goodPresenter.destroy();
        }
        if (trainPresenter != null) {
            trainPresenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_newly_look, R.id.layout_theme, R.id.layout_goods})
    public void onViewClicked(View view) {
        // it stays null for any other id, so no activity starts.
        Intent it = null;
        switch (view.getId()) {
            case R.id.layout_newly_look: //最新浏览
                it = new Intent(getActivity(), NewlyLookActivity.class);
                break;
            case R.id.layout_theme: //课程专题
                it = new Intent(getActivity(), ThemeListActivity.class);
                break;
            case R.id.layout_goods: //课程商品
                it = new Intent(getActivity(), CourseGoodsActivity.class);
                break;
        }
        if (it != null) {
            startActivity(it);
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Only an error whose message contains 浏览, the word this file's comments use for the
        // recently browsed section, empties that grid. Other errors leave all lists as they were.
        if (msg.contains("浏览")) {
            lookAdapter.setList(null);
        }
    }

    @Override
    public void findTrainSuccess(List<TrainListEntity.TrainBean> list) {
        trainAdapter.setList(list);
    }

    @Override
    public void findSuccess(List<GoodListEntity.GoodListBean> list) {
        goodAdapter.setList(list);
    }

    @Override
    public void browserSuccess(List<TrainListEntity.TrainBean> list) {
        closeRefresh();
        // The recent-browse grid shows at most three entries. A list of five becomes subList(0,
        // 3), its first three items, while a list of two is shown whole.
        if (list.size() > 3) {
            lookAdapter.setList(list.subList(0, 3));
        } else {
            lookAdapter.setList(list);
        }
    }

    @Override
    public void onRefresh() {
        // The three requests are sent one after another without waiting, and each result fills its
        // own grid as it arrives. Only the browse result or hideProgress stops the spinner.
        trainPresenter.browser(1);
        goodPresenter.goodList(0, 3, 1);
        trainPresenter.findTrain(0, 3, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = null;
        switch (parent.getId()) {
            case R.id.gv_newly_look: //最新浏览
                it = new Intent(getActivity(), ThemeDetailActivity.class);
                // Recently browsed items carry their theme under getTrain_id, whereas theme items
                // use getId. Both open ThemeDetailActivity with that value under "id".
                it.putExtra("id", lookAdapter.getItem(position).getTrain_id());
                break;
            case R.id.gv_theme: //课程专题
                it = new Intent(getActivity(), ThemeDetailActivity.class);
                it.putExtra("id", trainAdapter.getItem(position).getId());
                break;
            case R.id.gv_goods: //课程商品
                it = new Intent(getActivity(), CourseDetailActivity.class);
                // CourseDetailActivity reads this extra back with getStringExtra("id").
                it.putExtra("id", goodAdapter.getItem(position).getId());
                break;
        }
        if (it != null) {
            startActivity(it);
        }
    }
}
