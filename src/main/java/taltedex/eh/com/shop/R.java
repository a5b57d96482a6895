package taltedex.eh.com.shop;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int shop_bg_color = 0x7f06066d;
        public static int shop_comment_color = 0x7f06066e;
        public static int shop_orangeLight = 0x7f06066f;

    }

    public static final class dimen {
        private dimen() {
        }

        public static int shop_horizontal_margin = 0x7f0705d4;
        public static int shop_vertical_margin = 0x7f0705d5;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_photo_load_failed = 0x7f0805f8;
    }

    public static final class id {
        private id() {
        }

        public static int activity_shop = 0x7f0a0070;
        public static int iv_photo = 0x7f0a05ac;
        public static int shopGrid = 0x7f0a0a26;
        public static int shopWeb = 0x7f0a0a27;
        public static int shopimageInfo = 0x7f0a0a28;
        public static int shopimageTerm = 0x7f0a0a29;
    }

    public static final class layout {
        private layout() {
        }

        public static int list_item_photo = 0x7f0d028f;
        public static int shop_activity = 0x7f0d038a;
        public static int shop_glid_adapter = 0x7f0d038b;
        public static int shop_web = 0x7f0d038c;
    }
}
