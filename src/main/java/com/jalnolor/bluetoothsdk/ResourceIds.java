/*
 * Holds integer ids of the SDK's Android resources, grouped into nested classes named after each
 * resource type. BleCommand.MeasureMode.MODE_NAME, for example, takes its three string ids from
 * the string class. The outer class and every nested class have private constructors, so they
 * serve only as namespaces. The fields are public static but not final, so they are read at run
 * time rather than inlined, and they cannot be used as switch case labels.
 */
package com.jalnolor.bluetoothsdk;

/**
 * SDK 资源 id 常量
 */

public final class ResourceIds {

    /**
     * Private so the class cannot be instantiated; all values are reached through the static
     * nested classes.
     */
    private ResourceIds() {}

    /**
     * Groups an attribute-id array with the index constants that name its slots. The array and the
     * indexes must be edited together.
     */
    public static final class styleable {

        /**
         * Lists the seven attr ids in the same order as the attr class below, and each element
         * equals the attr field of the same name. For example, FlipImageView[1] and
         * attr.flipDuration both hold 0x7f0102d7.
         */
        public static int[] FlipImageView =  {
            0x7f0102d6, 0x7f0102d7, 0x7f0102d8, 0x7f0102d9,
            0x7f01038d, 0x7f01038e, 0x7f0105c6
        };
        /**
         * Each index names a slot in FlipImageView: FlipImageView_isFlipped is 5, and
         * FlipImageView[5] equals attr.isFlipped. Reordering the array without renumbering these
         * would make each index refer to a different attribute.
         */
        public static int FlipImageView_flipDrawable = 0;
        public static int FlipImageView_flipDuration = 1;
        public static int FlipImageView_flipInterpolator = 2;
        public static int FlipImageView_flipRotations = 3;
        public static int FlipImageView_isAnimated = 4;
        public static int FlipImageView_isFlipped = 5;
        public static int FlipImageView_reverseRotation = 6;

        private styleable() {}
    }

    /**
     * The number in each field here is an animation resource id, so it must be resolved through
     * Android resources before it can be used as an animation.
     */
    public static final class anim {

        public static int actionsheet_dialog_in = 0x7f04000c;
        public static int actionsheet_dialog_out = 0x7f04000d;

        private anim() {}
    }

    /**
     * Single-attribute ids whose values also appear, in the same order, as the elements of
     * styleable.FlipImageView. Changing one here means changing the matching array element too.
     */
    public static final class attr {

        public static int flipDrawable = 0x7f0102d6;
        public static int flipDuration = 0x7f0102d7;
        public static int flipInterpolator = 0x7f0102d8;
        public static int flipRotations = 0x7f0102d9;
        public static int isAnimated = 0x7f01038d;
        public static int isFlipped = 0x7f01038e;
        public static int reverseRotation = 0x7f0105c6;

        private attr() {}
    }

    /**
     * These hold ids of boolean resources, not booleans. default_fiv_isRotationReversed matches
     * attr reverseRotation only by meaning, not by name, so search for both names when changing
     * either.
     */
    public static final class bool {

        public static int default_fiv_isAnimated = 0x7f050003;
        public static int default_fiv_isFlipped = 0x7f050004;
        public static int default_fiv_isRotationReversed = 0x7f050005;

        private bool() {}
    }

    /**
     * Each field holds an id, not the color its name spells: color_FF8960 holds 0x7f0600e6. It
     * must be resolved through Android resources to get an ARGB color int.
     */
    public static final class color {

        public static int app_primary_dark_color = 0x7f06002b;
        public static int app_primary_light_color = 0x7f06002c;
        public static int app_primary_light_color_alpha_e6 = 0x7f06002d;
        public static int black = 0x7f06004a;
        public static int color_0000000 = 0x7f0600bb;
        public static int color_444444 = 0x7f0600c9;
        public static int color_4d81b2fe = 0x7f0600ca;
        public static int color_67A3FF = 0x7f0600ce;
        public static int color_FF8960 = 0x7f0600e6;
        public static int color_FF8960_E6 = 0x7f0600e7;
        public static int color_e8e8e8 = 0x7f06011d;
        public static int color_white = 0x7f060154;
        public static int seekBar1 = 0x7f06065f;
        public static int seekBar2 = 0x7f060660;
        public static int seekBar3 = 0x7f060661;
        public static int seekBar4 = 0x7f060662;
        public static int seekBar5 = 0x7f060663;
        public static int seekBar6 = 0x7f060664;
        public static int seekBar7 = 0x7f060665;
        public static int seekBar8 = 0x7f060666;
        public static int white = 0x7f06075a;

