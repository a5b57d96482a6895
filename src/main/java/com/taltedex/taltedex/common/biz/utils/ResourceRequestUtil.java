/*
 * Manages the app's resource package and the files cached from it. At startup,
 * unZipLoadResourceZip either copies a zip bundled in the assets or reuses the one already stored,
 * extracts it, and hands off to parsingJsonFile. That method reads config.json to set the API base
 * URLs and feature flags. It also moves packaged images and H5 zips into a resource directory and
 * queues downloads for the remaining resources. Every stored file gets a ResourceRequestCache row
 * holding its URL, code, MD5 and HTTP validators. Image and H5 lookups check in-memory maps first,
 * then the database, and revalidate with conditional requests. All requests share one lazily built
 * OkHttpClient, and deleteOverdueResource removes least-recently-used files when space runs short.
 */
package com.taltedex.taltedex.common.biz.utils;

import okio.BufferedSink;
import okio.Okio;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.eh.taltedex.encrypt.EHEncryptUtils;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.dynamicui.DynamicUiCdnState;
import com.taltedex.taltedex.common.biz.api.entity.resource.ConfigResourceInfo;
import com.taltedex.taltedex.common.biz.api.entity.resource.ResourceConfigs;
import com.taltedex.taltedex.common.biz.api.entity.resource.ResourceDomains;
import com.taltedex.taltedex.common.biz.api.entity.resource.ResourceDownload;
import com.taltedex.taltedex.common.biz.api.entity.resource.ResourceJsonInfo;
import com.taltedex.taltedex.common.biz.api.entity.resource.ResourcePackage;
import com.taltedex.taltedex.common.biz.api.entity.resource.home.HomePageFragmentItem;
import com.taltedex.taltedex.common.biz.api.webview.WebViewServerApi;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.socket.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.FlutterSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.ResourceRequestCache;
import taltedex.eh.com.datalibrary.db.greendao.ResourceRequestCacheDao;
import taltedex.eh.com.datalibrary.eventBusMsg.ResourceLoadFinishMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.XAppInfo;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;
import taltedex.eh.com.utillibrary.util.ZipUtil;

/**
 * A process-wide singleton (see getInstance). The constructor creates the directory tree and
 * installs default URLs before any config is parsed. The public fields are filled in from
 * config.json by parsingJsonFile, so they keep their initial values until a parse succeeds.
 */
public class ResourceRequestUtil {

    public static final String BASE_CND_URL = "https://cdn.app.example/prod/static/h5-local/index.html#/";

    /**
     * These are route fragments without a leading slash. They match entries in localPathList once
     * the slash is dropped, and getUsableH5Path removes a leading slash anyway, so either form
     * resolves to the same route.
     */
    public static String LOCAL_AAE_PATH = "aae/landingPage";
    public static String LOCAL_BBT_LANDING = "bbt-landing";
    public static String LOCAL_FTC_NOTICE = "notice/ftc";
    public static String LOCAL_GUARANTEE_QA_PATH = "guarantee/qa";
    public static String LOCAL_MEMBERSHIP_HOMEPAGE_MEMBER = "membership/homePageMember";
    public static String LOCAL_MEMBERSHIP_PATH = "membership/landingPage";
    public static String LOCAL_MY_MEMBERSHIP = "membership/myMembership";
    public static String LOCAL_POPUP_REVIEWS_RATINGS = "popup/reviewsRatings";

    private String baseResourceZipFolder = "resource-package-android";
    /**
     * Set by the constructor to the app's internal files directory plus package_resource/. The
     * stored zip, the temporary download zip and the extracted taltedex_res folder all live under
     * this directory.
     */
    private String baseResourceZipPath = "";
    /**
     * Stays empty until unZipLoadResourceZip assigns it. requestResource and downloadResourceZip
     * read this path and the temp path, so they depend on unZipLoadResourceZip having run first.
     */
    private String baseResourceZipLocalPath = "";
    private String baseResourceZipName = "PackageResource.zip";

    private String baseResourceZipTempLocalPath = "";
    private String baseResourceZipTempName = "PackageResourceTemp.zip";

    private String baseResourceConfigName = "config.json";
    private String resourceFolder = "taltedex_res";
    private String resourceFolderPath = "";

    /**
     * The size cap for everything under baseExternalResourcesPath: 300 * 1024 * 1024 = 314,572,800
     * bytes. deleteOverdueResource compares the measured folder size against this value.
     */
    private final long MAX_RESOURCE_MEMORY = 300 * 1024 * 1024L;

    /**
     * Holds the configs section from the most recent parse that contained one. If a config has no
     * configs section, the previous value is kept.
     */
    public ResourceConfigs mResourceConfigs;

    private final String DEFAULT_AVATAR_CODE = "default_avatar";

    private final String HOMEPAGE_BANNER_IMG_ES = "homepage_banner_img_es";
    private final String HOMEPAGE_BANNER_IMG_EN = "homepage_banner_img_en";

    private final String HOMEPAGE_BANNER_IMG_FR = "homepage_banner_img_fr";
    private final String HOMEPAGE_BANNER_IMG_IT = "homepage_banner_img_it";
    private final String HOMEPAGE_BANNER_IMG_DE = "homepage_banner_img_de";
    private final String HOMEPAGE_BANNER_IMG_JA = "homepage_banner_img_ja";

    /**
     * Set by requestResource(boolean). It is read and reset only inside parsingJsonFile, after the
     * domains have been applied. Because requestResource never parses, the flag waits until the
     * next unpack/parse cycle before ServerApi and WebViewServerApi are switched.
     */
    private boolean needChangeApi = false;

    public static final String TAG = ResourceRequestUtil.class.getSimpleName();

    /**
     * Created lazily by getInstance; the constructor itself is also public.
     */
    public static ResourceRequestUtil instance;

    private OkHttpClient sOkHttpClient;

    /**
     * Reset to 0 at the start of unZipLoadResourceZip and later set to parsingJsonFile's return
     * value, which is 1 on every path. checkResourceInit reports success only once a background
     * parse has finished.
     */
    private int isSuccess = 0;

    /**
     * The following public strings come straight from config.json's configs section. They are left
     * untouched when that section is absent.
     */
    public String snapshotVersion = "";
    public String homepageDeeplink = "";
    public String cycleAnalysisReportFeedbackUrl = "";
    public String cycleComparisonReportFeedbackUrl = "";
    public String cycleExpertReportFeedbackUrl = "";

    public String UserHiveId = "";
    public String chartShareUrl = "";

