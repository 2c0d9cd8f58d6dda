/*
 * Shows one page of house-type images, up to four, in a grid inside the pager of
 * HouseDetailsTypeFragment. The page's items and its index come from fragment arguments set by
 * newInstance. Each cell loads the image with Glide and shows a name and a short layout/area line.
 * A tap is turned into an index in the full list and posted to the GardenDetailViewModel that is
 * scoped to the host activity, so other views of that activity can react.
 */
package com.renbevo.wula.module.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.viewmodel.GardenDetailViewModel;
import com.renbevo.wula.widgets.GridViewExtend;

import java.io.Serializable;
import java.util.List;

public class HouseDetailsTypeChildsFragment extends BaseFragment {
    private String[] OrientationStr = {"朝东", "朝南", "朝西", "朝北"};
    private List<HouseDetails.HouseImgListBean> mHouseImgList;
    private int page;
    private GridViewExtend mGridView;

    private CommonAdapter mAdapter;
    private GardenDetailViewModel mDetailViewModel;

    /**
     * The list is stored as Serializable in the arguments, so the list and its beans must be
     * serializable.
     */
    public static HouseDetailsTypeChildsFragment newInstance(List<HouseDetails.HouseImgListBean> list, int page) {
        HouseDetailsTypeChildsFragment f = new HouseDetailsTypeChildsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("childsList", (Serializable) list);
        bundle.putInt("page", page);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initParams() {
        super.initParams();
        mHouseImgList = (List<HouseDetails.HouseImgListBean>) getArguments().getSerializable("childsList");
        page = getArguments().getInt("page");
        // Scoped to the activity rather than this fragment, so every page and the host share one
        // instance.
        mDetailViewModel = ViewModelProviders.of(getActivity()).get(GardenDetailViewModel.class);
    }

    @Override
    protected void initView(View view) {
        mGridView = view.findViewById(R.id.gridview_type_childs);
        mAdapter = new CommonAdapter<HouseDetails.HouseImgListBean>(getContext(), R.layout.adapter_details_type, mHouseImgList) {
            @Override
            public void convert(CommonViewHolder holder, HouseDetails.HouseImgListBean s) {
                ImageView imageView = holder.getView(R.id.item_img_type);
                Glide.with(HouseDetailsTypeChildsFragment.this.getContext())
                        .load(s.hImgUrl)
                        .placeholder(R.drawable.def_normal_load)
                        .fitCenter()
                        .into(imageView);
                holder.setText(R.id.item_name, s.hName);
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(s.hRoomNumText)) {
                    sb.append(s.hRoomNumText);
                }
                if (!TextUtils.isEmpty(s.hHallNumText)) {
                    sb.append(s.hHallNumText);
                }
                if (!TextUtils.isEmpty(s.hBathroomNumText)) {
                    sb.append(s.hBathroomNumText);
                }
                if (!TextUtils.isEmpty(s.hArea)) {
                    sb.append("/ ")
                            .append(s.hArea)
                            .append("㎡");
                }
                holder.setText(R.id.item_tv_info, sb.toString());
            }
        };
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDetailViewModel != null) {
                    // Turns the position within this page back into an index in the full list,
                    // which holds four per page: page 2, position 1 gives 9. postValue delivers
                    // the value to observers on the main thread.
                    mDetailViewModel.getHouseClickData().postValue(page * 4 + position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_type_childs;
    }

}
