/*
 * Declares group management requests: member and organization listings, team info, creating and
 * disbanding a team, inviting, removing and promoting members, aliases, leaving, handling join
 * requests, and team files. Member lists such as members[] are repeated once per element. Most
 * paths are relative and appended to the base URL's path, but agreeApply, refuseAddGroup and
 * teamApplyList start with a slash and resolve against the host root. uploadTeamFile sends a whole
 * TeamFileEntity as the body through Retrofit's converter, while every other method is
 * form-encoded.
 */
package com.ixdelio.ddsafety.data.api.work;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.data.entity.team.BaseTeamDetailEntity;
import com.ixdelio.ddsafety.data.entity.team.NewFrientdEntity;
import com.ixdelio.ddsafety.data.entity.team.NewTeamUserEntity;
import com.ixdelio.ddsafety.data.entity.team.OrganizationListEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamInfoEntity;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * findTeamUser and findTeamUser2 post the same path with the same fields but parse the reply into
 * different types, NewTeamUserEntity and NewFrientdEntity, so both must change together if the
 * path does. teamFileList pages with start and limit rather than start_page and pages.
 * refuseAddGroup sends type as the text true or false and team_id as a number, because Retrofit
 * turns non-string fields into strings with String.valueOf; agreeAddTeam and agreeApply send type
 * as an int. An empty members list sends no members[] field at all.
 */
public interface TeamAboutApi {

    /**
     * 获取群内用户列表
     */
    @FormUrlEncoded
    @POST("group/team-user-api/team-member-list")
    public Observable<BaseData<NewTeamUserEntity>> findTeamUser(@Field("start_page") int start_page, @Field("pages") int pages, @Field("team_id") String team_id);


    /**
     * 获取群内用户列表
     */
    @FormUrlEncoded
    @POST("group/team-user-api/team-member-list")
    public Observable<BaseData<NewFrientdEntity>> findTeamUser2(@Field("start_page") int start_page, @Field("pages") int pages, @Field("team_id") String team_id);

    /**
     * 查询队信息
     */
    @FormUrlEncoded
    @POST("group/team-user-api/query-team")
    public Observable<BaseData<BaseTeamDetailEntity>> queryTeam(@Field("team_id") String team_id);

    /**
     * 创建队
     */
    @FormUrlEncoded
    @POST("group/team-user-api/create-team")
    public Observable<BaseData> createTeam(@Field("name") String name, @Field("members[]") List<String> members);

    /**
     * 队长转移
     */
    @FormUrlEncoded
    @POST("group/team-user-api/captain-tranfer")
    public Observable<BaseData> captainRranfer(@Field("team_id") String team_id, @Field("uid") String uid);


    /**
     * 邀请成员入群
     */
    @FormUrlEncoded
    @POST("group/team-user-api/team-add-people")
    public Observable<BaseData> teamAddPeople(@Field("team_id") String team_id, @Field("members[]") List<String> members);


    /**
     * 踢出组员
     */
    @FormUrlEncoded
    @POST("group/team-user-api/team-kick")
    public Observable<BaseData> teamKick(@Field("team_id") String team_id, @Field("members[]") List<String> members);

    /**
     * 修改队内别名
     */
    @FormUrlEncoded
    @POST("group/team-user-api/update-team-alias")
    public Observable<BaseData> updateTeamAlias(@Field("team_id") String team_id, @Field("alias") String alias, @Field("accid") String accid);

    /**
     * 修改队内信息
     */
    @FormUrlEncoded
    @POST("group/team-user-api/update-team-data")
    public Observable<BaseData> updateTeamInfo(@Field("team_id") String team_id, @Field("photo") String photo, @Field("name") String name, @Field("introduce") String introduce);

    /**
     * 退出群聊
     */
    @FormUrlEncoded
    @POST("group/team-user-api/quit-team")
    public Observable<BaseData> quitTeam(@Field("team_id") String team_id);

    /**
     * 解散队
     */
    @FormUrlEncoded
    @POST("group/team-user-api/disband-team")
    public Observable<BaseData> disbandTeam(@Field("team_id") String team_id);

    /**
     * 获取组织列表
     */
    @FormUrlEncoded
    @POST("group/team-user-api/team-organization-list")
    public Observable<BaseData<OrganizationListEntity>> organizationList(@Field("start_page") int start_page, @Field("pages") int pages, @Field("team_id") String team_id);

    /**
     * 获取文件列表
     */
    @FormUrlEncoded
    @POST("group/team-report-api/team-file-list")
    public Observable<BaseData<UserFileEntity>> teamFileList(@Field("team_id") String team_id, @Field("start") int start, @Field("limit") int limit);


    /**
     * 批量删除文件
     */
    @FormUrlEncoded
    @POST("group/team-report-api/delete-team-file")
    public Observable<BaseData> deleteTeamFile(@Field("file[]") List<String> file);



    /**
     * 上传文件
     */
    @POST("group/team-report-api/upload-team-file")
    public Observable<BaseData> uploadTeamFile(@Body TeamFileEntity teamFileEntity);

    /**
     * 群同意进群
     */
    @FormUrlEncoded
    @POST("group/team-user-api/agree-add-team")
    public Observable<BaseData> agreeAddTeam(@Field("type") int type,@Field("team_id") String team_id,@Field("name") String name);

    /**
     * 设置管理员
     */
    @FormUrlEncoded
    @POST("group/team-user-api/add-team-manager")
    public Observable<BaseData> addTeamManager(@Field("team_id") String team_id, @Field("members[]") List<String> members);

    /**
     * 移除管理员
     */
    @FormUrlEncoded
    @POST("group/team-user-api/remove-team-manager")
    public Observable<BaseData> removeTeamManager(@Field("team_id") String team_id, @Field("members[]") List<String> members);
    /**
     * 群申请-处理
     */
    @FormUrlEncoded
    @POST("/group/team-user-api/agree-apply")
    public Observable<BaseData> agreeApply(@Field("team_id") String team_id,@Field("type") int type, @Field("name") String name, @Field("uid") String uid);
    /**
     * 群申请-拒绝
     */
    @FormUrlEncoded
    @POST("/group/team-user-api/refuse-add-group")
    public Observable<BaseData> refuseAddGroup(@Field("type") boolean type,@Field("team_id") long team_id,@Field("name") String name);

    /**
     * 获取群消息
     */
    @FormUrlEncoded
    @POST("/group/team-user-api/team-apply-list")
    public Observable<BaseData<TeamInfoEntity>> teamApplyList(@Field("token") String token);



}
