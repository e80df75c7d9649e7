/*
 * Collects a name, phone, text and picture paths, then passes them to UserPresenterImpl.feedback
 * on submit. Tapping add checks the storage read permission first on API 23 and up, then opens a
 * multi-select picker limited to the free slots. Each returned path is added to pics and shown as
 * a thumbnail in layoutPics. pics is the state that picking, the add button's visibility and
 * submission all share, and updateInfoSuccess closes the screen.
 */
package com.ixdelio.ddsafety.ui.mine;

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
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.user.UserContract;
import com.ixdelio.ddsafety.presenter.user.UserPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 意见反馈：姓名、联系方式、内容，和至多三张图片。The pictures are uploaded first, then the feedback
 * is sent with their URLs (UserPresenterImpl.feedback).
 */
public class FeedbackActivity extends BaseActivity implements UserContract.UpdateInfoView {
    /**
     * These two request codes only need to differ, so that onActivityResult and
     * onRequestPermissionsResult can each recognise their own callback.
     */
    private static final int REQUEST_PICK = 12;
    private static final int REQUEST_PERMISSION = 20;
    private static final int MAX_PICS = 3;

    @Bind(R.id.tiele_title)
    TextView tvTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.layout_pics)
    LinearLayout layoutPics;
    @Bind(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Holds paths in the order they were picked. This class only appends to it, so its size is the
     * number of MAX_PICS slots already used.
     */
    private final ArrayList<String> pics = new ArrayList<>();
    private UserPresenterImpl userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {
        // The same instance goes into basePresenter and into the typed field, which gives onClick
        // access to feedback.
        basePresenter = userPresenter = new UserPresenterImpl(this);
    }

    @Override
    protected void fillData() {

    }

    @OnClick({R.id.iv_add, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // The runtime check applies only from API 23. Below that, the manifest grant is
                // enough and the picker opens at once.
                if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getApplicationContext(),
                        "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                } else {
                    selectImgs();
                }
                break;
            case R.id.btn_submit:
                // The fields are trimmed, so input made only of spaces arrives as empty strings.
                // The pics list itself is passed along with them.
                userPresenter.feedback(etName.getText().toString().trim(), etPhone.getText().toString().trim(),
                        etContent.getText().toString().trim(), pics);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0 is read. Any outcome other than a grant shows the hint and opens no
            // picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectImgs();
            } else {
                showError("请开启相册权限");
            }
        }
    }

    private void selectImgs() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        // Limits the picker to the free slots: with one picture already chosen, it allows 3 - 1 =
        // 2 more. The add button is hidden once 3 are chosen, so a tap never asks for 0.
        intent.setMaxTotal(MAX_PICS - pics.size());
        intent.setShowCarema(false);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request skips this block and leaves pics and the
        // thumbnails unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK) {
            for (String path : data.getStringArrayListExtra("select_result")) {
                pics.add(path);
                ImageView iv = new ImageView(this);
                // Each thumbnail uses the add button's layout width for both sides and keeps an
                // eighth of it as a right margin. A width of 96 px gives 96×96 images spaced 12 px
                // apart.
                int size = ivAdd.getLayoutParams().width;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 8;
                layoutPics.addView(iv, lp);
                // The picked path goes to the image helper, with default_error passed as the
                // fallback picture.
                GlideShowImageUtils.displayNetImage(this, path, iv, R.mipmap.default_error);
            }
            // The add button goes once the limit is reached.
            ivAdd.setVisibility(pics.size() >= MAX_PICS ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updateInfoSuccess() {
        // showError is used here to show the success text just before the screen finishes.
        showError("提交成功");
        finish();
    }
}
