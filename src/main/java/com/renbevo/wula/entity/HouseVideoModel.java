package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 楼盘视频（HouseModel 的 vedioArr 元素），暂无字段被读取。
 */
public class HouseVideoModel implements Serializable {
}
