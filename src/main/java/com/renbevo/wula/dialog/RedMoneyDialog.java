/*
 * Wraps a plain Dialog that shows a sign-in reward from a NewSign. The constructor inflates the
 * dialog and fills in all text at once. show() displays it and closes it automatically after 3000
 * ms. Tapping the banner image closes it sooner, and back or outside touches also cancel it.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.NewSign;
import com.renbevo.wula.utils.CommonUtil;

public class RedMoneyDialog {

    private Context context;
    private final Dialog dialog;
    private final ImageView mIvBannerRedMoney;

    public RedMoneyDialog(Context context, NewSign sign) {
        this.context = context;
        dialog = new Dialog(this.context,R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_red_money);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout layoutOne = dialog.findViewById(R.id.m_rl_banner_red_one);
        RelativeLayout layoutTwo = dialog.findViewById(R.id.m_rl_banner_red_both);
        TextView tvMoneny = dialog.findViewById(R.id.m_tv_rm_money);
        TextView tvPoint = dialog.findViewById(R.id.m_tv_rm_point);
        TextView tvReward = dialog.findViewById(R.id.m_tv_rm_asset);
        TextView tvRewardUnit = dialog.findViewById(R.id.m_tv_rm_asset_sign);
        TextView tvShow = dialog.findViewById(R.id.m_rl_banner_red_info);
        // One value uses the single layout, two values use the double layout. With points 0 and
        // totalReward 5, it shows "+" and the formatted 5 with the 元 unit. With points 10 and
        // totalReward 0, it shows "+10" with 积分. When both are zero, the points branch wins and
        // shows the formatted zero money.
        if(sign.points == 0 || sign.totalReward == 0){
            layoutTwo.setVisibility(View.GONE);
            layoutOne.setVisibility(View.VISIBLE);
            if(sign.points == 0){
                tvReward.setText("+"+ CommonUtil.formatStr(sign.totalReward));
                tvRewardUnit.setText("元");
            }
            else{
                tvReward.setText("+"+ sign.points);
                tvRewardUnit.setText("积分");
            }
        }
        else{
            layoutTwo.setVisibility(View.VISIBLE);
            layoutOne.setVisibility(View.GONE);
            tvMoneny.setText(CommonUtil.formatStr(sign.totalReward));
            tvPoint.setText(sign.points + "");
        }
        // An empty nextStageSet blanks the hint line instead of showing the sentence with no day
        // count.
        if(TextUtils.isEmpty(sign.nextStageSet)){
            tvShow.setText("");
        }
        else{
            tvShow.setText("本月累计签到"+sign.nextStageSet+"天可获得额外奖励");
        }
        mIvBannerRedMoney = dialog.findViewById(R.id.m_iv_banner_red_money);
        mIvBannerRedMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss(){dialog.dismiss();}

    public void show(){
        dialog.show();
        // new Handler() binds to the calling thread's looper, so show must run on a thread that
        // has one. The delayed dismiss is not cancelled if the dialog closes earlier.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3000);
    }
}
