/*
 * Screen where the user rates a garden on five criteria, writes a comment and submits it through
 * CommentPresenter. Each rating bar updates its own score label and recomputes the overall average
 * shown in ratingbarView and mTvScore. A text watcher keeps a character counter current, and the
 * checkbox sets the anonymity flag. Submission needs non-empty text and a non-zero rating on all
 * five bars. The presenter answers through submitSuccess or showToast, and both of them hide the
 * progress shown at submit.
 */
package com.renbevo.wula.module.house;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.house.CommentPresenter;
import com.renbevo.wula.mvp.view.house.CommentView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.RatingView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class HouseCommentActivity extends BaseMvpActivity<CommentView, CommentPresenter> implements CommentView {
    @BindView(R.id.hc_tv_score)
    TextView mTvScore;
    @BindView(R.id.ratingbar_view)
    RatingView ratingbarView;
    @BindView(R.id.ratingbar_1)
    RatingView mRatingbar1;
    @BindView(R.id.hc_tv_score_1)
    TextView mTvScore1;
    @BindView(R.id.ratingbar_2)
    RatingView mRatingbar2;
    @BindView(R.id.hc_tv_score_2)
    TextView mTvScore2;
    @BindView(R.id.ratingbar_3)
    RatingView mRatingbar3;
    @BindView(R.id.hc_tv_score_3)
    TextView mTvScore3;
    @BindView(R.id.ratingbar_4)
    RatingView mRatingbar4;
    @BindView(R.id.hc_tv_score_4)
    TextView mTvScore4;
    @BindView(R.id.ratingbar_5)
    RatingView mRatingbar5;
    @BindView(R.id.hc_tv_score_5)
    TextView mTvScore5;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.hc_et_comment)
    EditText mEditText;
    @BindView(R.id.m_tv_left_num)
    TextView mTvNum;

    /**
     * Read from the "gardenId" extra in initParams and sent with the comment; it is null if the
     * caller set no such extra.
     */
    String gardenId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_comment;
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void initParams() {
        super.initParams();
        gardenId = getIntent().getStringExtra("gardenId");
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("发表点评", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new MaterialDialog.Builder(HouseCommentActivity.this)
                                .title("点评未发布，确定放弃吗？")
                                .positiveText("确认")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        finish();
                                    }
                                })
                                .negativeText("取消")
                                .show();
                    }
                });
        // Listeners are attached from initTitleBar, which needs the bound views to be set before
        // initTitleBar runs.
        setListener();
    }

    private void setListener() {
        mRatingbar1.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The float rating is truncated to an int for the label, e.g. 3.5 shows as "3分",
                // while the average below uses the exact value.
                mTvScore1.setText((int) ratingCount + "分");
                countRatingValue();
            }
        });
        mRatingbar2.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mTvScore2.setText((int) ratingCount + "分");
                countRatingValue();
            }
        });
        mRatingbar3.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mTvScore3.setText((int) ratingCount + "分");
                countRatingValue();
            }
        });
        mRatingbar4.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mTvScore4.setText((int) ratingCount + "分");
                countRatingValue();
            }
        });
        mRatingbar5.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mTvScore5.setText((int) ratingCount + "分");
                countRatingValue();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters after every edit, so typing, deleting and pasting all update
                // the counter, e.g. 57 characters show "57/200".
                mTvNum.setText(editable.length() + "/200");
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Kept in step with every toggle, so submit reads the current choice without
                // querying the checkbox.
                if (b) isAnonymous = 1;
                else isAnonymous = 0;
            }
        });

    }

    @OnClick({R.id.hc_btn_submit, R.id.hc_tv_comment_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hc_tv_comment_rule:
                String content = getString(R.string.dialog_comment_info);
                // The string resource holds literal backslash-n pairs; they are turned into real
                // line breaks before the dialog shows the text.
                content = content.replace("\\n", "\n");
                new MaterialDialog.Builder(this)
                        .title("屋拉楼盘点评规则")
                        .content(content)
                        .positiveText("确定")
                        .show();

                break;
            case R.id.hc_btn_submit:
                // The text is trimmed, so a comment of only spaces counts as empty and is
                // rejected.
                String desc = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showShortToast("请输入评论内容");
                    return;
                }
                // A rating of zero on any bar is treated as not yet given, so all five bars must
                // be set before submitting.
                if (mRatingbar1.getRating() == 0 || mRatingbar2.getRating() == 0 || mRatingbar3.getRating() == 0
                        || mRatingbar4.getRating() == 0 || mRatingbar5.getRating() == 0) {
                    ToastUtils.showShortToast("请完善评分");
                    return;
                }
                // Progress stays visible until the presenter calls submitSuccess or showToast,
                // each of which hides it.
                showProgress();
                presenter.newGardenComment(gardenId, desc, isAnonymous, mRatingbar1.getRating(), mRatingbar2.getRating(), mRatingbar3.getRating(), mRatingbar4.getRating(), mRatingbar5.getRating());
                break;
        }
    }

    /**
     * 1 when the comment is anonymous, otherwise 0
     */
    int isAnonymous = 0;

    private void countRatingValue() {
        // Averages the five ratings, e.g. 4, 3, 4, 3 and 3 give 17 / 5 = 3.4.
        float value = (mRatingbar1.getRating() + mRatingbar2.getRating() + mRatingbar3.getRating()
                + mRatingbar4.getRating() + mRatingbar5.getRating()) / 5;
        // Formats to one decimal with Locale.ROOT, so the separator is always a dot; the parsing
        // and substring below rely on that dot.
        String score = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
        float star = Float.parseFloat(score);
        // Whole and half values such as 3.0 or 3.5 are shown on the stars as they are.
        if (star % 0.5 == 0) {
            ratingbarView.setRating(Float.parseFloat(score));
        } else {
            // show a half star for any non-half fraction
            String point = score.substring(score.indexOf("."), score.length());
            // Replaces the fractional part with .5, so 3.4 becomes 3.5 and 3.1 also becomes 3.5;
            // the text label below still shows the exact "3.4".
            ratingbarView.setRating(Float.parseFloat(score.replace(point, ".5")));
        }
        mTvScore.setText(score);
    }

    @Override
    public void submitSuccess() {
        hideProgress();
        // RESULT_OK tells the calling screen that the comment was posted.
        setResult(RESULT_OK);
        ToastUtils.showShortToast("感谢您的评价");
        finish();
    }

    @Override
    public void showToast(String error) {
        hideProgress();
        ToastUtils.showShortToast(error);
    }
}
