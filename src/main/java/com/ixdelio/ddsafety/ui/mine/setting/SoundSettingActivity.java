/*
 * Shows two switches that start from the values SoundSettingCache returns. Every change is written
 * straight to PrefCache under a key made of a fixed prefix and the logged-in username. Nothing
 * waits for the screen to close: each toggle is stored the moment it happens.
 */
package com.ixdelio.ddsafety.ui.mine.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.data.cache.PrefCache;
import com.ixdelio.ddsafety.data.cache.SoundSettingCache;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

/**
 * 声音与通知：two switches kept per user under the keys SoundSettingCache reads.
 */
public class SoundSettingActivity extends BaseActivity {

    @Bind(R.id.sw_sound)
    Switch swSound;
    @Bind(R.id.sw_notice)
    Switch swNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_setting);
    }

    @Override
    protected void initUI() {
        setTitle("声音与通知");
        // The checked states are set before the listeners are attached, so loading the stored
        // values does not write them straight back.
        swSound.setChecked(SoundSettingCache.isSbSetting());
        swNotice.setChecked(SoundSettingCache.isPublicSetting());
        swSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key is the prefix followed by the username, so a username u1 stores the
                // sound switch under sb_settingu1.
                PrefCache.putData("sb_setting" + AccessTokenCache.get().getUsername(), isChecked);
            }
        });
        swNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefCache.putData("notice_setting" + AccessTokenCache.get().getUsername(), isChecked);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }
}
