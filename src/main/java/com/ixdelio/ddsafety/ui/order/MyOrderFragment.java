/*
 * Pages the user's orders of one kind into a pull-to-refresh list and carries out the actions
 * tapped on each row. initData maps the state argument to a request type. Pull refresh asks the
 * presenter for page 0 and load-more asks for the next page; the presenter answers through
 * findOrderSuccess or showError, then hideProgress. Row taps reach onViewClick, which deletes or
 * cancels through the presenter or opens another screen, and a successful update refreshes from
 * page 0.
 */
package com.ixdelio.ddsafety.ui.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.OrderAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.presenter.tranining.OrderAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements AbstractRecyclerViewAdapter.OnItemViewClickListener, OrderAboutContract.UpdateOrderView, OrderAboutContract.FindOrderView, XRecyclerView.LoadingListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;

    private MyOrderAdapter adapter;
    private OrderAboutPresenterImpl orderPresenter;
    private XRecyclerView rv;
    private int startPage;//开始请求的角标
    private int pageSize = 20;
    private List<MakeOrderEntity> list = new ArrayList<>();
    /**
     * Holds PULL_REFRESH or LOAD_MORE, so hideProgress knows which indicator to stop.
     */
    private int refreshState;//刷新状态
    private int state;//订单状态
    private int type;

    public static MyOrderFragment newInstance(int columnCount, int state) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            state = getArguments().getInt("state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            rv = (XRecyclerView) view;
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setLoadingMoreEnabled(true);
            rv.setNoMore(false);
            rv.setLoadingMoreProgressStyle(7);
            rv.setRefreshProgressStyle(5);
            // The adapter gets this fragment as its click listener, and the list gets it as its
            // loading listener, which receives onRefresh and onLoadMore.
            rv.setAdapter(adapter = new MyOrderAdapter(getActivity(), this));
            rv.setLoadingListener(this);
        }
        return view;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        basePresenter = orderPresenter = new OrderAboutPresenterImpl(this, this);
        // Maps the tab state to the request type: state 0 asks for type 2, state 1 for type 0 and
        // state 2 for type 1; any other state keeps the default 0.
        switch (state) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
        }
        // Entering the refreshing state is what triggers onRefresh and so the first page request;
        // the presenter must exist before this line.
        rv.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onViewClick(View v, int position) {
        // The list's refresh header takes position 0, so data item k sits at position k + 1; a tap
        // on the first order arrives as 1 and reads item 0.
        final int pos = position - 1;
        Intent it = null;
        switch (v.getId()) {
            case R.id.iv_del:
                MLoadingDialog.show(getActivity());
                orderPresenter.deleteOrder(adapter.getItem(pos).getId());
                break;
            case R.id.btn_left:
                // The label decides the action, so it must match the cancel text MyOrderAdapter
                // sets for unpaid orders; any other label opens the dialer.
                if (((Button) v).getText().equals("取消订单")) {
                    MLoadingDialog.show(getActivity());
                    orderPresenter.cancelOrder(adapter.getItem(pos).getId());
                } else {
                    it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01000000000"));
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case R.id.btn_right:
                if (((Button) v).getText().equals("去付款")) {//去付款
                    it = new Intent(getActivity(), MakeOrderActivity.class);
                    // Copies the team name into buyer, so the order handed to the pay screen
                    // carries it as its buyer.
                    adapter.getItem(pos).setBuyer(adapter.getItem(pos).getTeam_name());
                    it.putExtra("entity", adapter.getItem(pos));
                } else if (adapter.getItem(pos).getInvoice() != 1) {//申请发票
                    it = new Intent(getActivity(), RequestBillActivity.class);
                    it.putExtra("entity", adapter.getItem(pos));
                } else {
                    Toasts.show(getContext(), "您已申请发票", 0);
                }
                break;
            // Any other view id opens the detail screen for the item at the unshifted position.
            default:
                it = new Intent(getActivity(), OrderDetailActivity.class);
                it.putExtra("orderId", adapter.getItem(pos + 1).getId());
                break;
        }

        if (it != null) {
            startActivity(it);
        }
    }

    @Override
    public void updateSuccess() {
        MLoadingDialog.dismiss();
        Toasts.show(getActivity().getApplicationContext(), "操作成功", 0);
        // After a delete or cancel, the whole list is fetched again from page 0.
        rv.setRefreshing(true);
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void updateFailure(String msg) {
        MLoadingDialog.dismiss();
        Toasts.show(getActivity().getApplicationContext(), msg, 0);
    }

    @Override
    public void findOrderSuccess(List<MakeOrderEntity> entities) {
        // Page 0 replaces the list's contents and later pages append; the same list object goes to
        // the adapter each time.
        if (startPage == 0) {
            list.clear();
        }
        list.addAll(entities);
        adapter.setData(list);
    }

    @Override
    public void hideProgress() {
        if (refreshState == Constant.PULL_REFRESH) {
            rv.refreshComplete();
        } else {
            rv.loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg) {
        this.hideProgress();
        rv.setNoMore(true);
        // A failed later page is stepped back, so the next load-more asks for it again: a failure
        // on page 3 leaves startPage at 2, and the retry requests 3. A failed first page empties
        // the adapter instead.
        if (startPage > 0) {
            --startPage;
        } else {
            adapter.setData(null);
        }
    }

    @Override
    public void onRefresh() {
        startPage = 0;
        refreshState = Constant.PULL_REFRESH;
        orderPresenter.orderAll(type, startPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, which is why showError must undo the step on
        // failure.
        startPage++;
        refreshState = Constant.LOAD_MORE;
        orderPresenter.orderAll(type, startPage, pageSize);
    }
}
