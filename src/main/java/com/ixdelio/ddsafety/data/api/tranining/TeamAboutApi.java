package com.ixdelio.ddsafety.data.api.tranining;

import com.ixdelio.ddsafety.data.api.msg.request.GetMyTeam;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.msg.MyTeamEntity2;
import com.ixdelio.ddsafety.data.entity.team.TeamDetailEntity;
import com.ixdelio.ddsafety.data.entity.team.TeamEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :team list
 */
 
public interface TeamAboutApi {

    /**
     * @Description : 我的群列表(约训)
     */
    @FormUrlEncoded
    @POST("/train/train-api/my-team-list")
    Observable<BaseData<List<TeamEntity>>> teamList(@Field("test") String test);

    /**
     * @Description : 获取群列表2
     * start_page :int 开始页码
     * pages: int 分页的长度
     */
    @POST("group/team-user-api/user-team-list")
    Observable<BaseData<MyTeamEntity2>> getMyTeam(@Body GetMyTeam request);


    /**
     * @Description : 全部群聊列表-企业群
     */
    @FormUrlEncoded
    @POST("/group/group-base-api/all-group")
    Observable<BaseData<List<TeamDetailEntity>>> allGroup(@Field("token") String token);
}
