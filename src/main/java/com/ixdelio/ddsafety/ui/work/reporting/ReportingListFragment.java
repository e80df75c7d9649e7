/*
 * Shows a paged list of reports, either received (findType 0) or published (findType 1), filtered
 * by a date range, a team and, on the received side, a team member. The XRecyclerView refresh and
 * load-more callbacks set startPage and state, then call findData, which asks the reporting
 * presenter for one page of 10 records. findReportingSuccess replaces or extends recordList and
 * updates the totals, while hideProgress reads state to stop the matching indicator. Picking dates
 * writes startTime and endTime; team and member spinner choices write teamId and uId and start a
 * refresh. The host activity's "teamId" and "isHidden" extras fix the team and hide the filter
 * bars.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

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
import com.ixdelio.ddsafety.contract.work.ReportingAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamUserEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingEntity;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.ReportingAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.tranining.theme.ThemeCheckResultActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 汇报记录Fragment
 */

public class ReportingListFragment extends BaseFragment implements AbstractRecyclerViewAdapter.OnItemViewClickListener,
        ReportingAboutContract.FindReportingView, XRecyclerView.LoadingListener
        , TeamAboutContract.TeamView,
        com.ixdelio.ddsafety.contract.work.TeamAboutContract.FindTeamUserView {

    /**
     * Kind of the last request, PULL_REFRESH or LOAD_MORE; hideProgress stops the refresh header
     * only for PULL_REFRESH, and every other value, including the initial -1, ends load-more.
     */
    private int state = -1;
    /**
     * Page size sent with every query, so each request asks for 10 records.
     */
    private static final int pages = 10;
    @Bind(R.id.dp_start)
    TextView dpStart;
    @Bind(R.id.dp_end)
    TextView dpEnd;
    @Bind(R.id.sp_team)
    Spinner spTeam;
    @Bind(R.id.sp_user)
    Spinner spUser;
    @Bind(R.id.tv_count_number)
    TextView tvCountNumber;
    @Bind(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @Bind(R.id.xrc_content)
    XRecyclerView rlvContent;
    @Bind(R.id.layout_team_user)
    LinearLayout layoutTeamUser;
    @Bind(R.id.layout_team_select)
    LinearLayout layout_team_select;
    @Bind(R.id.layout_num_hint)
    RelativeLayout layout_num_hint;
    @Bind(R.id.layout_date)
    LinearLayout layout_date;

    private ReportingAboutPresenterImpl reportingPresenter;
    private TeamAboutPresenterImpl teamPresenter;

    /**
     * Member presenter, created only when a team id becomes known; onDestroy destroys it if
     * present.
     */
    private com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl teamUserPresenter;
    private List<TeamUserEntity> teamUserList;

    private ReportingListAdapter adapter;
    private List<ReportingEntity.ListBean> recordList;

    /**
     * Date the picker opens on; initDateUI stores Calendar's zero-based month, while onDateSet
     * stores month + 1 so the shown text carries the calendar month number.
     */
    private int year, month, day;
    /**
     * Range bounds in seconds since the epoch; they stay null until picked and are passed to the
     * presenter as they are.
     */
    private Long startTime, endTime;
    private DatePickerDialog dpDialog;

    /**
     * An empty teamId or uId means no team or member filter.
     */
    private String teamId = "";
    private String uId = "";

    /**
     * onRefresh resets this to 0, onLoadMore raises it before the request, and showError lowers it
     * again after a failed later page.
     */
    private int startPage; // 分页开始页,从0开始

    private int findType; //0 接收， 1 发布

    /**
     * Stores findType under the argument key "state"; onCreate reads it back into findType, not
     * into the state field.
     */
    public static ReportingListFragment newInstance(int findType) {

        ReportingListFragment fragment = new ReportingListFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("state", findType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with attachToRoot false because the fragment's view is attached by its host;
        // container's context is used, so container must be non-null.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_reporting_list, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments findType stays 0, so the fragment lists received reports.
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
        // The third argument is true only for the published list.
        adapter = new ReportingListAdapter(getContext(), this, (findType == 1 ? true : false));
        rlvContent.setAdapter(adapter);
        rlvContent.setLoadingListener(this);

        // With the "isHidden" extra set, the date, totals, team and member bars are all hidden.
        if (getActivity().getIntent().getBooleanExtra("isHidden", false)) {
            layout_date.setVisibility(View.GONE);
            layout_num_hint.setVisibility(View.GONE);
            layout_team_select.setVisibility(View.GONE);
            layoutTeamUser.setVisibility(View.GONE);
        }
        initDateUI();
    }

    @Override
    protected void initData() {

        // The same presenter instance is held in both basePresenter and reportingPresenter.
        basePresenter = reportingPresenter = new ReportingAboutPresenterImpl(this);

        recordList = new ArrayList<>();

        // A "teamId" extra fixes the team: the team spinner is hidden and up to 200 members of
        // that team are requested at once.
        teamId = getActivity().getIntent().getStringExtra("teamId");
        if (EmptyUtils.isNotEmpty(teamId)) {
            layout_team_select.setVisibility(View.GONE);
            if (teamUserPresenter == null)
                teamUserPresenter = new com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl(this);
            teamUserPresenter.findTeamUser(0, 200, teamId, 1);
        } else {
            // getStringExtra gives null when the extra is absent; resetting to "" matches the
            // spinner's "全部" choice.
            teamId = "";
            //查询所有
            if (Constant.teams == null) {
                teamPresenter = new TeamAboutPresenterImpl(this);
                teamPresenter.findTeam(findType == 0 ? true : false);
            } else {
                loadTeamSp(Constant.teams);
            }
        }

        // Shows the refresh header and triggers onRefresh, which sends the first query.
        rlvContent.setRefreshing(true);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, clearing every bound view field.
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgress(String message) {
    }

    @Override
    public void hideProgress() {
        if (state == Constant.PULL_REFRESH) {
            rlvContent.refreshComplete();
        } else {
            rlvContent.loadMoreComplete();
        }
    }

    @Override
    public void showError(String message) {
        hideProgress();
        // Stops further load-more until onRefresh turns it back on.
        rlvContent.setNoMore(true);
        // After a failed later page the page number steps back, so the next load-more asks for the
        // same page, and existing rows stay; on the first page the totals read zero and the list
        // empties.
        if (startPage > 0) {
            startPage--;

        } else {
            tvCountNumber.setText("总条数:0条");
            tvPeopleNumber.setText("总人数:0人");
            adapter.setData(null);
        }
    }

    /**
     * 时间控件初始化
     */
    private void initDateUI() {
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);
        month = ca.get(Calendar.MONTH);
        day = ca.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick({R.id.dp_start, R.id.dp_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dp_start: //起始时间  0
                // selectDateType tells showDateUI whether the picked date is the start or the end
                // bound.
                selectDateType = 0;
                showDateDialog();
                break;
            case R.id.dp_end: //结束时间  1
                selectDateType = 1;
                showDateDialog();
                break;
        }
    }

    //选择时间的类型  0： 起始    1 ： 结束
    private int selectDateType;

    /**
     * 弹出时间选择框
     */
    private void showDateDialog() {
        // Built once with the current year, month and day, then reused for both bounds.
        if (dpDialog == null)
            dpDialog = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int month, int dayOfMonth) {
                            // The qualified form is needed because the listener's parameters
                            // shadow the fields.
                            ReportingListFragment.this.year = year;
                            ReportingListFragment.this.month = month + 1;
                            ReportingListFragment.this.day = dayOfMonth;
                            showDateUI();
                        }
                    }, year, month, day);
        dpDialog.show();
    }

    /**
     * 时间框显示 时间
     */
    private void showDateUI() {
        StringBuilder sb = new StringBuilder();
        // Builds "year.month.day" text for both the label and DateUtil.strToDateDorp; dividing
        // getTime's milliseconds by 1000 gives seconds, so 86,400,000 ms becomes 86400.
        sb.append(year).append(".").append(month).append(".").append(day);
        if (selectDateType == 0) {//起始时间
            startTime = (DateUtil.strToDateDorp(sb.toString()).getTime()) / 1000;
            dpStart.setText(sb);
        } else { //结束时间
            endTime = (DateUtil.strToDateDorp(sb.toString()).getTime()) / 1000;
            dpEnd.setText(sb);
        }
    }


    @Override
    public void onViewClick(View view, int position) {
        Intent it;
        // Status 1 items open ThemeCheckResultActivity with "isLook" true; the others open
        // ReportingDetailActivity, where "isPush" marks the published list. Both receive the item
        // id.
        if (adapter.getItem(position).getStatus() == 1) {
            it = new Intent(getActivity(), ThemeCheckResultActivity.class);
            it.putExtra("isLook", true);
        } else {
            it = new Intent(getActivity(), ReportingDetailActivity.class);
            it.putExtra("isPush", findType == 1 ? true : false);
        }
        it.putExtra("id", adapter.getItem(position).getId());
        startActivity(it);
    }

    @Override
    public void findReportingSuccess(ReportingEntity entity) {
        // A non-empty page replaces the list on page 0 and is appended on later pages, so pages 0
        // and 1 of 10 records each give 20 rows. The published total comes from count_pages and
        // the received total from total_pages.
        if (EmptyUtils.isNotEmpty(entity.getList())) {
            if (startPage == 0) {
                recordList.clear();
            }
            recordList.addAll(entity.getList());
            if (findType == 1) {
                tvCountNumber.setText("总条数:" + entity.getCount_pages() + "条");
            } else {
                tvCountNumber.setText("总条数:" + entity.getTotal_pages() + "条");
            }
            tvPeopleNumber.setText("总人数:" + entity.getTotal_people() + "人");
            adapter.setData(recordList);
        } else {
            // An empty page is handled as a failure: paging stops and, on page 0, the list and
            // totals are cleared.
            showError("");
        }
    }


    @Override
    public void onRefresh() {
        // A refresh restarts at page 0 and turns load-more back on after showError turned it off.
        startPage = 0;
        state = Constant.PULL_REFRESH;
        rlvContent.setNoMore(false);
        findData();
    }

    @Override
    public void onLoadMore() {
        startPage++;
        state = Constant.LOAD_MORE;
        findData();
    }

    private void findData() {
        // Received queries include uId and show the member bar unless "isHidden" is set; published
        // queries send no uId and hide it.
        if (findType == 0) {
            if (!getActivity().getIntent().getBooleanExtra("isHidden", false))
                layoutTeamUser.setVisibility(View.VISIBLE);
            reportingPresenter.findReceived(startPage, pages, teamId, startTime, endTime, uId);
        } else {
            if (!getActivity().getIntent().getBooleanExtra("isHidden", false))
                layoutTeamUser.setVisibility(View.GONE);
            reportingPresenter.findPublish(startPage, pages, teamId, startTime, endTime);
        }
    }

    @Override
    public void findTeamSuccess(List<TeamEntity> list) {
        loadTeamSp(list);
    }

    private void loadTeamSp(final List<TeamEntity> list) {
        // Slot 0 holds "全部", so spinner position p maps to list item p - 1.
        String[] strings = new String[list.size() + 1];
        strings[0] = "全部";
        for (int i = 0; i < list.size(); i++) {
            strings[i + 1] = list.get(i).getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Valid positions run from 0 to list.size() because of the extra "全部" slot.
                if (position >= 0 && position <= list.size()) {
                    if (position == 0) {
                        //全部
                        teamId = "";
                        uId = "";
                        spUser.setAdapter(null);
                    } else {
                        teamId = list.get(position - 1).getId();
                    }
                    // Triggers onRefresh so the list reloads with the new team filter.
                    rlvContent.setRefreshing(true);
                } else {
                    Toasts.show(getContext(), "请重新选择", 0);
                }

                // On the received side, a chosen team loads up to 200 members, and
                // findTeamUserSuccess rebuilds spUser from them.
                if (findType == 0) { //接收页面
                    if (teamUserPresenter == null)
                        teamUserPresenter = new com.ixdelio.ddsafety.presenter.work.TeamAboutPresenterImpl(ReportingListFragment.this);
                    if (EmptyUtils.isNotEmpty(teamId)) {
                        teamUserPresenter.findTeamUser(0, 200, teamId, 1);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each team presenter exists only if its branch ran, hence the null checks.
        if (teamPresenter != null)
            teamPresenter.destroy();

        if (teamUserPresenter != null)
            teamUserPresenter.destroy();
    }

    /**
     * 查询团队成员 成功返回
     *
     * @param list
     */
    @Override
    public void findTeamUserSuccess(List<TeamUserEntity> list, int judge) {
        // Keeps the list and rebuilds the member spinner from it.
        teamUserList = list;
        loadUserSp(list);
    }

    private void loadUserSp(final List<TeamUserEntity> list) {
        // Same shifted layout as the team spinner: position p maps to member p - 1.
        String[] strings = new String[list.size() + 1];
        strings[0] = "全部";
        for (int i = 0; i < list.size(); i++) {
            strings[i + 1] = list.get(i).getNick_name();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUser.setAdapter(adapter);
        spUser.setSelection(0);
        spUser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position <= list.size()) {
                    if (position == 0) {
                        //全部
                        uId = "";
                    } else {
                        // The chosen member's uid becomes the filter, and the refresh below
                        // reloads the list.
                        uId = list.get(position - 1).getUid();
                    }
                    rlvContent.setRefreshing(true);
                } else {
                    // An out-of-range position goes through showError, which ends paging and may
                    // clear the list.
                    showError("请重新选择");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
