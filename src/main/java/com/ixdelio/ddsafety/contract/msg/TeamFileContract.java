/*
 * Declares the team-file contract. The presenter lists a team's files page by page, deletes one
 * file, and uploads through two calls. uploadTeamFile answers through uploadFileFinish with an
 * UploadFileEntity, while uploadToServer takes an UploadFile request and answers through
 * uploadServer.
 */
package com.ixdelio.ddsafety.contract.msg;

import com.ixdelio.ddsafety.data.api.msg.request.UploadFile;
import com.ixdelio.ddsafety.data.entity.msg.TeamFileEntity;
import com.ixdelio.ddsafety.data.entity.msg.UploadFileEntity;
import com.ixdelio.ddsafety.presenter.BasePresenter;
import com.ixdelio.ddsafety.ui.base.BaseView;

/**
 * 群文件
 */

public interface TeamFileContract {

    interface View extends BaseView {

        //群文件获取成功
        void getFileFinish(TeamFileEntity data);

        //删除成功
        void delFile();

        //选择的文件
        void uploadFileFinish(UploadFileEntity entity);

        //上传服务器成功
        void uploadServer();

    }

    /**
     * delFile needs the account id as well as the team and file ids.
     */
    interface Presenter extends BasePresenter {


        /**
         * 群文件列表获取
         *
         * @param teamId
         * @param page
         * @param pageSize
         */
        void getTeamFile(String teamId, int page, int pageSize);


        /**
         * 删除群文件
         */
        void delFile(String accid, String teamId, String fileId);


        //上传群文件
        void uploadTeamFile(String file);

        //上传服务器
        void uploadToServer(UploadFile entity);
    }
}
