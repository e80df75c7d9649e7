/*
 * Maps a file path or URL to a drawable resource ID chosen by its file extension, for showing a
 * type icon beside a file. The static block fills two lookup tables once. smallIcon and bigIcon
 * each take the extension FileUtil.getExtensionName gives, lower-case it and look it up in their
 * own table. Each falls back to R.mipmap.default_error when the table has no entry.
 */
package com.ixdelio.ddsafety.util;

import com.ixdelio.ddsafety.R;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.HashMap;
import java.util.Map;

public class FileIcons {

    //定义文件地图来存储文件扩展名相应的图标
    private static final Map<String, Integer> smallIconMap;
    /**
     * Holds the same entries as smallIconMap plus 3gp, avi, rmvb and rm, which also map to the mp4
     * icon.
     */
    private static final Map<String, Integer> bigIconMap;

    static {
        smallIconMap = new HashMap<>();
        smallIconMap.put("xls", R.mipmap.icon_xls);
        /***
         *  Microsoft Office word excel powerpoint
         */
        smallIconMap.put("ppt", R.mipmap.icon_ppt);
        smallIconMap.put("doc", R.mipmap.icon_doc);
        smallIconMap.put("xlsx", R.mipmap.icon_xls);
        smallIconMap.put("pptx", R.mipmap.icon_ppt);
        smallIconMap.put("docx", R.mipmap.icon_doc);

        smallIconMap.put("pdf", R.mipmap.icon_pdf); //Acrobat

        smallIconMap.put("html", R.mipmap.icon_html);
        smallIconMap.put("htm", R.mipmap.icon_html);
        smallIconMap.put("txt", R.mipmap.icon_txt);
        smallIconMap.put("rar", R.mipmap.icon_rar);
        smallIconMap.put("zip", R.mipmap.icon_zip);
        smallIconMap.put("7z", R.mipmap.icon_7z);
        smallIconMap.put("mp4", R.mipmap.icon_mp4);
        smallIconMap.put("mp3", R.mipmap.icon_mp3);
        smallIconMap.put("png", R.mipmap.icon_png);
        smallIconMap.put("gif", R.mipmap.icon_gif);
        smallIconMap.put("jpg", R.mipmap.icon_jpg);
        smallIconMap.put("jpeg", R.mipmap.icon_jpg);

        bigIconMap = new HashMap<>();
        bigIconMap.put("xls", R.mipmap.icon_xls);
        /***
         *  Microsoft Office word excel powerpoint
         */
        bigIconMap.put("ppt", R.mipmap.icon_ppt);
        bigIconMap.put("doc", R.mipmap.icon_doc);
        bigIconMap.put("xlsx", R.mipmap.icon_xls);
        bigIconMap.put("pptx", R.mipmap.icon_ppt);
        bigIconMap.put("docx", R.mipmap.icon_doc);

        bigIconMap.put("pdf", R.mipmap.icon_pdf); //Acrobat

        bigIconMap.put("html", R.mipmap.icon_html);
        bigIconMap.put("htm", R.mipmap.icon_html);
        bigIconMap.put("txt", R.mipmap.icon_txt);
        bigIconMap.put("rar", R.mipmap.icon_rar);
        bigIconMap.put("zip", R.mipmap.icon_zip);
        bigIconMap.put("7z", R.mipmap.icon_7z);
        bigIconMap.put("mp4", R.mipmap.icon_mp4);
        // These video extensions exist only in this table, so smallIcon returns default_error for
        // them.
        bigIconMap.put("3gp", R.mipmap.icon_mp4);
        bigIconMap.put("avi", R.mipmap.icon_mp4);
        bigIconMap.put("rmvb", R.mipmap.icon_mp4);
        bigIconMap.put("rm", R.mipmap.icon_mp4);
        bigIconMap.put("mp3", R.mipmap.icon_mp3);
        bigIconMap.put("png", R.mipmap.icon_png);
        bigIconMap.put("gif", R.mipmap.icon_gif);
        bigIconMap.put("jpg", R.mipmap.icon_jpg);
        bigIconMap.put("jpeg", R.mipmap.icon_jpg);
    }

    /**
     * Example: if getExtensionName yields "DOCX", the key becomes "docx" and the result is
     * R.mipmap.icon_doc; an extension with no entry, such as "csv", gives R.mipmap.default_error.
     */
    public static int smallIcon(String url) {

        String extend = FileUtil.getExtensionName(url).toLowerCase();
        Integer icon = smallIconMap.get(extend);
        return icon == null ? R.mipmap.default_error : icon;
    }

    /**
     * Same lookup as smallIcon but against bigIconMap, so an "avi" extension gets the mp4 icon
     * here instead of the fallback.
     */
    public static int bigIcon(String url) {

        String extend = FileUtil.getExtensionName(url).toLowerCase();
        Integer icon = bigIconMap.get(extend);
        return icon == null ? R.mipmap.default_error : icon;
    }
}
