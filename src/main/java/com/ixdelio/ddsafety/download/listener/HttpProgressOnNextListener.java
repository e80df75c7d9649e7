/*
 * Callbacks a task reports through: a start signal, each result, completion, failure, and progress
 * given as an amount read against a count.
 */
package com.ixdelio.ddsafety.download.listener;

public interface HttpProgressOnNextListener<T> {

    void onDownLoadStart();

    /**
     * 成功后回调方法
     * @param t
     */
    void onNext(T t);

    /**
     * 完成回调方法
     */
    void onComplete();
    /**
     * 失败或者错误方法
     */
    void onError(Throwable e);


    void updateProgress(long read,long count);


}
