/*
 * Saves login credentials to PrefCache and mirrors them in a static LoginInfo, which get rebuilds
 * from the stored values only while it is null, using empty strings for missing keys.
 */
package com.ixdelio.ddsafety.data.cache;

import com.ixdelio.ddsafety.data.entity.mine.LoginInfo;

/**
 * 用于登录后保存用户信息
 */

public class LoginInfoCache {


    public final static String  LOGIN="login";
    public final static String  PASSWORD="password";
    public final static String  TYPE="type";
    public final static String  TOKEN="access_token";


    private static LoginInfo loginInfo ;

    public static void put(LoginInfo info){

        PrefCache.putData(LOGIN,info.getLogin());
        PrefCache.putData(PASSWORD,info.getPassword());
        PrefCache.putData(TYPE,info.getType());


        loginInfo = info;
        // 将用户信息放入内存
    }

    public static LoginInfo get(){

        if(loginInfo == null){

            loginInfo =new LoginInfo();
            loginInfo.setLogin((String) PrefCache.getData(LOGIN,""));
            loginInfo.setPassword((String) PrefCache.getData(PASSWORD,""));
            loginInfo.setType((String) PrefCache.getData(TYPE,""));
        }

        return loginInfo;
    }
    /**
     * LOGIN is kept, so the account name survives clear; the TOKEN key is the same preference
     * entry AccessTokenCache writes, so that stored token is removed too.
     */
    public static void clear(){
        PrefCache.removeData(PASSWORD);
        PrefCache.removeData(TYPE);
        PrefCache.removeData(TOKEN);
        loginInfo = null;
    }

}
