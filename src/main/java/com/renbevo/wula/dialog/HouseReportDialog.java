/*
 * Shows a reward-detail dialog that is built once around the dialog_garden_bonus layout. The
 * constructor inflates the view, looks up its text fields and wraps it in a MaterialDialog; show
 * then fills those fields from a RewardList and opens it, and hide dismisses it. The same view and
 * dialog are reused on every show call, so each field is overwritten per call and the report
 * button's click listener is replaced by the latest one passed in.
 */
package com.renbevo.wula.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.RewardList;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;

public class HouseReportDialog {
    private Context mContext;
    private View view;

    private TextView title;
    private TextView price;
    private TextView date;
    private TextView limit;
    private TextView explain;
    private TextView report;

    private MaterialDialog reportDialog;

    public HouseReportDialog(Context context) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_garden_bonus, null);
        title = view.findViewById(R.id.tv_title);
        price = view.findViewById(R.id.dialog_bonus_price);
        date = view.findViewById(R.id.dialog_bonus_date);
        limit = view.findViewById(R.id.dialog_bonus_limit);
        explain = view.findViewById(R.id.dialog_bonus_explain);
        report = view.findViewById(R.id.dialog_bonus_report);
        reportDialog = new MaterialDialog.Builder(mContext).customView(view, false).build();
    }

    /**
     * type picks one of three titles for 0, 1 and 2; any other value leaves whatever title an
     * earlier call set. The date line joins the begin and end dates, each reformatted with the
     * YYYY_p_MM_p_DD style, around a dash.
     */
    public void show(int type, RewardList needRewardList, View.OnClickListener listener) {
        if (type == 0) {
            title.setText("带看奖励");
        } else if (type == 1) {
            title.setText("下定额外奖励");
        } else if (type == 2) {
            title.setText("成交额外奖励");
        }
        price.setText(needRewardList.getRewardMoney() + "元");
        explain.setText(needRewardList.getExplain());
        date.setText(DateUtils.StringToString(needRewardList.getBeginDate(), DateUtils.DateStyle.YYYY_p_MM_p_DD) +
                "-" + DateUtils.StringToString(needRewardList.getEndDate(), DateUtils.DateStyle.YYYY_p_MM_p_DD));
        String desstr = "";
        // An up-limit that is empty or "-1" counts as unlimited and gives the fixed unlimited
        // text; any other value is put into the top-N sentence, so "10" produces a sentence naming
        // the first 10 achievers.
        if (!TextUtils.isEmpty(needRewardList.getUpLimit()) && !needRewardList.getUpLimit().equals("-1")) {
            desstr = desstr + "前" + needRewardList.getUpLimit() + "名达成者可获得奖励";
        } else {
            desstr = desstr + "不限";
        }

        // The daily-frequency limit follows the same empty-or-"-1" rule and is appended on a new
        // line, in parentheses, after the up-limit text.
        if (!TextUtils.isEmpty(needRewardList.getFreLimit()) && !needRewardList.getFreLimit().equals("-1")) {
            if (TextUtils.isEmpty(desstr)) {
                desstr += "（每日可领" + needRewardList.getFreLimit() + "次）";
            } else {
                desstr = desstr+ "\n" + "（每日可领" + needRewardList.getFreLimit() + "次）";
            }
        } else {
            if (TextUtils.isEmpty(desstr)) {
                desstr += "（每日不限）";
            } else {
                desstr = desstr+ "\n" + "（每日不限）";
            }
        }

        limit.setText(desstr);

        report.setOnClickListener(listener);

        // 设置高度为手机屏幕高度的2/3
        Window win = reportDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Divides before multiplying, so truncation happens first: a 1000 px display gives 333 * 2
        // = 666 px rather than 667. The height is recomputed and applied on every show.
        lp.height = (DensityUtils.getDisplayHeight(mContext) / 3) * 2;
        win.setAttributes(lp);

        reportDialog.show();
    }

    public void hide() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }
}
