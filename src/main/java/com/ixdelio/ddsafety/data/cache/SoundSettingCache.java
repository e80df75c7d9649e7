package com.ixdelio.ddsafety.data.cache;

/**
 * 声音提醒设置
 */

public class SoundSettingCache {


    public static boolean isSbSetting(){
        final String SB_SETTING = "sb_setting" + AccessTokenCache.get().getUsername();
        return (Boolean) PrefCache.getData(SB_SETTING, true);
    }

    public static boolean isPublicSetting(){
        final String NOTICE_SETTING = "notice_setting" + AccessTokenCache.get().getUsername();
        return (Boolean) PrefCache.getData(NOTICE_SETTING, true);
    }

    public static boolean isMsgSetting(){
        final String CONTACT_SETTING = "contact_setting" + AccessTokenCache.get().getUsername();
        return (Boolean) PrefCache.getData(CONTACT_SETTING, true);
    }
}
