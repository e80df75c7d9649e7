/*
 * Shows a paged list of notices, either received or sent depending on the query type passed at
 * creation, filtered by optional start and end dates and by a team. XRecyclerView's refresh and
 * load-more callbacks set startPage and state, then findData sends the query to the notice
 * presenter. Results come back through findNoticeSuccess or showError, which update the rows, the
 * total counters and the page counter. Team choices come from a cached list or from a team
 * presenter query and fill the spinner, whose selection sets teamId and starts a refresh. The date
 * fields open a shared picker that writes the chosen day into the start or end bound.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.DateUtil;
import com.hy.libs.utils.Toasts;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.contract.work.NoticeAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.NoticeAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * des:公告查询
 */
public class NoticeListFragment extends BaseFragment implements AbstractRecyclerViewAdapter.OnItemViewClickListener, NoticeAboutContract.FindNoticeView,
        XRecyclerView.LoadingListener, TeamAboutContract.TeamView {
    @Bind(R.id.dp_start)
    TextView dpStart;
    @Bind(R.id.dp_end)
    TextView dpEnd;
    @Bind(R.id.sp_team)
    Spinner spTeam;
    @Bind(R.id.tv_count_number)
    TextView tvCountNumber;
    @Bind(R.id.tv_people_number)
    TextView tvPeopleNumber;

    @Bind(R.id.xrc_content)
    XRecyclerView rlvContent;
    private NoticeRecordAdapter adapter;
    private List<NoticeEntity.ListBean> list;
    private NoticeAboutPresenterImpl noticePresenter;
    private TeamAboutPresenterImpl teamPresenter;
    private int findType;//查询类别，0：我收到的，1：已发出的
    private DatePickerDialog dpDialog;
    private int year;
    private int month;
    private int day;
    /**
     * 0 means the start field and any other value means the end field, as showDateUI reads it.
     */
    private int selectDateType;//记录开始结束日期
    private String teamId = "";//班组选择
    /**
     * These stay null until a date is picked and are passed to the presenter as they are; once set
     * they hold seconds, not milliseconds.
     */
    private Long startDate = null;
    private Long endDate = null;
    /**
     * Page index sent to the presenter: reset to 0 by a refresh, raised by load more, and lowered
     * again by showError when a later page fails.
     */
    private int startPage = 0;
    private int pageSize = 20;
    /**
     * Set by onRefresh or onLoadMore to choose which completion call hideProgress makes; it is -1
     * until either of them runs.
     */
    private int state = -1;
    @Bind(R.id.layout_team_select)
    LinearLayout layout_team_select;
    @Bind(R.id.layout_num_hint)
    RelativeLayout layout_num_hint;
    @Bind(R.id.layout_date)
    LinearLayout layout_date;

    /**
     * Stores the query type in the arguments bundle under the key "state", so it survives
     * re-creation; onCreate reads it back into findType.
     */
    public static NoticeListFragment newInstance(int findType) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putInt("state", findType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_notice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments findType keeps its default of 0, so the fragment queries received
        // notices.
        if (getArguments() != null) {
            findType = getArguments().getInt("state");
        }
    }

    @Override
    protected void initUI() {
        rlvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvContent.setNoMore(false);
        rlvContent.setLoadingMoreEnabled(true);
        rlvContent.setLoadingMoreProgressStyle(7);
        rlvContent.setRefreshProgressStyle(5);
        // The adapter's isPush flag is true only for findType 1, which switches rows to the
        // sent-notice form.
        rlvContent.setAdapter(adapter = new NoticeRecordAdapter(getContext(),this,findType == 1));
        rlvContent.setLoadingListener(this);

        // The host activity's "isHidden" extra hides the date, count and team controls together;
        // the list itself stays visible.
        if(getActivity().getIntent().getBooleanExtra("isHidden",false)){
            layout_date.setVisibility(View.GONE);
            layout_num_hint.setVisibility(View.GONE);
            layout_team_select.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        basePresenter = noticePresenter = new NoticeAboutPresenterImpl(this);
        // A non-empty teamId extra fixes the team filter and hides the picker. Otherwise the
        // filter starts as "" (all teams), and the spinner is filled from Constant.teams or, when
        // that is null, from a team query whose result arrives in findTeamSuccess.
        teamId = getActivity().getIntent().getStringExtra("teamId");
        if(EmptyUtils.isNotEmpty(teamId)){
            layout_team_select.setVisibility(View.GONE);
        }else {
            teamId = "";
            if (Constant.teams == null) {
                teamPresenter = new TeamAboutPresenterImpl(this);
                teamPresenter.findTeam();
            } else {
                loadSp(Constant.teams);
            }
        }
        // setRefreshing(true) makes the XRecyclerView call onRefresh on the listener registered in
        // initUI, which starts the first page load.
        rlvContent.setRefreshing(true);

        // Seeds the picker's starting date with today; because the month is kept 1-based, a
        // Calendar.MONTH of 2 is stored as 3.
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH) + 1;//month 以 1 起计
        day = ca.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    protected void fillData() {

    }


    @Override
    public void onStop() {
        super.onStop();
        // Nulling the dialog makes the next showDateDialog build a fresh one, seeded from the most
        // recently picked year, month and day.
        if (dpDialog != null) {
            dpDialog.dismiss();
            dpDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // teamPresenter exists only when the team list had to be fetched, hence the null check.
        if (teamPresenter != null) {
            teamPresenter.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every view field bound in onCreateView, so nothing may touch those fields after
        // this.
        ButterKnife.unbind(this);
    }

    /**
     * 收到公告列表item点击
     */
    @Override
    public void onViewClick(View view, int position) {
        // Passes on the tapped row's id and team id, whether this is the sent list, and
        // isFeedBack. isFeedBack is true for any feed_back value other than 1, the value the row
        // shows as unconfirmed.
        Intent it = new Intent(getActivity(), NoticeCountActivity.class);
        it.putExtra("id", adapter.getItem(position).getId());
        it.putExtra("isPush", findType == 1);
        it.putExtra("teamId",adapter.getItem(position).getTeam_id());
        it.putExtra("isFeedBack",adapter.getItem(position).getFeed_back() != 1);
        startActivity(it);
    }



    @OnClick({R.id.dp_start, R.id.dp_end})
    public void onViewClicked(View view) {
        // Both date fields route here; selectDateType records which bound the next chosen date
        // fills.
        switch (view.getId()) {
            //起始日期
            case R.id.dp_start:
                selectDateType = 0;//开始
                showDateDialog();
                break;
            //结束日期
            case R.id.dp_end:
                selectDateType = 1;
                showDateDialog();
                break;
            default:
                break;
        }
    }

    private void showDateDialog() {
        if (dpDialog == null) {
            // DatePickerDialog 的月份以 0 起计
            dpDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    NoticeListFragment.this.year = year;
                    // Converts the picker's 0-based month back to the 1-based form kept in the
                    // fields, e.g. 0 becomes 1.
                    NoticeListFragment.this.month = month + 1;
                    NoticeListFragment.this.day = dayOfMonth;
                    showDateUI();
                }
            }, year, month - 1, day);
        }

        dpDialog.show();
    }


    /**
     * 显示所选日期
     */
    private void showDateUI() {
        StringBuilder sb = new StringBuilder();
        // Joins the fields with dots and no zero padding, so month 3 and day 5 appear as "3" and
        // "5". The same string is shown in the field and parsed to set the bound.
        sb.append(year).append(".").append(month).append(".").append(day);
        if (selectDateType == 0) {
            // Dividing the parsed time by 1000 turns milliseconds into seconds. The other bound
            // keeps its value, and picking a date does not reload the list by itself.
            startDate = DateUtil.strToDateDorp(sb.toString()).getTime() / 1000;
            dpStart.setText(sb);
        } else {
            endDate = DateUtil.strToDateDorp(sb.toString()).getTime() / 1000;
            dpEnd.setText(sb);
        }
    }


    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {
        // Ends the loading dialog and the list's refresh or load-more indicator; while state is
        // still -1, the load-more branch runs.
        MLoadingDialog.dismiss();
        if (state == Constant.PULL_REFRESH) {
            rlvContent.refreshComplete();
        } else {
            rlvContent.loadMoreComplete();
        }
    }

    @Override
    public void showError(String message) {
        hideProgress();
        // Marks the list as having no more pages; onRefresh clears this flag again.
        rlvContent.setNoMore(true);
        // A failed later page steps startPage back, so the next load more retries the same page (3
        // returns to 2, then load more asks for 3 again). A failed first page zeroes the counters
        // and empties the rows.
        if (startPage > 0) {
            startPage--;
        } else {
            tvCountNumber.setText("总条数:0条");
            tvPeopleNumber.setText("总人数:0人");
            adapter.setData(null);
        }
    }

    @Override
    public void findNoticeSuccess(NoticeEntity entity) {
        // A page without items is handled like an error: for page 0 it empties the list, and for
        // later pages it rolls startPage back and stops further loading.
        if (EmptyUtils.isNotEmpty(entity.getList())) {
            // Page 0 replaces the accumulated rows, while later pages append to them.
            if (startPage == 0) {
                list.clear();
            }
            list.addAll(entity.getList());
            tvCountNumber.setText("总条数:" + entity.getTotal_pages() + "条");
            tvPeopleNumber.setText("总人数:" + entity.getTotal_object() + "人");
            adapter.setData(list);
        } else {
            showError("");
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 0 and re-enables load more, which showError may have
        // turned off.
        startPage = 0;
        state = Constant.PULL_REFRESH;
        rlvContent.setNoMore(false);
        findData();
    }

    @Override
    public void onLoadMore() {
        state = Constant.LOAD_MORE;
        // The counter is raised before the request, which is why showError must undo it on
        // failure.
        startPage++;
        findData();
    }

    /**
     * 查询数据
     */
    private void findData() {
        // findType 0 queries received notices and any other value queries published ones; both get
        // the current page, the page size of 20, the team id and the optional date bounds.
        if (findType == 0) {
            noticePresenter.findReceived(startPage, pageSize, teamId, startDate, endDate);
        } else {
            noticePresenter.findPublish(startPage, pageSize, teamId, startDate, endDate);
        }
    }


    @Override
    public void findTeamSuccess(List<TeamEntity> list) {
        loadSp(list);
    }

    private void loadSp(final List<TeamEntity> list) {
        // Slot 0 is the "all" entry, so spinner position p maps to list index p - 1; three teams
        // give a four-entry array.
        String[] strings = new String[list.size() + 1];
        strings[0] = "全部";
        for (int i = 0; i < list.size(); i++) {
            strings[i + 1] = list.get(i).getName();
        }
        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the team filter, and any other valid position selects that
                // team's id. Either way, setRefreshing restarts the query from page 0 through
                // onRefresh.
                if (position < 0 || position > list.size()) {
                    Toasts.show(getContext(), "请重新选择", 0);
                } else {
                    if (position == 0) {
                        teamId = "";
                    } else {
                        teamId = list.get(position - 1).getId();
                    }
                    rlvContent.setRefreshing(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
