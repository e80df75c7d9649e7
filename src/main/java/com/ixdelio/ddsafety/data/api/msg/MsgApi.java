package com.ixdelio.ddsafety.data.api.msg;

import com.ixdelio.ddsafety.data.api.msg.request.GetMyTeam;
import com.ixdelio.ddsafety.data.api.msg.request.UploadFile;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.FriendMsgEntity;
import com.ixdelio.ddsafety.data.entity.msg.MyTeamEntity;
import com.ixdelio.ddsafety.data.entity.msg.QueryTeamInformEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamMsgEntity;
import com.ixdelio.ddsafety.data.entity.msg.UploadFileEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface MsgApi {

    /**
     * @Description : 消息界面__个人好友信息
     * @param account 好友id
     */
    @FormUrlEncoded
    @POST("group/group-base-api/view-data")
    Observable<BaseData<FriendMsgEntity>> getFriendMsg (@Field("accid") String account);

    /**
     * @Description : 查询群聊信息
     * @param num 群聊DTnumber
     */
    @FormUrlEncoded
    @POST("group/group-base-api/query-group")
    Observable<BaseData<TeamMsgEntity>> getTeamMsg (@Field("number") String num);


    /**
     * @Description : 查询群聊公告信息
     * @param teamId 群聊teamId
     */
    @FormUrlEncoded
    @POST("group/group-base-api/view-announcement")
    Observable<BaseData<QueryTeamInformEntity>> queryTeamInform(@Field("team_id") String teamId);


    /**
     * @Description : 编辑公告信息
     * @param announcement 群聊公告文字
     *@param teamId 群聊Id
     */
    @FormUrlEncoded
    @POST("group/group-base-api/update-announcement")
    Observable<BaseData> editInform (@Field("team_id") String teamId,
                                                                @Field("announcement") String announcement);

    /**
     * @Description : 获取群成员信息
     * @param teamId 群聊Id

     */
    @FormUrlEncoded
    @POST("group/group-base-api/group-user")
    Observable<BaseData<List<TeamMemberEntity>>> getTeamMember (@Field("number") String teamId);

    /**
     * @Description : 获取群组列表
     */
    @POST("group/team-user-api/user-team-list")
    Observable<BaseData<MyTeamEntity>> getMyTeam(@Body GetMyTeam request);

    /**
     * @Description : 修改群信息
     * @param number 群 编号
     * @param name 群名称
     * @param announcement 群公告
     * @param headUrl 群头像
     * @param introduce 群介绍
     */
    @FormUrlEncoded
    @POST("group/group-base-api/update-group-data")
    Observable<BaseData> updataTeamMsg (@Field("number") String number,
                                                               @Field("name") String name,
                                                               @Field("announcement") String announcement,
                                                               @Field("introduce") String introduce,
                                                               @Field("head_url") String headUrl);

    /**
     * @Description : 添加管理员
     * @param accids 成员 accids
     * @param teamId 群 number
     */
    @FormUrlEncoded
    @POST("group/group-base-api/add-group-manager")
    Observable<BaseData> setAdmin(@Field("members[]") List<String> accids,
                                                                    @Field("number") String teamId);

    /**
     * @Description : 去掉管理员
     * @param accids 成员 accids
     * @param teamId 群 number
     */
    @FormUrlEncoded
    @POST("group/group-base-api/remove-group-manager")
    Observable<BaseData> delAdmin(@Field("members[]") List<String> accids,
                                                                    @Field("number") String teamId);


    /**
     * @Description : 从群里踢人
     * @param number 群id
     * @param type 踢人类型
     */
    @FormUrlEncoded
    @POST("group/group-base-api/kill-group-user")
    Observable<BaseData> delMemberTeam(@Field("members[]") List<String> ids,
                                                                @Field("number") String number,
                                                                   @Field("type") int type);
    /**
     * @Description : 增加群成员
     *
     * @param number 群 number
     * @param accids 会员信息
     */
    @FormUrlEncoded
    @POST("group/group-base-api/group-add-people")
    Observable<BaseData> addMemberToTeam(@Field("accids[]") List<String> accids,
                                             @Field("number") String number);

    /**
     * @Description : 申请解散群聊
     * @param number ateam_id
     */
    @FormUrlEncoded
    @POST("group/group-base-api/disband-group")
    Observable<BaseData> delTeam (@Field("number") String number);

    /**
     * @Description : 退出群聊
     * @param number ateam_id
     */
    @FormUrlEncoded
    @POST("group/group-base-api/quit-group")
    Observable<BaseData> exitTeam(@Field("number") String number);


    /**
     * @Description : 删除好友
     * @param accid 好友nim   accid
     */
    @FormUrlEncoded
    @POST("group/group-base-api/delete-friend")
    Observable<BaseData> deleteFriend(@Field("accid") String accid);

    /**
     * @Description : 群文件列表  team_id  start  limit
     */
    @FormUrlEncoded
    @POST("group/group-base-api/file-list")
    Observable<BaseData<TeamFileEntity>> getTeamFile (@Field("team_id") String team_id,
                                                      @Field("start") int start,
                                                      @Field("limit") int limit
                                                      );


    /**
     * @Description : 删除群文件
     * @param team_id 要删除文件的群id。 文件返回里的team_id
     *@param fileid 要删除文件的编号。文件返回里的id
     *
     */
    @FormUrlEncoded
    @POST("group/group-base-api/delete-file")
    Observable<BaseData>  delFile(@Field("accid") String accid,
                                                          @Field("team_id") String team_id,
                                                          @Field("file_id") String fileid);


    /**
     * @Description : 更改群主
     * @param number 群云id
     * @param accid 新群主 accid
     * @param type type
     */
    @FormUrlEncoded
    @POST("group/group-base-api/change-group-owner")
    Observable<BaseData> changeOwner(@Field("number") String number,
                                                                @Field("accid") String accid,
                                                                @Field("type") String type);

    /**
     * 上传文件
     */

    @POST("user/user-base-api/upload")
    @Multipart
    Observable<BaseData<UploadFileEntity>> uploadFile (@Part MultipartBody.Part requestBody);

    /**
     * 上传群文件信息到服务器
     */
    @POST("group/group-base-api/upload-file")
    Observable<BaseData> uploadToServer (@Body UploadFile uploadFile);

    /**
     * @token  accid
     * @alias  备注
     */
    @FormUrlEncoded
    @POST("/group/group-base-api/update-alias")
    Observable<BaseData> updateAlias(@Field("accid") String account,
                                     @Field("alias") String alias);

    /**
     * @Description : 更改群昵称
     * @param number 群 编号
     * @param nickName 群昵称
     */
    @FormUrlEncoded
    @POST("group/group-base-api/update-group-nick")
    Observable<BaseData> updataMyNick (@Field("number") String number,
                                                                  @Field("nick_name") String nickName);

}
