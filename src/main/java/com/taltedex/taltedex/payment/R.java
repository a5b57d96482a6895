package com.taltedex.taltedex.payment;

public final class R {
    private R() {
    }

    public static final class color {
        public static int color_99000000 = 0x7f0600e3;
        public static int payment_stripe_3ds_text = 0x7f0605d7;
        public static int util_9e3cf8 = 0x7f06071e;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_panment = 0x7f0800c9;
        public static int ic_back = 0x7f0803c4;
        public static int ic_questions_default = 0x7f080620;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_calendar_reminder = 0x7f0a00f9;
        public static int btn_leave = 0x7f0a0109;
        public static int btn_order_detail = 0x7f0a010f;
        public static int btn_pay = 0x7f0a0111;
        public static int btn_pay_now = 0x7f0a0112;
        public static int btn_send = 0x7f0a011b;
        public static int ciw_card = 0x7f0a0195;
        public static int et_param_1 = 0x7f0a027e;
        public static int et_param_2 = 0x7f0a027f;
        public static int et_param_3 = 0x7f0a0280;
        public static int fl_cancel = 0x7f0a02f2;
        public static int iv_message_resource = 0x7f0a056e;
        public static int lay_bg = 0x7f0a0653;
        public static int ll_html_message_body = 0x7f0a073d;
        public static int tv_amount = 0x7f0a0b4a;
        public static int tv_description = 0x7f0a0bfa;
        public static int tv_message = 0x7f0a0ccb;
        public static int tv_message_content = 0x7f0a0cce;
        public static int tv_message_title = 0x7f0a0cd1;
        public static int tv_response = 0x7f0a0d94;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_card_payment = 0x7f0d0022;
        public static int activity_create_consultation = 0x7f0d002b;
        public static int activity_payment_dialog = 0x7f0d0049;
        public static int activity_payment_result = 0x7f0d004b;
        public static int payment_dialog_cancel_payment = 0x7f0d032a;

        private layout() {
        }
    }

    public static final class string {
        public static int failed_to_pay = 0x7f1307eb;

        private string() {
        }
    }

    public static final class style {
        public static int TranslucentTheme = 0x7f1403a0;

        private style() {
        }
    }
}
