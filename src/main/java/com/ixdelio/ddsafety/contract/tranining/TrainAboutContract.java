package com.ixdelio.ddsafety.contract.tranining;

import com.ixdelio.ddsafety.data.entity.tranining.CheckListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.CheckResultEntity;
import com.ixdelio.ddsafety.data.entity.tranining.ExerciseEntity;
import com.ixdelio.ddsafety.data.entity.tranining.ProblemEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.vo.CheckExamVo;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

/**
 * @details 训练相关
 */
public interface TrainAboutContract {


    /**
     * Delivers the same CheckResultEntity type as CheckExamView.
     */
    interface ExamDetailView extends BaseView {

        /**
         * 完成方法
         *
         * @param result  考试答题结果
         */
        void examDetailSuccess(CheckResultEntity result);
    }

    /**
     * Carries no result; it signals success only.
     */
    interface ExamReportView extends BaseView {

        /**
         * 完成方法
         */
        void examReportSuccess();
    }


    interface CheckExamView extends BaseView {

        /**
         * 完成方法
         *
         * @param result  考试答题结果
         */
        void checkExamSuccess(CheckResultEntity result);
    }

    interface QuestionCheckView extends BaseView {

        /**
         * 完成方法
         *
         * @param examList  题库
         */
        void questionCheckSuccess(CheckListEntity examList);
    }

    /**
     * Same signature as TrainListView.findTrainSuccess, so a class that implements both gets a
     * single method for both.
     */
    interface MoreTrainView extends BaseView {

        /**
         * 完成方法
         *
         * @param trains  课程列表
         */
        void findTrainSuccess(List<TrainListEntity.TrainBean> trains);
    }

    interface ProblemView extends BaseView {

        /**
         * 完成方法
         *
         * @param problems  问题列表
         */
        void problemSuccess(List<ProblemEntity> problems);
    }


    interface BrowserView extends BaseView {

        /**
         * 完成方法
         *
         * @param browser  已浏览过列表
         */
        void browserSuccess(List<TrainListEntity.TrainBean> browser);
    }

    interface ExerciseView extends BaseView {

        /**
         * 完成方法
         *
         * @param exercises  练习或攻略列表
         */
        void exerciseSuccess(ExerciseEntity exercises);
    }

    interface SectionView extends BaseView {

        /**
         * 完成方法
         *
         * @param detail  详情内容
         */
        void sectionSuccess(TrainDetailEntity detail);

    }

    /**
     * Receives the course list from findTrain; MoreTrainView gets the same type.
     */
    interface TrainListView extends BaseView {

        /**
         * 训练列表成功
         *
         * @param trains 课程列表
         */
        void findTrainSuccess(List<TrainListEntity.TrainBean> trains);
    }


    /**
     * type uses 1 and 2 in moreTrain, browser and problem, with a different meaning in each;
     * findTrain's type picks the lifecycle owner instead.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取课程列表
         *
         * @param start 起始位置
         * @param limit 条数
         * @param type  0 绑定到 Activity 的生命周期，其他值绑定到 Fragment 的生命周期
         */
        void findTrain(int start, int limit, int type);


        /**
         * 获取课程列表（二级页面） type 1推荐 2精品
         *
         * @param type      1推荐中心 2精品中心
         * @param pages
         * @param startPage
         */
        void moreTrain(int type, int pages, int startPage);

        /**
         * 获取章节目录 课程详情
         *
         * @param trainId
         */
        void section(String trainId);

        /**
         * 获取章节目录 任务详情
         *
         * @param sectionId
         */
        void exercise(String sectionId);


        /**
         * 我的训练
         *
         * @param type 1已检测历史，2已浏览历史
         */
        void browser(int type);


        /**
         * 常见问题（参赛问题 守护问题）
         *
         * @param sectionId
         * @param type      1是我参赛问题  2是守护问题
         */
        void problem(String sectionId, int type);


        /**
         * 选择题库
         *
         * @param trainId
         */
        void questionCheck(String trainId);


        /**
         * 自测小练习
         *
         * @param vo
         */
        void checkExam(CheckExamVo vo);


        /**
         * 好友交战后统计考试结果
         *
         * @param radio     单选题结果
         * @param judgement 判断题结果
         * @param multi     多选题结果
         * @param trainId   主题id
         * @param teamId    团队id
         */
        void examReport(int radio, int judgement, int multi, String trainId, String teamId);

        /**
         * 考试详情
         *
         * @param examId
         */
        void examDetail(String examId);


    }


}
