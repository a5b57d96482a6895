/*
 * Names of popup sources as string constants, each value spelled exactly like its constant. The
 * values are plain strings, so matching them against a received source type string needs equals,
 * and a misspelled or lowercase source never matches.
 */
package com.taltedex.taltedex.common.biz.dialog.manamger;

public interface DialogDataSource {
    String SYSTEM                           = "SYSTEM";
    String GIFT_CODE_MANAGER                = "GIFT_CODE_MANAGER";
    String INVITE_ACTIVITY_MANAGER          = "INVITE_ACTIVITY_MANAGER";
    String POP_UP_MANAGER                   = "POP_UP_MANAGER";
    String REVIEWS_POP_UP_MANAGER           = "REVIEWS_POP_UP_MANAGER";
    String ACTIVITIES_MANAGER               = "ACTIVITIES_MANAGER";
    String AMAZON_COUPON_MANAGER            = "AMAZON_COUPON_MANAGER";
    String DAILY_LOG_POP_UP_MANAGER         = "DAILY_LOG_POP_UP_MANAGER";
    String AI_BOT_MANAGER                   = "AI_BOT_MANAGER";
    String SURVEY_MANAGER                   = "SURVEY_MANAGER";
    String PARTNER_POPUP                    = "PARTNER_POPUP";
    String INVITE_FRIENDS_POPUP             = "INVITE_FRIENDS_POPUP";
    String IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN = "IN_2025_PREGNANCY_FREE_MEMBERSHIP_PLAN";
}
