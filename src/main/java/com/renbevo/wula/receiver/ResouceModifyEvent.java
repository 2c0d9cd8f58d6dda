package com.renbevo.wula.receiver;

/*
* 推荐项目后通知房源客需刷新
*/
public class ResouceModifyEvent {
}
