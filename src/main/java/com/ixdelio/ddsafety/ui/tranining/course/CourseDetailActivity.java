/*
 * Shows one course good and lets the user buy it for a chosen company (team). The good's id
 * arrives in the "id" extra, its details are requested at setup, and findSuccess writes them into
 * the views. Tapping buy fetches the user's teams and then shows either a selection dialog or a
 * no-team dialog. Confirming a team asks the order presenter to make an order for goodId and
 * teamId, and makeOrderSuccess then opens MakeOrderActivity with the result. Both dialogs are
 * cached between taps but dropped in onStop, so the first buy tap after the activity returns
 * fetches the team list again.
 */
package com.ixdelio.ddsafety.ui.tranining.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.GoodsAboutContract;
import com.ixdelio.ddsafety.contract.tranining.OrderAboutContract;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.entity.tranining.GoodDetailEntity;
import com.ixdelio.ddsafety.presenter.tranining.GoodsAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.tranining.OrderAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.activity.AddDTeamActivity;
import com.ixdelio.ddsafety.ui.order.MakeOrderActivity;
import com.ixdelio.ddsafety.ui.work.team.CreateTeamActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.MyBaseDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 课程详情
 */

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener, GoodsAboutContract.GoodDetailView, TeamAboutContract.TeamView, OrderAboutContract.MakeOrderView {

    @Bind(R.id.ic_icon)
    ImageView icIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_use_date)
    TextView tvUseDate;
    @Bind(R.id.tv_use_num)
    TextView tvUseNum;
    @Bind(R.id.btn_buy)
    TextView btnBuy;
    @Bind(R.id.tv_money1)
    TextView tvMoney1;
    @Bind(R.id.tv_money2)
    TextView tvMoney2;

    private MyBaseDialog teamDialog; //企业列表弹出框
    private MyBaseDialog noTeamDialog; //提示无企业弹出框

    private String goodId; //商品的id
    private String teamId; //选中的企业id

    private TeamAboutPresenterImpl teamPresenter; //网络请求
    private OrderAboutPresenterImpl orderAboutPresenter; //订单网络请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        // goodId is read here and used by initData's detail request and later by makeOrder, so
        // initUI must run before either of them.
        goodId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // The goods presenter is not kept, because its only job here is this single detail
        // request, answered through findSuccess.
        new GoodsAboutPresenterImpl(this).goodDetail(goodId);
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing and nulling both dialogs on stop makes onViewClicked fetch teams anew rather
        // than reshow a list that may have changed. For example, the user may have joined or
        // created a team from the no-team dialog.
        if (teamDialog != null) {
            teamDialog.dismiss();
            teamDialog = null;
        }
        if (noTeamDialog != null) {
            noTeamDialog.dismiss();
            noTeamDialog = null;
        }
    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked() {
        // A null teamDialog means no team list has been shown since the last stop, so teams are
        // fetched and findTeamSuccess decides which dialog appears. Otherwise the cached selection
        // dialog is shown as it was.
        if (teamDialog == null) {
            if (teamPresenter == null) {
                teamPresenter = new TeamAboutPresenterImpl(this);
            }
            teamPresenter.findTeam();
        } else {
            teamDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (teamPresenter != null) {
            teamPresenter.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_sure exists only in the selection dialog, so teamDialog is set when this runs,
            // and teamId holds the spinner's current choice.
            case R.id.btn_sure: //确定
                teamDialog.dismiss();
                if (orderAboutPresenter == null) {
                    orderAboutPresenter = new OrderAboutPresenterImpl(this);
                }
                orderAboutPresenter.makeOrder(goodId, teamId);
                break;
            case R.id.btn_add_team: //加入企业
                startActivity(new Intent(this, AddDTeamActivity.class));
                noTeamDialog.dismiss();
                break;
            case R.id.btn_create_team: //创建企业
                startActivity(new Intent(this, CreateTeamActivity.class));
                noTeamDialog.dismiss();
                break;
            // Both dialogs use btn_cancel with this same listener, so it dismisses whichever of
            // them exists.
            case R.id.btn_cancel: //取消
                if (noTeamDialog != null) {
                    noTeamDialog.dismiss();
                }
                if (teamDialog != null) {
                    teamDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void findSuccess(GoodDetailEntity entity) {
        GlideShowImageUtils.displayCircleNetImage(this, entity.getPicture(), icIcon, R.mipmap.default_error);
        // The pattern forces at least one integer digit and exactly two decimals, and Locale.US
        // makes the separator a dot so the split below works. A price of 12.5 becomes "12.50",
        // shown as "12" and ".50"; 0.3 becomes "0.30", shown as "0" and ".30".
        DecimalFormat df = new DecimalFormat("########0.00", new DecimalFormatSymbols(Locale.US));
        String money = df.format(entity.getPrice());
        if (money.length() > 0) {
            tvMoney1.setText(money.split("\\.")[0]);
            tvMoney2.setText("." + money.split("\\.")[1]);
        } else {
            tvMoney1.setText("未知");
        }
        tvDetail.setText(entity.getProfile());
        tvName.setText(entity.getName());
        tvUseDate.setText("使用期限:"+"自购买之日起"+entity.getActive_time()+"天");
    }

    @Override
    public void findTeamSuccess(List<TeamEntity> list) {
        // An empty or missing list leads to the dialog that offers to join or create a team
        // instead of the selection list.
        if (EmptyUtils.isNotEmpty(list)) {
            showTeamDialog(list);
        } else {
            showNoTeamDialog();
        }
    }

    /**
     * 显示有企业列表窗口
     */
    private void showTeamDialog(final List<TeamEntity> list) {
        if (teamDialog == null) {
            teamDialog = MyBaseDialog.getDialog(this, R.layout.dialog_select_buy_team);
            teamDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
            teamDialog.findViewById(R.id.btn_sure).setOnClickListener(this);
            Spinner spinner = (Spinner) teamDialog.findViewById(R.id.sp_team);

            // The names array is built in list order, so spinner position i always matches
            // list.get(i) when the listener maps a choice back to a team id.
            String[] strings = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                strings[i] = list.get(i).getName();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strings);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelection(0);
            // teamId is preset to the first team, matching setSelection(0), so confirming without
            // touching the spinner still orders for a team. The list is non-empty here because
            // findTeamSuccess only calls this method for a non-empty list.
            teamId = list.get(0).getId();
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position >= 0 && position < list.size()) {
                        teamId = list.get(position).getId();
                    } else {
                        showError("请重新选择");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // The dialog is built only on the first call after a stop, so its spinner and listener
        // keep the list from that call. onViewClicked asks for a new list only when the dialog is
        // null, which keeps the two in step.
        teamDialog.show();
    }

    /**
     * 显示无企业窗口
     */
    private void showNoTeamDialog() {
        if (noTeamDialog == null) {
            noTeamDialog = MyBaseDialog.getDialog(this, R.layout.dialog_no_team);
            noTeamDialog.findViewById(R.id.btn_create_team).setOnClickListener(this);
            noTeamDialog.findViewById(R.id.btn_add_team).setOnClickListener(this);
            noTeamDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        }
        noTeamDialog.show();
    }

    @Override
    public void makeOrderSuccess(MakeOrderEntity entity) {
        Intent it = new Intent(this, MakeOrderActivity.class);
        // The order entity is handed over whole as the "entity" extra for MakeOrderActivity to
        // read.
        it.putExtra("entity", entity);
        startActivity(it);
    }
}
