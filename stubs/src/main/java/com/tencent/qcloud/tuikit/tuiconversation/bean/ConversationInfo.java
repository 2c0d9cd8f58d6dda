// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tuikit, tuiconversation), which is not served and has no IM server here.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class ConversationInfo {
}
