/*
 * Retrofit service that downloads a file from an absolute URL as a streamed RxJava Observable,
 * sending a caller-built RANGE header so a partial download can resume.
 */
package com.ixdelio.ddsafety.data.api.base;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownLoadApi {

    /**
     * 下载文件
     * @param range         断点续传头部
     * @param fileUrl       下载地址
     */
    @Streaming  //响应体不整体读入内存，避免下载大文件时出现内存不足的 OOM问题。
    @GET
    Observable<ResponseBody> downloadFile(@Header("RANGE") String range, @Url String fileUrl);
}
