/*
 * Binds custom-made request items into the item_custom_made layout through BaseQuickAdapter. Each
 * row shows one of two icons, depending on whether it is the first item in the data, and a single
 * description line joined from its non-empty parts.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.PersonalTailor;

public class GardenCustomMadeAdapter extends BaseQuickAdapter<PersonalTailor, BaseViewHolder> {

	public GardenCustomMadeAdapter() {
		super(R.layout.item_custom_made);
	}

	@Override
	protected void convert(BaseViewHolder helper, PersonalTailor item) {
		// The row whose id matches the first data item gets loupan_1 and every other row gets
		// loupan_2; convert runs only for existing items, so get(0) has data.
		if (getData().get(0).getId()==item.getId()) {
			helper.setImageResource(R.id.m_iv_icon, R.drawable.loupan_1);
		} else {
			helper.setImageResource(R.id.m_iv_icon, R.drawable.loupan_2);
		}
		// Parts are joined with four spaces, skipping empty ones, e.g. county "A", no garden,
		// price 10000 to 15000 and tag "T" give "A    10000-15000元/㎡    T".
		StringBuffer stringBuffer=new StringBuffer();
		if(!TextUtils.isEmpty(item.getCountyTxt())){
			stringBuffer.append(item.getCountyTxt());
		}
		if(!TextUtils.isEmpty(item.getWantGarden())){
			if(stringBuffer.toString().length()>0){
				stringBuffer.append("    ");
			}
			stringBuffer.append(item.getWantGarden());
		}
		// The price range is shown only when the upper bound is positive, and the lower bound is
		// printed as-is.
		if(item.getPriceUpper()>0){
			if(stringBuffer.toString().length()>0){
				stringBuffer.append("    ");
			}
			stringBuffer.append(item.getPriceLower());
			stringBuffer.append("-");
			stringBuffer.append(item.getPriceUpper());
			stringBuffer.append("元/㎡");
		}
		if(!TextUtils.isEmpty(item.getTagTxt())){
			if(stringBuffer.toString().length()>0){
				stringBuffer.append("    ");
			}
			stringBuffer.append(item.getTagTxt());
		}
		helper.setText(R.id.m_tv_desc, stringBuffer.toString());
		// Registers the right view for child clicks, which BaseQuickAdapter reports through its
		// item-child click listener.
		helper.addOnClickListener(R.id.right);

	}
}
