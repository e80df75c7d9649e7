/*
 * Declares requests for group notices: confirming, moving to drafts, reading detail, listing
 * feedback, paging received and published notices, and creating one. All are form-encoded POSTs
 * returning Observables, and their relative paths are appended to the base URL's path.
 * noticeToDraft and noticeDetail use team-report-api paths, while the rest use team-inform-api.
 */
package com.ixdelio.ddsafety.data.api.work;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.work.FeedbackListEntity;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * findReceived and publish take the same arguments in the same order and differ only in path;
 * start_time and end_time pass through as strings with no format checked here. In create, type
 * comes last, after the two lists, whereas ReportingAboutApi.createReporting puts it before them,
 * so arguments must be matched by position with care. Each attachment and file entry is sent as
 * its own attachment[] or file[] field.
 */
public interface NoticeAboutApi {


    /**
     * 删除/确认通知
     */
    @FormUrlEncoded
    @POST("group/team-inform-api/inform-confirm")
    public Observable<BaseData> confirmNotice(@Field("inform_id") String inform_id);
    /**
     * 通知转草稿箱
     */
    @FormUrlEncoded
    @POST("group/team-report-api/inform-to-draft")
    public Observable<BaseData> noticeToDraft(@Field("inform_id") String inform_id);

    /**
     * 获取反馈人列表
     */
    @FormUrlEncoded
    @POST("group/team-inform-api/feedback-list")
    public Observable<BaseData<List<FeedbackListEntity>>> feedbackList(@Field("inform_id") String inform_id,@Field("team_id") String team_id);

    /**
     * 获取详情
     */
    @FormUrlEncoded
    @POST("group/team-report-api/inform-view")
    public Observable<BaseData<NoticeEntity.ListBean>> noticeDetail(@Field("id") String id);

    /**
     * 群通知分页查询
     */
    @FormUrlEncoded
    @POST("group/team-inform-api/received")
    public Observable<BaseData<NoticeEntity>> findReceived(@Field("start_page") int start_page, @Field("pages") int pages, @Field("team_id") String team_id, @Field("start_time") String start_time, @Field("end_time") String end_time);


    /**
     * 群通知分页查询
     */
    @FormUrlEncoded
    @POST("group/team-inform-api/publish")
    public Observable<BaseData<NoticeEntity>> publish(@Field("start_page") int start_page, @Field("pages") int pages, @Field("team_id") String team_id, @Field("start_time") String start_time, @Field("end_time") String end_time);

    /**
     * 群通知-创建通知
     */
    @FormUrlEncoded
    @POST("group/team-inform-api/create")
    public Observable<BaseData> create(@Field("team_id") String team_id,
                                       @Field("title") String title,
                                       @Field("content") String content,
                                       @Field("attachment[]") List<String> attachment,
                                       @Field("file[]") List<String> file,
                                       @Field("type") int type);
}
