package com.ixdelio.ddsafety.data.api.contacts;

import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :Friensd
 */
 
public interface FriendsAboutApi {

     /**
      * @Description : 好友列表
      */
     @FormUrlEncoded
     @POST("group/group-base-api/friends-list")
     Observable<BaseData<List<FriendEntity>>> friendList(@Field("token") String token);




     /**
      * @Description : 查找好友
      * @param phone   输入的
      */
     @FormUrlEncoded
     @POST("/group/group-base-api/search-friend")
     Observable<BaseData<PageEntity<FriendEntity>>> searchFriend(@Field("phone") String phone,
                                                                 @Field("nick_name") String nickName);

     
}