    /**
     * Double-checked locking on the class object, so concurrent first callers create only one
     * instance.
     */
    public static ResourceRequestUtil getInstance() {
        if (instance == null) {
            synchronized (ResourceRequestUtil.class) {
                if (instance == null) {
                    instance = new ResourceRequestUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The directories must exist before use. baseExternalResourcesPath is assigned before
     * deleteOverdueResource runs, because that background task measures this folder.
     * defaultInitApi runs here so requests have usable base URLs before config.json has been read.
     */
    public ResourceRequestUtil() {
        baseResourceZipPath = AppUtils.getAppInternalFileDir() + File.separator + "package_resource" + File.separator;
        File baseResourceZipFolder = new File(baseResourceZipPath);
        if (!baseResourceZipFolder.exists()) {
            boolean isCreate = baseResourceZipFolder.mkdirs();
            AppLog.d("资源包目录isCreate:"+isCreate);
        }

        // LegacyExternalResourcePurger.resourceRoot derives the resource root from the internal
        // files directory. Everything below it is split into package_resource (html and image,
        // copied out of the package) and other_resource/image (downloaded separately).
        baseExternalResourcesPath = LegacyExternalResourcePurger.resourceRoot(AppUtils.getAppInternalFileDir());
        String baseExPackageResourcesPath = baseExternalResourcesPath + "package_resource" + File.separator;
        File baseExPackageResources = new File(baseExPackageResourcesPath);
        if (!baseExPackageResources.exists()) {
            boolean isCreate = baseExPackageResources.mkdirs();
            AppLog.d("静态资源 isCreate:"+isCreate);
        }

        baseExPackageResourcesImagePath = baseExPackageResourcesPath+"image" + File.separator;
        File baseExPackageResourcesImage = new File(baseExPackageResourcesImagePath);
        if (!baseExPackageResourcesImage.exists()) {
            boolean isCreate = baseExPackageResourcesImage.mkdirs();
            AppLog.d("静态资源image isCreate:"+isCreate);
        }

        baseExPackageResourcesH5Path = baseExPackageResourcesPath+"html" + File.separator;
        File baseExPackageResourcesHtml = new File(baseExPackageResourcesH5Path);
        if (!baseExPackageResourcesHtml.exists()) {
            boolean isCreate = baseExPackageResourcesHtml.mkdirs();
            AppLog.d("静态资源html isCreate:"+isCreate);
        }

        String baseExOtherResourcesPath = baseExternalResourcesPath+"other_resource" + File.separator;
        File baseExOtherResources = new File(baseExOtherResourcesPath);
        if (!baseExOtherResources.exists()) {
            boolean isCreate = baseExOtherResources.mkdirs();
            AppLog.d("异步资源 isCreate:"+isCreate);
        }

        baseExOtherResourcesImagePath = baseExOtherResourcesPath+"image" + File.separator;
        File baseExOtherResourcesImage = new File(baseExOtherResourcesImagePath);
        if (!baseExOtherResourcesImage.exists()) {
            boolean isCreate = baseExOtherResourcesImage.mkdirs();
            AppLog.d("异步资源image isCreate:"+isCreate);
        }

        // Queues the storage check on a background thread and returns immediately, so construction
        // does not wait for the folder scan.
        deleteOverdueResource();

        // Sets the App URL fields to the values in string resources. These stay in effect until
        // parsingJsonFile finds a usable domains section.
        defaultInitApi();

        homePageFragmentItemList = new ArrayList<>();

        if (localSourceMap == null) {
            localSourceMap = new HashMap<>();
        }
        localSourceMap.clear();

        modelList = new ArrayList<>();

        initLocalPath();
    }

    /**
     * Route list filled by initLocalPath. Nothing else in this class reads it; it is exposed
     * through getLocalPathList.
     */
    public List<String> localPathList;

    /**
     * Each entry starts with a slash. Entries are stored exactly as written, and the list is
     * rebuilt from scratch each time this method runs.
     */
    private void initLocalPath() {
        localPathList = new ArrayList<>();

        localPathList.add("/aae/landingPage");
        localPathList.add("/membership/ai-bot-member");
        localPathList.add("/membership/landingPage");
        localPathList.add("/membership/landingPage/pw");
        localPathList.add("/membership/landingPage/simper");
        localPathList.add("/membership/activityPage/homePageActivity");
        localPathList.add("/membership/homePageMember");
        localPathList.add("/membership/landingPage/newSimple");
        // 会员中心
        localPathList.add("/membership/myMembership");

        localPathList.add("/popup/activityPopup");
        localPathList.add("/popup/simpleLandingPage");

        localPathList.add("/quiz/report");
        localPathList.add("/guarantee/qa");

        //详情页
        localPathList.add("/blog/details");
        localPathList.add("/pregnancy/articleDetail");
        localPathList.add("/community/calendar/calendarList");

        //条幅型广告
        localPathList.add("/popup/reviewsRatings");
        localPathList.add("/bbt-landing");

        localPathList.add("/qa/chatProtocol");
        localPathList.add("/notice/ftc");

        localPathList.add("/qa/kickTrackerGuide");
        localPathList.add("/group-chat/about");
        localPathList.add("/opk/free-trial");
        localPathList.add("/opk/free-trial/register-form");
        // The :status segment is stored literally as part of the string; this class performs no
        // parameter substitution on it.
        localPathList.add("/opk/free-trial/result/:status");
        localPathList.add("/calendar-key");
        localPathList.add("/activityPage/inviteFriends");
        localPathList.add("/activityPage/inviteFriends/list");
        localPathList.add("/activityPage/inviteFriends/rules");
        localPathList.add("/prenatalAppointment/details");
        localPathList.add("/opk/testsGuide");
        localPathList.add("/opk/testsGuide/howToUse");
        localPathList.add("/opk/testsGuide/longGuide");
        localPathList.add("/opk/testsGuide/cubeGuide");
    }

    public List<String> getLocalPathList() {
        return localPathList;
    }

    /**
     * 解压缩资源包文件
     */
    public void unZipLoadResourceZip(Context context) {
        // 先清理旧的外部资源目录
        purgeLegacyExternalResources(context);

        // Resetting the flag here means checkResourceInit reports false until the background parse
        // triggered below completes.
        isSuccess = 0;
        // The zip, temp zip and extracted folder paths are fixed here, not in the constructor. Any
        // download started before this call would use empty paths.
        baseResourceZipLocalPath = baseResourceZipPath + baseResourceZipName;
        baseResourceZipTempLocalPath = baseResourceZipPath + baseResourceZipTempName;
        AppLog.d("baseResourceZipLocalPath:" + baseResourceZipLocalPath);
        resourceFolderPath = (baseResourceZipPath + resourceFolder + File.separator);
        AppLog.d("resourceFolderPath:" + resourceFolderPath);

        File localZipFile = new File(baseResourceZipLocalPath);
        File fileResource = new File(resourceFolderPath);

        String lastAPPVersion = AppSp.getInstance().getLastAPPVersion();
        String curAppVersion = XAppInfo.getInstance().getVersion();
        // A non-empty stored version means the app has run before. initSymLv then writes "1"
        // instead of "0", but only for preferences that are still unset.
        initSymLv(!TextUtils.isEmpty(lastAPPVersion));

        // Drops everything from the last hyphen onward and trims the rest. For example,
        // "1.56.0-beta" becomes "1.56.0", and "1.56.0-rc-2" becomes "1.56.0-rc". A string with no
        // hyphen is only trimmed.
        String trimVersion;
        if (curAppVersion.contains("-") && curAppVersion.length() > 1) {
            trimVersion = curAppVersion.substring(0, curAppVersion.lastIndexOf("-")).trim();
        } else {
            trimVersion = curAppVersion.trim();
        }
        AppLog.d("当前版本号：" + trimVersion);

        // With no saved version, any stored zip and extracted folder are removed, so the zip
        // bundled with this build is copied fresh below.
        if (lastAPPVersion == null || TextUtils.isEmpty(lastAPPVersion)) {
            // 如果为空的话，则删除
            AppLog.d("上个版本号,版本为空直接删除");
            if (localZipFile.exists()) {
                AppLog.d("删除旧资源包：" + localZipFile.delete());
                FileUtil.deleteFile(fileResource);
            }
            AppSp.getInstance().saveIsAppUpgrade(false);
            // 如果不为空,并且和当前的版本不一样的话，说明有版本升级或者降级
        } else {
            AppLog.d("上个版本号：" + lastAPPVersion);
            // A different saved version triggers the same removal and records an upgrade. If
            // trimVersion is empty, the version check is skipped, and nothing is deleted.
            if (!TextUtils.isEmpty(trimVersion) && !trimVersion.equals(lastAPPVersion)) {
                AppSp.getInstance().saveIsAppUpgrade(true);
                if (localZipFile.exists()) {
                    AppLog.d("删除旧资源包：" + localZipFile.delete());
                    FileUtil.deleteFile(fileResource);
                }

                // The flag is set only when moving from a listed version to an unlisted one. For
                // example, 1.55.0 to 1.57.0 sets it, while 1.54.0 to 1.56.0 does not, because both
                // are in the list.
                if (getClearAIPeakVersions().contains(lastAPPVersion) && !getClearAIPeakVersions().contains(trimVersion)) {
                    isNeedClearAIPeak = true;
                    AppLog.d("需要清除AI PEAK");
                }
            }
        }

        // Saved only after the comparisons above, so the next launch compares against this build's
        // trimmed version.
        AppSp.getInstance().saveLastAPPVersion(trimVersion);

        // With no stored zip, the bundled asset is copied on a worker thread. The old extracted
        // folder is deleted first, so files from a previous package cannot mix with the new one.
        // Parsing runs no matter what happens; when config.json is missing, it falls back to the
        // default URLs.
        if (!localZipFile.exists()) {
            ThreadManager.getInstance().execute(() -> {
                long startTime = System.currentTimeMillis();
                FileUtil.copyAssetsFile(App.getInstance(), baseResourceZipName, baseResourceZipLocalPath);
                if (localZipFile.exists()) {
                    AppLog.d("===资源文件迁移成功===");
                    // 删除旧的资源文件
                    FileUtil.deleteFile(fileResource);
                    try {
                        // Extracts into baseResourceZipPath itself. The config is then expected at
                        // resourceFolderPath + config.json.
                        boolean flagResult = ZipUtil.upZipFile(localZipFile, baseResourceZipPath);
                        AppLog.d("解压资源文件成功:" + flagResult);
                        if (flagResult) {
                            AppLog.d("===初始化配置===");
                            isSuccess = parsingJsonFile();
                        } else {
                            // When extraction fails, parsing still runs first. Then the zip and
                            // folder are removed, so the next launch copies the asset again.
                            isSuccess = parsingJsonFile();
                            if (localZipFile.exists()) {
                                localZipFile.delete();
                            }
                            FileUtil.deleteFile(fileResource);
                        }

                    } catch (Exception e) {
                        AppLog.e("解压资源文件出错-" + baseResourceZipName + ":" + e.toString());
                        isSuccess = parsingJsonFile();
                        if (localZipFile.exists()) {
                            localZipFile.delete();
                        }
                        FileUtil.deleteFile(fileResource);
                        e.printStackTrace();
                    }
                } else {
                    AppLog.d("===资源文件迁移失败===");
                    isSuccess = parsingJsonFile();
                }

                Log.d(TAG, "消耗时间：" + (System.currentTimeMillis() - startTime));
            });

        } else {
            // The zip from an earlier run, or one installed by downloadResourceZip, is
            // re-extracted by loadFinish on a worker thread.
            AppLog.d("资源文件已存在，无需迁移");
            if (localZipFile.exists()) {
                Log.d(TAG, "===初始化配置===");
                // 解析配置文件
                loadFinish();
            } else {
                isSuccess = parsingJsonFile();
            }
        }

        // Runs synchronously on the caller's thread, only for a signed-in user (non-empty
        // authToken). The flag is cleared first, so the clear happens once. The algorithm's return
        // value is kept in isNeedCallAlgByLoading for later readers.
        if (isNeedClearAIPeak && !TextUtils.isEmpty(DataManager.getStringUserPref(context, "authToken"))) {
            isNeedClearAIPeak = false;
            long userId = DataManager.getLongUserPref(context, "user_id");
            isNeedCallAlgByLoading = AiPeakAlgorithm.getInstance().ClearAllAIPeak(userId);
        }
    }

    /**
     * Deletes the extracted folder, then re-extracts the stored zip, all on a worker thread. If
     * extraction fails or throws, the zip is deleted, so the next startup falls back to copying
     * the bundled asset. The config is parsed in every case, including when the zip is gone.
     */
    private void loadFinish() {
        AppLog.d("============loadFinish============");
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File localZipFile = new File(baseResourceZipLocalPath);
                if (localZipFile.exists()) {
                    // 删除旧的资源文件
                    File fileResource = new File(resourceFolderPath);
                    AppLog.d("fileResource file:" + fileResource.getAbsolutePath());
                    FileUtil.deleteFile(fileResource);
                    try {
                        AppLog.d("localZipFile file:" + localZipFile.getAbsolutePath());
                        AppLog.d("============开始解压============");
                        boolean flagResult = ZipUtil.upZipFile(localZipFile, baseResourceZipPath);
                        AppLog.d("解压资源文件是否成功:" + flagResult);
                        if (!flagResult) {
                            if (localZipFile.exists()) {
                                localZipFile.delete();
                            }
                            FileUtil.deleteFile(fileResource);
                        }

                    } catch (Exception e) {
                        AppLog.d("解压资源文件出错-" + e.toString());
                        if (localZipFile.exists()) {
                            localZipFile.delete();
                        }
                        e.printStackTrace();
                    }
                } else {
                    AppLog.d("资源文件不存在");
                }
                // 解析配置文件
                isSuccess = parsingJsonFile();
            }
        });
    }

    /**
     * Parses the config extracted from the package at resourceFolderPath + config.json.
     */
    private int parsingJsonFile() {
        return parsingJsonFile(resourceFolderPath + baseResourceConfigName);
    }

    /**
     * Steps run in a fixed order: configs, domains, packaged files, then downloads. Any exception
     * is caught at the end, so steps that already ran keep their effects and later steps are
     * skipped. App URLs stay at their defaults or previous values when JSON parsing fails. The
     * return value is 1 on every path.
     */
    private int parsingJsonFile(String filePath) {
        AppLog.d("============parsingJsonFile============");

        File fileConfig = new File(filePath);

        // A missing config file, empty content, or a null Gson result each reset the URLs to
        // defaults and end the parse.
        if (!fileConfig.exists()) {
            AppLog.d("解析的文件不存在：" + filePath);
            // 这里先赋初值为默认地址
            defaultInit();
            return 1;
        }

        // The DAO is fetched once and shared by the packaged-resource and download loops below.
        long time = System.currentTimeMillis();
        AbstractDao<ResourceRequestCache, Long> requestCacheDao = DBManager.getDaoInstance().getResourceRequestCacheDao();
        String fileJsonStr = readFile(filePath);

        if (TextUtils.isEmpty(fileJsonStr)) {
            AppLog.d("fileJsonStr为空");
            defaultInit();
            return 1;
        }

        // Gson syntax errors are not handled locally; they are handled by the outer catch, which
        // only logs.
        try {
            Gson gson = new Gson();
            ResourceJsonInfo resourceJsonInfo = gson.fromJson(fileJsonStr, ResourceJsonInfo.class);
            if (resourceJsonInfo == null) {
                AppLog.d("resourceJsonInfo为空");
                defaultInit();
                return 1;
            }
            AppLog.d("解析文件成功：" + resourceJsonInfo.toString());

            // 配置信息
            ResourceConfigs configs = resourceJsonInfo.getConfigs();
            // Assigning mResourceConfigs first means other code sees the new configs even if a
            // later step throws.
            if (configs != null) {
                mResourceConfigs = configs;
                configs.getQb_api_endpoint();
                configs.getQb_chat_endpoint();
                // Passes the configured invalid_language value unchanged to LocaleUtil.
                LocaleUtil.setHideLanguage(configs.getInvalid_language());

                homepageDeeplink = configs.getHomepage_banner_deeplink();

                isCloseHomeAibot = configs.isCloseHomepageAibot();
                chatEnable = configs.isOneToOneChatEnable();

                aibotDelayTime = configs.getAibot_delay_show_time();

                cycleAnalysisReportFeedbackUrl = configs.getCycle_analysis_report_feedback_url();
                cycleComparisonReportFeedbackUrl = configs.getCycle_comparison_report_feedback_url();
                cycleExpertReportFeedbackUrl = configs.getCycle_expert_report_feedback_url();
                chartShareUrl = configs.getChart_share_url();

                // The match is exact and case-sensitive after trimming. "true" enables it, while
                // "TRUE", null or anything else disables it.
                App.useCycleToDay = configs.getUser_custom_cycle_to_day() != null && "true".equals(configs.getUser_custom_cycle_to_day().trim());
                // QB可用并且咨询功能

                if (TextUtils.isEmpty(configs.getQuickblox_consultation_enable())) { //未配置也默认为false
                    App.isQuickBloxAndConsultationEnable = false;
                } else if (configs.getQuickblox_consultation_enable() != null && "false".equals(configs.getQuickblox_consultation_enable().trim())) {// 为false
                    App.isQuickBloxAndConsultationEnable = false;
                }
                // The branches above can only switch App.isQuickBloxAndConsultationEnable off, for
                // an empty value or "false". Any other value leaves the flag as it was. While it
                // stays on, App.isInitQuickBloxFinish is reset to false.
                if (App.isQuickBloxAndConsultationEnable) {
                    App.isInitQuickBloxFinish = false;
                    AppLog.d("QB等待登录后通过后端session初始化");
                } else {
                    AppLog.d("QB配置不启用");
                }

                //保存CPU的机型信息
                String user_cpu_modes = configs.getAndroid_phone_model();
                // A null or empty value leaves both the field and the saved preference unchanged.
                // With a semicolon, each piece is trimmed and added, so "A; B" gives ["A","B"],
                // and "A;;B" also keeps an empty entry. Without a semicolon, a single value of
                // length 1 is not added, so "X" saves "[]".
                if (!TextUtils.isEmpty(user_cpu_modes)) {
                    if (null == modelList) {
                        modelList = new ArrayList<>();
                    }
                    modelList.clear();
                    if (user_cpu_modes.contains(";")) { //存在分号; 多个机型
                        String[] models = user_cpu_modes.split(";");
                        if (models != null) {
                            //保存匹配信息
                            for (String mm:models) {
                                modelList.add(mm.trim());
                            }
                        }
                    } else if (user_cpu_modes.length() > 1) {   // 单个机型
                        modelList.add(user_cpu_modes);
                    }
                    AppSp.getInstance().saveUseCPUModeList(new Gson().toJson(modelList));
                }


                // A local list named modelList hides the field here. A null value leaves the
                // preference untouched, and an empty value saves "[]". Unlike the list above,
                // blank pieces are skipped, so "A;;B" gives ["A","B"].
                String androidPaddleNoBindModel = configs.getAndroid_paddle_no_bind_model();
                if (androidPaddleNoBindModel != null) {
                    List<String> modelList = new ArrayList<>();
                    if (!TextUtils.isEmpty(androidPaddleNoBindModel)) {
                        String[] models = androidPaddleNoBindModel.split(";");
                        for (String model : models) {
                            String modelName = model.trim();
                            if (!TextUtils.isEmpty(modelName)) {
                                modelList.add(modelName);
                            }
                        }
                    }
                    AppSp.getInstance().saveStringKeyValue("PADDLE_NO_BIND_MODEL_LIST", new Gson().toJson(modelList));
                }

            } else {
                AppLog.d("QB配置文件为空");
            }


            // 域名信息
            ResourceDomains domainsInfo = resourceJsonInfo.getDomains();
            // Falls back to the js_base_url string resource whenever domains or js_api is missing.
            if (domainsInfo != null && !TextUtils.isEmpty(domainsInfo.getJs_api())) {
                App.JS_API = domainsInfo.getJs_api();
            } else {
                App.JS_API = App.getInstance().getString(R.string.js_base_url);
            }

            // A non-empty api_url replaces the defaults. Both the easerver and ezserver bases are
            // derived from it, each ending in a slash.
            if (domainsInfo != null && !TextUtils.isEmpty(domainsInfo.getApi_url())) {
                String api_url = domainsInfo.getApi_url();
                // Removes exactly one trailing slash, because the last slash is the final
                // character. For example, "a/b/" becomes "a/b", and "a//" becomes "a/".
                if (api_url != null && api_url.endsWith("/")) {
                    api_url = api_url.substring(0, api_url.lastIndexOf("/"));
                }
                // upload_url is trimmed the same way but is never checked for emptiness. A missing
                // value is assigned to API_UPLOAD_BASE_URL as null.
                String upload_url = domainsInfo.getUpload_url();
                if (upload_url != null && upload_url.endsWith("/")) {
                    upload_url = upload_url.substring(0, upload_url.lastIndexOf("/"));
                }
                App.API_BASE_URL = api_url;
                App.API_EA_BASE_URL = api_url + "/easerver/";
                App.API_EZ_BASE_URL = api_url + "/ezserver/";
                App.API_UPLOAD_BASE_URL = upload_url;
                AppLog.d("API_BASE_URL:" + App.API_BASE_URL);
                AppLog.d("API_EA_BASE_URL:" + App.API_EA_BASE_URL);
                AppLog.d("API_EZ_BASE_URL:" + App.API_EZ_BASE_URL);
                AppLog.d("API_UPLOAD_BASE_URL:" + App.API_UPLOAD_BASE_URL);
            } else {
                AppLog.d("使用 default api");
                App.API_BASE_URL = App.getInstance().getString(R.string.api_base_url);
                App.API_EA_BASE_URL = App.getInstance().getString(R.string.api_base_ea_url);
                App.API_EZ_BASE_URL = App.getInstance().getString(R.string.api_base_ez_url);
                App.API_UPLOAD_BASE_URL = App.getInstance().getString(R.string.api_base_url);
            }
            // Runs after the URLs above are assigned, so the API classes rebuild against the new
            // base URLs.
            if (needChangeApi) {
                AppLog.d("动态修改API域名");
                needChangeApi = false;
                ServerApi.changeServerApi();
                WebViewServerApi.changeServerApi();
            }


            //包内资源
            List<ResourcePackage> packageResources = resourceJsonInfo.getPackageResources();
            // Each packaged file is moved from the extracted folder into the html directory (for
            // zips) or the image directory. A database row is added for each moved file. This
            // block runs on whichever thread called parsingJsonFile, which is a worker thread in
            // both startup paths.
            if (packageResources != null && !packageResources.isEmpty()) {
                AppLog.d("========迁移包内资源=======");
                for (int i = 0; i < packageResources.size(); i++) {
                    ResourcePackage resourcePackage = packageResources.get(i);
                    String dealResourceFolderPath = resourceFolderPath + resourcePackage.getReadPath();
                    String value = resourcePackage.getValue();
                    if (value == null || TextUtils.isEmpty(value)) {
                        continue;
                    }
                    // "x/img/banner.png" gives the name "banner" and the type ".png". A value
                    // without a dot makes substring throw, which ends the whole parse through the
                    // outer catch.
                    String fileName = value.substring(value.lastIndexOf("/") + 1, value.lastIndexOf("."));
                    String fileType = value.substring(value.lastIndexOf("."));
                    String oldFilePath = dealResourceFolderPath + File.separator + fileName + fileType;
                    AppLog.d("原有的路径：" + oldFilePath);
                    String newFilePath;

                    // The test is substring-based. Any type containing "zip" goes to the html
                    // directory; everything else is treated as an image.
                    if (fileType.contains("zip")) {  // h5
                        newFilePath = baseExPackageResourcesH5Path + fileName + fileType;
                    } else {
                        newFilePath = baseExPackageResourcesImagePath + fileName  + fileType; // 图片
                    }
                    AppLog.d("新的路径：" + newFilePath);
                    File newFile = new File(newFilePath);

                    // An existing target is kept only when four things hold: a row matches its URL
                    // and current MD5, the file's MD5 equals the configured MD5, and an ETag or
                    // Last-Modified is recorded. Otherwise the file is deleted along with the rows
                    // that matched URL plus MD5. Rows for the same URL with a different MD5
                    // remain.
                    if (newFile.exists()) {
                        String newFileMd5 = FileUtil.getMd5ByFile(newFile);
                        AppLog.d("新的路径 MD5：" + newFileMd5);
                        // 这里通过Url和文件的MD5值一起查询
                        List<ResourceRequestCache> resourceRequestCacheList = requestCacheDao.queryBuilder()
                                .where(ResourceRequestCacheDao.Properties.Url.eq(value))
                                .where(ResourceRequestCacheDao.Properties.FileMd5.eq(newFileMd5))
                                .orderDesc(ResourceRequestCacheDao.Properties.UseTime)
                                .list();
                        // Rows are sorted newest UseTime first. The first row is refreshed, and
                        // the rest are removed as duplicates.
                        if (resourceRequestCacheList != null && resourceRequestCacheList.size() > 0) {
                            ResourceRequestCache resourceRequestCache = resourceRequestCacheList.get(0);
                            // 文件MD5
                            String fileMd5 = resourcePackage.getMd5();
                            // 如果MD5相同的话，则表示文件已经存在，并且是同一个。
                            if (newFileMd5 != null
                                    && !TextUtils.isEmpty(newFileMd5)
                                    && fileMd5 != null
                                    && !TextUtils.isEmpty(fileMd5)
                                    && newFileMd5.equals(fileMd5)) {
                                AppLog.d("文件校验一致");
                                String eTag = resourcePackage.getEtag();
                                String lastModify = resourcePackage.getLastModify();
                                if (!TextUtils.isEmpty(eTag) || !TextUtils.isEmpty(lastModify)) {
                                    AppLog.d("无需迁移");

                                    // 设置最后使用时间
                                    resourceRequestCache.setUseTime(System.currentTimeMillis());
                                    requestCacheDao.update(resourceRequestCache);

                                    // Starts at index 1 so the refreshed first row is kept.
                                    for (int j = 1; j < resourceRequestCacheList.size(); j++) {
                                        requestCacheDao.delete(resourceRequestCacheList.get(j));
                                    }
                                    continue;
                                } else {
                                    AppLog.d("需要重新迁移，eTag或者lastModify存在空值");
                                }
                            }
                        }
                        // 先删除，下面再进行迁移
                        newFile.delete();

                        // 删除数据库中旧文件记录
                        if (resourceRequestCacheList != null && resourceRequestCacheList.size() > 0) {
                            // 批量删除
                            requestCacheDao.deleteInTx(resourceRequestCacheList);
                        }
                    }

                    AppLog.d("======迁移文件======");
                    // 移动指定目录的文件
                    FileUtil.copyFile(oldFilePath, newFilePath);

                    // The copy can fail without throwing, so the row is written only if the target
                    // now exists. Its MD5 is computed from the copied file. The source copy in the
                    // extracted folder is then deleted.
                    File newFileObj = new File(newFilePath);
                    if (newFileObj.exists()) {
                        // 数据写入数据库
                        ResourceRequestCache resourceRequestCache = new ResourceRequestCache();
                        resourceRequestCache.setFileCode(resourcePackage.getCode());
                        resourceRequestCache.setUrl(value);
                        resourceRequestCache.setETag(resourcePackage.getEtag());
                        resourceRequestCache.setLastModified(resourcePackage.getLastModify());
                        resourceRequestCache.setCreateTime(System.currentTimeMillis());
                        resourceRequestCache.setUseTime(System.currentTimeMillis());
                        resourceRequestCache.setLocalPath(newFilePath);
                        resourceRequestCache.setFileMd5(FileUtil.getMd5ByFile(newFileObj));

                        requestCacheDao.insertOrReplace(resourceRequestCache);

                        File oldFileObj = new File(oldFilePath);
                        oldFileObj.delete();
                    }

                    // 解压
                    File localZipFile = new File(newFilePath);
                    // Extracts into a folder named after the zip, next to it. For example,
                    // "html/pkg-7.zip" is extracted to "html/pkg-7/".
                    if (newFilePath.contains("zip")) {  // 资源文件
                        AppLog.d("============开始解压============");
                        boolean flagResult = ZipUtil.upZipFile(localZipFile, baseExPackageResourcesH5Path + fileName + File.separator);
                        AppLog.d("解压H5资源文件是否成功:" + flagResult);

                        // 删除历史H5资源文件和静态资源配置库
                        if (flagResult) {
                            // After a successful extraction, only the newest H5_LOCAL_CODE row
                            // survives, whatever code this zip had. The zip just inserted carries
                            // the current time, so it normally comes first.
                            List<ResourceRequestCache> requestCacheList = requestCacheDao
                                    .queryBuilder()
                                    .where(ResourceRequestCacheDao.Properties.FileCode.eq(H5_LOCAL_CODE))
                                    .orderDesc(ResourceRequestCacheDao.Properties.UseTime)
                                    .list();

                            if (requestCacheList.size() > 0) {
                                // 保留最新的一条，从第二条开始删除
                                for(int index =1; index < requestCacheList.size();index++){
                                    ResourceRequestCache requestCache = requestCacheList.get(index);
                                    if (requestCache != null) {
                                        File localFile = new File(requestCache.getLocalPath());
                                        String filderName ="";
                                        if (localFile.exists()) {
                                            boolean result = localFile.delete();
                                            AppLog.d("删除历史H5资源zip是否成功:" + result);
                                            filderName = localFile.getName();

                                            if (filderName.contains(".")){
                                                filderName = filderName.substring(0, filderName.lastIndexOf("."));
                                            }
                                        }

                                        // The folder name comes from the zip's file name, with
                                        // "pkg-7.zip" giving "pkg-7". If the zip is already
                                        // missing, the name stays empty and only the database row
                                        // is removed.
                                        if (!TextUtils.isEmpty(filderName)) {
                                            File localFileFilder = new File(baseExPackageResourcesH5Path + filderName);
                                            if (localFileFilder.exists()) {
                                                boolean result = FileUtil.DeleteFileOrDir(localFileFilder.getAbsolutePath());
                                                AppLog.d("删除历史H5资源目录是否成功:" + result);
                                            }
                                        }

                                        requestCacheDao.deleteInTx(requestCache);
                                    }
                                }
                            }
                        }

                    }
                }
            }


            //需要异步获取的资源放到本地
            List<ResourceDownload> resources = resourceJsonInfo.getResources();
            // Each entry is looked up by URL, newest first. A download is skipped only when the
            // file exists, its MD5 equals both the stored and configured MD5, and a validator is
            // recorded. Otherwise every row for that URL is deleted and the file is downloaded
            // again.
            if (resources != null && !resources.isEmpty()) {
                AppLog.d("=====异步加载非必要资源=====");
                for (int i = 0; i < resources.size(); i++) {
                    ResourceDownload resourceDownload = resources.get(i);

                    if (resourceDownload == null) {
                        continue;
                    }

                    String downloadPath = resourceDownload.getDownUrl();

                    if (downloadPath != null && !TextUtils.isEmpty(downloadPath)) {
                        File localFile;
                        // 查询数据库，如果没有的话，则加载
                        List<ResourceRequestCache> requestCaches = requestCacheDao.queryBuilder()
                                .where(ResourceRequestCacheDao.Properties.Url.eq(resourceDownload.getDownUrl()))
                                .orderDesc(ResourceRequestCacheDao.Properties.UseTime)
                                .list();
                        // Any failed check falls through to the deleteInTx call below, which
                        // removes every row for the URL before the download starts.
                        if (requestCaches != null && requestCaches.size() > 0) {
                            // 这个是最新的数据
                            ResourceRequestCache resourceRequestCache = requestCaches.get(0);
                            // 判断文件是否存在
                            String localPath = resourceRequestCache.getLocalPath();
                            if (localPath != null && !TextUtils.isEmpty(localPath)) {
                                localFile = new File(localPath);
                                if (localFile.exists()) {
                                    // 对比文件的MD5值是否相同
                                    String localFileMd5 = FileUtil.getMd5ByFile(localFile);
                                    String newFileMd5 = resourceRequestCache.getFileMd5();
                                    if (localFileMd5 != null
                                            && !TextUtils.isEmpty(localFileMd5)
                                            && newFileMd5 != null
                                            && !TextUtils.isEmpty(newFileMd5)
                                            && localFileMd5.equals(newFileMd5)) {
                                        String fileMd5 = resourceDownload.getMd5();
                                        if (fileMd5 != null && !TextUtils.isEmpty(fileMd5) && localFileMd5.equals(fileMd5)) {

                                            AppLog.d("文件校验一致");
                                            String eTag = resourceRequestCache.getETag();
                                            String lastModify = resourceRequestCache.getLastModified();
                                            if (!TextUtils.isEmpty(eTag) || !TextUtils.isEmpty(lastModify)) {
                                                AppLog.d("无需下载");
                                                // 设置最后使用时间
                                                resourceRequestCache.setUseTime(System.currentTimeMillis());
                                                requestCacheDao.update(resourceRequestCache);

                                                for (int j = 1; j < requestCaches.size(); j++) {
                                                    requestCacheDao.delete(requestCaches.get(j));
                                                }

                                                continue;
                                            } else {
                                                AppLog.d("需要重新下载，eTag或者lastModify存在空值");
                                            }
                                        }
                                    }
                                }
                            }
                            // 不相同的话，则先删除
                            requestCacheDao.deleteInTx(requestCaches);
                        }
                        AppLog.d("=======加载包外资源========");
                        // 下载到本地

                        String fileName = downloadPath.substring(downloadPath.lastIndexOf("/") + 1, downloadPath.lastIndexOf("."));
                        // Every downloaded resource goes into other_resource/image, whatever its
                        // type. The name and extension are split the same way as for packaged
                        // files.
                        String fileType = downloadPath.substring(downloadPath.lastIndexOf("."));
                        String newFilePath = baseExOtherResourcesImagePath + fileName + fileType;
                        AppLog.d("新的路径：" + newFilePath);
                        // The download is asynchronous. This parse returns before the file is
                        // written, and the database row is added later by the response callback.
                        downloadResource(resourceDownload, newFilePath);
                    }
                }
            }

            Log.d(TAG, "解析耗时：" + (System.currentTimeMillis() - time));
        } catch (Exception e) {
            // Partial results stay in place. For example, URLs set before a failure in the
            // packaged-file loop remain in effect.
            AppLog.d("解析文件出现异常：" + e.toString());
        }
        return 1;
    }

    public List<String> modelList;

    private String getClearMessage(String content) {
        if (content == null || TextUtils.isEmpty(content)) {
            return "";
        }

        if (ehEncryptUtils == null) {
            ehEncryptUtils = new EHEncryptUtils();
        }

        if (TextUtils.isEmpty(signStr)) {
            signStr = AppUtils.getSignMd5Str(App.getInstance());
        }

        return ehEncryptUtils.decodeCipher(content, signStr, false).trim();
    }

    private EHEncryptUtils ehEncryptUtils = new EHEncryptUtils();
    private String signStr = "";

    /**
     * Only the URL fields are reset; flags and other config fields keep their previous values.
     */
    private void defaultInit() {
        defaultInitApi();
    }

    private void defaultInitQB() {
    }

    /**
     * Also sets JS_CDN_API, which parsingJsonFile never assigns, so this is the only place in the
     * class that sets it.
     */
    private void defaultInitApi() {
        // 使用默认的API信息
        App.API_BASE_URL = App.getInstance().getString(R.string.api_base_url);
        App.API_UPLOAD_BASE_URL = App.getInstance().getString(R.string.api_base_url);
        App.API_EA_BASE_URL = App.getInstance().getString(R.string.api_base_ea_url);
        App.API_EZ_BASE_URL = App.getInstance().getString(R.string.api_base_ez_url);

        App.JS_API = App.getInstance().getString(R.string.js_base_url);
        App.JS_CDN_API = App.getInstance().getString(R.string.js_cdn_base_url);
    }

    /**
     * Reads the file in 1 KB chunks and decodes the whole buffer with the platform default
     * charset, which is UTF-8 on Android. Any exception yields an empty string, which
     * parsingJsonFile treats the same as a missing file.
     */
    private String readFile(String filePath) {
        ByteArrayOutputStream resultBuilder = new ByteArrayOutputStream();
        File file = new File(filePath);
        try {
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) > 0) {
                resultBuilder.write(buff, 0, len);
            }
            inputStream.close();
            return resultBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a File for newPath whether or not renameTo succeeded, and null for an empty
     * argument. downloadResourceZip ignores the result and deletes the old zip before calling.
     */
    private File renameFile(String oldPath, String newPath) {
        AppLog.d("文件重命名");
        if (TextUtils.isEmpty(oldPath)) {
            return null;
        }
        if (TextUtils.isEmpty(newPath)) {
            return null;
        }

        File oldFile = new File(oldPath);
        File newFile = new File(newPath);

        oldFile.renameTo(newFile);
        return new File(newPath);
    }


    // ***************************************** 请求 ***********************************

    private static final String ETAG_KEY = "ETag";
    /**
     * The response header names are stored with each cached file. The request header names below
     * carry those stored values back in checkResourceUpdate's conditional requests.
     */
    private static final String LAST_MODIFIED_KEY = "Last-Modified";
    private static final String REQUEST_ETAG_KEY = "If-None-Match";
    private static final String REQUEST_LAST_MODIFIED_KEY = "If-Modified-Since";


    /**
     * Same as requestResource(false), so no API switch is requested.
     */
    public void requestResource() {
        requestResource(false);
    }

    /**
     * Each probe is sent asynchronously. The three tracking events can therefore arrive in any
     * order, and none of this affects the CDN flags used by changeFinalWebUrl.
     */
    public void checkCDNLinkTest() {

        // 测试AWS CDN
        checkAWSCDNLinkStatus(1);

        // 测试CF CDN
        checkAWSCDNLinkStatus(2);

        // 测试AWS V2 CDN
        checkAWSCDNLinkStatus(3);
    }

    /**
     * Type 2 and type 3 select the alternative endpoints; any other value, including 1, uses the
     * default. The chosen name becomes the event's type field.
     */
    private void checkAWSCDNLinkStatus(int awsCdnVersionType) {
        String cdnName;
        String cdnUrl;
        if (awsCdnVersionType == 2) {
            cdnName = "Cloudfare";
            cdnUrl = "https://cdn-cf.app.example/prod/static/h5-app/favicon.ico";
        } else if (awsCdnVersionType == 3) {
            cdnName = "AWSV2";
            cdnUrl = "https://cdn-v2.app.example/prod/static/h5-app/favicon.ico";
        } else {
            cdnName = "AWS";
            cdnUrl = "https://cdn.app.example/prod/static/h5-app/favicon.ico";
        }

        long startMilliTime = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(cdnUrl)
                .build();
        // The duration covers everything from building the request to the callback. A failure is
        // reported with status -1, and the response is closed right after its code is read because
        // the body is not needed.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.d("AWS CDN请求异常");
                long time = System.currentTimeMillis() - startMilliTime;
                trackCNDRequestEvent(cdnName, time, -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long time = System.currentTimeMillis() - startMilliTime;
                int code = response.code();
                response.close();
                AppLog.d("AWS CDN 检测结果:");
                AppLog.d("  - 状态码: " + code);
                AppLog.d("  - 请求耗时: " + time + "ms");

                trackCNDRequestEvent(cdnName, time, code);
            }
        });
    }

    /**
     * Events are sent under the name Check/CDN/Request, with the type, duration, status, request
     * country, SDK level and device model.
     */
    private void trackCNDRequestEvent(String cdnName, long duration, int httpStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", cdnName);
        params.put("duration", duration);
        params.put("http_status", httpStatus);
        params.put("country", MemData.getRequestCountry());
        // 请求失败时补充网络状态
        if (httpStatus == -1 && ActivityManagerUtil.getCurrentAct() != null) {
            // Added only for failures, and only when a current activity exists. The value stored
            // under no_network is whatever NetworkUtils.isNetworkAvailable returns.
            params.put("no_network", NetworkUtils.isNetworkAvailable(ActivityManagerUtil.getCurrentAct()));
        }
        params.put("android_os_version", Build.VERSION.SDK_INT);
        params.put("phone_type", Build.MODEL);
        TrackerUtils.trackEvent("Check/CDN/Request", params);
    }


    /**
     * Posts on the default EventBus. The result is false if called before the background parse has
     * stored its result.
     */
    public void checkResourceInit() {
        AppLog.d("检查初始化");
        if (isSuccess == 1) {
            EventBus.getDefault().post(new ResourceLoadFinishMsg(true));
        } else {
            EventBus.getDefault().post(new ResourceLoadFinishMsg(false));
        }
    }


    /**
     * Fetches the latest package description for this app version. The package zip is downloaded
     * when the server sends no MD5, when no stored zip exists, or when the stored zip's MD5
     * differs. The new zip is installed on disk but is not extracted or parsed here.
     */
    public void requestResource(boolean isChangeApi) {
        needChangeApi = isChangeApi;

        String curAppVersion = XAppInfo.getInstance().getVersion();
        if (curAppVersion.contains("-")) {
            curAppVersion = curAppVersion.substring(0, curAppVersion.lastIndexOf("-"));
        }
        AppLog.d("version:" + curAppVersion);

        // Built from the current App.API_BASE_URL, so it uses the defaults until a config with
        // domains has been parsed. The version keeps everything before the last hyphen, for
        // example "2.1.0" from "2.1.0-beta", but it is not trimmed.
        String urlStr = App.API_BASE_URL + "/misc/app/config/getLatestInfo?device=ANDROID_PHONE&version=" + curAppVersion;
        Request request = new Request.Builder()
                .url(urlStr)
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    AppLog.d("获取资源失败:" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses fall through to the final log line. Gson errors are swallowed
                // and treated as an empty result.
                if (response.isSuccessful()) {
                    String resultJson = response.body().string();
                    if (TextUtils.isEmpty(resultJson)) {
                        AppLog.d("获取资源失败数据为空");
                        return;
                    }
                    AppLog.devLog("requestResource : "+resultJson);
                    ConfigResourceInfo configResourceInfo = null;
                    try {
                        Gson gson = new Gson();
                        configResourceInfo = gson.fromJson(resultJson, ConfigResourceInfo.class);
                    } catch (Exception e) {
                    }

                    if (configResourceInfo == null) {
                        AppLog.d("获取资源失败数据为空");
                        return;
                    }
                    AppLog.d("获取资源成功:" + configResourceInfo.toString());
                    String downloadUrl = configResourceInfo.getUrl();
                    if (downloadUrl == null || TextUtils.isEmpty(downloadUrl)) {
                        AppLog.d("资源包下载路径为空");
                        return;
                    }

                    String fileMd5 = configResourceInfo.getMd5();
                    if (fileMd5 != null && !TextUtils.isEmpty(fileMd5)) {

                        // If the stored zip exists but its MD5 cannot be computed (null or empty),
                        // nothing is downloaded. A mismatch such as server "x" against local "y"
                        // does start a download.
                        File packageResourceFile = new File(baseResourceZipLocalPath);
                        if (packageResourceFile.exists()) {
                            String localPackageResource = FileUtil.getMd5ByFile(packageResourceFile);
                            AppLog.d("本地文件:" + baseResourceZipLocalPath + "  ,本地文件MD5:" + localPackageResource);
                            // 这里下载资源包
                            if (localPackageResource != null && !TextUtils.isEmpty(localPackageResource) && !localPackageResource.equals(fileMd5)) {
                                AppLog.d("资源文件MD5对比不一致，则进行下载");
                                downloadResourceZip(fileMd5, downloadUrl);
                            } else {
                                AppLog.d("资源文件MD5对比一致，不进行下载");
                            }
                        } else {
                            AppLog.d("资源文件不存在，则进行下载");
                            // 开始下载
                            downloadResourceZip(fileMd5, downloadUrl);
                        }

                    } else {
                        AppLog.d("后台没有返回资源包的MD5，则进行下载");
                        downloadResourceZip(fileMd5, downloadUrl);
                    }

                    return;
                }
                AppLog.d("获取资源失败");
            }
        });
    }

    /**
     * Sends the raw response body to the callback on an OkHttp worker thread, not on the main
     * thread.
     */
    public void getCountryCodeByCDN(final MyRequestCallback callback) {
        String countryCodeUrl = "https://cdn.app.example/misc/country/cdn/callback";
        asyncRequest(countryCodeUrl, callback);
    }

    /**
     * All requests in this class share this client. It uses 20-second connect, write and read
     * timeouts. The logging interceptor is set to NONE, and TimingInterceptor records how long
     * each request took.
     */
    public OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            sOkHttpClient = builder.connectTimeout(20L, unit).writeTimeout(20L, unit).readTimeout(20L, unit)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new TimingInterceptor())
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * Both callbacks run on an OkHttp worker thread. A non-2xx response or a missing body reports
     * "Request Error". A transport failure passes the exception message, which may be null.
     */
    private void asyncRequest(final String url, final MyRequestCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the response needs no separate
                // close.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body().string());
                    return;
                }
                callback.onFail("Request Error");
            }
        });
    }

    /**
     * Callers must be ready for either method to be called on a background thread.
     */
    public interface MyRequestCallback {
        void onSuccess(String content);

        void onFail(String message);
    }


    /**
     * @param md5     资源文件MD5
     * @param baseurl 下载地址
     */
    private void downloadResourceZip(String md5, String baseurl) {
        // The body is written to the temp path first. The stored zip is replaced only after the
        // temp file's MD5 matches the expected value, so an incomplete download never overwrites a
        // working package.
        AppLog.e("正在下载资源包");
        String url = baseurl;
        Request request = new Request.Builder().url(url).build();
        getOkHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AppLog.e("下载资源包失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            AppLog.d("下载资源包成功");
                            AppLog.d("写入临时文件");
                            // Deleting and then recreating gives an empty file each time, so
                            // leftovers from an earlier failed attempt are not appended to.
                            File fileTemp = new File(baseResourceZipTempLocalPath);
                            AppLog.d("fileTemp file:" + fileTemp.getAbsolutePath());
                            if (fileTemp.exists()) {
                                fileTemp.delete();
                            }
                            try {
                                if (!fileTemp.exists()) {
                                    fileTemp.createNewFile();
                                }
                                try (BufferedSink sink = Okio.buffer(Okio.sink(fileTemp))) {
                                    if (response.body() != null) {
                                        sink.writeAll(response.body().source());
                                    }
                                }

                                AppLog.d("校验下载文件的MD5是否跟服务器一致");
                                String tempFileMD5 = FileUtil.getMd5ByFile(fileTemp);
                                AppLog.d("tempFileMD5：" + tempFileMD5);
                                // Installs the file only when the expected MD5 is non-empty and
                                // equal to the file's MD5. Otherwise the temp file stays on disk
                                // until the next download deletes it.
                                if (md5 != null
                                        && !TextUtils.isEmpty(md5)
                                        && tempFileMD5 != null
                                        && !TextUtils.isEmpty(tempFileMD5)
                                        && tempFileMD5.equals(md5)) {

                                    AppLog.d("MD5一致，即代表下载成功");
                                    // The old zip is deleted before the rename, so the temp file
                                    // takes over the fixed package path that unZipLoadResourceZip
                                    // reads on the next startup.
                                    File resourceFile = new File(baseResourceZipLocalPath);
                                    AppLog.d("resource file:" + resourceFile.getAbsolutePath());
                                    if (resourceFile.exists()) {
                                        AppLog.d("删除旧的包");
                                        resourceFile.delete();
                                    }

                                    // 重命名
                                    renameFile(baseResourceZipTempLocalPath, baseResourceZipLocalPath);

                                    // 删除temp包
                                    if (fileTemp.exists()) {
                                        AppLog.e("删除temp包");
                                        fileTemp.delete();
                                    }

                                } else {
                                    // The existing package stays in place, so the next startup
                                    // extracts the same files as before.
                                    AppLog.e("MD5不一致，使用旧的");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        AppLog.e("下载资源包失败");
                    }
                });
    }

    /**
     * 下载非必要资源并写入数据库
     */
    private void downloadResource(ResourceDownload resourceDownload, String newFilePath) {
        // Only a successful response does anything. A failure or a non-2xx response leaves no file
        // or database row, and the next parse will try again.
        Log.d(TAG, "download newFilePath:" + newFilePath);
        Request request = new Request.Builder().url(resourceDownload.getDownUrl()).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.e("资源文件下载失败:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The storage check is only queued on a worker thread, so it can run concurrently
                // with the write below.
                if (response.isSuccessful()) {
                    // 清理空间
                    deleteOverdueResource();

                    AppLog.d("资源文文件下载成功");
                    String downUrl = resourceDownload.getDownUrl();
                    File file = new File(newFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            if (response.body() != null) {
                                sink.writeAll(response.body().source());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The row stores the downloaded file's own MD5, along with the response's ETag
                    // and Last-Modified. It is written only when that MD5 and the configured MD5
                    // are both non-empty. The empty fileCode means getPath's code lookups do not
                    // match these rows.
                    if (file.exists()) {
                        String newFileMD5 = FileUtil.getMd5ByFile(file);
                        // parsingJsonFile later compares this stored MD5 with the configured MD5
                        // to decide whether to download again.
                        if (newFileMD5 != null && !TextUtils.isEmpty(newFileMD5)
                                && resourceDownload.getMd5() != null
                                && !TextUtils.isEmpty(resourceDownload.getMd5())) {
                            ResourceRequestCache resourceRequestCache = new ResourceRequestCache();
                            resourceRequestCache.setFileCode("");
                            resourceRequestCache.setUrl(downUrl);
                            Headers headers = response.headers();
                            String eTag = headers.get(ETAG_KEY);
                            String lastModify = headers.get(LAST_MODIFIED_KEY);
                            resourceRequestCache.setETag(eTag);
                            resourceRequestCache.setLastModified(lastModify);
                            resourceRequestCache.setCreateTime(System.currentTimeMillis());
                            resourceRequestCache.setUseTime(System.currentTimeMillis());
                            resourceRequestCache.setLocalPath(newFilePath);
                            resourceRequestCache.setFileMd5(newFileMD5);

                            DBManager.getDaoInstance().getResourceRequestCacheDao().insertOrReplace(resourceRequestCache);
                            AppLog.d("非必要资源文件数据写入成功");
                        } else {
                            AppLog.d("非必要资源MD5不一致，需要重新下载");
                        }
                    }
                }
            }
        });
    }


    private void checkResourceUpdate(ResourceRequestCache resourceRequestCache, ResourceCallback resourceCallback) {
        /*
            1.本地文件不存在，或本地/数据库的MD5为空，则直接下载资源
            2.MD5不同，则重新下载覆盖本地文件
            3.MD5相同，则携带ETag和Last-Modified进行条件请求，304时直接使用本地文件
         */

        // 资源文件将被替换的路径
        String localPath = resourceRequestCache.getLocalPath();

        // Without a URL there is nothing to revalidate, so the stored local path is returned
        // immediately.
        if (TextUtils.isEmpty(resourceRequestCache.getUrl())) {
            resourceCallback.getResourcePath(localPath);
            return;
        }

        Request tempRequest;
        // 判断MD5值是否为空
        File localFile = new File(localPath);
        // Three request shapes are possible. A missing file gets a plain download. An MD5
        // mismatch, or an empty MD5 on either side, also gets a plain download. An MD5 match gets
        // a conditional request carrying the stored validators.
        String newFileMd5 = FileUtil.getMd5ByFile(localFile);
        if (!localFile.exists()) {
            tempRequest = new Request.Builder().url(resourceRequestCache.getUrl()).build();
        } else if (newFileMd5 != null
                && !TextUtils.isEmpty(newFileMd5)
                && resourceRequestCache.getFileMd5() != null
                && !TextUtils.isEmpty(resourceRequestCache.getFileMd5())) {
            // 对比文件的MD5是否相同
            if (!newFileMd5.equals(resourceRequestCache.getFileMd5())) {
                tempRequest = new Request.Builder().url(resourceRequestCache.getUrl()).build();
            } else {
                // Only validators that are present are added. If both are null, the request is
                // unconditional, so the server answers 200 and the file is downloaded again.
                Request.Builder conditionalBuilder = new Request.Builder().url(resourceRequestCache.getUrl());
                if (resourceRequestCache.getETag() != null) {
                    conditionalBuilder.addHeader(REQUEST_ETAG_KEY, resourceRequestCache.getETag());
                }
                if (resourceRequestCache.getLastModified() != null) {
                    conditionalBuilder.addHeader(REQUEST_LAST_MODIFIED_KEY, resourceRequestCache.getLastModified());
                }
                tempRequest = conditionalBuilder.build();
            }
        } else {
            tempRequest = new Request.Builder().url(resourceRequestCache.getUrl()).build();
        }

        OkHttpClient tempClient = getOkHttpClient();
        // The callback receives the local path after a 200 that leaves a file on disk, and also
        // after a 304. A network failure or any other status returns the remote URL instead, so
        // the caller can load it directly.
        tempClient.newCall(tempRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.d("文件更新下载失败:" + e.getMessage());
                resourceCallback.getResourcePath(resourceRequestCache.getUrl());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body overwrites the file at its existing path. The row is updated
                // in place with fresh validators, times and MD5, so the next call can revalidate
                // again.
                if (response.isSuccessful()) {
                    // 清理空间
                    deleteOverdueResource();

                    AppLog.d("文件更新下载成功");
                    File file = new File(localPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            if (response.body() != null) {
                                sink.writeAll(response.body().source());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // 判断文件是否存在，存在则写入数据库
                    if (file.exists()) {
                        // If the new file's MD5 cannot be computed, the row is left unchanged, but
                        // the local path is still returned.
                        String newFileMD5 = FileUtil.getMd5ByFile(file);
                        if (newFileMD5 != null && !TextUtils.isEmpty(newFileMD5)) {
                            Headers headers = response.headers();
                            String eTag = headers.get(ETAG_KEY);
                            String lastModify = headers.get(LAST_MODIFIED_KEY);
                            // 文件已经替换了
                            resourceRequestCache.setUrl(resourceRequestCache.getUrl());
                            resourceRequestCache.setFileCode(resourceRequestCache.getFileCode());
                            resourceRequestCache.setETag(eTag);
                            resourceRequestCache.setLastModified(lastModify);
                            resourceRequestCache.setCreateTime(System.currentTimeMillis());
                            resourceRequestCache.setUseTime(System.currentTimeMillis());
                            resourceRequestCache.setLocalPath(file.getAbsolutePath());
                            resourceRequestCache.setFileMd5(newFileMD5);

                            DBManager.getDaoInstance().getResourceRequestCacheDao().insertOrReplace(resourceRequestCache);
                            AppLog.d("文件更新数据写入成功");
                        } else{
                            AppLog.d("文件更新MD5为空，需要重新下载");
                        }

                        resourceCallback.getResourcePath(localPath);
                        return;
                    }

                    resourceCallback.getResourcePath(resourceRequestCache.getUrl());
                    return;
                }

                // Status 304 is not counted as successful by OkHttp, so it is checked only after
                // the 2xx branch. The cached file is used as it stands.
                if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    AppLog.d("304！本地文件已经是最新，则直接读取本地的数据");
                    resourceCallback.getResourcePath(localPath);
                    return;
                }
                // Any other status returns the remote URL, so setEffectiveImageResource loads it
                // over the network.
                resourceCallback.getResourcePath(resourceRequestCache.getUrl());
            }
        });
    }

    /**
     * Maps a file code to the first non-empty path or URL resolved for it. Later values never
     * replace the first, so a URL cached after a failed check is reused without any further
     * checks. purgeLegacyExternalResources clears the map.
     */
    private Map<String, String> localSourceMap = new HashMap<>();

    // 加载默认头像
    public void loadDefaultAvatar(Context context, ImageView imageView, int defaultRes) {
        // Uses the default_avatar code. defaultRes is shown when nothing resolves.
        loadResource(context, DEFAULT_AVATAR_CODE, imageView, defaultRes);
    }

    /**
     * Chooses a banner code from the current locale, defaulting to English. Arabic and any
     * language not listed keep the English code. The bundled member banner drawable is the
     * fallback image.
     */
    public void loadHomePageBannerImg(Context context, ImageView imageView) {
        String code = HOMEPAGE_BANNER_IMG_EN;
        if (LocaleUtil.isEnglish()) {
            code = HOMEPAGE_BANNER_IMG_EN;
        } else if (LocaleUtil.isSpanish()) {
            code = HOMEPAGE_BANNER_IMG_ES;
        } else if (LocaleUtil.isItalian()) {
            code = HOMEPAGE_BANNER_IMG_IT;
        } else if (LocaleUtil.isGerman()) {
            code = HOMEPAGE_BANNER_IMG_DE;
        } else if (LocaleUtil.isFrench()) {
            code = HOMEPAGE_BANNER_IMG_FR;
        } else if (LocaleUtil.isArabic()) {

        } else if (LocaleUtil.isJapanese()) {
            code = HOMEPAGE_BANNER_IMG_JA;
        }

        loadResource(context, code, imageView, com.taltedex.taltedex.common.biz.R.drawable.home_banner_bg_member_en);
    }

    /**
     * Guards only against re-entry while refreshLocalJs is running. It is reset as soon as the
     * extraction call returns.
     */
    boolean refreshingLocalJs = false;

    /**
     * 刷新本地Zip
     */
    public void refreshLocalJs() {
        // Re-extracts the newest H5 zip into a sibling folder named after it without its
        // extension, for example "html/pkg-7.zip" into "html/pkg-7". This runs synchronously on
        // the calling thread.
        if (refreshingLocalJs) {
            return;
        }
        refreshingLocalJs = true;

        ResourceRequestCache resourceRequestCache = getFirstCache();
        if (resourceRequestCache != null) {
            AppLog.d("refreshLocalJs:" + resourceRequestCache.toString());
            // 判断本地文件是否存在
            String localPath = resourceRequestCache.getLocalPath();
            // A path with no dot is skipped, and nothing is extracted.
            if (localPath.contains(".")) {
                String localH5Path = localPath.substring(0, localPath.lastIndexOf("."));
                AppLog.d("localH5Path: " + localH5Path + ", localPath: " + localPath);
                ZipUtil.upZipFile(new File(localPath), localH5Path);
            }
        }
        refreshingLocalJs = false;
    }

    /**
     * 加载本地资源
     */
    public void loadLocalResource(Context context, String fileCode, ImageView imageView, int defaultRes) {
        // Resolves a path synchronously from the map and the database, without any network check.
        // When a database row exists, its path replaces the value taken from the map.
        String resourceLocalPath = "";

        List<ResourceRequestCache> resourceRequestCacheList = DBManager.getDaoInstance().getResourceRequestCacheDao().queryBuilder()
                .where(ResourceRequestCacheDao.Properties.FileCode.eq(fileCode))
                .orderDesc(ResourceRequestCacheDao.Properties.UseTime)
                .list();

        // A map entry is used only when its value is non-empty.
        if (localSourceMap != null && localSourceMap.containsKey(fileCode) && !TextUtils.isEmpty(localSourceMap.get(fileCode))) {
            resourceLocalPath = localSourceMap.get(fileCode);
            AppLog.d("使用缓存，fileCode:" + fileCode);
        }

        // The newest row by UseTime wins. Its path is cached only when the code is not already in
        // the map, so an earlier entry is kept.
        if (resourceRequestCacheList != null && resourceRequestCacheList.size() > 0) {
            ResourceRequestCache resourceRequestCache = resourceRequestCacheList.get(0);
            AppLog.d("requestCache:" + resourceRequestCache.toString());

            resourceLocalPath = resourceRequestCache.getLocalPath();
            if (!localSourceMap.containsKey(fileCode) && !TextUtils.isEmpty(resourceLocalPath)) {
                localSourceMap.put(fileCode, resourceLocalPath);
            }
        }

        // An empty result shows defaultRes directly instead of going through Glide.
        if (!TextUtils.isEmpty(resourceLocalPath)) {
            GlideHelper.loadFileIntoView(context, new File(resourceLocalPath), imageView, 0);
        } else {
            imageView.setImageResource(defaultRes);
        }
    }

    /**
     * 通过fileCode加载资源
     */
    public void loadResource(Context context, String fileCode, ImageView imageView, int defaultRes) {
        // getPath can call back on an OkHttp worker thread, so setEffectiveImageResource moves the
        // image work onto the main looper.
        getPath(fileCode, resourcePath -> setEffectiveImageResource(context, fileCode, imageView, resourcePath, defaultRes));
    }

    /**
     * The outcomes are: an empty code gives an empty path; a map hit answers synchronously; the
     * newest database row is revalidated asynchronously through checkResourceUpdate; and no row
     * gives an empty path.
     */
    public void getPath(String fileCode, ResourceCallback callback) {
        if (TextUtils.isEmpty(fileCode)) {
            callback.getResourcePath("");
            return;
        }

        // Returns without touching the database or network, so a cached entry is never revalidated
        // while it stays in the map.
        if (localSourceMap != null && localSourceMap.containsKey(fileCode) && !TextUtils.isEmpty(localSourceMap.get(fileCode))) {
            callback.getResourcePath(localSourceMap.get(fileCode));
            AppLog.d("使用缓存，fileCode:" + fileCode);
            return;
        }

        List<ResourceRequestCache> resourceRequestCacheList = DBManager.getDaoInstance().getResourceRequestCacheDao().queryBuilder()
                .where(ResourceRequestCacheDao.Properties.FileCode.eq(fileCode))
                .orderDesc(ResourceRequestCacheDao.Properties.UseTime)
                .list();

        if (resourceRequestCacheList != null && resourceRequestCacheList.size() > 0) {
            ResourceRequestCache resourceRequestCache = resourceRequestCacheList.get(0);
            AppLog.d("requestCache:" + resourceRequestCache.toString());

            checkResourceUpdate(resourceRequestCache, callback);
        } else {
            callback.getResourcePath("");
        }
    }

    /**
     * The resource path is a local file path, a remote URL, or empty when nothing was found.
     */
    public interface ResourceCallback {
        void getResourcePath(String resourcePath);
    }

    /**
     * The file code used for H5 package zips. getFirstCache and the cleanup after extraction in
     * parsingJsonFile select rows by this code.
     */
    private final String H5_LOCAL_CODE = "local_h5_file";

    private List<HomePageFragmentItem> homePageFragmentItemList;

    /**
     * Posts to the main looper of the given context, so Glide calls and the fallback image are
     * applied on the UI thread.
     */
    private void setEffectiveImageResource(final Context context, final String code, final ImageView imageView, final String localPath, final int defaultRes) {
        new Handler(context.getMainLooper()).post(() -> {
            if (localPath != null && !TextUtils.isEmpty(localPath)) {
                // Any value starting with "http" is loaded as a URL, which covers https as well.
                // Everything else is treated as a file path.
                if (localPath.startsWith("http") || localPath.startsWith("https")) {
                    GlideHelper.loadIntoView(context, localPath, imageView, defaultRes);
                } else {
                    GlideHelper.loadFileIntoView(context, new File(localPath), imageView, defaultRes);
                }

                // Caches the first non-empty path or URL for this code, so a later getPath answers
                // it from memory.
                if (!localSourceMap.containsKey(code)) {
                    localSourceMap.put(code, localPath);
                }
            } else {
                imageView.setImageResource(defaultRes);
            }
        });
    }

    /**
     * Returns the H5 zip row with the highest UseTime, or null when none exists.
     */
    private ResourceRequestCache getFirstCache() {
        List<ResourceRequestCache> requestCacheList = DBManager.getDaoInstance().getResourceRequestCacheDao().queryBuilder()
                .where(ResourceRequestCacheDao.Properties.FileCode.eq(H5_LOCAL_CODE))
                .orderDesc(ResourceRequestCacheDao.Properties.UseTime)
                .list();

        if (requestCacheList != null && requestCacheList.size() > 0) {
            return requestCacheList.get(0);
        }
        return null;
    }

    /**
     * 获取URL，本地H5文件存在的话，则返回本地路径，不存在的话返回网络地址
     */
    public String getUsableH5Path(String localSource) {
        return getUsableH5Path(localSource, "");
    }

    /**
     * Example: "/membership/landingPage" with "a=1" becomes "membership/landingPage?a=1", which
     * resolves to "<h5 folder>/index.html#/membership/landingPage?a=1". That local path is
     * returned when index.html exists; otherwise a web URL is built by UrlUtil.
     */
    public String getUsableH5Path(String localSource, String requestParam) {
        // An empty or null source is returned unchanged.
        if (TextUtils.isEmpty(localSource)) {
            return localSource;
        }

        // 开头是斜杠的话，则去掉斜杠
        if (localSource.startsWith("/")) {
            localSource = localSource.substring(1);
        }

        // 判断是否存在修改请求
        if (!TextUtils.isEmpty(requestParam)) {
            // With no query yet, the parameter is added after "?". With an existing query, it is
            // added after "&".
            if (!localSource.contains("?")) {
                localSource = localSource + "?" + requestParam;
            } else {
                // A source already ending in "&" is left unchanged, so for example "x?b=2&" with
                // "a=1" stays "x?b=2&".
                if (!localSource.endsWith("&")) {
                    localSource = localSource + "&" + requestParam;
                }
            }
        }

        // 先读缓存
        String localH5Path = getH5LocalPath(localSource);
        // The part before "#" is the index.html file path. The local result is returned only when
        // that file exists on disk.
        if (!TextUtils.isEmpty(localH5Path)) {
            // 截取#号左侧的路径
            String localFilePath = "";
            if (localH5Path.contains("#")){
                localFilePath = localH5Path.substring(0, localH5Path.indexOf("#"));
            }

            if (!TextUtils.isEmpty(localFilePath) && new File(localFilePath).exists()) {
                return localH5Path;
            }

            // A missing local file falls back to the same choice of web URL as when no H5 package
            // exists.
            if (localSource.contains("app/webview/")) {
                return UrlUtil.getUrl(localSource);
            } else {
                return UrlUtil.getAppWebViewUrl(localSource);
            }
        }

        // Paths containing "app/webview/" go through UrlUtil.getUrl; all others go through
        // UrlUtil.getAppWebViewUrl.
        if (localSource.contains("app/webview/")) {
            return UrlUtil.getUrl(localSource);
        } else {
            return UrlUtil.getAppWebViewUrl(localSource);
        }
    }

    /**
     * Starts false and is set only to true, by checkWebCDNUrlEffective. changeFinalWebUrl reads it
     * for "app/webview/" URLs.
     */
    private boolean needUseWebCDNUrl = false;
    /**
     * Starts true and is cleared by checkNewWebCDNUrlEffective when the probe fails or is too
     * slow. It is used for all other URLs.
     */
    private boolean needNewUseWebCDNUrl = true;

    /**
     * Runs only against the production API hosts. DynamicUiCdnState is set from
     * DynamicUiCdnProbePolicy using the status code, content length and elapsed time.
     * needUseWebCDNUrl becomes true only for a 200 response that arrives in under 1000 ms with a
     * length over 200 bytes; for example, 850 ms and 1500 bytes qualifies.
     */
    public void checkWebCDNUrlEffective() {
        String checkWebCDNUrl = "https://cdn.app.example/prod/static/h5-app/favicon.ico";
        if (!checkUrlHostIsRelease(App.API_BASE_URL)) {
            AppLog.d("非生产域名不需要检测");
            return;
        }

        long beginTime = System.currentTimeMillis();
        Request request = new Request.Builder().url(checkWebCDNUrl).build();
        OkHttpClient okHttpClient = getOkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.d("CDN Url检测失败:" + e.getMessage());
                DynamicUiCdnState.set(DynamicUiCdnState.Availability.UNAVAILABLE);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long endTime = System.currentTimeMillis();
                AppLog.d("CDN Url检测成功，耗时:" + (endTime - beginTime));

                // A missing body is treated as length 0 when passed to the probe policy.
                long fileLength = response.body() == null ? 0L : response.body().contentLength();
                DynamicUiCdnState.set(DynamicUiCdnProbePolicy.isAvailable(
                        response.code(), fileLength, endTime - beginTime)
                        ? DynamicUiCdnState.Availability.AVAILABLE
                        : DynamicUiCdnState.Availability.UNAVAILABLE);
                response.close();

                // If any condition fails, needUseWebCDNUrl keeps its previous value, since this
                // callback never sets it to false.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && (endTime - beginTime) < 1000) {
                    fileLength = response.body().contentLength();
                    AppLog.d("CDN fileLength:" + fileLength);
                    if (fileLength > 200) {
                        needUseWebCDNUrl = true;
                        AppLog.d("可以使用CDN");
                        return;
                    }
                }
            }
        });
    }

    /**
     * Uses the same 200, under-1000-ms and over-200-byte test as checkWebCDNUrlEffective. Here
     * every failure or unmet condition sets needNewUseWebCDNUrl to false.
     */
    public void checkNewWebCDNUrlEffective() {
        String checkWebCDNUrl = "https://cdn.app.example/prod/static/h5-local/favicon.ico";
        if (!checkUrlHostIsRelease(App.API_BASE_URL)) {
            AppLog.d("非生产域名不需要检测");
            return;
        }

        long beginTime = System.currentTimeMillis();
        Request request = new Request.Builder().url(checkWebCDNUrl).build();
        OkHttpClient okHttpClient = getOkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.d("新的CDN Url检测失败:" + e.getMessage());
                needNewUseWebCDNUrl = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long endTime = System.currentTimeMillis();
                AppLog.d("新的CDN Url检测成功，耗时:" + (endTime - beginTime));
                response.close();
                // A response taking 1200 ms, or one with a length of 150 bytes, falls through and
                // clears the flag.
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && (endTime - beginTime) < 1000) {
                    long fileLength = response.body().contentLength();
                    AppLog.d("新的CDN fileLength:" + fileLength);
                    if (fileLength > 200) {
                        needNewUseWebCDNUrl = true;
                        AppLog.d("可以使用CDN");
                        return;
                    }
                }
                needNewUseWebCDNUrl = false;
            }
        });
    }

    /**
     * Synchronized, so all callers see one consistent choice of flag per call. On a non-production
     * API host the URL is returned exactly as given, even when it is null.
     */
    public synchronized String changeFinalWebUrl(String url) {
        if (!checkUrlHostIsRelease(App.API_BASE_URL)) {
            AppLog.d("非生产域名不需要检测");
            return url;
        }

        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }

        // 是否可以使用CDN地址，false的话，则切换到非CDN地址
        boolean needChangeUrl = false;
        // "app/webview/" URLs follow the first probe's flag; all other URLs follow the second
        // probe's flag.
        if (url.contains("app/webview/")) {
            needChangeUrl = needUseWebCDNUrl;
        } else {
            needChangeUrl = needNewUseWebCDNUrl;
        }

        url = changeWebUrl(needChangeUrl, url);
        return url;
    }

    /**
     * 获取地址信息
     *
     * @param appUrl 原地址
     */
    private String changeWebUrl(boolean needChangeUrl, String appUrl) {
        // When the CDN cannot be used, every occurrence of "<host>/app/" is replaced with
        // "<host>/app2/". For example, "h/app/webview/x" becomes "h/app2/webview/x". URLs that
        // lack that segment are returned unchanged.
        String finalUrl = appUrl;
        Uri uri = Uri.parse(appUrl);

        // The host is read from the parsed URL, so the match is tied to that same host.
        String findUrl = uri.getHost() + "/app/";

        // 不能使用CDN的话，切换到/app2/
        if (!needChangeUrl && appUrl.contains(findUrl)) {
            String changeUrlStr = uri.getHost() + "/app2/";
            finalUrl = appUrl.replace(findUrl, changeUrlStr);
            AppLog.d("不使用CDN地址：" + finalUrl);
        } else {
            AppLog.d("无需切换地址：" + appUrl);
        }

        return finalUrl;
    }

    /**
     * A substring test against the two production API host names; an empty or null value gives
     * false.
     */
    public boolean checkUrlHostIsRelease(String apiBaseUrl) {
        if (!TextUtils.isEmpty(apiBaseUrl)) {
            return apiBaseUrl.contains("api.app.example") || apiBaseUrl.contains("api-mtest.app.example");
        }
        return false;
    }

    /**
     * Builds a new list on every call. unZipLoadResourceZip checks both the previous and the
     * current version against it.
     */
    private List<String> getClearAIPeakVersions() {
        List<String> clearVersionList = new ArrayList<>();
        clearVersionList.add("1.54.0");
        clearVersionList.add("1.55.0");
        clearVersionList.add("1.56.0");
        return clearVersionList;
    }

    /**
     * Public flags set by unZipLoadResourceZip and read elsewhere.
     */
    public boolean isNeedClearAIPeak = false;
    public boolean isNeedCallAlgByLoading = false;

    /**
     * All four paths are assigned in the constructor and are read by the parser, the cleanup and
     * the purge.
     */
    private String baseExternalResourcesPath = "";
    private String baseExPackageResourcesImagePath = "";
    private String baseExPackageResourcesH5Path = "";
    private String baseExOtherResourcesImagePath = "";

    /**
     * 清理过期的资源空间
     */
    private synchronized void deleteOverdueResource() {
        // The synchronized modifier covers only the queuing of the task; the scan and deletions
        // run later on a worker thread. Free space counts as enough at 10 percent or more of
        // blocks, using integer division. For example, 95,000 free of 1,000,000 blocks gives 9,
        // which is not enough.
        AppLog.d("清除资源");
        // Any exception, including one from StatFs, is caught and logged, and the cleanup simply
        // stops.
        ThreadManager.getInstance().execute(() -> {
            try {
                File dataDir = Environment.getDataDirectory();
                StatFs statFsInternal = new StatFs(dataDir.getPath());
                //总内存
                long totalInternalCount = statFsInternal.getBlockCountLong();
                //可用内存
                long availableInternalCount = statFsInternal.getAvailableBlocksLong();
                //获取当前磁盘一个扇区包含的byte
                long size = statFsInternal.getBlockSizeLong();


                AppLog.d("size：" + size);
                AppLog.d("总内存：" + (totalInternalCount * size));
                AppLog.d("可以用的内存：" + (availableInternalCount * size));

                // Computed once before the loop and never recomputed, even as files are deleted.
                boolean enabledStorage = false;
                // 计算可用内存
                if (totalInternalCount > 0 && ((availableInternalCount * 100) / totalInternalCount) >= 10) {
                    AppLog.d("可以用的内存比例：" + (((availableInternalCount * 100) / totalInternalCount)) + "%");
                    enabledStorage = true;
                }

                // Nothing is deleted when storage is readable and above 10 percent free, or
                // unreadable, and the folder is within 300 MB. Otherwise the oldest-used rows are
                // examined.
                long folderSize = getFolderSize(new File(baseExternalResourcesPath));
                AppLog.d("folderSize：" + sizeToString(folderSize));
                // totalInternalCount < 0 则表示无法读取内存
                if ((totalInternalCount < 0 || enabledStorage) && MAX_RESOURCE_MEMORY >= folderSize) {
                    AppLog.d("内存充足，无需删除");
                    return;
                }
                AppLog.d("存在需要删除的资源");

                // Rows are loaded in ascending UseTime order, so the least recently used files are
                // examined first.
                AbstractDao<ResourceRequestCache, Long> requestCacheDao = DBManager.getDaoInstance().getResourceRequestCacheDao();
                List<ResourceRequestCache> requestCacheList = requestCacheDao
                        .queryBuilder()
                        .orderAsc(ResourceRequestCacheDao.Properties.UseTime)
                        .list();
                if (requestCacheList != null && requestCacheList.size() > 0) {
                    int index = 0;
                    // The folder is measured again before each deletion. Files are therefore
                    // removed only while free space is below 10 percent, and only until the folder
                    // is at most 300 MB. For example, with 5 percent free and a 320 MB folder, old
                    // files are deleted until the folder is at or below 300 MB.
                    while (index < requestCacheList.size()) {
                        AppLog.d("可用：" + statFsInternal.getAvailableBlocksLong());

                        long tempFolderSize = getFolderSize(new File(baseExternalResourcesPath));

                        if ((totalInternalCount < 0 || enabledStorage) || MAX_RESOURCE_MEMORY >= tempFolderSize) {
                            return;
                        }

                        AppLog.d("删除资源");

                        ResourceRequestCache requestCache = requestCacheList.get(index);
                        String localPath = requestCache.getLocalPath();
                        // A row is deleted only together with an existing file. Rows whose file is
                        // already gone stay in the table.
                        if (!TextUtils.isEmpty(localPath)) {
                            File file = new File(localPath);
                            if (file.exists()) {
                                file.delete();
                                requestCacheDao.delete(requestCache);
                            }
                        }

                        index++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e("清除资源出现异常：" + e.toString());
            }
        });
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     */
    private long getFolderSize(File file) {
        // Recursively sums the length of every file below the given directory. A directory that
        // cannot be listed counts as 0, and a plain file passed in directly also gives 0, because
        // listFiles returns null for it.
        long totalSize = 0;
        if (file == null) {
            return totalSize;
        }
        try {
            Log.d(TAG, "file path:" + file.getAbsolutePath());
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return totalSize;
            }
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i] == null) {
                    continue;
                }
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    totalSize = totalSize + getFolderSize(fileList[i]);
                } else {
                    totalSize = totalSize + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    /**
     * Uses 1024-based units with two decimals and the literal suffixes b, KB_TAG, MB_TAG and
     * GB_TAG. For example, 500 gives "500b" and 1536 gives "1.50KB_TAG". A negative size falls
     * through to the GB branch.
     */
    public static String sizeToString(double filesize) {
        try {
            if (filesize >= 0 && filesize < 1024) {
                return Integer.toString((int) filesize) + "b";
            } else if (filesize >= 1024 && filesize < 1024 * 1024) {
                return String.format(DateUtil.DEFAULT_LOCALE, "%.2f", (filesize / 1024)) + "KB_TAG";
            } else if (filesize >= 1024 * 1024 && filesize < 1024 * 1024 * 1024) {
                return String.format(DateUtil.DEFAULT_LOCALE, "%.2f", (filesize / (1024 * 1024))) + "MB_TAG";
            } else {
                return String.format(DateUtil.DEFAULT_LOCALE, "%.2f", (filesize / (1024.0 * 1024 * 1024))) + "GB_TAG";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 清理旧的外部资源目录（详见 LegacyExternalResourcePurger）。
     */
    private void purgeLegacyExternalResources(Context context) {
        // Stays null when external storage is unavailable or throws, and the purger is still built
        // with it.
        File legacyExternalRoot = null;
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                legacyExternalRoot = new File(LegacyExternalResourcePurger.resourceRoot(externalFilesDir.getAbsolutePath()));
            }
        } catch (Exception e) {
            AppLog.e("取外部旧资源目录失败，本次跳过：" + e);
        }
        // Resource roots are built for the external files directory and the cache directory; the
        // purger also receives the current internal root.
        File internalRoot = new File(LegacyExternalResourcePurger.resourceRoot(context.getCacheDir().getAbsolutePath()));
        AbstractDao<ResourceRequestCache, Long> requestCacheDao = DBManager.getDaoInstance().getResourceRequestCacheDao();
        // The Store adapter lets the purger read every cache row and delete rows in one
        // transaction, without depending on the DAO type directly.
        LegacyExternalResourcePurger purger = new LegacyExternalResourcePurger(baseExternalResourcesPath, legacyExternalRoot, internalRoot,
                new LegacyExternalResourcePurger.Store() {
                    @Override
                    public List<ResourceRequestCache> all() {
                        return requestCacheDao.loadAll();
                    }

                    @Override
                    public void delete(List<ResourceRequestCache> records) {
                        requestCacheDao.deleteInTx(records);
                    }
                });

        // 数据库清理同步执行
        try {
            // Runs before the maps are cleared and before any parsing. The rows it removes are
            // therefore gone before parsingJsonFile queries the table.
            int removedDbCount = purger.purgeRecords();
            if (removedDbCount > 0) {
                AppLog.d("丢弃旧资源目录下的缓存记录：" + removedDbCount);
            }
        } catch (Exception e) {
            AppLog.e("丢弃旧资源缓存记录失败：" + e);
        }
        // 路径缓存无条件清空，不做存在性过滤
        localH5PathMap.clear();
        // Both path maps are emptied, so later lookups go back to the database. Directory deletion
        // is then queued on a worker thread and can still be running while extraction starts.
        localSourceMap.clear();

        // 文件删除异步执行，不阻塞启动
        ThreadManager.getInstance().execute(purger::purgeLegacyDirectories);
    }

    /**
     * Filled from configs by parsingJsonFile; aibotDelayTime stays null until a config has been
     * parsed.
     */
    public boolean isCloseHomeAibot = false;
    public boolean chatEnable = true;
    public String aibotDelayTime;

    /**
     * Maps a route without its query to its full local index.html path, including the fragment.
     * Entries remain until purgeLegacyExternalResources clears the map.
     */
    private final Map<String, String> localH5PathMap = new HashMap<>();

    // 获取H5路径
    private String getH5LocalPath(String url) {
        // An empty or null route gives an empty result, which getUsableH5Path treats as no local
        // copy.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String params = "";
        // The split is at the last "?". For example, "a/b?x=1" gives the key "a/b" and the params
        // "?x=1", which are appended again on every return.
        if (url != null && url.contains("?")) {
            params = url.substring(url.lastIndexOf("?"));
            url = url.substring(0, url.lastIndexOf("?"));
        }

        // A hit skips the database and the check for the js folder.
        if (localH5PathMap != null && localH5PathMap.containsKey(url)) {
            return localH5PathMap.get(url) + params;
        }

        // The newest H5 zip row decides the folder; a path with no dot gives an empty result.
        ResourceRequestCache requestCache = getFirstCache();
        if (requestCache != null) {
            AppLog.d("requestCache:" + requestCache.toString());
            String localPath = requestCache.getLocalPath();
            // Example: "html/pkg-7.zip" gives the folder "html/pkg-7". jsExit re-extracts the zip
            // there when the js folder is missing.
            if (localPath.contains(".")) {
                String localH5Path = localPath.substring(0, localPath.lastIndexOf("."));
                this.jsExit(localH5Path, requestCache);
                // File.separator is "/" on Android, so the result reads
                // "html/pkg-7/index.html#/a/b".
                String resultH5Local = localH5Path + File.separator + "index.html#" + File.separator + url;
                if (localH5PathMap != null) {
                    localH5PathMap.put(url, resultH5Local);
                }
                return resultH5Local + params;
            }
        }

        return "";
    }

    /**
     * Checks for a js subfolder inside the extracted H5 folder. If it is missing, the zip from the
     * row is extracted again synchronously. Exceptions are only logged.
     */
    private void jsExit(String localH5Path, ResourceRequestCache requestCache) {
        try {
            // Only the presence of the js folder is checked; its contents are not.
            boolean resultExit = new File(localH5Path + File.separator + "js").exists();
            AppLog.d("本地h5的js File是否存在： " + resultExit);

            if (!resultExit) {
                String localPath = requestCache.getLocalPath();
                AppLog.d("本地h5的js File不存在,重新解压一次:  " + localPath);
                ZipUtil.upZipFile(new File(localPath), localH5Path);
                return;
            }
        } catch (Exception ex) {
            AppLog.d("jsExit 异常.... " + ex.getMessage());
        }
    }

    // 初始化和编辑清单的开关
    private void initSymLv(boolean isAppUpdate) {
        // Both switches are written once. Whichever value is stored first, "1" for a run with a
        // previous version or "0" otherwise, is kept on every later launch.
        initCheckListGuide(isAppUpdate);
        // 初始化症状开关
        if (!TextUtils.isEmpty(FlutterSp.getInstance().getString("SYMPTOMS_SHOW_LV"))) return;
        // Written only when the key was empty, so an existing value is kept.
        FlutterSp.getInstance().putString("SYMPTOMS_SHOW_LV", isAppUpdate ? "1" : "0");
    }


    // 初始化编辑清单引导开关
    private void initCheckListGuide(boolean isAppUpdate) {
        // The key comes from GuideUtils. Once a non-empty value is stored, later calls return
        // without changing it.
        String checkListGuideKey = GuideUtils.INSTANCE.getCHECK_LIST_GUIDE_KEY();
        String result = AppSp.getInstance().getStringValue(checkListGuideKey, null);
        AppLog.devLog("initCheckListGuide.. " + result);
        if (!TextUtils.isEmpty(result)) return;
        // 1 升级用户
        AppSp.getInstance().saveStringKeyValue(checkListGuideKey, isAppUpdate ? "1" : "0");
    }


    /**
     * Times each request through the rest of the interceptor chain, including the network, and
     * stores the result in App's start-track map under "API_" followed by the URL path.
     */
    public static class TimingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // nanoTime is monotonic, so changes to the wall clock do not distort the measured
            // duration.
            long startNanoTime = System.nanoTime();
            Request request = chain.request();
            Response response = chain.proceed(chain.request());
            long endNanoTime = System.nanoTime();

            // The integer division happens before BigDecimal is built, so the two decimal places
            // are always zero. For example, 1,234,567,890 ns becomes 1234 and is stored as
            // "1234.00".
            BigDecimal bigDecimal = new BigDecimal((endNanoTime - startNanoTime) / 1000000).setScale(2, RoundingMode.HALF_UP);

            Uri uri = Uri.parse(request.url().toString());
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                // The leading slash is dropped, so "/misc/app/config/getLatestInfo" is stored
                // under "API_misc/app/config/getLatestInfo". A bare "/" path is skipped, and the
                // query string never becomes part of the key.
                if (uri.getPath().length() > 1) {
                    App.getInstance().setStartTrackMap("API_" + uri.getPath().substring(1), bigDecimal.toString());
                }
            }
            return response;
        }
    }

}
