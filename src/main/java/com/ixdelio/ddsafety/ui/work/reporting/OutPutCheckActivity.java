/*
 * Lets the user pick a team and a theme from two spinners and request an export of the matching
 * check results to an email address. initData starts two fetches: the team presenter reports back
 * through findTeamSuccess and the train presenter through findTrainSuccess. Each callback fills
 * its spinner and stores the selected item's id in teamId or themeId. The export button passes
 * those ids and the trimmed email to the reporting presenter, whose success arrives in
 * controlReportingSuccess and is shown through showError.
 */
package com.ixdelio.ddsafety.ui.work.reporting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.tranining.TeamAboutContract;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.contract.work.ReportingAboutContract;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;
import com.ixdelio.ddsafety.presenter.tranining.TeamAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.tranining.TrainAboutPresenterImpl;
import com.ixdelio.ddsafety.presenter.work.ReportingAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.List;

public class OutPutCheckActivity extends BaseActivity implements TeamAboutContract.TeamView, ReportingAboutContract.ControlReportingView, TrainAboutContract.TrainListView {
    @Bind(R.id.sp_team)
    Spinner spTeam;
    @Bind(R.id.sp_theme)
    Spinner spTheme;
    @Bind(R.id.et_send_email)
    EditText etSendEmail;
    private TeamAboutPresenterImpl teamPresenter;
    private ReportingAboutPresenterImpl themeCheckPresenter;
    private TrainAboutPresenterImpl themePresenter;
    /**
     * Both ids stay empty until their list loads, so an export tapped earlier sends empty ids.
     */
    private String teamId = "";
    private String themeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_put_check);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("导出考核");
    }

    @Override
    protected void initData() {
        // Only the reporting presenter is held in basePresenter; the other two are destroyed in
        // onDestroy.
        basePresenter = themeCheckPresenter = new ReportingAboutPresenterImpl(this);
        teamPresenter = new TeamAboutPresenterImpl(this);
        teamPresenter.findTeam();
        themePresenter = new TrainAboutPresenterImpl(this);
        themePresenter.findTrain(0, 10000, 0);
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teamPresenter.destroy();
        themePresenter.destroy();
    }

    @OnClick(R.id.btn_out_put)
    public void onViewClicked() {
        // Reads the email at tap time and trims surrounding spaces; the ids are whatever the
        // spinners last set.
        themeCheckPresenter.checkExport(teamId, themeId, etSendEmail.getText().toString().trim());
    }

    @Override
    public void findTeamSuccess(List<TeamEntity> entities) {
        // Only a non-empty list is loaded, which loadTeamSp relies on when it reads element 0;
        // otherwise teamId stays empty.
        if (EmptyUtils.isNotEmpty(entities)) {
            loadTeamSp(entities);
        }
    }

    private void loadTeamSp(final List<TeamEntity> list) {
        // Builds the spinner labels from team names in list order, so spinner position i maps back
        // to list.get(i).
        String[] data = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            data[i] = list.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeam.setAdapter(adapter);
        spTeam.setSelection(0);
        // The id is set here directly rather than through the listener, so the first team counts
        // as chosen even if no selection event follows.
        teamId = list.get(0).getId();
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener keeps the list it was built with; a position outside it shows an
                // error and leaves teamId at its previous value.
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

    @Override
    public void controlReportingSuccess() {
        showError("操作成功,请注意查收");
    }

    @Override
    public void findTrainSuccess(List<TrainListEntity.TrainBean> entities) {
        if (EmptyUtils.isNotEmpty(entities)) {
            loadThemeSp(entities);
        }
    }

    /**
     * Works like loadTeamSp with training titles and ids: position i maps to list.get(i), and
     * themeId starts as the first entry's id.
     */
    private void loadThemeSp(final List<TrainListEntity.TrainBean> list) {
        String[] data = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            data[i] = list.get(i).getTitle();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTheme.setAdapter(adapter);
        spTheme.setSelection(0);
        themeId = list.get(0).getId();
        spTheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < list.size()) {
                    themeId = list.get(position).getId();
                } else {
                    showError("请重新选择");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
