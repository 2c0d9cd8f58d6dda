package com.renbevo.wula.widgets.recyclerview;

/**
 * 标记接口：实现它的 ViewHolder 不能被拖动，也不能作为拖放目标
 */
public interface NoDragViewHolder {
}
