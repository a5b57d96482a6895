/*
 * Integer resource ids for the ovulation analysis screens, grouped by resource type into nested
 * holder classes: attributes, colours, dimensions, drawables, view ids, layouts, raw files,
 * strings, styles, styleables and xml files. The styleable group ties the two attribute ids to one
 * array plus index fields. Every id field is a public static int that is not final, so it is not a
 * compile-time constant. It cannot be used as a switch case label, and it is read at run time by
 * the code that uses it.
 */
package com.taltedex.ovulation.analyze;

public final class AppResourceIds {
    /**
     * With a private constructor and only static members, this class and each nested group act
     * purely as namespaces and are not meant to be instantiated.
     */
    private AppResourceIds() {}

    /**
     * Attribute ids. Both values appear again, in this order, in styleable.TCEditSeekbar, so
     * changing one here without changing the array breaks the pairing between an index and its
     * attribute.
     */
    public static final class attr {
        public static int cursor_above_bar = 2130772549;
        public static int cursor_drawable = 2130772550;

        private attr() {}
    }

    /**
     * Colour ids. The values are not consecutive: ovulation_analyze_result_hcg_pos_button_text is
     * 2131101085 and the next field, ovulation_color_card_0, is 2131101091. No id can be worked
     * out from another by adding an offset.
     */
    public static final class color {
        public static int ovulation_all_translucent = 2131101066;
        public static int ovulation_analyze_383838 = 2131101067;
        public static int ovulation_analyze_40000000 = 2131101068;
        public static int ovulation_analyze_787878 = 2131101069;
        public static int ovulation_analyze_80000000 = 2131101070;
        public static int ovulation_analyze_999999 = 2131101071;
        public static int ovulation_analyze_9e3cff = 2131101072;
        public static int ovulation_analyze_b3000000 = 2131101073;
        public static int ovulation_analyze_bdbdbd = 2131101074;
        public static int ovulation_analyze_de000000 = 2131101075;
        public static int ovulation_analyze_e7c6fd = 2131101076;
        public static int ovulation_analyze_ecedee = 2131101077;
        public static int ovulation_analyze_ededed = 2131101078;
        public static int ovulation_analyze_f7e4ff = 2131101079;
        public static int ovulation_analyze_f7f7f7 = 2131101080;
        public static int ovulation_analyze_overlay_66666666 = 2131101081;
        public static int ovulation_analyze_overlay_bf000000 = 2131101082;
        public static int ovulation_analyze_result_hcg_pos_button_normal = 2131101083;
        public static int ovulation_analyze_result_hcg_pos_button_selected = 2131101084;
        public static int ovulation_analyze_result_hcg_pos_button_text = 2131101085;
        /**
         * The card ids run card_0, card_1, card_10, card_2 and so on, with values rising in that
         * order. Looking a card up by number therefore needs an explicit mapping rather than
         * card_0 plus n. For example, card_2 is 2131101094, while 2131101093 belongs to card_10.
         */
        public static int ovulation_color_card_0 = 2131101091;
        public static int ovulation_color_card_1 = 2131101092;
        public static int ovulation_color_card_10 = 2131101093;
        public static int ovulation_color_card_2 = 2131101094;
        public static int ovulation_color_card_3 = 2131101095;
        public static int ovulation_color_card_4 = 2131101096;
        public static int ovulation_color_card_5 = 2131101097;
        public static int ovulation_color_card_6 = 2131101098;
        public static int ovulation_color_card_7 = 2131101099;
        public static int ovulation_color_card_8 = 2131101100;
        public static int ovulation_color_card_9 = 2131101101;
        public static int ovulation_translucent = 2131101142;
        public static int surface_primary = 2131101369;

        private color() {}
    }

    /**
     * Dimension ids. These are handles to resolve through Android resources, not pixel sizes
     * themselves.
     */
    public static final class dimen {
        public static int ovulation_status_bar_height = 2131166652;
        public static int ovulation_toolbar_height = 2131166653;
        /**
         * This combined entry is its own resource with its own id; nothing here computes it from
         * the two fields above.
         */
        public static int ovulation_toolbar_with_status_bar_height = 2131166654;

        private dimen() {}
    }

