/*
 * Presenter for a set of training screens: it loads training lists, sections, exercises, browse
 * history and questions, submits check and exam results, and fetches exam details. Each
 * constructor stores one or two view interfaces, and each request method uses the view stored for
 * it, so calling a method whose view was never set throws NullPointerException. Every request
 * builds a TrainAboutApi observable, runs it on the io scheduler and delivers on the main thread.
 * Each request is tied to the view's lifecycle and routes the BaseData reply to a success callback
 * or to showError. destroy() clears every view reference.
 */
package com.ixdelio.ddsafety.presenter.tranining;

import android.widget.Toast;

import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.tranining.TrainAboutContract;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.tranining.TrainAboutApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.tranining.CheckListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.CheckResultEntity;
import com.ixdelio.ddsafety.data.entity.tranining.ExerciseEntity;
import com.ixdelio.ddsafety.data.entity.tranining.ProblemEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.vo.CheckExamVo;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @类 名 ：TrainAboutPresenterImpl
 * @描 述 ： 培训相关Presenter
 */
public class TrainAboutPresenterImpl implements TrainAboutContract.Presenter {
    /**
     * Each view field is set only by the constructors that take it, and every field stays null
     * otherwise; the request methods read these fields inside callbacks, not a copy taken at call
     * time.
     */
    private TrainAboutContract.TrainListView trainListView;
    private TrainAboutContract.ExerciseView exerciseView;
    private TrainAboutContract.SectionView sectionView;
    private TrainAboutContract.BrowserView browserView;
    private TrainAboutContract.ProblemView problemView;
    private TrainAboutContract.MoreTrainView moreTrainView;
    private TrainAboutContract.QuestionCheckView questionCheckView;
    private TrainAboutContract.CheckExamView checkExamView;
    private TrainAboutContract.ExamReportView examReportView;
    private TrainAboutContract.ExamDetailView examDetailView;

    /**
     * The single-view constructors each bind exactly one screen; the two-view constructors let one
     * screen serve two contracts, such as an exam report screen that also shows details.
     */
    public TrainAboutPresenterImpl(TrainAboutContract.ExamDetailView view) {
        this.examDetailView = view;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.ExamReportView view, TrainAboutContract.ExamDetailView view2) {
        this.examReportView = view;
        this.examDetailView = view2;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.QuestionCheckView questionCheckView) {
        this.questionCheckView = questionCheckView;
    }

    /**
     * A screen built with this constructor can both submit a check exam and load the question
     * list, because both checkExam and questionCheck find their view set.
     */
    public TrainAboutPresenterImpl(TrainAboutContract.CheckExamView checkExamView, TrainAboutContract.QuestionCheckView questionCheckView) {
        this.checkExamView = checkExamView;
        this.questionCheckView = questionCheckView;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.MoreTrainView view) {
        this.moreTrainView = view;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.ProblemView view) {
        this.problemView = view;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.BrowserView view) {
        this.browserView = view;
    }

    /**
     * Used where one screen shows both the training list and the browse history, so findTrain and
     * browser can share one presenter.
     */
    public TrainAboutPresenterImpl(TrainAboutContract.TrainListView view, TrainAboutContract.BrowserView view2) {
        this.trainListView = view;
        this.browserView = view2;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.SectionView view) {
        this.sectionView = view;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.ExerciseView view) {
        this.exerciseView = view;
    }

    public TrainAboutPresenterImpl(TrainAboutContract.TrainListView view) {
        this.trainListView = view;
    }


    /**
     * The resume, pause and stop lifecycle hooks do nothing; request cancellation is left to the
     * RxLifecycle binding in each request.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    /**
     * All ten view references are cleared so the presenter holds no screen after it is torn down;
     * any method called after this will throw NullPointerException when it reaches its view.
     */
    @Override
    public void destroy() {
        trainListView = null;
        exerciseView = null;
        sectionView = null;
        browserView = null;
        problemView = null;
        moreTrainView = null;
        questionCheckView = null;
        checkExamView = null;
        examReportView = null;
        examDetailView = null;
    }

    /**
     * Reports messages as a toast instead of through a view, so it works even when no view field
     * is set, which is why the input checks below use it.
     */
    @Override
    public void onError(String errorMsg) {
        // The application context is used rather than a view's context, so the toast does not
        // depend on any screen still being alive.
        Toasts.show(MApplication.getAppContext(), errorMsg, Toast.LENGTH_SHORT);
    }

