/*
 * Runs compressImgs as a one-shot Rx chain whose map step decodes, saves and recycles each bitmap,
 * and hands the collected paths to a subscriber that picks returnImage or showError. The lifecycle
 * hooks are empty, so only the activity binding ends the work early.
 */
package com.ixdelio.ddsafety.presenter.msg;

import android.graphics.Bitmap;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.contract.msg.CompressImgsContract;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.util.Bimp;
import com.ixdelio.ddsafety.util.FileUtils;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Compresses picked images off the main thread. Each image is scaled down by Bimp and saved as a
 * new JPEG under FileUtils.SDPATH; the new paths, in input order, go to view.returnImage. Images
 * that can't be read are skipped; if none is left the view gets showError instead. When the view
 * is an RxAppCompatActivity the work is dropped at its DESTROY event.
 */
public class CompressImagesPresenterImpl implements CompressImgsContract.Presenter {

    private CompressImgsContract.View view;

    public CompressImagesPresenterImpl(CompressImgsContract.View view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onError(String message) {
        // Toasts through the application context, not through the view; only the empty-input check
        // calls it.
        Toasts.showShort(MApplication.getAppContext(), message);
    }

    @Override
    public void compressImgs(final List<String> pathes) {
        // Null or empty input stops here, and the view gets neither callback.
        if (pathes == null || pathes.isEmpty()) {
            onError("请选择图片");
            return;
        }
        // Observable.just emits the list as one item, so map runs once over all paths and onNext
        // fires at most once per call. The chain's subscribeOn puts decoding and file writes on
        // the IO pool, and observeOn returns the result to the main thread for the view.
        Observable<List<String>> observable = Observable.just(pathes)
                .map(new Func1<List<String>, List<String>>() {
                    @Override
                    public List<String> call(List<String> sources) {
                        List<String> results = new ArrayList<>();
                        for (String source : sources) {
                            Bitmap bitmap = Bimp.compressImageFromFile(source);
                            if (bitmap == null) {
                                continue;
                            }
                            String saved = FileUtils.saveBitmap2(bitmap, String.valueOf(System.currentTimeMillis()));
                            // Recycled right after saving so each image's pixels are freed before
                            // the next decode.
                            bitmap.recycle();
                            // A null path counts as a failed save and is skipped like an
                            // unreadable image, so three inputs with one failure give two results.
                            if (saved != null) {
                                results.add(saved);
                            }
                        }
                        return results;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Other view types stay unbound and still get callbacks after the screen is gone.
        if (view instanceof RxAppCompatActivity) {
            observable = observable.compose(((RxAppCompatActivity) view).<List<String>>bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A throw from Bimp or FileUtils inside map fails the whole batch, though files
                // already written stay on disk.
                view.showError("图片处理失败");
            }

            @Override
            public void onNext(List<String> results) {
                if (results.isEmpty()) {
                    view.showError("图片处理失败");
                } else {
                    view.returnImage(results);
                }
            }
        });
    }
}
