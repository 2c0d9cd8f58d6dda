/*
 * Gives empty versions of the CircleAdapter.OnCircleListener callbacks, so a caller can subclass
 * it and override only the events it needs; each method here does nothing.
 */
package com.renbevo.wula.module.adapter;

import com.renbevo.wula.entity.CircleEntity;

import java.util.List;

/**
 * 圈子事件
 */
public class OnCircleSimpleListener implements CircleAdapter.OnCircleListener {
    @Override
    public void onItemClick(CircleEntity item, int position) {
    }

    @Override
    public void onItemShare(CircleEntity item, int position) {
    }

    @Override
    public void onItemLike(CircleEntity item, int position) {
    }

    @Override
    public void onGardenClick(String expandValue) {
    }

    @Override
    public void onImageClick(CircleEntity entity, int position, List<String> thumbViewInfos,int subPosition) {
    }
}
