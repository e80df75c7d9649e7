/*
 * Pairs an image-compression view and presenter: compressImgs takes file paths, and returnImage
 * receives a list of paths back.
 */
package com.ixdelio.ddsafety.contract.msg;

import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

import java.util.List;

public interface CompressImgsContract {

    interface View extends BaseView {
        //压缩完毕
        void returnImage(List<String> pathes);
    }


    interface Presenter extends BasePresenter {
        //压缩图片
        void compressImgs(List<String> pathes);
    }
}