    /**
     * The type argument selects the lifecycle owner: 0 binds the request to an Activity's DESTROY
     * event, and any other value, for example 1, binds it to a Fragment's DESTROY_VIEW event.
     */
    @Override
    public void findTrain(int start, int limit, int type) {
        // The progress indicator is shown before the request starts and hidden only on the success
        // path or on a transport error.
        trainListView.showProgress("");
        // start and limit are passed to the API unchanged; no range check happens here.
        Observable<BaseData<TrainListEntity>> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).findTrain(start, limit);
        // trainListView must actually be an RxAppCompatActivity when type is 0 and an RxFragment
        // otherwise, or this cast throws ClassCastException.
        if (type == 0) {
            observable = observable.compose(((RxAppCompatActivity) trainListView).bindUntilEvent(ActivityEvent.DESTROY));
        } else
            observable = observable.compose(((RxFragment) trainListView).bindUntilEvent(FragmentEvent.DESTROY_VIEW));

        // Lifecycle binding is applied before the scheduler operators, so emissions stop once the
        // owner reaches the bound event and no callback runs against a destroyed screen.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<TrainListEntity>>() {
                    // A transport or parse failure only hides the progress indicator; no message
                    // is shown to the user on this path.
                    @Override
                    protected void onError(ApiException ex) {
                        trainListView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<TrainListEntity> trainData) {
                        // Success needs all three conditions: errcode 0, non-empty data and a
                        // non-empty train list. An errcode of 0 with an empty list therefore falls
                        // to showError with the server's errmsg.
                        if (trainData.geterrcode() == 0 && EmptyUtils.isNotEmpty(trainData.getData()) && EmptyUtils.isNotEmpty(trainData.getData().getTrain())) {
                            trainListView.hideProgress();
                            trainListView.findTrainSuccess(trainData.getData().getTrain());
                        } else {
                            // This branch runs for both server errors and empty results, so the
                            // message shown may be whatever errmsg the server sent alongside
                            // errcode 0.
                            trainListView.showError(trainData.geterrmsg());
                        }
                    }
                });
    }

    /**
     * Loads the detail of one training topic for sectionView, which must be an
     * RxAppCompatActivity.
     */
    @Override
    public void section(String train_id) {
        // A missing id is reported by toast and no request is made, so the view's progress
        // indicator is never shown.
        if (Strings.isNull(train_id)) {
            onError("缺少主题的相关参数");
        } else {
            sectionView.showProgress("");
            // Here the schedulers come before the lifecycle binding; the request still stops once
            // the Activity reaches DESTROY.
            RetrofitApiFactory.createApi(TrainAboutApi.class).section(train_id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity) sectionView).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData<TrainDetailEntity>>() {
                        @Override
                        protected void onError(ApiException ex) {
                            // Unlike findTrain, a transport error is passed to the view's
                            // showError with the exception message.
                            sectionView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<TrainDetailEntity> trainData) {
                            // Errors are checked in order: first a nonzero errcode shows the
                            // server message, then empty data shows a fixed message, and only
                            // after both checks pass is the progress hidden and the detail
                            // delivered.
                            if (trainData.geterrcode() != 0) {
                                sectionView.showError(trainData.geterrmsg());
                            } else {
                                if (!EmptyUtils.isNotEmpty(trainData.getData()))
                                    sectionView.showError("缺少返回的参数");
                                else {
                                    sectionView.hideProgress();
                                    sectionView.sectionSuccess(trainData.getData());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Loads exercise data for one section; it follows the same validation, threading and reply
     * handling as section().
     */
    @Override
    public void exercise(String section_id) {
        if (Strings.isNull(section_id)) {
            onError("缺少章节的相关参数");
        } else {
            exerciseView.showProgress("");
            // exerciseView must be an RxAppCompatActivity for the DESTROY binding cast to succeed.
            RetrofitApiFactory.createApi(TrainAboutApi.class).exercise(section_id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity) exerciseView).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ReSubscriber<BaseData<ExerciseEntity>>() {
                        @Override
                        protected void onError(ApiException ex) {
                            exerciseView.showError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<ExerciseEntity> exerciseData) {
                            if (exerciseData.geterrcode() != 0)
                                exerciseView.showError(exerciseData.geterrmsg());
                            else {
                                // Only null is rejected here, unlike section(), which uses the
                                // EmptyUtils check, so data that is present but empty still
                                // reaches exerciseSuccess.
                                if (exerciseData.getData() == null)
                                    exerciseView.showError("缺少返回的参数");
                                else {
                                    exerciseView.hideProgress();
                                    exerciseView.exerciseSuccess(exerciseData.getData());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fetches recent browse history; type selects the Activity or Fragment lifecycle binding the
     * same way as in findTrain, and no progress indicator is shown first.
     */
    @Override
    public void browser(int type) {
        // The API is always called with an empty string argument; schedulers are applied before
        // the lifecycle binding.
        Observable<BaseData<TrainListEntity>> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).browser("")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // browserView must be an RxAppCompatActivity when type is 0 and an RxFragment otherwise.
        if (type == 0) {
            observable = observable.compose(((RxAppCompatActivity) browserView).bindUntilEvent(ActivityEvent.DESTROY));
        } else
            observable = observable.compose(((RxFragment) browserView).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        observable.subscribe(new ReSubscriber<BaseData<TrainListEntity>>() {
            @Override
            protected void onError(ApiException ex) {
                browserView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            // An errcode of 0 with no data or an empty browser list is reported with a fixed
            // message rather than the server's errmsg.
            @Override
            public void onNext(BaseData<TrainListEntity> browserData) {
                if (browserData.geterrcode() != 0)
                    browserView.showError(browserData.geterrmsg());
                else {
                    if (EmptyUtils.isNotEmpty(browserData.getData()) && EmptyUtils.isNotEmpty(browserData.getData().getBrowser())) {
                        browserView.hideProgress();
                        browserView.browserSuccess(browserData.getData().getBrowser());
                    } else
                        browserView.showError("没有最近浏览记录");
                }
            }
        });
    }

    /**
     * Loads the question list for a section; section_id is not checked before the request, and
     * type is passed to the API unchanged.
     */
    @Override
    public void problem(String section_id, int type) {
        Observable<BaseData<List<ProblemEntity>>> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).problem(section_id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // problemView must be an RxAppCompatActivity; the request is cut off at its DESTROY event.
        observable = observable.compose(((RxAppCompatActivity) problemView).bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new ReSubscriber<BaseData<List<ProblemEntity>>>() {
            @Override
            protected void onError(ApiException ex) {
                problemView.showError(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData<List<ProblemEntity>> problemData) {
                if (problemData.geterrcode() != 0) {
                    problemView.showError(problemData.geterrmsg());
                } else {
                    // An empty or missing list after a successful errcode is shown as a fixed
                    // message, so problemSuccess only ever receives a non-empty list.
                    if (!EmptyUtils.isNotEmpty(problemData.getData()))
                        problemView.showError("后端未返回练习题");
                    else {
                        problemView.hideProgress();
                        problemView.problemSuccess(problemData.getData());
                    }
                }

            }
        });
    }

    /**
     * Loads another page of trainings for moreTrainView; type, pages and startPage go to the API
     * in that order without checks.
     */
    @Override
    public void moreTrain(int type, int pages, int startPage) {
        moreTrainView.showProgress("");
        // moreTrainView must be an RxAppCompatActivity for the cast on the next line.
        Observable<BaseData<TrainListEntity>> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).moreTrain(type, pages, startPage);
        observable = observable.compose(((RxAppCompatActivity) moreTrainView).bindUntilEvent(ActivityEvent.DESTROY));

        // Reply handling matches findTrain: a transport error only hides progress, and success
        // needs errcode 0 and a non-empty train list.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<TrainListEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        moreTrainView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<TrainListEntity> trainData) {
                        if (trainData.geterrcode() == 0 && EmptyUtils.isNotEmpty(trainData.getData()) && EmptyUtils.isNotEmpty(trainData.getData().getTrain())) {
                            moreTrainView.hideProgress();
                            moreTrainView.findTrainSuccess(trainData.getData().getTrain());
                        } else {
                            moreTrainView.showError(trainData.geterrmsg());
                        }
                    }
                });

    }

    /**
     * Loads the question list for a check exam on one topic.
     */
    @Override
    public void questionCheck(String train_id) {
        // Unlike section(), a missing id goes to the view's showError rather than a toast, and no
        // request is sent.
        if (!EmptyUtils.isNotEmpty(train_id))
            questionCheckView.showError("缺少主题相关参数");
        else {
            questionCheckView.showProgress("");
            Observable<BaseData<CheckListEntity>> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).questionCheck(train_id);
            observable = observable.compose(((RxAppCompatActivity) questionCheckView).bindUntilEvent(ActivityEvent.DESTROY));

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReSubscriber<BaseData<CheckListEntity>>() {
                        // Hides the progress indicator first, then reports the exception message
                        // through the presenter's toast rather than through the view.
                        @Override
                        protected void onError(ApiException ex) {
                            questionCheckView.hideProgress();
                            TrainAboutPresenterImpl.this.onError(ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<CheckListEntity> trainData) {
                            // Success needs errcode 0 and data that passes the EmptyUtils check;
                            // anything else shows the server's errmsg.
                            if (trainData.geterrcode() == 0 && EmptyUtils.isNotEmpty(trainData.getData())) {
                                questionCheckView.hideProgress();
                                questionCheckView.questionCheckSuccess(trainData.getData());
                            } else {
                                questionCheckView.showError(trainData.geterrmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Submits the user's answers as a CheckExamVo and delivers the graded result to checkExamView.
     */
    @Override
    public void checkExam(CheckExamVo checkExamVo) {
        // An absent submission is reported by toast before any progress indicator is shown, so
        // nothing needs hiding on this path.
        if (!EmptyUtils.isNotEmpty(checkExamVo)) {
            onError("请提交考核结果");
        } else {
            checkExamView.showProgress("");
            Observable<BaseData<CheckResultEntity>> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).checkExam(checkExamVo);
            observable = observable.compose(((RxAppCompatActivity) checkExamView).bindUntilEvent(ActivityEvent.DESTROY));

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReSubscriber<BaseData<CheckResultEntity>>() {
                        // The toast is shown before the progress indicator is hidden, the reverse
                        // of questionCheck's order.
                        @Override
                        protected void onError(ApiException ex) {
                            TrainAboutPresenterImpl.this.onError(ex.getMessage());
                            checkExamView.hideProgress();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData<CheckResultEntity> trainData) {
                            if (trainData.geterrcode() == 0 && EmptyUtils.isNotEmpty(trainData.getData())) {
                                checkExamView.hideProgress();
                                checkExamView.checkExamSuccess(trainData.getData());
                            } else {
                                checkExamView.showError(trainData.geterrmsg());
                            }
                        }
                    });
        }
    }

    /**
     * The three counts radio, judgement and multi are sent as given along with both ids; only the
     * two ids are validated.
     */
    @Override
    public void examReport(int radio, int judgement, int multi, String trainId, String teamId) {
        // trainId is checked before teamId, so when both are missing only the topic message
        // appears.
        if (!EmptyUtils.isNotEmpty(trainId))
            onError("缺少主题的相关参数");
        else if (!EmptyUtils.isNotEmpty(teamId))
            onError("缺少团队的相关参数");
        else {
            examReportView.showProgress("");
            // The reply is a raw BaseData with no payload type, which is why success below depends
            // on errcode alone.
            Observable<BaseData> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).examReport(radio, judgement, multi, trainId, teamId);
            observable = observable.compose(((RxAppCompatActivity) examReportView).bindUntilEvent(ActivityEvent.DESTROY));

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReSubscriber<BaseData>() {
                        @Override
                        protected void onError(ApiException ex) {
                            TrainAboutPresenterImpl.this.onError(ex.getMessage());
                            examReportView.hideProgress();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseData trainData) {
                            // errcode 0 is the only success condition; examReportSuccess takes no
                            // data.
                            if (trainData.geterrcode() == 0) {
                                examReportView.hideProgress();
                                examReportView.examReportSuccess();
                            } else {
                                examReportView.showError(trainData.geterrmsg());
                            }
                        }
                    });
        }
    }

    /**
     * Loads one exam result by id for examDetailView; the id goes to the request unchecked, and
     * the view must be an RxAppCompatActivity.
     */
    @Override
    public void examDetail(String id) {
        // Progress is shown before the request; both the transport-error path and the success path
        // hide it.
        examDetailView.showProgress("");
        Observable<BaseData<CheckResultEntity>> observable = RetrofitApiFactory.createApi(TrainAboutApi.class).examDetail(id);
        observable = observable.compose(((RxAppCompatActivity) examDetailView).bindUntilEvent(ActivityEvent.DESTROY));

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<CheckResultEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        TrainAboutPresenterImpl.this.onError(ex.getMessage());
                        examDetailView.hideProgress();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData<CheckResultEntity> trainData) {
                        // A nonzero errcode or empty data both lead to showError with errmsg, so
                        // an empty result with errcode 0 shows whatever message the server sent.
                        if (trainData.geterrcode() != 0 || !EmptyUtils.isNotEmpty(trainData.getData())) {
                            examDetailView.showError(trainData.geterrmsg());
                        } else {
                            examDetailView.hideProgress();
                            examDetailView.examDetailSuccess(trainData.getData());
                        }
                    }
                });
    }
}
