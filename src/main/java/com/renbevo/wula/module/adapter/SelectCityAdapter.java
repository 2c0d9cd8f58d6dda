/*
 * Lists MapCity entries by name and shows a letter heading only above the first city of each
 * letter group. It uses a letter-to-position map that is supplied together with the data. The
 * overloaded replaceData swaps the list and the map together so the headings line up with the new
 * items.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.MapCity;

import java.util.List;
import java.util.Map;

public class SelectCityAdapter extends BaseQuickAdapter<MapCity, BaseViewHolder> {
    private Map<String, Integer> letterMap;

    public SelectCityAdapter() {
        super(R.layout.adapter_letter_city);
    }

    public void replaceData(Map<String, Integer> letterMap, List<MapCity> data) {
        super.replaceData(data);
        this.letterMap = letterMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapCity item) {
        helper.setText(R.id.tv_name, item.getCityName());
        // setGone's flag means visible here, so true shows the title. The heading appears when the
        // map's index for this letter equals the layout position minus header rows. For example,
        // with one header and {B=3}, the item at layout position 4 gets the title B. The
        // containsKey check runs first, so the Integer is unboxed only when the key exists.
        if (letterMap != null && !TextUtils.isEmpty(item.getCharacter()) && letterMap.containsKey(item.getCharacter()) &&
                letterMap.get(item.getCharacter()) == helper.getLayoutPosition() - getHeaderLayoutCount()) {
            helper.setGone(R.id.tv_title, true).setText(R.id.tv_title, item.getCharacter());
        } else {
            helper.setGone(R.id.tv_title, false);
        }
    }
}
