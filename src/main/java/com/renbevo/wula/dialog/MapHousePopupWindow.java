/*
 * Bottom popup card for a house on a map screen. Calls must go build, then setData, then show:
 * build inflates popup_map_house, finds the views and creates the PopupWindow, setData writes a
 * HouseDetails into those views, and show anchors the popup at the bottom of a root view. The
 * whole card is clickable and passes the last HouseDetails given to setData to the
 * OnClickListener.
 */
package com.renbevo.wula.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.function.UserLiveData;

public class MapHousePopupWindow {
    private Context mContext;
    private PopupWindow window;
    private OnClickListener mListener;
    private HouseDetails mHouseDetails;

    ImageView mImgHouse;
    TextView mTvName;
    TextView mTvComm;
    TextView mTvPrice;
    TextView mTvAddress;

    CacheStorage mCacheStorage;

    /**
     * Only stores the context and the cache instance; no views exist until build runs.
     */
    public MapHousePopupWindow(Context context) {
        mContext = context;
        mCacheStorage =  CacheStorage.getInstance();
    }

    public MapHousePopupWindow build() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_map_house, null);
        mImgHouse = view.findViewById(R.id.pupup_house_img);
        mTvName = view.findViewById(R.id.pupup_house_name);
        mTvComm = view.findViewById(R.id.pupup_house_comm);
        mTvPrice = view.findViewById(R.id.pupup_house_price);
        mTvAddress = view.findViewById(R.id.pupup_house_address);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(mHouseDetails);
                }
            }
        });

        window = new PopupWindow(mContext);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(view);
        setPopupSetting(window);

        return this;
    }

    private void setPopupSetting(PopupWindow window) {
        window.setAnimationStyle(R.style.PopupBottomStyle);
        // Focusable and outside-touchable with a background drawable set, even a transparent one,
        // lets outside touches dismiss the popup.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Writes into views that build creates, so calling this before build throws a
     * NullPointerException.
     */
    public MapHousePopupWindow setData(HouseDetails details) {
        mHouseDetails = details;
        Glide.with(mContext).load(details.gImgByFace).placeholder(R.drawable.def_normal_load).into(mImgHouse);
        mTvName.setText(details.gName);
        if (!TextUtils.isEmpty(details.gAreaRange)) {
            // The area range gets a square-metre suffix, so "80-120" becomes "80-120㎡"; an empty
            // range clears the field so text from earlier data does not remain.
            mTvAddress.setText(details.gAreaRange + "㎡");
        } else {
            mTvAddress.setText("");
        }

        // For cooperative houses the commission text is shown to everyone when isZhenJiangCity is
        // true, and elsewhere only to users who are both logged in and authenticated; others see a
        // no-permission message. Non-cooperative houses clear the field.
        if (details.isCooperative()) {
            if (LocalStorage.getInstance().isZhenJiangCity()) {
                mTvComm.setText(details.getExpenseAmount());
            } else {
                if (UserLiveData.getInstance().isUserLogin() && UserLiveData.getInstance().isUserAuth()) {
                    mTvComm.setText(details.getExpenseAmount());
                } else {
                    mTvComm.setText("暂无权限查看");
                }
            }
        } else {
            mTvComm.setText(null);
        }

        // The price is only shown when it is non-empty and not "0". Otherwise mTvPrice is
        // cleared.
        if (!TextUtils.isEmpty(details.gRefPrice) && !"0".equals(details.gRefPrice)) {
            // The price is wrapped in big-font markup followed by the per-square-metre unit, so
            // "15000" renders as a large 15000 then 元/㎡.
            mTvPrice.setText(Html.fromHtml("<font><big>" + details.gRefPrice + "</big></font>元/㎡" ));
        } else {
            mTvPrice.setText("");
        }

        return this;
    }

    public MapHousePopupWindow show(View rootView) {
        // If build was never called, show does nothing and still returns this.
        if (window != null) {
            window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick(HouseDetails details);
    }
}
