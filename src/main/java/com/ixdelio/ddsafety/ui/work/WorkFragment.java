/*
 * Shows the work tab: a looping, auto-turning image banner on top and six rows that each open
 * another screen. onCreate builds a UserPresenterImpl and asks it for banner data. initUI fills
 * the banner with two blank entries and starts it turning. When the presenter calls bannerSuccess,
 * the same list is refilled and the banner redrawn. Views are bound in onCreateView and released
 * in onDestroyView.
 */
package com.ixdelio.ddsafety.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.UserContract;
import com.ixdelio.ddsafety.data.entity.banner.BannerEntity;
import com.ixdelio.ddsafety.presenter.user.UserPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseFragment;
import com.ixdelio.ddsafety.ui.work.notice.NoticeListActivity;
import com.ixdelio.ddsafety.ui.work.reporting.ReportingListActivity;
import com.ixdelio.ddsafety.ui.work.sharefile.ShareFileListActivity;
import com.ixdelio.ddsafety.ui.work.team.CreateTeamActivity;
import com.ixdelio.ddsafety.ui.work.workguide.WorkGuideActivity;
import com.ixdelio.ddsafety.widget.NetImageHolderView;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragment implements UserContract.BannerView {
    public static final String TAG = WorkFragment.class.getName();
    @Bind(R.id.cb_home)
    ConvenientBanner cbHome;
    @Bind(R.id.layout_public_msg)
    LinearLayout layoutPublicMsg;
    @Bind(R.id.layout_share_file)
    LinearLayout layoutShareFile;
    @Bind(R.id.layout_upload_record)
    LinearLayout layoutUploadRecord;
    @Bind(R.id.layout_work_help)
    LinearLayout layoutWorkHelp;
    @Bind(R.id.layout_law)
    LinearLayout layoutLaw;
    @Bind(R.id.layout_team)
    LinearLayout layoutTeam;

    /**
     * This is the list object passed to setPages. bannerSuccess edits it in place, so the banner
     * keeps reading the same instance.
     */
    private List<BannerEntity> banner;
    /**
     * Start page for the banner; nothing here assigns it, so it stays 0.
     */
    private int bannerIndex;
    /**
     * Milliseconds between automatic page turns.
     */
    private long turnInterval = 1000;
    private UserPresenterImpl bannerPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerPresenter = new UserPresenterImpl(this);
        basePresenter = bannerPresenter;
        // The request starts in onCreate, before any view exists. Its answer can only be applied
        // once initBanner has created banner and cbHome is bound, since bannerSuccess dereferences
        // both.
        bannerPresenter.banner();
    }

    @Override
    protected void initUI() {
        initBanner();
    }

    private void initBanner() {
        // Two empty entries give the banner two pages, and two indicator dots, until real data
        // arrives.
        banner = new ArrayList<>();
        banner.add(new BannerEntity());
        banner.add(new BannerEntity());

        // Turning is stopped before the pages are replaced and restarted at the end with
        // turnInterval.
        cbHome.stopTurning();

        cbHome.setPages(new CBViewHolderCreator<NetImageHolderView>() {
            @Override
            public NetImageHolderView createHolder() {
                return new NetImageHolderView();
            }
        }, banner)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        cbHome.setCanLoop(true);

        cbHome.setcurrentitem(bannerIndex);

        cbHome.startTurning(turnInterval);
        // Item clicks are accepted but do nothing.
        cbHome.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_public_msg,//公共信息
            R.id.layout_share_file,//共享文件
            R.id.layout_upload_record,//隐患举报记录
            R.id.layout_work_help,//作业指导
            R.id.layout_law,//政策法规
            R.id.layout_team//组内成员列表
    })
    public void onViewClicked(View view) {
        // Stays null for any id not listed in the switch, so the check below skips startActivity.
        Intent it = null;
        switch (view.getId()) {
            case R.id.layout_public_msg:
                it = new Intent(getActivity(), NoticeListActivity.class);
                break;
            case R.id.layout_share_file:
                it = new Intent(getActivity(), ShareFileListActivity.class);
                break;
            case R.id.layout_upload_record:
                it = new Intent(getActivity(), ReportingListActivity.class);
                break;
            case R.id.layout_work_help:
                it = new Intent(getActivity(), WorkGuideActivity.class);
                // The work-guide and law rows open the same activity; the boolean extra
                // isWorkGuide is true for this row and false for the law row.
                it.putExtra("isWorkGuide",true);
                break;
            case R.id.layout_law:
                it = new Intent(getActivity(), WorkGuideActivity.class);
                it.putExtra("isWorkGuide",false);
                break;
            case R.id.layout_team:
                it = new Intent(getActivity(), CreateTeamActivity.class);
                break;
        }
        if (it != null) {
            startActivity(it);
        }
    }

    @Override
    public void bannerSuccess(List<BannerEntity> datas) {
        // Replacing the contents rather than the list keeps the reference the banner holds. An
        // empty datas leaves the banner with no pages.
        banner.clear();
        banner.addAll(datas);
        cbHome.notifyDataSetChanged();
    }
}
