/*
 * Edits the user's profile. The screen is filled from a UserInfoEntity passed in the "entity"
 * extra, and the user changes nickname, gender, company, signature and avatar. Saving writes the
 * fields back into that entity and hands it to UserPresenterImpl. A single onClick serves the
 * annotated views, the exit dialog and the listener given to setRightTitle, and any id it does not
 * list counts as save. Picking an avatar may first need runtime permissions; the picker result
 * then replaces head_url. updateInfoSuccess closes the screen.
 */
package com.ixdelio.ddsafety.ui.mine.userinfo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.UserContract;
import com.ixdelio.ddsafety.data.entity.mine.UserInfoEntity;
import com.ixdelio.ddsafety.presenter.user.UserPresenterImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.AlertDialog;

import java.util.ArrayList;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserContract
        .UpdateInfoView {

    @Bind(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @Bind(R.id.et_nick_name)
    EditText etNickName;
    @Bind(R.id.layout_son)
    LinearLayout layoutSon;
    @Bind(R.id.iv_son)
    ImageView ivSon;
    @Bind(R.id.layout_woman)
    LinearLayout layoutWoman;
    @Bind(R.id.iv_woman)
    ImageView ivWoman;
    @Bind(R.id.et_firm_name)
    EditText etFirmName;
    @Bind(R.id.et_phone)
    TextView etPhone;
    @Bind(R.id.et_user_describe)
    EditText etUserDescribe;
    @Bind(R.id.tiele_title)
    TextView tvTitle;
    /**
     * true means the male row is chosen; it decides whether sex 1 or 2 is written when saving.
     */
    private boolean isCurrentSonSelect = true;//默认男
    private UserInfoEntity entity;
    private UserPresenterImpl userPresenter;
    /**
     * Request code for the photo picker result, separate from code 19, which is used for the
     * permission request.
     */
    private static final int REQUEST_CAMERA_CODE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
    }

    @Override
    @OnClick({R.id.et_phone, R.id
            .iv_user_icon, R.id.btn_exit, R.id.layout_son, R.id.layout_woman})
    public void onClick(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.et_phone:
                it = new Intent(this, UpdatePhone1Activity.class);
                break;

            case R.id.iv_user_icon:
                // From API 23, camera and storage access must be granted at runtime. Below that,
                // the picker opens at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), "android" +
                            ".permission.CAMERA");
                    int storagePermission = ContextCompat.checkSelfPermission(getApplicationContext(), "android" +
                            ".permission.READ_EXTERNAL_STORAGE");
                    // Both permissions must already be granted to skip the request. Otherwise both
                    // are requested under code 19, and the answer arrives in
                    // onRequestPermissionsResult.
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED)
                        selectImgs();
                    else
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{"android" +
                                ".permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"}, 19);
                } else selectImgs();
                break;
            case R.id.btn_exit:
                new AlertDialog(this).builder().setTitle("提示").setMsg("是否退出登录?").setNegativeButton
                        ("确定", this).show();
                break;

            case R.id.layout_son:
                if (!isCurrentSonSelect) {
                    isCurrentSonSelect = true;
                    ivSon.setImageResource(R.mipmap.img_select);
                    ivWoman.setImageResource(R.mipmap.img_un_select);
                }

                break;

            case R.id.layout_woman:
                if (isCurrentSonSelect) {
                    isCurrentSonSelect = false;
                    ivSon.setImageResource(R.mipmap.img_un_select);
                    ivWoman.setImageResource(R.mipmap.img_select);
                }
                break;

            // The exit dialog gets this activity as its listener, so its button click comes back
            // into this method; a view with this id leads to the login screen.
            case R.id.btn_neg:
                MApplication.getInstance().gotoLogin();
                break;
            // Any id not listed above is handled as saving, as is a click on the listener passed
            // to setRightTitle in initUI.
            default:
                //设置用户信息
                entity.setNick_name(etNickName.getText().toString().trim());
                if (isCurrentSonSelect)
                    entity.setSex(1);
                else
                    entity.setSex(2);
                entity.setCompany(etFirmName.getText().toString().trim());
                entity.setPersonal_signature(etUserDescribe.getText().toString().trim());
                // A head_url containing "http" is taken as already remote, so only updateInfo
                // runs. Otherwise it is a path set by onActivityResult, and the entity goes to
                // upload instead.
                if (entity.getHead_url().contains("http")) {
                    userPresenter.updateInfo(entity);
                } else
                    userPresenter.upload(entity);
                break;
        }
        if (it != null) startActivity(it);
    }

    /**
     * 权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 19) {
            // Only the first result is checked. If the request was interrupted, the array can be
            // empty, and the toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectImgs();
            } else
                Toasts.showShort(MApplication.getAppContext(), "请开启相册权限");
        }
    }

    private void selectImgs() {
        PhotoPickerIntent intent = new PhotoPickerIntent(UserInfoActivity.this);
        // Multi-select mode, limited to one image by setMaxTotal, with a camera option shown.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setMaxTotal(1);//只选一张
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    @Override
    protected void initUI() {
        // May be null when the caller passed no entity; initUserInfo then starts from an empty
        // one.
        entity = (UserInfoEntity) getIntent().getSerializableExtra("entity");
        tvTitle.setText("个人信息");
        setRightTitle("完成", this);
        initUserInfo();
    }

    private void initUserInfo() {
        if (entity == null) entity = new UserInfoEntity();
        etNickName.setText(entity.getNick_name());
        etPhone.setText(entity.getPhone());
        // Gender 0 and 1 both select male, and 2 selects female; each case also sets sex to match.
        // For example, gender 0 shows the male row checked and sets sex 1. Other values leave the
        // flag and images as they were.
        switch (entity.getGender()) {
            case 0://未知 - 默认男
            case 1://男
                isCurrentSonSelect = true;
                entity.setSex(1);
                ivSon.setImageResource(R.mipmap.img_select);
                ivWoman.setImageResource(R.mipmap.img_un_select);
                break;
            case 2://女
                isCurrentSonSelect = false;
                entity.setSex(2);
                ivSon.setImageResource(R.mipmap.img_un_select);
                ivWoman.setImageResource(R.mipmap.img_select);
                break;
        }
        etFirmName.setText(entity.getCompany());
        etUserDescribe.setText(entity.getPersonal_signature());
        // Shows head_url cropped to a circle in ivUserIcon, passing R.mipmap.head as the default
        // image.
        GlideShowImageUtils.displayCircleNetImage(this, entity.getHead_url(), ivUserIcon, R.mipmap
                .head);
    }

    @Override
    protected void initData() {
        userPresenter = new UserPresenterImpl(this);
        basePresenter = userPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA_CODE) {
            // The picker returns chosen paths in the "select_result" extra; with setMaxTotal(1),
            // only the first entry is used.
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (list.size() > 0) {
                String filePath = list.get(0);
                // Storing a local path here, which lacks "http", makes the next save take the
                // upload branch.
                entity.setHead_url(filePath);
                //显示
                GlideShowImageUtils.displayCircleNetImage(this, filePath, ivUserIcon, R.mipmap
                        .head);
            }
        }
    }

    @Override
    protected void fillData() {

    }

    /**
     * 更新用户信息接口回调
     */
    @Override
    public void updateInfoSuccess() {
        // Closes the screen right after the success message.
        showError("操作成功");
        finish();
    }

}
