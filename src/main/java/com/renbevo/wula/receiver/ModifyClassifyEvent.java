package com.renbevo.wula.receiver;

/*
*修改分類后通知刷新
* */
public class ModifyClassifyEvent {
}
