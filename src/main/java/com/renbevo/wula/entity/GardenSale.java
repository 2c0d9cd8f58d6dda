package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 楼盘动态/导购条目（GardenEntity 的 saleList、guideList 元素），暂无字段被读取。
 */
public class GardenSale implements Serializable {
}
