/*
 * Shows courseware for sale as a category list beside a grid of goods, all loaded in one request
 * through GoodsAboutPresenterImpl. initData creates the presenter and triggers onRefresh, which
 * asks it for every category. allCateGoodSuccess receives the category names and a parallel list
 * of category entities, fills the category list and shows the first category's goods. Tapping a
 * category swaps the grid to that category's goods, and tapping a good opens CourseDetailActivity
 * with its id. The spinner is cleared on success or when the presenter calls hideProgress.
 */
package com.ixdelio.ddsafety.ui.tranining.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.GoodsAboutContract;
import com.ixdelio.ddsafety.data.entity.mine.GoodCateEntity;
import com.ixdelio.ddsafety.presenter.tranining.GoodsAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.List;

public class CourseGoodsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, GoodsAboutContract.AllCateGoodView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.gv_course)
    GridView gvCourse;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.lv_cate)
    ListView lvCate;
    @Bind(R.id.tv_cate_name)
    TextView tv_cate_name;
    private GoodsAboutPresenterImpl goodPresenter;

    private GoodCateAdapter cateAdapter;
    private CourseGoodsAdapter adapter;
    /**
     * Kept from the last successful load so that a category tap at position n can read
     * goods.get(n); it is null until the first load succeeds.
     */
    private List<GoodCateEntity> goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_goods);
        // Binds the annotated view fields; it must follow setContentView, since the views are
        // looked up in the content just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("培训课件选购");
        gvCourse.setAdapter(adapter = new CourseGoodsAdapter());
        lvCate.setAdapter(cateAdapter = new GoodCateAdapter());
        gvCourse.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        lvCate.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The same instance is stored as basePresenter for BaseActivity and as goodPresenter for
        // the calls made in this class.
        basePresenter = goodPresenter = new GoodsAboutPresenterImpl(this);
        // Posting with no delay runs the spinner and the first load from the view's message queue
        // rather than inline.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 0);

    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // One listener serves both views, so the id of the clicked view picks the branch; any view
        // other than the category list is treated as the course grid.
        switch (adapterView.getId()) {
            case R.id.lv_cate:
                tv_cate_name.setText(cateAdapter.getItem(position));
                cateAdapter.setSelectPosition(position);
                // This relies on the category names and the goods list sharing one order, so row n
                // of the category list names goods.get(n).
                adapter.setList(goods.get(position).getGood_list());
                break;
            default:
                Intent it = new Intent(this, CourseDetailActivity.class);
                // The detail screen receives the good's id under the key "id".
                it.putExtra("id", adapter.getItem(position).getId());
                startActivity(it);
                break;
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {
        closeRefresh();
    }

    private void closeRefresh() {
        // The reset is posted only while a spinner is showing, and it runs through the view's
        // queue like the start in initData.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        goodPresenter.allCateGood();
    }

    @Override
    public void allCateGoodSuccess(List<String> goodCate, List<GoodCateEntity> goods) {
        this.goods = goods;
        closeRefresh();
        cateAdapter.setCateList(goodCate);
        tv_cate_name.setText(cateAdapter.getItem(0));
        // This assumes at least one category: the title and the grid both default to index 0.
        adapter.setList(goods.get(0).getGood_list());
    }
}
