package com.renbevo.wula.umlibrary;

public final class R {
	private R() {}

	public static final class color {
		public static final int color_primary = 0x7f0600d2;
		public static final int color_primary_dark = 0x7f0600d3;

		private color() {}

	}

	public static final class drawable {
		public static final int com_facebook_close = 0x7f0700fe;
		public static final int ic_ab_app = 0x7f070190;
		public static final int ic_ab_done = 0x7f070191;
		public static final int retry_btn_default = 0x7f070388;
		public static final int retry_btn_press = 0x7f070389;
		public static final int retry_btn_selector = 0x7f07038a;
		public static final int umeng_socialize_back_icon = 0x7f070436;
		public static final int umeng_socialize_btn_bg = 0x7f070437;
		public static final int umeng_socialize_copy = 0x7f070438;
		public static final int umeng_socialize_copyurl = 0x7f070439;
		public static final int umeng_socialize_delete = 0x7f07043a;
		public static final int umeng_socialize_ding = 0x7f07043b;
		public static final int umeng_socialize_edit_bg = 0x7f07043c;
		public static final int umeng_socialize_fav = 0x7f07043d;
		public static final int umeng_socialize_gmail = 0x7f07043e;
		public static final int umeng_socialize_menu_default = 0x7f07043f;
		public static final int umeng_socialize_more = 0x7f070440;
		public static final int umeng_socialize_qq = 0x7f070441;
		public static final int umeng_socialize_qzone = 0x7f070442;
		public static final int umeng_socialize_share_music = 0x7f070443;
		public static final int umeng_socialize_share_video = 0x7f070444;
		public static final int umeng_socialize_share_web = 0x7f070445;
		public static final int umeng_socialize_sina = 0x7f070446;
		public static final int umeng_socialize_sms = 0x7f070447;
		public static final int umeng_socialize_wechat = 0x7f070448;
		public static final int umeng_socialize_wxcircle = 0x7f070449;
		public static final int weibosdk_common_shadow_top = 0x7f07045b;
		public static final int weibosdk_empty_failed = 0x7f07045c;

		private drawable() {}

	}

	public static final class id {
		public static final int progress_bar_parent = 0x7f0906e0;
		public static final int root = 0x7f090780;
		public static final int socialize_image_view = 0x7f0907d6;
		public static final int socialize_text_view = 0x7f0907d7;
		public static final int umeng_back = 0x7f0909ea;
		public static final int umeng_del = 0x7f0909eb;
		public static final int umeng_image_edge = 0x7f0909ec;
		public static final int umeng_share_btn = 0x7f0909ed;
		public static final int umeng_share_icon = 0x7f0909ee;
		public static final int umeng_socialize_follow = 0x7f0909ef;
		public static final int umeng_socialize_follow_check = 0x7f0909f0;
		public static final int umeng_socialize_share_bottom_area = 0x7f0909f1;
		public static final int umeng_socialize_share_edittext = 0x7f0909f2;
		public static final int umeng_socialize_share_titlebar = 0x7f0909f3;
		public static final int umeng_socialize_share_word_num = 0x7f0909f4;
		public static final int umeng_socialize_titlebar = 0x7f0909f5;
		public static final int umeng_title = 0x7f0909f6;
		public static final int umeng_web_title = 0x7f0909f7;
		public static final int webView = 0x7f090a2f;

		private id() {}

	}

	public static final class layout {
		public static final int socialize_share_menu_item = 0x7f0c02ac;
		public static final int umeng_socialize_oauth_dialog = 0x7f0c02cb;
		public static final int umeng_socialize_share = 0x7f0c02cc;

		private layout() {}

	}

	public static final class string {
		public static final int app_name = 0x7f11014a;
		public static final int messenger_send_button_text = 0x7f110313;
		public static final int umeng_socialize_sharetodouban = 0x7f11047e;
		public static final int umeng_socialize_sharetolinkin = 0x7f11047f;
		public static final int umeng_socialize_sharetorenren = 0x7f110480;
		public static final int umeng_socialize_sharetosina = 0x7f110481;
		public static final int umeng_socialize_sharetotencent = 0x7f110482;
		public static final int umeng_socialize_sharetotwitter = 0x7f110483;

		private string() {}

	}

	public static final class style {
		public static final int Theme_UMDefault = 0x7f120289;
		public static final int umeng_socialize_popup_dialog = 0x7f1203a9;

		private style() {}

	}

	public static final class xml {
		public static final int filepaths = 0x7f140001;

		private xml() {}

	}

}
