package com.ixdelio.ddsafety.data.api.contacts;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.CreatTeamEntity;
import com.ixdelio.ddsafety.data.entity.contacts.DTeamUnRead;
import com.ixdelio.ddsafety.data.entity.contacts.MyDTeamEntity;
import com.ixdelio.ddsafety.data.entity.contacts.MyTeamEntity;
import com.ixdelio.ddsafety.data.entity.contacts.NewFriendEntity;
import com.ixdelio.ddsafety.data.entity.contacts.NimTeamEntity;
import com.ixdelio.ddsafety.data.entity.contacts.SearchFriEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :通讯录
 */

public interface ContactsApi {

    /**
     * @Description : 我的群聊
     */
    @FormUrlEncoded
    @POST("group/group-base-api/my-group")
    Observable<BaseData<List<NimTeamEntity>>> getmyTeam(@Field("access_token") String token);



    /**
     * @Description : 查询用户有没有未读消息，红点在什么位置显示
     *
     */
    @FormUrlEncoded
    @POST("group/group-base-api/mark")
    Observable<BaseData<DTeamUnRead>> getDTeamUnRean(@Field("access_token") String token);

    /**
     * @Description : 创建群聊
     */
    @FormUrlEncoded
    @POST("group/group-base-api/create-group")
    Observable<BaseData<CreatTeamEntity>> goCreatTeam(@Field("members[]") List<String> members,
                                                      @Field("name") String name,
                                                      @Field("msg") String msg);

    /**
     * @Description : 搜索好友
     */
    @FormUrlEncoded
    @POST("group/group-base-api/search-friend")
    Observable<BaseData<SearchFriEntity>> goSearchFri(@Field("phone") String phone,
                                                      @Field("start") int start,
                                                      @Field("limit") int limit);
    /**
     * @Description : 申请加好友
     */
    @FormUrlEncoded
    @POST("group/group-base-api/apply-friend")
    Observable<BaseData> goApplyFri(@Field("accid") String uid,
                                    @Field("msg") String msg);

    /**
     * @Description : 申请加好友  通过通讯列表里面的'添加好友'跳转进入
     */
    @FormUrlEncoded
    @POST("/group/group-base-api/iphone-list")
    Observable<BaseData> goApplyFri2(@Field("members[]") List<String> members,
                                    @Field("msg") String msg);

    /**
     * @Description : 申请加群
     */
    Observable<BaseData> goJoinDteam();


    /**
     * @Description : 通过搜索r群聊 number
     */
    @FormUrlEncoded
    @POST("group/group-base-api/search-team")
    Observable<BaseData<MyDTeamEntity>> goSearchDTeam(@Field("number") String number);


    /**
     * @Description : 搜索群聊
     */
    @FormUrlEncoded
    @POST("group/group-base-api/search-group")
    Observable<BaseData<MyTeamEntity>> goSearchTeam(@Field("number") String number);

    /**
     * @Description : 申请加群
     */
    @FormUrlEncoded
    @POST("group/team-user-api/apply-add-team")
    Observable<BaseData> applyJoinDteam(@Field("team_id") String team_id,
                                                                    @Field("name") String name);


    /**
     * 用户申请的好友列表   新的朋友首页
     *start  limit
     */
    @FormUrlEncoded
    @POST("group/group-base-api/request-list")
    Observable<BaseData<NewFriendEntity>> getNewFriend(@Field("start")int start,
                                                       @Field("limit")int limit);

    /**
     * @Description :同意好友申请
     * @param accid 同意方accid
     * @param type  0：同意请求方 ；1：拒绝请求方
     */
    @FormUrlEncoded
    @POST("group/group-base-api/agree-friend-request")
    Observable<BaseData> agreeFriendApply(@Field("accid") String accid,
                                          @Field("type") int type);



}
