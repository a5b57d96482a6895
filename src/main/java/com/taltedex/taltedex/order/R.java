package com.taltedex.taltedex.order;

public final class R {
    private R() {
    }

    public static final class color {
        public static int color_66ffffff = 0x7f0600ce;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_list_item_coupon_bottom = 0x7f0800b8;
        public static int bg_list_item_coupon_bottom_details = 0x7f0800b9;
        public static int bg_list_item_coupon_header = 0x7f0800ba;
        public static int bg_list_item_coupon_member = 0x7f0800bb;
        public static int bg_list_item_coupon_member_used = 0x7f0800bc;
        public static int bg_list_item_coupon_user_bottom = 0x7f0800bd;
        public static int bg_list_item_coupon_user_bottom_details = 0x7f0800be;
        public static int bg_list_item_coupon_user_header = 0x7f0800bf;
        public static int ic_coupon_detail_down = 0x7f080413;
        public static int ic_coupon_detail_up = 0x7f080414;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_buy_now = 0x7f0a00f8;
        public static int btn_claim = 0x7f0a00fb;
        public static int fl_bottom = 0x7f0a02f0;
        public static int fl_member = 0x7f0a0322;
        public static int fl_normal = 0x7f0a032d;
        public static int iv_arrow = 0x7f0a049e;
        public static int iv_bottom_bg = 0x7f0a04bc;
        public static int iv_header_bg = 0x7f0a0537;
        public static int iv_member_bg = 0x7f0a056c;
        public static int lay_more = 0x7f0a0660;
        public static int ll_details = 0x7f0a070c;
        public static int sliding_tab_layout = 0x7f0a0a47;
        public static int tv_code = 0x7f0a0bab;
        public static int tv_content = 0x7f0a0bc1;
        public static int tv_member_title = 0x7f0a0cc5;
        public static int tv_time = 0x7f0a0dfd;
        public static int tv_title = 0x7f0a0e07;
        public static int tv_valid_time = 0x7f0a0e49;
        public static int view_pager = 0x7f0a0efd;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_coupon_list = 0x7f0d002a;
        public static int list_item_my_coupon = 0x7f0d028a;

        private layout() {
        }
    }
}
