/*
 * Enumerates the home module styles, and getEntries exposes the constants as a Kotlin EnumEntries
 * list built from values().
 */
package taltedex.eh.com.home.view.home.adapter1;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HomeModuleStyle {
    /*首页*/
    CycleAnalysisReport,
    MembershipReview,
    Banner,
    BlogList,
    BlogImage,
    VideoImage,
    Community,
    Webinar,
    SlideImage,
    CommunityList,
    PregnancyContent,
    CycleDailyLogs,
    CycleGallery,
    CycleComparisonReport,
    AAE_Q_A,
    MembershipProduct,
    ConceptionPlan,
    PregnancyStory,
    CycleStatus,
    MyFastPass,
    CycleReportV2,
    PolycysticOvarySyndrome,
    TaltedexPcosPro,
    ECProduct,
    FertilityBuddy,
    Chart,
    PrenatalAppointments,
    FertilityTest,
    MyDailyInsights,
    PregnancySleepCheck,
    PelvicFloorHealthCheck,
    CommunityRecommend;

    @NotNull
    public static EnumEntries<HomeModuleStyle> getEntries() {
        return entries;
    }

    /**
     * Built once at class initialization from values(), in declaration order; getEntries returns
     * this same list on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
