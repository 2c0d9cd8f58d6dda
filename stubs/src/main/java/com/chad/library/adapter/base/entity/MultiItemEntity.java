// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), used because that library is not served here.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
