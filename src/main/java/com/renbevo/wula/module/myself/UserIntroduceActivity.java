/*
 * Lets the user edit a personal introduction. initTitleBar sets the title, adds a menu whose
 * finish item sends the trimmed text to UserViewModel, keeps a character counter under the field,
 * and then subscribes to the view model. A failed update shows its message and hides the spinner;
 * a successful one returns RESULT_OK to the caller and closes the screen.
 */
package com.renbevo.wula.module.myself;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.UserViewModel;

import org.json.JSONObject;

public class UserIntroduceActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num_limit)
    TextView tvNumLimit;
    private UserViewModel mUserViewModel;

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("个人简介");
        initToolbar(toolbar);
        toolbar.inflateMenu(R.menu.menu_user_introduce);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_user_finish:
                        // Whitespace-only input trims to empty and is rejected with a prompt
                        // instead of being sent.
                        String content = etContent.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShortToast("请填写个人简介");
                        } else {
                            mUserViewModel.handlerUpdateStoreIntroduce(content);
                        }
                        // Only the finish item is consumed; other items return false.
                        return true;
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter uses the untrimmed length, e.g. 12 characters show "12/ 60"; the 60
                // is only a label, and the counter first changes after the first edit.
                tvNumLimit.setText(editable.length() + "/ 60");
            }
        });
        // toObserve assigns mUserViewModel, which the menu handler needs; it runs here, before any
        // menu click can reach that handler.
        toObserve();
    }

    private void toObserve() {
        // The view model is scoped to this activity, so it is kept across configuration changes.
        mUserViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        mUserViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showShortToast(s);
                hideProgress();
            }
        });
        mUserViewModel.getUpdateData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                ToastUtils.showShortToast("更新成功!");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_introduce;
    }
}
