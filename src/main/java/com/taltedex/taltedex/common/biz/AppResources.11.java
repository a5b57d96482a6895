package com.taltedex.taltedex.common.biz;

/**
 * Nested string resource identifiers for order, partner, PCOS and pregnancy text.
 */
public final class AppResources {

    /**
     * References take the form AppResources.string.name with no instance of either class, because
     * both the nested class and its fields are static. Renaming the nested class or any field
     * breaks every such reference at compile time, so names have to be kept even where they look
     * arbitrary.
     */
    public static final class string {
        /**
         * Every field here is public and static but not final. The values are therefore not
         * compile-time constants: callers read them at run time, any code can reassign them, and
         * none can be used as a case label in a switch. Every value in the class is distinct.
         * Within each run, values rise by one in the order the fields are listed.
         */
        public static int order_order_total_price     = 2131954983;
        public static int order_pay                   = 2131954984;
        public static int order_payment               = 2131954985;
        public static int order_payment_canceled      = 2131954986;
        public static int order_payment_failed        = 2131954987;
        public static int order_payment_method        = 2131954988;
        /**
         * The numbering is not contiguous. It jumps from 2131954988 to 2131955006, so no field
         * here holds 2131954989 through 2131955005. A new value should not be worked out as the
         * previous value plus one without checking for such gaps.
         */
        public static int partner_code_invalid        = 2131955006;
        public static int partner_code_invalid_content = 2131955007;
        public static int partner_code_many_attemps   = 2131955008;
        public static int partner_paired_error_tip    = 2131955009;
        public static int partner_schedule_title      = 2131955010;
        /**
         * A second gap: 2131955011 through 2131955019 are not used by any field in this class.
         */
        public static int pcos_ask_ai                 = 2131955020;
        public static int pcos_buy_product            = 2131955021;
        public static int pcos_community              = 2131955022;
        public static int pcos_hi_there               = 2131955023;
        public static int pcos_hormones_bbt           = 2131955024;
        public static int pcos_insights               = 2131955025;
        public static int pcos_pcos                   = 2131955026;
        public static int pcos_pro_insights_tab_name_diet = 2131955027;
        public static int pcos_pro_insights_tab_name_exercise = 2131955028;
        public static int pcos_title_insights         = 2131955029;
        public static int pcos_tracking               = 2131955030;
        /**
         * Another gap: nothing here holds 2131955031 through 2131955060. From this point the
         * pregnancy fields are listed in plain character order of their names, not in week order.
         * "pregnancy_11_12" comes before "pregnancy_1_2" because after "pregnancy_1" the character
         * '1' sorts before '_'. Anything that relies on declaration order, such as walking the
         * fields by reflection, gets this name order and not week order.
         */
        public static int pregnancy_11_12_cdcea5ee    = 2131955061;
        public static int pregnancy_11_12_f3d93f45    = 2131955062;
        public static int pregnancy_11_12_getting_more_rest = 2131955063;
        public static int pregnancy_11_12_h0658c35    = 2131955064;
        public static int pregnancy_11_12_i5b61bcd    = 2131955065;
        public static int pregnancy_11_12_j8c3bb85    = 2131955066;
        public static int pregnancy_11_12_k595df04    = 2131955067;
        public static int pregnancy_11_12_m20739b0    = 2131955068;
        public static int pregnancy_11_12_o0c0f646    = 2131955069;
        public static int pregnancy_11_12_p636c68f    = 2131955070;
        public static int pregnancy_11_12_p9eadf28    = 2131955071;
        public static int pregnancy_11_12_v7c5d2e8    = 2131955072;
        public static int pregnancy_11_12_w7c1c4a4    = 2131955073;
        public static int pregnancy_11_12_your_baby_is_as_big_as_a_plum = 2131955074;
        public static int pregnancy_13_14_k1f21588    = 2131955075;
        public static int pregnancy_13_14_lce2217b    = 2131955076;
        public static int pregnancy_13_14_m544e7bf    = 2131955077;
        public static int pregnancy_13_14_nf7176c3    = 2131955078;
        public static int pregnancy_13_14_o0c83a5d    = 2131955079;
        public static int pregnancy_13_14_q17ce944    = 2131955080;
        public static int pregnancy_13_14_q9789f8d    = 2131955081;
        public static int pregnancy_13_14_t24339af    = 2131955082;
        public static int pregnancy_15_16_b81c8e3a    = 2131955083;
        public static int pregnancy_15_16_e0ba430b    = 2131955084;
        public static int pregnancy_15_16_i663d4ed    = 2131955085;
        public static int pregnancy_15_16_lce7a436    = 2131955086;
        public static int pregnancy_15_16_m8a33670    = 2131955087;
        public static int pregnancy_15_16_oba6b42f    = 2131955088;
        public static int pregnancy_15_16_qc89f587    = 2131955089;
        public static int pregnancy_15_16_w749ce8b    = 2131955090;
        public static int pregnancy_15_16_xb6506c7    = 2131955091;
        public static int pregnancy_15_16_zef85b42    = 2131955092;
        public static int pregnancy_15_16_zf00b68e    = 2131955093;
        public static int pregnancy_17_18_b2d8e807    = 2131955094;
        public static int pregnancy_17_18_d456b1db    = 2131955095;
        public static int pregnancy_17_18_e9293f55    = 2131955096;
        public static int pregnancy_17_18_h1e6982a    = 2131955097;
        public static int pregnancy_17_18_m138c541    = 2131955098;
        public static int pregnancy_17_18_m3308a66    = 2131955099;
        public static int pregnancy_17_18_m59c5069    = 2131955100;
        public static int pregnancy_17_18_p829078d    = 2131955101;
        public static int pregnancy_17_18_q4f14905    = 2131955102;
        public static int pregnancy_17_18_s7d4eadf    = 2131955103;
        public static int pregnancy_17_18_x198b9c1    = 2131955104;
        public static int pregnancy_17_18_yd392730    = 2131955105;
        public static int pregnancy_19_20_a49d0aa0    = 2131955106;
        public static int pregnancy_19_20_aacb701d    = 2131955107;
        public static int pregnancy_19_20_consider_carpooling = 2131955108;
        public static int pregnancy_19_20_h09c8048    = 2131955109;
        public static int pregnancy_19_20_i677c0a0    = 2131955110;
        public static int pregnancy_19_20_its_time_for_that_ultrasound = 2131955111;
        public static int pregnancy_19_20_k5fa08b3    = 2131955112;
        public static int pregnancy_19_20_nef98efc    = 2131955113;
        public static int pregnancy_19_20_p0f4ef4d    = 2131955114;
        public static int pregnancy_19_20_u541fbc8    = 2131955115;
        public static int pregnancy_19_20_vf1ea1d8    = 2131955116;
        public static int pregnancy_19_20_xfab9943    = 2131955117;
        /**
         * Worked example of the ordering: "pregnancy_19_20" sorts before "pregnancy_1_2" because
         * '9' (code 57) comes before '_' (code 95). The values follow the listing, so the week 1-2
         * group has higher values than the week 19-20 group.
         */
        public static int pregnancy_1_2_baby_growth   = 2131955118;
        public static int pregnancy_1_2_f3ab103e      = 2131955119;
        public static int pregnancy_1_2_hd4205fe      = 2131955120;
        public static int pregnancy_1_2_inches        = 2131955121;
        public static int pregnancy_1_2_k1c171d6      = 2131955122;
        public static int pregnancy_1_2_nutrition     = 2131955123;
        public static int pregnancy_1_2_ounces        = 2131955124;
        public static int pregnancy_1_2_pregnancy_progression = 2131955125;
        public static int pregnancy_1_2_size          = 2131955126;
        public static int pregnancy_1_2_t1e5966e      = 2131955127;
        public static int pregnancy_1_2_tips          = 2131955128;
        public static int pregnancy_1_2_wheres_my_baby = 2131955129;
        public static int pregnancy_1_2_you__your_doc = 2131955130;
        public static int pregnancy_1_2_youyour_body  = 2131955131;
        /**
         * "pregnancy_1_week" sorts after "pregnancy_1_2" because '2' comes before 'w'. These two
         * entries sit between the week 1-2 and week 21-22 groups, and their values continue the
         * same run.
         */
        public static int pregnancy_1_week_1_day      = 2131955132;
        public static int pregnancy_1_week_days       = 2131955133;
        public static int pregnancy_21_22_a2b8e659    = 2131955134;
        public static int pregnancy_21_22_gcb323d1    = 2131955135;
        public static int pregnancy_21_22_h6e44fa2    = 2131955136;
        public static int pregnancy_21_22_if87fc36    = 2131955137;
        public static int pregnancy_21_22_jef07518    = 2131955138;
        public static int pregnancy_21_22_l3026903    = 2131955139;
        public static int pregnancy_21_22_l42749ad    = 2131955140;
        public static int pregnancy_21_22_m1353456    = 2131955141;
        public static int pregnancy_21_22_se567e3d    = 2131955142;
        public static int pregnancy_21_22_w3bfb3a4    = 2131955143;
        public static int pregnancy_21_22_y23690df    = 2131955144;
        public static int pregnancy_21_22_zbed0b45    = 2131955145;
        public static int pregnancy_23_24_a71ab7b9    = 2131955146;
        public static int pregnancy_23_24_consider_working_with_a_doula = 2131955147;
        public static int pregnancy_23_24_d3a7a435    = 2131955148;
        public static int pregnancy_23_24_g0eaa60a    = 2131955149;
        public static int pregnancy_23_24_j54bb42d    = 2131955150;
        public static int pregnancy_23_24_jc192bef    = 2131955151;
        public static int pregnancy_23_24_k6e65160    = 2131955152;
        public static int pregnancy_23_24_p05aee11    = 2131955153;
        public static int pregnancy_23_24_p159b5a3    = 2131955154;
        public static int pregnancy_23_24_pf65b64a    = 2131955155;
        public static int pregnancy_23_24_q3ad3d4b    = 2131955156;
        public static int pregnancy_23_24_uddd31f4    = 2131955157;
        public static int pregnancy_23_24_ve4a8021    = 2131955158;
        public static int pregnancy_23_24_y719957a    = 2131955159;
        public static int pregnancy_25_26_ed32de59    = 2131955160;
        public static int pregnancy_25_26_h5375561    = 2131955161;
        public static int pregnancy_25_26_oa00a029    = 2131955162;
        public static int pregnancy_25_26_tf9554a8    = 2131955163;
        public static int pregnancy_25_26_u8fdf84c    = 2131955164;
        public static int pregnancy_25_26_va50a26b    = 2131955165;
        public static int pregnancy_25_26_xa2e7f86    = 2131955166;
        public static int pregnancy_25_26_y24f7df3    = 2131955167;
        public static int pregnancy_25_26_y5e1dec3    = 2131955168;
        public static int pregnancy_25_26_your_baby_is_the_size_of_kale = 2131955169;
        public static int pregnancy_27_28_a2f4fd83    = 2131955170;
        public static int pregnancy_27_28_f20236ca    = 2131955171;
        public static int pregnancy_27_28_faeac614    = 2131955172;
        public static int pregnancy_27_28_ge08c988    = 2131955173;
        public static int pregnancy_27_28_p4fda80f    = 2131955174;
        public static int pregnancy_27_28_r236c075    = 2131955175;
        public static int pregnancy_27_28_sbab819f    = 2131955176;
        public static int pregnancy_27_28_tbca8522    = 2131955177;
        public static int pregnancy_27_28_w9946758    = 2131955178;
        public static int pregnancy_27_28_x627aa4c    = 2131955179;
        public static int pregnancy_29_30_b18565b5    = 2131955180;
        public static int pregnancy_29_30_bf6fb183    = 2131955181;
        public static int pregnancy_29_30_c9bbed0b    = 2131955182;
        public static int pregnancy_29_30_consider_cord_blood_banking = 2131955183;
        public static int pregnancy_29_30_h44e77f4    = 2131955184;
        public static int pregnancy_29_30_h9110a57    = 2131955185;
        public static int pregnancy_29_30_i5db5f80    = 2131955186;
        public static int pregnancy_29_30_jc08b9dc    = 2131955187;
        public static int pregnancy_29_30_k091bbd8    = 2131955188;
        public static int pregnancy_29_30_l9011b48    = 2131955189;
        public static int pregnancy_29_30_lfedc010    = 2131955190;
        public static int pregnancy_29_30_s85fef35    = 2131955191;
        public static int pregnancy_29_30_uff1f514    = 2131955192;
        public static int pregnancy_29_30_w360f25a    = 2131955193;
        public static int pregnancy_29_30_xff51822    = 2131955194;
        public static int pregnancy_31_32_dd79b911    = 2131955195;
        public static int pregnancy_31_32_f0370550    = 2131955196;
        public static int pregnancy_31_32_h6629dfe    = 2131955197;
        public static int pregnancy_31_32_j56ec7ea    = 2131955198;
        public static int pregnancy_31_32_make_sure_you_have_a_car_seat = 2131955199;
        public static int pregnancy_31_32_nb2f5e84    = 2131955200;
        public static int pregnancy_31_32_ub9ce1e1    = 2131955201;
        public static int pregnancy_31_32_w2914c0b    = 2131955202;
        public static int pregnancy_31_32_z17a511f    = 2131955203;
        public static int pregnancy_33_34_c6a2509c    = 2131955204;
        public static int pregnancy_33_34_fd2eeb25    = 2131955205;
        public static int pregnancy_33_34_h9af0232    = 2131955206;
        public static int pregnancy_33_34_hec19d49    = 2131955207;
        public static int pregnancy_33_34_kb6bf707    = 2131955208;
        public static int pregnancy_33_34_keep_doing_those_kick_counts = 2131955209;
        public static int pregnancy_33_34_ld60bc44    = 2131955210;
        public static int pregnancy_33_34_m6a2fbcb    = 2131955211;
        public static int pregnancy_33_34_m775b551    = 2131955212;
        public static int pregnancy_33_34_o4ac0ef9    = 2131955213;
        public static int pregnancy_33_34_vfc23e1c    = 2131955214;
        public static int pregnancy_33_34_x32225aa    = 2131955215;
        public static int pregnancy_33_34_z2749932    = 2131955216;
        public static int pregnancy_35_36_a45686e5    = 2131955217;
        public static int pregnancy_35_36_ce90ed57    = 2131955218;
        public static int pregnancy_35_36_h34e5531    = 2131955219;
        public static int pregnancy_35_36_j4f948ce    = 2131955220;
        public static int pregnancy_35_36_laf8247a    = 2131955221;
        public static int pregnancy_35_36_lb2978ea    = 2131955222;
        public static int pregnancy_35_36_mb0e60ca    = 2131955223;
        public static int pregnancy_35_36_p1d1cb3c    = 2131955224;
        public static int pregnancy_35_36_q5bd6967    = 2131955225;
        public static int pregnancy_37_38_gffe4f4a    = 2131955226;
        public static int pregnancy_37_38_kd665346    = 2131955227;
        public static int pregnancy_37_38_n41f52fc    = 2131955228;
        public static int pregnancy_37_38_obcbc7d6    = 2131955229;
        public static int pregnancy_37_38_pf14e85a    = 2131955230;
        public static int pregnancy_37_38_rca53edd    = 2131955231;
        public static int pregnancy_37_38_s167eadc    = 2131955232;
        public static int pregnancy_37_38_tdb6c227    = 2131955233;
        public static int pregnancy_37_38_u1457a8d    = 2131955234;
        public static int pregnancy_37_38_wda40939    = 2131955235;
        public static int pregnancy_37_38_x7f9f3ce    = 2131955236;
        public static int pregnancy_37_38_zc26051f    = 2131955237;
        /**
         * Only this entry has the paired form 39_40. The nine entries after it keep the 39 prefix
         * and carry second numbers 41 to 46, then 48 to 50, with no 47. Their values are still
         * consecutive, 2131955239 to 2131955247. The numbers in a name do not set its value, so
         * the names should be used exactly as they stand.
         */
        public static int pregnancy_39_40_xcb43b36    = 2131955238;
        public static int pregnancy_39_41_your_baby_is_now_full_term = 2131955239;
        public static int pregnancy_39_42_l9c5f0e7    = 2131955240;
        public static int pregnancy_39_43_za269218    = 2131955241;
        public static int pregnancy_39_44_dec81d03    = 2131955242;
        public static int pregnancy_39_45_cb1946d3    = 2131955243;
        public static int pregnancy_39_46_y239b891    = 2131955244;
        public static int pregnancy_39_48_n2f99aa7    = 2131955245;
        public static int pregnancy_39_49_w9a84be4    = 2131955246;
        public static int pregnancy_39_50_c0005d81    = 2131955247;
        /**
         * The 3_4 group sorts after every 3x_ group, since '_' comes after any digit. It is
         * followed directly by the single-number group "pregnancy_41", which still sorts ahead of
         * 5_6.
         */
        public static int pregnancy_3_4_ae382bc6      = 2131955248;
        public static int pregnancy_3_4_ba0edd3d      = 2131955249;
        public static int pregnancy_3_4_drink_plenty_of_water = 2131955250;
        public static int pregnancy_3_4_exercise      = 2131955251;
        public static int pregnancy_3_4_if6ddf90      = 2131955252;
        public static int pregnancy_3_4_kick_those_unhealthy_habits = 2131955253;
        public static int pregnancy_3_4_no_baby_bump_yet = 2131955254;
        public static int pregnancy_3_4_self_care     = 2131955255;
        public static int pregnancy_3_4_sf9bedab      = 2131955256;
        public static int pregnancy_3_4_size_of_a_grain_of_salt = 2131955257;
        public static int pregnancy_3_4_weeks         = 2131955258;
        /**
         * This group has a single week number instead of a pair. It keeps its place by character
         * order: "41" sorts after "3_4" and before "5_6".
         */
        public static int pregnancy_41_i4df9f31       = 2131955259;
        public static int pregnancy_41_i67fc525       = 2131955260;
        public static int pregnancy_41_o0bc522b       = 2131955261;
        public static int pregnancy_5_6_e7f3f2d6      = 2131955262;
        public static int pregnancy_5_6_ka4ad606      = 2131955263;
        public static int pregnancy_5_6_kfa025d4      = 2131955264;
        public static int pregnancy_5_6_mf8b7708      = 2131955265;
        public static int pregnancy_5_6_p6db219a      = 2131955266;
        public static int pregnancy_5_6_qb61ebc3      = 2131955267;
        public static int pregnancy_5_6_scee5d58      = 2131955268;
        public static int pregnancy_5_6_wd4fbf44      = 2131955269;
        public static int pregnancy_5_6_x101e3ad      = 2131955270;
        public static int pregnancy_5_6_y68d0f90      = 2131955271;
        public static int pregnancy_7_8_drink_lots_of_water = 2131955272;
        public static int pregnancy_7_8_e6d9400c      = 2131955273;
        public static int pregnancy_7_8_eating_foods_rich_in_fiber = 2131955274;
        public static int pregnancy_7_8_gcbac369      = 2131955275;
        public static int pregnancy_7_8_k45d3a6f      = 2131955276;
        public static int pregnancy_7_8_m5742ed1      = 2131955277;
        public static int pregnancy_7_8_p35f3fbe      = 2131955278;
        public static int pregnancy_7_8_prep_your_prenatal_questions = 2131955279;
        public static int pregnancy_7_8_q0bcbc55      = 2131955280;
        public static int pregnancy_7_8_q3f1e0b6      = 2131955281;
        public static int pregnancy_7_8_q3fad834      = 2131955282;
        public static int pregnancy_7_8_s6107f64      = 2131955283;
        public static int pregnancy_7_8_wdbb98d2      = 2131955284;
        public static int pregnancy_7_8_x2d24488      = 2131955285;
        public static int pregnancy_7_8_y3797dd8      = 2131955286;
        public static int pregnancy_7_8_ybd7d030      = 2131955287;
        public static int pregnancy_9_10_aabecc01     = 2131955288;
        public static int pregnancy_9_10_b7bb6e85     = 2131955289;
        public static int pregnancy_9_10_d322ce59     = 2131955290;
        public static int pregnancy_9_10_dd88e749     = 2131955291;
        public static int pregnancy_9_10_ea1ac303     = 2131955292;
        public static int pregnancy_9_10_f0900bb7     = 2131955293;
        public static int pregnancy_9_10_f942bd70     = 2131955294;
        public static int pregnancy_9_10_k22d6c1e     = 2131955295;
        public static int pregnancy_9_10_o66f9de4     = 2131955296;
        public static int pregnancy_9_10_o8815f42     = 2131955297;
        public static int pregnancy_9_10_p467439e     = 2131955298;
        public static int pregnancy_9_10_pa21feba     = 2131955299;
        public static int pregnancy_9_10_qdb469d8     = 2131955300;
        public static int pregnancy_9_10_r5b378f3     = 2131955301;
        public static int pregnancy_9_10_t2a4bd6e     = 2131955302;
        public static int pregnancy_9_10_the_placenta_is_developing = 2131955303;
        public static int pregnancy_9_10_uf2127e0     = 2131955304;
        public static int pregnancy_9_10_w65a49b9     = 2131955305;
        public static int pregnancy_9_10_w93e5573     = 2131955306;
        public static int pregnancy_9_10_xcd808f4     = 2131955307;
        /**
         * From here the pregnancy fields carry no week number. They still follow character order
         * of the name, so "pregnancy_aa09ad29" comes before "pregnancy_add_history_new".
         */
        public static int pregnancy_aa09ad29          = 2131955308;
        public static int pregnancy_add_history_new   = 2131955309;
        public static int pregnancy_add_history_pregnancy = 2131955310;
        public static int pregnancy_d1bba74d          = 2131955311;
        public static int pregnancy_due               = 2131955312;
        public static int pregnancy_egrej785          = 2131955313;
        /**
         * Gap: 2131955314 through 2131955322 are not used by any field in this class.
         */
        public static int pregnancy_hcel34d3          = 2131955323;
        public static int pregnancy_im_pregnant       = 2131955324;
        public static int pregnancy_jtrswa7842        = 2131955325;
        public static int pregnancy_kfrliv34          = 2131955326;
        public static int pregnancy_kutyk469          = 2131955327;
        /**
         * Gap: 2131955328 and 2131955329 are skipped before this value.
         */
        public static int pregnancy_ode4c5ds          = 2131955330;
        /**
         * Gap: 2131955331 is skipped before this value.
         */
        public static int pregnancy_plan_your_maternity_leave = 2131955332;
        public static int pregnancy_plus              = 2131955333;
        public static int pregnancy_positive_pregnancy_test_date = 2131955334;
        public static int pregnancy_pregnancy_data_error = 2131955335;
        public static int pregnancy_pregnancy_date    = 2131955336;
        public static int pregnancy_pregnancy_g07a4d80 = 2131955337;
        public static int pregnancy_pregnancy_k478e15d = 2131955338;
        public static int pregnancy_pregnancy_l146c6bd = 2131955339;
        public static int pregnancy_pregnancy_o139b4b1 = 2131955340;
        public static int pregnancy_pregnancy_status   = 2131955341;
        public static int pregnancy_qfsdf45           = 2131955342;
        /**
         * Largest gap in the class: 2131955343 through 2131955388 are not used here. Because of
         * this, the number of fields cannot be worked out from the spread of values.
         */
        public static int pregnancy_sadw63cd           = 2131955389;
        public static int pregnancy_sde35cd6           = 2131955390;
        public static int pregnancy_sdfas784           = 2131955391;
        public static int pregnancy_share_moment_entry = 2131955392;
        /**
         * Gap: 2131955393 is skipped before this value.
         */
        public static int pregnancy_survey_pelvic_floor_health_check = 2131955394;
        public static int pregnancy_survey_pregnancy_sleep_check = 2131955395;
        public static int pregnancy_ud6a7b21           = 2131955396;
        public static int pregnancy_unlock_daily       = 2131955397;
        public static int pregnancy_was_logged_incorrectly = 2131955398;
        public static int pregnancy_week               = 2131955399;
        public static int pregnancy_weekly_unlock_subtitle = 2131955400;
        public static int pregnancy_weekly_unlock_title = 2131955401;
        /**
         * Gap: 2131955402 is skipped before this value.
         */
        public static int pregnancy_weeks_day          = 2131955403;
        public static int pregnancy_weeks_days         = 2131955404;
        public static int pregnancy_weeks_to_go        = 2131955405;
        public static int pregnancy_your_baby_continues_to_grow = 2131955406;
        public static int pregnancy_zcc00cc5           = 2131955407;
        /**
         * The "pregnant_" prefix sorts after every "pregnancy_" name because 't' comes after 'c'.
         * These last two entries continue the same rising run, 2131955408 and 2131955409.
         */
        public static int pregnant_article_no_access   = 2131955408;
        public static int pregnant_change_your_status_tips = 2131955409;
    }
}
