/*
 * Feeds TagList entries to a TagFlowLayout as dark text chips showing each VName, limited to the
 * first three entries of the list.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.TagList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SpecialTagAdapter extends TagAdapter<TagList> {
    Context mContext;
    public SpecialTagAdapter(Context context, List<TagList> list) {
        super(list);
        mContext = context;
    }

    @Override
    public int getCount() {
        // Caps the count at 3, so a five-tag list shows only positions 0 to 2. Shorter lists show
        // every entry.
        if (super.getCount() > 3) {
            return 3;
        } else {
            return super.getCount();
        }
    }

    @Override
    public View getView(FlowLayout parent, int position, final TagList item) {
        // Inflates with the flow layout as parent and attachToRoot false, so its layout params
        // apply while the layout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_tag_dark, parent, false);
        tv.setText(item.VName);
        return tv;
    }
}
