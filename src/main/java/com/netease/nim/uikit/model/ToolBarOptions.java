/*
 * Toolbar settings: title as resource id or text, logo id, back icon, and whether back shows.
 */
package com.netease.nim.uikit.model;

import com.netease.nim.uikit.R;

public class ToolBarOptions {

    public int titleId = 0;
    public int logoId = 0;      //左侧图标id
    public String titleString;  //标题
    public int navigateId = R.drawable.ic_back;//返回键
    public boolean isNeedNavigate = true;   //是否需要返回键
}