    /**
     * Drawable ids. Each value is only a handle to be resolved through the app's resources, for
     * example with ContextCompat.getDrawable, and holds no image data itself.
     */
    public static final class drawable {
        public static int ic_test_check = 2131232397;
        public static int ovulation_adjust_photo_buttom_bg = 2131232746;
        public static int ovulation_album = 2131232747;
        public static int ovulation_album_grid_item_status = 2131232748;
        public static int ovulation_album_grid_item_status_selected = 2131232749;
        public static int ovulation_album_more = 2131232750;
        public static int ovulation_album_more_down = 2131232751;
        public static int ovulation_album_more_up = 2131232752;
        public static int ovulation_album_text_bg = 2131232753;
        public static int ovulation_analyze_fallback_finder_frame = 2131232754;
        public static int ovulation_analyze_fallback_result_frame = 2131232755;
        public static int ovulation_analyze_reading_vary_tip_bg = 2131232756;
        public static int ovulation_analyze_result_card_bg = 2131232757;
        public static int ovulation_analyze_result_dotted_line = 2131232758;
        public static int ovulation_analyze_result_edit_seekbar = 2131232759;
        public static int ovulation_analyze_result_hcg_pos_button_bg = 2131232760;
        public static int ovulation_analyze_result_tip_bg = 2131232761;
        public static int ovulation_automatic = 2131232764;
        public static int ovulation_back = 2131232765;
        public static int ovulation_c_line_color = 2131232776;
        public static int ovulation_c_line_cursor = 2131232777;
        public static int ovulation_detectable_example_hcg = 2131232782;
        public static int ovulation_detectable_example_lh_easyhome = 2131232783;
        public static int ovulation_detectable_example_lh_taltedex = 2131232784;
        public static int ovulation_detectable_example_pdg = 2131232785;
        public static int ovulation_easyhome_hcg_manual_example = 2131232787;
        public static int ovulation_easyhome_manual_example = 2131232788;
        public static int ovulation_easyhome_pdg_manual_example = 2131232789;
        public static int ovulation_error_bg = 2131232791;
        public static int ovulation_flash_tip_bg = 2131232799;
        public static int ovulation_guide_img_rotate = 2131232801;
        public static int ovulation_guide_img_zoom = 2131232802;
        public static int ovulation_loading_bg = 2131232810;
        public static int ovulation_manual = 2131232813;
        public static int ovulation_manual_green_frame = 2131232815;
        public static int ovulation_pop_triangle = 2131232832;
        public static int ovulation_taltedex_manual_example = 2131232835;
        public static int ovulation_t_line_color = 2131232849;
        public static int ovulation_t_line_cursor = 2131232850;
        public static int ovulation_t_line_down_color = 2131232851;
        public static int test_ic_edit = 2131233206;
        public static int test_ic_rotare = 2131233207;
        public static int test_ic_withdraw = 2131233208;
        public static int test_img_example_ez = 2131233209;
        public static int test_img_example_ez_fsh = 2131233210;
        public static int test_img_example_fsh = 2131233211;
        public static int test_img_example_fsh_1 = 2131233212;
        public static int test_img_example_fsh_2 = 2131233213;
        public static int test_img_example_pdg = 2131233214;
        public static int test_img_example_pdg_1 = 2131233215;
        public static int test_img_example_pdg_2 = 2131233216;
        public static int test_img_example_taltedex = 2131233217;
        public static int test_img_take_photo = 2131233220;
        public static int test_paper_c_line = 2131233222;
        public static int test_paper_t_line = 2131233223;
        /**
         * These two use the tests_ prefix, while the icons above use test_, so references must
         * match the exact spelling.
         */
        public static int tests_ic_ok_default = 2131233224;
        public static int tests_ic_return_default = 2131233225;

        private drawable() {}
    }

    /**
     * View ids. Paired entries such as backButton and backButton2, or tSeekbar and tSeekbar2, are
     * distinct ids (2131361961 and 2131361962 for the back buttons) and must not be swapped.
     */
    public static final class id {
        public static int _ignored = 2131361830;
        public static int adjustableImage = 2131361921;
        public static int albumList = 2131361922;
        public static int albumName = 2131361923;
        public static int albumPicker = 2131361924;
        public static int album_cover = 2131361925;
        public static int album_media_count = 2131361926;
        public static int album_name = 2131361927;
        public static int analyzeFragmentLayout = 2131361936;
        public static int backButton = 2131361961;
        public static int backButton2 = 2131361962;
        public static int bottomTranslucentLayout = 2131362000;
        public static int cCursor = 2131362100;
        public static int cSeekbar = 2131362101;
        public static int detectView = 2131362336;
        public static int editBar = 2131362384;
        public static int editButton = 2131362385;
        public static int editCloseButton = 2131362386;
        public static int exampleTestStrip = 2131362443;
        public static int finderFrame = 2131362516;
        public static int fl_bottom = 2131362544;
        public static int fl_catch = 2131362547;
        public static int fl_check = 2131362551;
        public static int fl_ct = 2131362561;
        public static int fl_ct_line = 2131362562;
        public static int fl_top = 2131362637;
        public static int imageGrid = 2131362881;
        public static int iv_back_btn = 2131362980;
        public static int iv_c_line = 2131363013;
        public static int iv_example = 2131363102;
        public static int iv_preview = 2131363267;
        public static int iv_qa_btn = 2131363280;
        public static int iv_t_line = 2131363326;
        public static int lhResultEditView = 2131363482;
        public static int ll_background = 2131363517;
        public static int ll_bottom = 2131363537;
        public static int ll_content = 2131363574;
        public static int ll_example = 2131363605;
        public static int ll_parent = 2131363713;
        public static int ll_tip = 2131363811;
        public static int loadingView = 2131363863;
        public static int negButton = 2131363988;
        public static int networkStatusView = 2131363989;
        public static int nextButton = 2131363994;
        public static int okButton = 2131364013;
        public static int posButton = 2131364135;
        public static int previewImage = 2131364148;
        public static int qaButton = 2131364168;
        public static int readingVarianceTipLayout = 2131364176;
        public static int readingVarianceTipText = 2131364177;
        public static int readingVarianceTipTitle = 2131364178;
        public static int resultContainer = 2131364195;
        public static int resultDivider = 2131364196;
        public static int resultFrame = 2131364197;
        public static int resultLabel = 2131364198;
        public static int resultTextView = 2131364199;
        public static int resultValueTextView = 2131364200;
        public static int rotateButton = 2131364280;
        public static int save_image = 2131364340;
        public static int slideSight = 2131364420;
        public static int srcImage = 2131364449;
        public static int tCursor = 2131364496;
        public static int tSeekbar = 2131364497;
        public static int tSeekbar2 = 2131364498;
        public static int tabLayout = 2131364499;
        public static int takePictureButton = 2131364521;
        public static int testStripImage = 2131364526;
        public static int tipTextView = 2131364592;
        public static int titleTextView = 2131364595;
        public static int topBar = 2131364619;
        public static int topText = 2131364622;
        public static int topTranslucentLayout = 2131364623;
        public static int torchSwitch = 2131364628;
        public static int tv_alg_type = 2131364676;
        public static int tv_example = 2131364890;
        public static int tv_flash_tip = 2131364905;
        public static int tv_tip = 2131365380;
        public static int viewPager = 2131365597;
        public static int vs = 2131365661;

