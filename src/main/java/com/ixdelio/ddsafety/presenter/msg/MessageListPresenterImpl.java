/*
 * Presents the notice-message screens: it fetches a page of messages or one message's detail
 * through NoticeMsgApi, does the network work on the IO scheduler and delivers each result on the
 * Android main thread to whichever view it was built with. Each instance holds one of its two
 * views, chosen by the constructor, and destroy clears both so late callbacks find null and skip
 * UI work. markMail and the static mailCount keep the shared Constant.notReadNum in step with the
 * server: mailCount sets it from the server's count and each successful mark lowers it by one.
 */
package com.ixdelio.ddsafety.presenter.msg;

import com.google.gson.internal.LinkedTreeMap;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.msg.MessageListContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.msg.NoticeMsgApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.MessageEntity;
import com.ixdelio.ddsafety.data.entity.PageEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageListPresenterImpl implements MessageListContract.Presenter {


    private MessageListContract.MsgDetailView msgDetailView;
    private MessageListContract.View view;

    /**
     * Detail-screen constructor; view stays null, so getMessages, which binds to view as an
     * activity, must not be called on an instance built this way.
     */
    public MessageListPresenterImpl(MessageListContract.MsgDetailView msgDetailView) {
        this.msgDetailView = msgDetailView;
    }

    /**
     * List-screen constructor; msgDetailView stays null, so getMsgDetail must not be called on an
     * instance built this way.
     */
    public MessageListPresenterImpl(MessageListContract.View view) {
        this.view = view;
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Nulling both views lets a response still in flight see null and skip its view calls
        // instead of touching a finished screen.
        view = null;
        msgDetailView = null;
    }

    @Override
    public void onError(String message) {
        // Reports through a short toast on the application context, so it works even after destroy
        // has cleared the views.
        Toasts.showShort(MApplication.getAppContext(), message);
    }

    @Override
    public void getMessages(int pages, int rows) {
        RetrofitApiFactory.createApi(NoticeMsgApi.class)
                .getMessages(pages, rows)
                .compose(((RxAppCompatActivity) view).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<PageEntity<MessageEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        if (view!=null)
                            view.hideProgress();
                        // Qualified because the anonymous subscriber declares its own onError, and
                        // Java stops at the innermost class with a method of that name, so an
                        // unqualified call would not reach this presenter's String overload.
                        MessageListPresenterImpl.this.onError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        if (view!=null){
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onNext(BaseData<PageEntity<MessageEntity>> baseData) {
                        // errcode 0 marks success; a null or empty list leaves the view untouched,
                        // so a page past the end shows nothing new and no error.
                        if (baseData.geterrcode() == 0) {
                            if (view!=null&&baseData.getData().getList()!=null&&!baseData.getData().getList().isEmpty())
                                view.showData(baseData.getData());
                        }else {
                            MessageListPresenterImpl.this.onError(baseData.geterrmsg());
                        }
                    }
                });
    }

    @Override
    public void getMsgDetail(String id) {
        RetrofitApiFactory.createApi(NoticeMsgApi.class)
                .getMsgDetail(id)
                .compose(((RxAppCompatActivity) msgDetailView).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData<MessageEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        if (msgDetailView!=null)
                            msgDetailView.hideProgress();
                        MessageListPresenterImpl.this.onError(ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        if (msgDetailView!=null)
                            msgDetailView.hideProgress();
                    }

                    @Override
                    public void onNext(BaseData<MessageEntity> baseData) {
                        if (baseData.geterrcode()==0){
                            if (msgDetailView!=null&&baseData.getData()!=null)
                                msgDetailView.showData(baseData.getData());
                        }else {
                            MessageListPresenterImpl.this.onError(baseData.geterrmsg());
                        }
                    }
                });
    }

    @Override
    public void markMail(String messageId) {
        RetrofitApiFactory.createApi(NoticeMsgApi.class)
                .markMail(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        if (baseData.geterrcode()==0){
                            // Each successful mark lowers the shared unread counter by one until
                            // mailCount next replaces it with the server's figure.
                            Constant.notReadNum--;
                        }
                    }
                });
    }

    public static void mailCount(){
        RetrofitApiFactory.createApi(NoticeMsgApi.class)
                .mailCount("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReSubscriber<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        if (baseData.geterrcode() == 0) {
                            // Untyped data arrives as Gson's LinkedTreeMap, where JSON numbers
                            // become Double; a count of 5 reads as 5.0, turns into the string
                            // "5.0", parses back to 5.0 and intValue gives 5.
                            Constant.notReadNum = Double.valueOf(String.valueOf(((LinkedTreeMap) baseData.getData()).get("count"))).intValue();
                        }
                    }
                });
    }

}
