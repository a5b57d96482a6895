package taltedex.eh.com.datalibrary;

public final class R {

    private R() {

    }

    public static final class color {
        public static int datalib_colorAccent = 2131100069;
        public static int datalib_color_59000000 = 2131100070;
        public static int datalib_toast_bg = 2131100071;

        private color() {
        }
    }

    public static final class dimen {
        public static int datalib_horizontal_margin = 2131165358;
        public static int datalib_vertical_margin = 2131165359;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_privacy_icon_toast = 2131230922;

        public static int ic_privacy_toast_lock = 2131232275;

        public static int shape_toast_bg_pink_9559a4_fillet = 2131233054;

        public static int util_icon_review = 2131233284;

        private drawable() {
        }
    }

    public static final class id {
        public static int activity_new = 2131361899;
        public static int activity_sample = 2131361903;
        public static int get_btn = 2131362741;
        public static int next_btn = 2131363995;
        public static int post_btn = 2131364138;
        public static int thread_btn = 2131364586;
        public static int tv = 2131364641;
        public static int tv_message = 2131365067;

        private id() {
        }
    }

    public static final class layout {
        public static int datalib_activity_new = 2131558577;
        public static int datalib_activity_sample = 2131558578;
        public static int layout_pink_toast = 2131559000;
        public static int layout_privacy_icon_toast = 2131559015;
        public static int layout_toast = 2131559030;

        private layout() {
        }
    }

    public static final class string {
        public static int aes_iv = 2131951852;
        public static int api_base_avatar_url = 2131951860;
        public static int api_base_ea_url = 2131951861;
        public static int api_base_ez_url = 2131951862;
        public static int api_base_socket = 2131951863;
        public static int api_base_url = 2131951864;
        public static int default_web_client_id = 2131953517;
        public static int firebase_database_url = 2131953683;
        public static int gcm_defaultSenderId = 2131953687;
        public static int google_api_key = 2131953693;
        public static int google_app_id = 2131953694;
        public static int google_crash_reporting_api_key = 2131953695;
        public static int google_server_client_id = 2131953697;
        public static int google_storage_bucket = 2131953698;
        public static int js_base_url = 2131954452;
        public static int js_cdn_base_url = 2131954453;
        public static int project_id = 2131955674;
        public static int qb_is_development = 2131955678;
        public static int scheme_url = 2131955711;
        public static int socket_api_url = 2131955777;
        public static int util_buy_temp_code = 2131956256;
        public static int util_buy_temp_url = 2131956259;
        public static int util_copied_successfully = 2131951798;
        public static int util_do_not_show = 2131956304;
        public static int util_enjoy_taltedex = 2131951806;
        public static int util_go = 2131951808;
        public static int util_grade_msg1 = 2131956316;
        public static int util_grade_msg2 = 2131951809;
        public static int util_grade_msg3 = 2131951810;
        public static int util_grade_msg4 = 2131951811;
        public static int util_grade_msg5 = 2131951812;
        public static int util_grade_title1 = 2131951813;
        public static int util_grade_title2 = 2131951814;
        public static int util_grade_title3 = 2131951815;
        public static int util_grade_title4 = 2131951816;
        public static int util_leave_a_review = 2131951818;
        public static int util_no_thanks = 2131951823;
        public static int util_not_now = 2131951824;

        private string() {
        }
    }

    public static final class style {
        public static int datalibDialog = 2132018503;

        private style() {
        }
    }

}
