/*
 * Keeps the login token in a static in-memory AccessToken backed by PrefCache. put writes every
 * field to the store and replaces the memory copy; get rebuilds that copy from the store only
 * while it is null; clear empties both. isTokenNull checks only the store, while isTokenExpired
 * reads only the memory copy, so get or put must have run first.
 */
package com.ixdelio.ddsafety.data.cache;

import com.hy.libs.utils.Logs;
import com.ixdelio.ddsafety.data.entity.AccessToken;

import java.util.Date;

public class AccessTokenCache {
    private static final String TAG = "AccessTokenCache";
    public final static String TOKEN="access_token";
    public final static String START_TIME="start_time";
    public final static String END_TIME="end_time";
    public final static String UID="ant_uid";
    public final static String ACCID="accid";
    public final static String YX_TOKEN="yx_token";

    /**
     * Shared by every method; null until put or the first get, and null again after clear.
     */
    private static AccessToken accessToken ;

    public static void put(AccessToken token){

        PrefCache.putData(TOKEN,token.getAccess_token());
        PrefCache.putData(START_TIME,token.getStart_time());
        PrefCache.putData(END_TIME,token.getEnd_time());
        PrefCache.putData(UID,token.getUid());
        PrefCache.putData(ACCID,token.getAccid());
        PrefCache.putData(YX_TOKEN,token.getYunxintoken());

        accessToken = token;
        // 将用户信息放入内存
    }
    public static void clear(){
        PrefCache.removeData(TOKEN);
        PrefCache.removeData(START_TIME);
        PrefCache.removeData(END_TIME);
        PrefCache.removeData(UID);
        // ACCID and YX_TOKEN are overwritten with empty strings rather than removed, so a later
        // get reads them as "" either way.
        PrefCache.putData(ACCID,"");
        PrefCache.putData(YX_TOKEN,"");
        accessToken=null;
    }

    public static AccessToken get(){

        if(accessToken == null){
            accessToken =new AccessToken();

            accessToken.setAccess_token((String) PrefCache.getData(TOKEN,""));
            accessToken.setStart_time((String) PrefCache.getData(START_TIME,""));
            // The 0L default makes a missing end time load as 0, which isTokenExpired treats as
            // expired.
            accessToken.setEnd_time((long)PrefCache.getData(END_TIME,0L));
            accessToken.setUid((String) PrefCache.getData(UID,""));
            accessToken.setYunxintoken((String) PrefCache.getData(YX_TOKEN,""));
            accessToken.setAccid((String) PrefCache.getData(ACCID,""));
        }

        Logs.e(TAG,accessToken.toString());
        return accessToken;
    }
    public static final Object object = new Object();
    public static boolean isTokenNull(){
        Object token = PrefCache.getData(TOKEN,null);

        if (token == null){
            return true;
        } else {
            return false;
        }
    }



    public static boolean isTokenExpired(){
        Logs.d(TAG, "into isTokenExpired()");
        if (accessToken.getEnd_time() > 0) {
            // end_time is compared in seconds: with end_time 1,000,200 and a current time of
            // 1,000,000 s, result is 200, above the 180-second margin, so the token is still
            // valid; 180 or less counts as expired.
            long result = accessToken.getEnd_time() - (new Date()).getTime()/1000;

            Logs.d(TAG, "end_time :"+accessToken.getEnd_time());
            Logs.d(TAG, "result :"+result);

            if (result > 180) {
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }

    }


}
