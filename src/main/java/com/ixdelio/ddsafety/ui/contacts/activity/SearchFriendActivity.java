/*
 * Lets the user look up a friend by a typed keyword or by a phone number picked from the contacts,
 * and offers an invite instead when the search reports a specific error. The keyboard's search
 * action and a picked contact both call goRequest, which hands the keyword to the presenter. The
 * presenter answers through searchFinish, which opens AddFriendActivity with the first result, or
 * through showError. The activity is the click listener for both the add-contacts row and the
 * invite dialog's confirm button, so onClick tells them apart by view id.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.ResourceUtils;
import com.hy.libs.utils.Strings;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.contacts.SearchFriendContract;
import com.ixdelio.ddsafety.data.entity.contacts.SearchFriEntity;
import com.ixdelio.ddsafety.presenter.contacts.SearchFriPresenteImpl;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.widget.AlertDialog;
import com.ixdelio.ddsafety.widget.MLoadingDialog;

import java.util.ArrayList;

public class SearchFriendActivity extends BaseActivity implements SearchFriendContract.View, TextWatcher, android.view.View.OnClickListener {
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.tiele_title)
    TextView tieleTitle;
    private SearchFriPresenteImpl presenter;

    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Built on first use by showInviteDialog and then reused; only its message changes between
     * shows.
     */
    private AlertDialog inviteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
    }

    @Override
    protected void initUI() {
        // The same presenter instance goes into both basePresenter and the typed presenter field;
        // goRequest uses the typed field.
        basePresenter = presenter = new SearchFriPresenteImpl(this);
        tieleTitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.tv_add_friend));
        etSelect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // The IME search action is always consumed (returns true), even when the field is
                // empty and no search is sent; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理搜索逻辑
                    if (!TextUtils.isEmpty(etSelect.getText().toString())) {
                        goRequest(etSelect.getText().toString());
                    }

                    isSearch = true;
                }
                return isSearch;
            }
        });
        etSelect.addTextChangedListener(this);
    }

    /**
     * 搜索信息
     */
    private void goRequest(String keyword) {
        // Passes the keyword with the fixed arguments 0 and 10; the result comes back through
        // searchFinish or showError.
        presenter.goSearchFri(keyword, 0, 10);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * 搜索完成
     */
    @Override
    public void searchFinish(SearchFriEntity searchFriEntity) {
        Bundle mBundle = new Bundle();
        /** 传递Serializable数据 */
        mBundle.putSerializable("friendmsg", searchFriEntity.getList().get(0));
        JumpUtil.overlay(this, AddFriendActivity.class, mBundle);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon is visible while Strings.isNull holds for the trimmed text and is hidden
        // otherwise.
        if (Strings.isNull(etSelect.getText().toString().trim())) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    @OnClick(R.id.layout_add_contacts)
    public void onClick(View v) {
        // Any id other than layout_add_contacts is treated as the invite dialog's confirm button,
        // because showInviteDialog registers this activity as that button's listener.
        switch (v.getId()) {
            case R.id.layout_add_contacts://添加本地通讯录联系人
                startActivity(new Intent(this, LocalContactsActivity.class));
                break;
            default://邀请对话框的确定按钮
                // The trimmed search text is sent to IdentifyActivity as a one-item accid list,
                // with isContacts set to true.
                ArrayList<String> accid = new ArrayList<>();
                accid.add(etSelect.getText().toString().trim());
                Bundle mBundle2 = new Bundle();
                mBundle2.putStringArrayList("accid", accid);
                mBundle2.putBoolean("isContacts", true);
                JumpUtil.overlay(this, IdentifyActivity.class, mBundle2);
                break;
        }
    }

    /**
     * 显示提示邀请对话框
     */
    private void showInviteDialog(String msg) {
        if (null == inviteDialog) {
            inviteDialog = new AlertDialog(this).builder();
            // The dialog can't be cancelled, so only its two buttons close it; the negative
            // button's listener does nothing itself.
            inviteDialog.setCancelable(false);
            inviteDialog.setTitle("提示")
                    .setPositiveButton("确定", this)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
        inviteDialog.setMsg(msg);

        inviteDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request code 19, a granted first permission opens the contact picker; any other
            // result, including an empty results array, shows a toast instead.
            case 19:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectContacts();
                } else {
                    Toasts.showShort(MApplication.getAppContext(), "请开启添加手机联系人的相关权限");
                }
                break;
        }
    }

    /**
     * 选择联系人
     */
    private void selectContacts() {
        // Launched with request code 0. onActivityResult does not check the code and treats any
        // RESULT_OK result as a picked contact.
        startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI),
                0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取Intent中的Uri
        if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            // The picked contact's Uri; its _ID column is used to find that contact's rows in the
            // phone table.
            Uri contactData = data.getData();
            // 查询得到Cursor
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            // 获取联系人电话号码
            String usernumber = null;

            Cursor phone = null;

            // A failure while reading the id or querying the phones is only logged; phone then
            // stays null and nothing is searched.
            try {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (phone != null) {
                // The contact's first number is put in the search field and searched.
                while (phone.moveToNext()) {

                    usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    etSelect.setText(usernumber);
                    goRequest(usernumber);
                    break;
                }
            }
        }
    }

    @Override
    public void showError(String errStr) {
        // Only the exact error string 1001 closes the loading dialog and opens the invite dialog,
        // whose text asks whether to invite the unregistered number; every other error is passed
        // to the base class.
        if (errStr.equals("1001")) {
            MLoadingDialog.dismiss();
            showInviteDialog("该手机号还未注册,是否邀请?");
        } else
            super.showError(errStr);
    }
}
