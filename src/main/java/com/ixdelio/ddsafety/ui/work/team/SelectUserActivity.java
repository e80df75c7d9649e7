/*
 * Searches for a single user by phone number and lets the person confirm that user as the chosen
 * one. initData reads the "selectPhone" intent extra and asks the presenter to search, and
 * pressing Enter searches again with the trimmed text from the search box. The presenter answers
 * through searchFriendSuccess, which fills the result card from the first entity, or through
 * showError, which swaps the card for the no-data text. Confirming leaves the chosen entity as the
 * only item in the shared Constant.entitys list and finishes with result code 10001.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.contract.contacts.FriendsAboutContract;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.presenter.contacts.FriendsAboutPresenterImpl;
import com.ixdelio.ddsafety.ui.base.BaseActivity;

import java.util.List;

/**
 * 描   述：选择用户
 */
public class SelectUserActivity extends BaseActivity implements TextWatcher, FriendsAboutContract.SearchFriendView {
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_firm_name)
    TextView tvFirmName;
    @Bind(R.id.btn_yes)
    Button btnYes;
    @Bind(R.id.layout_have_data)
    LinearLayout layoutHaveData;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * The same instance is also stored in the inherited basePresenter field.
     */
    private FriendsAboutPresenterImpl friendPresenter;
    /**
     * Starts as the intent extra and is replaced with the box's trimmed text on each Enter.
     */
    String selectPhone;
    /**
     * The first search result; it stays null until a search succeeds, and it is what confirming
     * stores.
     */
    private FriendEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        setTitle("搜索用户");
        etSelect.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        basePresenter = friendPresenter = new FriendsAboutPresenterImpl(this);
        selectPhone = getIntent().getStringExtra("selectPhone");
        // If the intent carries no "selectPhone" extra, selectPhone is null and is passed on as
        // is.
        friendPresenter.searchFriend(selectPhone, null);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The search icon shows only while the box is blank after trimming, so "  " shows it and
        // "138" hides it.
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
    public void back(View view) {
        // Backing out returns the same code as confirming, so the result code alone does not tell
        // whether a user was chosen.
        setResult(10001);
        super.back(view);
    }

    @Override
    public void showError(String obj) {
        super.showError(obj);
        // On an error the result card is hidden and only the no-data text is shown.
        tvNoData.setVisibility(View.VISIBLE);
        layoutHaveData.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Enter key starts a search; every key, Enter included, still passes on to the
        // base handling below.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            selectPhone = etSelect.getText().toString().trim();
            friendPresenter.searchFriend(selectPhone, null);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void searchFriendSuccess(List<FriendEntity> list) {
        tvNoData.setVisibility(View.GONE);
        layoutHaveData.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.VISIBLE);
        // At least one entry is expected; only the first is shown and kept for confirmation.
        entity = list.get(0);
        tvFirmName.setText(entity.getCompany());
        GlideShowImageUtils.displayCircleNetImage(this, entity.getHead_url(), ivHead, R.mipmap.head);
        tvName.setText(entity.getNick_name());
        // Only the value "2" selects the woman icon, so any other value, null included, falls
        // through to the other icon.
        if ("2".equals(entity.getSex())) {
            //女
            ivSex.setImageResource(R.mipmap.ic_woman);
        } else {
            ivSex.setImageResource(R.mipmap.ic_son);
        }
        tvDetail.setText(entity.getPersonal_signature());
        tvPhone.setText(entity.getPhone());
    }

    @OnClick(R.id.btn_yes)
    public void onViewClicked() {
        //确定
        Constant.entitys.clear();
        Constant.entitys.add(entity);
        setResult(10001);
        finish();

    }
}
