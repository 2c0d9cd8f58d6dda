package com.renbevo.wula.receiver;

/*
*抢红包完成通知
* */
public class RedPacketEvent {
}
