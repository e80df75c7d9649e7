/*
 * Declares group report requests: creating a report, paging received and published reports,
 * reading detail, and handling drafts through list, save, send, delete and convert-to-draft calls,
 * plus one export request. Several draft calls carry an int type field that is passed through as
 * given. checkExport alone starts with a slash, so it resolves against the host root, while the
 * others are appended to the base URL's path.
 */
package com.ixdelio.ddsafety.data.api.work;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.work.ReportingDetailEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingDraftEntity;
import com.ixdelio.ddsafety.data.entity.work.ReportingEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * saveDraft and sendDraft take identical arguments in identical order and differ only in path.
 * createReporting orders type before the attachment and file lists, unlike both draft calls, so
 * arguments are matched by position and need care. findReceived filters by organization_id and
 * uid, while findPublish filters by team_id, though both parse into ReportingEntity. List entries
 * are repeated once per element as attachment[] and file[], and an empty list sends none of that
 * field. Times pass through as plain strings.
 */
public interface ReportingAboutApi {


    /**
     * 导出工作量统计单
     */
    @FormUrlEncoded
    @POST("/train/train-api/export")
    public Observable<BaseData> checkExport(@Field("team_id") String team_id,
                                      @Field("train_id") String train_id,
                                      @Field("email") String email);
    /**
     * 删除草稿箱
     */
    @FormUrlEncoded
    @POST("group/team-report-api/delete-draft")
    public Observable<BaseData> deleteDraft(@Field("draft_id") String draft_id,@Field("type") int type);

    /**
     *获取草稿列表
     */
    @FormUrlEncoded
    @POST("group/team-report-api/draft")
    public Observable<BaseData<List<ReportingDraftEntity>>> draftList(@Field("type") int type);


    /**
     * 获取报告详情
     */
    @FormUrlEncoded
    @POST("group/team-report-api/report-view")
    public Observable<BaseData<ReportingDetailEntity>> reportDetail(@Field("id") String id);

    /**
     * 群内转草稿箱
     */
    @FormUrlEncoded
    @POST("group/team-report-api/report-to-draft")
    public Observable<BaseData> reportToDraft(@Field("report_id") String report_id);

    /**
     * 报送发送草稿箱信息
     */
    @FormUrlEncoded
    @POST("group/team-report-api/send-draft")
    public Observable<BaseData> sendDraft(@Field("team_id") String team_id,
                                          @Field("draft_id") String draft_id,
                                          @Field("title") String title,
                                          @Field("content") String content,
                                          @Field("attachment[]") List<String> attachment,
                                          @Field("file[]") List<String> file,
                                          @Field("type") int type);
    /**
     * 群报送-已发布-已收到 分页查询
     */
    @FormUrlEncoded
    @POST("group/team-report-api/received")
    public Observable<BaseData<ReportingEntity>> findReceived(@Field("start_page") int start_page, @Field("pages") int pages, @Field("organization_id") String organization_id, @Field("start_time") String start_time, @Field("end_time") String end_time,@Field("uid") String uid);

    /**
     * 群报送-已发布 分页查询
     */
    @FormUrlEncoded
    @POST("group/team-report-api/report")
    public Observable<BaseData<ReportingEntity>> findPublish(@Field("start_page") int start_page, @Field("pages") int pages, @Field("team_id") String team_id, @Field("start_time") String start_time, @Field("end_time") String end_time);

    /**
     * 群报送-创建报告
     */
    @FormUrlEncoded
    @POST("group/team-report-api/create")
    public Observable<BaseData> createReporting(@Field("team_id") String team_id,
                                                @Field("title") String title,
                                                @Field("content") String content,
                                                @Field("type") int type,
                                                @Field("attachment[]") List<String> attachment,
                                                @Field("file[]") List<String> file);

    /**
     * 报送保存草稿箱信息
     */
    @FormUrlEncoded
    @POST("group/team-report-api/save-draft")
    public Observable<BaseData> saveDraft(@Field("team_id") String team_id,
                                          @Field("draft_id") String draft_id,
                                          @Field("title") String title,
                                          @Field("content") String content,
                                          @Field("attachment[]") List<String> attachment,
                                          @Field("file[]") List<String> file,
                                          @Field("type") int type);
}