        private id() {}
    }

    /**
     * Layout ids. Each is a handle for an inflater, not a view instance, and each result variant
     * has its own id, so picking the wrong one inflates a different layout.
     */
    public static final class layout {
        public static int ovulation_album_image_item = 2131559142;
        public static int ovulation_album_item = 2131559143;
        public static int ovulation_analyze = 2131559144;
        public static int ovulation_analyze_album = 2131559145;
        public static int ovulation_analyze_album2 = 2131559146;
        public static int ovulation_analyze_automitic = 2131559147;
        public static int ovulation_analyze_camera = 2131559148;
        public static int ovulation_analyze_fallback = 2131559149;
        public static int ovulation_analyze_fallback2 = 2131559150;
        public static int ovulation_analyze_manual = 2131559151;
        public static int ovulation_analyze_result = 2131559152;
        public static int ovulation_analyze_result_fsh = 2131559153;
        public static int ovulation_analyze_result_hcg = 2131559154;
        public static int ovulation_analyze_result_lh = 2131559155;
        public static int ovulation_analyze_result_lh_edit = 2131559156;
        public static int ovulation_analyze_result_pdg = 2131559157;
        public static int ovulation_drop_up_pop = 2131559164;
        public static int ovulation_mode_tab = 2131559182;
        public static int ovulation_network_status = 2131559183;

        private layout() {}
    }

    /**
     * Raw resource ids, read as data streams through Resources rather than inflated or decoded as
     * images.
     */
    public static final class raw {
        public static int placeholder = 2131886087;
        public static int taltedex_loading = 2131886088;

        private raw() {}
    }

    /**
     * String resource ids. The common_ and ovulation_ entries share one group, and resolving an id
     * returns the text for the current locale.
     */
    public static final class string {
        public static int common_lh_level = 2131952611;
        public static int common_neg = 2131952691;
        public static int common_next = 2131952696;
        public static int common_no = 2131952697;
        public static int common_pos = 2131952795;
        public static int common_tc_ratio = 2131952924;
        public static int common_yes = 2131953012;
        public static int ovulation_analyze_fallback_top_tip = 2131954990;
        public static int ovulation_record_title = 2131954995;
        public static int ovulation_tui_hong_tip = 2131954999;
        public static int ovulation_unrecognized_tip = 2131955001;

        private string() {}
    }

    /**
     * Style ids, usable wherever an Android style reference is expected.
     */
    public static final class style {
        public static int BackImageButton = 2132017181;
        public static int OvulationAnalyzeResult = 2132017561;
        public static int TitleTextView = 2132018077;

        private style() {}
    }

    /**
     * Attribute array for TCEditSeekbar plus the indices into it. Each index names a slot in the
     * array, not an attribute id. TCEditSeekbar_cursor_drawable is 1, which selects 2130772550,
     * the same value as attr.cursor_drawable.
     */
    public static final class styleable {
        /**
         * Order matters: reordering these two entries without also swapping the index fields below
         * would make each index read the other attribute.
         */
        public static int[] TCEditSeekbar = {2130772549, 2130772550};
        public static int TCEditSeekbar_cursor_above_bar = 0;
        public static int TCEditSeekbar_cursor_drawable = 1;

        private styleable() {}
    }

    public static final class xml {
        public static int matissefilepaths = 2132148230;

        private xml() {}
    }
}
