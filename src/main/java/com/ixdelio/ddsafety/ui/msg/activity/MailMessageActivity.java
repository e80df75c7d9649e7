/*
 * Lists mail messages in a pull-to-refresh, load-more list, fetching pages of ten through
 * MessageListPresenterImpl and receiving results through the MessageListContract.View callbacks.
 * onRefresh and onLoadMore set page and LOADING_TYPE. showData, hideProgress and showError then
 * read these to decide whether to replace or append items and which spinner to stop. Tapping an
 * item opens MailMessageDetailActivity with that message and marks it status 1 on the in-memory
 * item.
 */
package com.ixdelio.ddsafety.ui.msg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.ResourceUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.msg.MessageListContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.MessageEntity;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.presenter.msg.MessageListPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.msg.adapter.MailMessageAdapter;
import com.ixdelio.ddsafety.widget.DividerItemDecoration;

public class MailMessageActivity extends BaseActivity implements MessageListContract.View, XRecyclerView.LoadingListener {

    public static final String ROUTE = "/user/mail_massage";

    @Bind(R.id.xrl_mail_message)
    XRecyclerView xrlMailMessage;

    /**
     * Zero-based page index: onRefresh resets it to 0 and each onLoadMore adds one.
     */
    private int page = 0;
    private final int rows = 10;
    /**
     * Holds -1 until the first load starts; showData treats any value other than PULL_REFRESH as
     * an append.
     */
    private int LOADING_TYPE = -1;
    private int totalPages;
    private MailMessageAdapter adapter;
    private MessageListPresenterImpl messagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_message);
    }

    @Override
    protected void initUI() {
        setTitle(ResourceUtils.getString(MApplication.getAppContext(), R.string.mail_message));
        xrlMailMessage.setLayoutManager(new LinearLayoutManager(this));
        xrlMailMessage.setAdapter(adapter = new MailMessageAdapter(this));
        xrlMailMessage.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDrawable(R.drawable.divider_item_msg_decoration)));
        xrlMailMessage.setLoadingListener(this);
        xrlMailMessage.setLoadingMoreProgressStyle(7);
        xrlMailMessage.setRefreshProgressStyle(5);

        // The detail screen gets the adapter item as a Serializable, and only after the launch is
        // the local copy's status set to 1.
        adapter.setOnItemViewClickListener(new AbstractRecyclerViewAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", adapter.getItem(position));
                JumpUtil.overlay(MailMessageActivity.this, MailMessageDetailActivity.class, bundle);
                adapter.getItem(position).setStatus(1);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is also stored as basePresenter; setRefreshing(true) starts the first load
        // by calling onRefresh through the XRecyclerView listener.
        basePresenter = messagePresenter = new MessageListPresenterImpl(this);
        xrlMailMessage.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showData(PageEntity<MessageEntity> messages) {
        // On refresh, a non-null list replaces the items, and load-more is enabled only when that
        // list has entries; a null list keeps the old items. A load-more appends at the end, so
        // with 10 items shown the next page goes in from index 10.
        if (LOADING_TYPE == Constant.PULL_REFRESH) {
            if (messages.getList() != null) {
                adapter.setData(messages.getList());
                if (!messages.getList().isEmpty())
                    xrlMailMessage.setLoadingMoreEnabled(true);
            }
        } else if (messages.getList() != null && !messages.getList().isEmpty())
            adapter.insert(adapter.getItemCount(), messages.getList());
        totalPages = messages.getTotal_pages();
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
        if (LOADING_TYPE == Constant.PULL_REFRESH)
            xrlMailMessage.refreshComplete();
        else
            xrlMailMessage.loadMoreComplete();
    }

    @Override
    public void showError(String message) {
        // A failure on the first page clears the list; any failure turns on the no-more footer,
        // which onRefresh undoes by re-enabling load-more.
        if (page == 0)
            adapter.setData(null);
        xrlMailMessage.setNoMore(true);
    }

    @Override
    public void onRefresh() {
        page = 0;
        messagePresenter.getMessages(page, rows);
        LOADING_TYPE = Constant.PULL_REFRESH;
        // Re-enables loading more in case a previous error or end of data had switched it off.
        xrlMailMessage.setLoadingMoreEnabled(true);
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so the first load-more after a refresh asks
        // for page 1.
        page++;
        messagePresenter.getMessages(page, rows);
        LOADING_TYPE = Constant.LOAD_MORE;
    }


}
