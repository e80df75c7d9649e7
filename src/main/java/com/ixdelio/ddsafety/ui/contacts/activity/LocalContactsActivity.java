/*
 * Lists the phone's contacts so the user can pick some and pass their numbers on to
 * IdentifyActivity. On Android M and up, initData asks for READ_CONTACTS. Once permission is
 * granted, either at once or in onRequestPermissionsResult, readContacts reads the phone rows,
 * tags each entry with an index letter taken from its name's pinyin, sorts the entries and sets a
 * new adapter. The side bar jumps the list to a letter and widens while it is touched. The right
 * title button sends the adapter's selected phones under accid with isContacts true, then closes
 * this screen.
 */
package com.ixdelio.ddsafety.ui.contacts.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.hy.libs.utils.JumpUtil;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.contacts.LocalContactsEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.base.BaseActivity;
import com.ixdelio.ddsafety.ui.contacts.adapter.LocalContactsAdapter;
import com.ixdelio.ddsafety.util.EmptyUtils;
import com.ixdelio.ddsafety.widget.CharacterParser;
import com.ixdelio.ddsafety.widget.NewSideBar;
import com.ixdelio.ddsafety.widget.PinyinComparator;
import com.pickerview.lib.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalContactsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.contacts_lv)
    ListView contactsLv;
    @Bind(R.id.side_bar)
    NewSideBar sideBar;
    /**
     * Replaced by the new list that controlDataSort returns, so the adapter holds the sorted copy.
     */
    private List<LocalContactsEntity> contactsList;
    private LocalContactsAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_contacts);
    }

    @Override
    protected void initUI() {
        setTitle("手机通讯录");
        setRightTitle("完成", this);
        initSideBar();
    }


    private void initSideBar() {
        sideBar.setOnTouchingLetterChangedListener(new NewSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 stands for no adapter yet or no entry for that letter. In that case the list
                // does not move, but the bar still widens.
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    contactsLv.setSelection(position + 1);
                }
                ViewGroup.LayoutParams layoutParams = sideBar.getLayoutParams();
                // The bar widens to 150dp while a letter is touched, and onTouchingLetterAfter
                // shrinks it back to 30dp.
                layoutParams.width = DensityUtil.dip2px(LocalContactsActivity.this, 150);
                sideBar.setLayoutParams(layoutParams);
            }

            @Override
            public void onTouchingLetterAfter() {
                ViewGroup.LayoutParams layoutParams = sideBar.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(LocalContactsActivity.this, 30);
                sideBar.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void initData() {
        contactsList = new ArrayList<>();
        characterParser = new CharacterParser();
        pinyinComparator = new PinyinComparator();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 19 must match the case in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(LocalContactsActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                //申请READ_CONTACTS权限
                ActivityCompat.requestPermissions(LocalContactsActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                        19);
            } else {
                readContacts();
            }
        } else {
            readContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 19:
                //匹配请求码
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readContacts();
                } else {
                    Toasts.showShort(MApplication.getAppContext(), "请开启添加手机联系人的相关权限");
                }
        }
    }

    @Override
    protected void fillData() {

    }


    //读取通讯录的全部联系人
    private void readContacts() {
        Cursor cursor = null;
        // Cleared first so that a second read does not append duplicates.
        contactsList.clear();
        try {
            // 查询联系人数据  
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                    "display_name ASC");
            // Each Phone row is one number, so a contact with two numbers gives two entries with
            // the same name.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // 获取联系人姓名  
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // 获取联系人手机号  
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "");
                    contactsList.add(new LocalContactsEntity(name,number));
                } while (cursor.moveToNext());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The sort order comes from pinyinComparator over the tags set in filledData, not from the
        // query's display_name order.
        contactsList = controlDataSort(contactsList);
        //展示到ListView中
        adapter = new LocalContactsAdapter(contactsList);
        contactsLv.setAdapter(adapter);
        contactsLv.setOnItemClickListener(this);
    }

    private List<LocalContactsEntity> controlDataSort(List<LocalContactsEntity> datas) {
        datas = filledData(datas);
        // 根据a-z进行排序源数据
        Collections.sort(datas, pinyinComparator);
        return datas;
    }

    @Override
    public void onClick(View v) {
        //完成
        if (adapter != null && EmptyUtils.isNotEmpty(adapter.getPhones())) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("accid", (ArrayList<String>) adapter.getPhones());
            bundle.putBoolean("isContacts", true);

            JumpUtil.overlay(this, IdentifyActivity.class, bundle);
            finish();
        } else {
            showError("请选择一位好友");
        }

    }


    /**
     * Builds new entities that copy the name and phone and add a sort letter. For example, if
     * getSelling returns "zhangsan", the letter is "Z". If it returns "123", then "1" fails the
     * [A-Z] test and the letter becomes "#".
     */
    private List<LocalContactsEntity> filledData(List<LocalContactsEntity> dateList) {

        List<LocalContactsEntity> mSortList = new ArrayList<>();
        for (LocalContactsEntity bean : dateList) {
            LocalContactsEntity sortModel = new LocalContactsEntity();
            sortModel.setName(bean.getName());
            sortModel.setPhone(bean.getPhone());
            // 汉字转换成拼音   
            String pinyin = characterParser.getSelling(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母  
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection lives in the adapter. onClick later reads it back through getPhones.
        adapter.setSelectIndex(position);
    }
}
