package com.ixdelio.ddsafety.data.api.tranining;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.tranining.CheckListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.CheckResultEntity;
import com.ixdelio.ddsafety.data.entity.tranining.ExerciseEntity;
import com.ixdelio.ddsafety.data.entity.tranining.ProblemEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainDetailEntity;
import com.ixdelio.ddsafety.data.entity.tranining.TrainListEntity;
import com.ixdelio.ddsafety.data.entity.tranining.vo.CheckExamVo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :花式查看 & 在考
 */
 
public interface TrainAboutApi {

    /**
     * @Description : 分页获取查看列表
     */
    @FormUrlEncoded
    @POST("/train/train-api/browser")
    Observable<BaseData<TrainListEntity>> browser(@Field("test") String test);

    /**
     * @Description : 分页获取在考列表
     */
    @FormUrlEncoded
    @POST("/train/train-api/train-list")
    Observable<BaseData<TrainListEntity>> findTrain(@Field("start") int mStart,
                                                    @Field("limit") int mLimit);

    /**
     * @Description : 章节详情
     * @param trainId 课程id
     */
    @FormUrlEncoded
    @POST("/train/train-api/section")
    Observable<BaseData<TrainDetailEntity>> section(@Field("train_id") String trainId);

    /**
     * @Description : 练习
     * @param sectionId 小节id
     */
    @FormUrlEncoded
    @POST("/train/train-api/exercise")
    Observable<BaseData<ExerciseEntity>> exercise(@Field("section_id") String sectionId);


    /**
     * @Description : 获取问题
     * section_id  type
     */
    @FormUrlEncoded
    @POST("/train/train-api/problem")
    Observable<BaseData<List<ProblemEntity>>> problem(@Field("section_id") String sectionId,
                                                      @Field("type") int type);



    /**
     * @Description : 提交考试结果
     */
    @POST("/train/train-api/exam")
    Observable<BaseData<CheckResultEntity>> checkExam(@Body CheckExamVo checkExamVo);

    /**
     * @Description : 提交总结果
     */
    @FormUrlEncoded
    @POST("/train/train-api/exam-report")
    Observable<BaseData> examReport(@Field("radio") int radio,
                                                                 @Field("judgement") int judgement,
                                                                 @Field("multi") int multi,
                                                                 @Field("train_id") String trainId,
                                                                 @Field("team_id") String teamId);

    /**
     * @param id 参考问题id
     */
    @FormUrlEncoded
    @POST("/train/train-api/exam-detail")
    Observable<BaseData<CheckResultEntity>> examDetail (@Field("id") String id);


    /**
     * @Description : 练习——问题列表
     * train_id
     *
     */
    @FormUrlEncoded
    @POST("/train/train-api/question-bank")
    Observable<BaseData<CheckListEntity>> questionCheck(@Field("train_id") String trainId);


    /**
     * @Description : 更多课程
     * type  pages  start_page
     *
     */
    @FormUrlEncoded
    @POST("/train/train-api/more-train")
    Observable<BaseData<TrainListEntity>> moreTrain (@Field("type") int argTypeSeeTrain,
                                                     @Field("pages") int mPage,
                                                     @Field("start_page") int mStartPage);
}