        private color() {}
    }

    /**
     * These fields hold ids, not sizes: dp_10 holds 0x7f0700e5, not 10. Resolving the id through
     * Android resources gives the actual dimension.
     */
    public static final class dimen {

        public static int button_text_size = 0x7f070071;
        public static int button_text_small_size = 0x7f070072;
        public static int button_text_small_size_10 = 0x7f070073;
        public static int button_text_small_size_11 = 0x7f070074;
        public static int button_text_small_size_12 = 0x7f070075;
        public static int button_text_small_size_13 = 0x7f070076;
        public static int button_text_small_size_8 = 0x7f070077;
        public static int button_text_small_size_9 = 0x7f070078;
        public static int dp_10 = 0x7f0700e5;
        public static int dp_12 = 0x7f0700e7;
        public static int dp_140 = 0x7f0700e9;
        public static int dp_15 = 0x7f0700ea;
        public static int dp_2 = 0x7f0700ee;
        public static int dp_20 = 0x7f0700ef;
        public static int dp_25 = 0x7f0700f4;
        public static int dp_28 = 0x7f0700f6;
        public static int dp_30 = 0x7f0700f9;
        public static int dp_36 = 0x7f0700fb;
        public static int dp_40 = 0x7f0700fd;
        public static int dp_5 = 0x7f0700ff;
        public static int dp_8 = 0x7f070104;
        public static int dp_90 = 0x7f070107;
        public static int title_text_big_size = 0x7f07067a;
        public static int title_text_middle_size = 0x7f07067b;
        public static int title_text_size = 0x7f07067c;
        public static int title_text_size_20 = 0x7f07067d;
        public static int title_text_size_22 = 0x7f07067e;
        public static int topBar_btn_hw = 0x7f07068a;
        public static int topBar_btn_hw_20 = 0x7f07068b;
        public static int topBar_btn_hw_30 = 0x7f07068c;
        public static int topBar_btn_hw_35 = 0x7f07068d;
        public static int topBar_btn_hw_40 = 0x7f07068e;
        public static int topBar_height = 0x7f07068f;
        public static int topBar_left_btn_hw = 0x7f070690;
        public static int topBar_right_btn_hw = 0x7f070691;

        private dimen() {}
    }

    /**
     * Drawable ids; the number in each field is a resource id, not image data.
     */
    public static final class drawable {

        public static int device_thermometer_a21 = 0x7f080217;
        public static int device_thermometer_a31 = 0x7f080218;
        public static int device_txy_fd100a = 0x7f080219;
        public static int paper_button_drawable = 0x7f08085c;
        public static int paper_line = 0x7f08085d;

        private drawable() {}
    }

    public static final class integer {

        /**
         * These hold ids of integer resources, not the duration or rotation count themselves.
         */
        public static int default_fiv_duration = 0x7f0b0006;
        public static int default_fiv_rotations = 0x7f0b0007;

        private integer() {}
    }

    /**
     * mode_prediction, mode_oral_cavity and mode_armpit are copied into
     * BleCommand.MeasureMode.MODE_NAME when that class initializes. Reassigning these fields
     * afterwards does not change that array.
     */
    public static final class string {

        public static int ble_fail = 0x7f130142;
        public static int mode_armpit = 0x7f130bf5;
        public static int mode_oral_cavity = 0x7f130bf6;
        public static int mode_prediction = 0x7f130bf7;
        public static int msg_ble_close_error = 0x7f130c1f;
        public static int msg_command_error = 0x7f130c20;
        public static int msg_device_disconnect = 0x7f130c21;
        public static int msg_location_off_error = 0x7f130c25;
        public static int msg_lost_permission_error = 0x7f130c26;
        public static int msg_mac_address_error = 0x7f130c27;
        public static int msg_unknow_error = 0x7f130c2c;
        public static int save_failed = 0x7f130ffd;
        public static int save_succeed = 0x7f130ffe;
        public static int shecare_ewq = 0x7f131035;
        public static int shecare_thermometer = 0x7f131036;
        public static int shecare_txy = 0x7f131037;

        private string() {}
    }

    /**
     * This id names an XML resource, and its value must be resolved through Android resources like
     * every other id here.
     */
    public static final class xml {
        public static int network_security_config = 0x7f160007;

        private xml() {}

    }
}
