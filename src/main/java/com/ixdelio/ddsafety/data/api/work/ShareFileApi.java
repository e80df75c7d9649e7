/*
 * Declares one paged form request that lists a team's user files.
 */
package com.ixdelio.ddsafety.data.api.work;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity2;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike TeamAboutApi.teamFileList, which pages with start and limit, this call pages with
 * start_page and pages and parses a bare list.
 */
public interface ShareFileApi {

    /**
     * 用户文件  分页查询
     */
    @FormUrlEncoded
    @POST("group/team-report-api/user-file")
    public Observable<BaseData<List<UserFileEntity2>>> userFile(@Field("start_page") int start_page,@Field("pages") int pages, @Field("team_id") String team_id);


}
