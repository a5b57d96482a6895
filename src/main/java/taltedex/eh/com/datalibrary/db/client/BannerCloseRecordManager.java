/*
 * Records when the current user closes a banner and decides from those records whether the banner
 * should still be shown. Each close becomes a database row holding the user id, the banner id, the
 * close date as a yyyy-MM-dd string and a millisecond timestamp. shouldShowBanner counts the rows
 * inside a date window against a limit, and it keeps the answer in an in-memory map for up to five
 * minutes on the same day. recordBannerClose drops the cached answers for that user and banner, so
 * the new row is counted on the next check. DBManager.setupDatabase must have run before
 * getInstance is first called, because the constructor takes its DAO from the session that
 * setupDatabase creates.
 */
package taltedex.eh.com.datalibrary.db.client;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.BannerCloseRecord;
import taltedex.eh.com.datalibrary.db.greendao.BannerCloseRecordDao;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Description: 管理 BannerCloseRecord 的新增、查询和清理，并在内存中做缓存
 */
public class BannerCloseRecordManager {

    /**
     * Cache entries older than this many milliseconds (300000) are skipped by shouldShowBanner and
     * removed by clearExpiredCache.
     */
    private static final long CACHE_EXPIRE_TIME = 5 * 60 * 1000; // 5分钟
    
    private BannerCloseRecordDao bannerCloseRecordDao;
    /**
     * Dates are stored and compared as yyyy-MM-dd strings, a layout whose string order follows
     * calendar order; the ge, le and lt queries below rely on that.
     */
    private SimpleDateFormat dateFormat;
    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile BannerCloseRecordManager instance;
    /**
     * Keyed by generateCacheKey; each value is the whole answer for one user, banner, limit and
     * window.
     */
    private Map<String, CacheItem> cacheMap = new HashMap<>();
    
    /**
     * 缓存项，包含缓存结果和创建时间
     */
    private static class CacheItem {
        boolean shouldShow;
        long createTime;
        String userId;
        String bannerId;
        int maxTimes;
        int dayInterval;
        
        /**
         * createTime is taken here, so an entry's age counts from the moment the database
         * answered.
         */
        CacheItem(boolean shouldShow, String userId, String bannerId, int maxTimes, int dayInterval) {
            this.shouldShow = shouldShow;
            this.createTime = System.currentTimeMillis();
            this.userId = userId;
            this.bannerId = bannerId;
            this.maxTimes = maxTimes;
            this.dayInterval = dayInterval;
        }
        
        /**
         * The comparison is strictly greater, so an entry exactly 300000 ms old is still fresh.
         */
        boolean isExpired() {
            return System.currentTimeMillis() - createTime > CACHE_EXPIRE_TIME;
        }
    }

    private BannerCloseRecordManager() {
        // The session is read once here, so the manager keeps this DAO for its whole lifetime.
        bannerCloseRecordDao = DBManager.getDaoInstance().getBannerCloseRecordDao();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
    
    /**
     * 获取单例实例
     */
    public static BannerCloseRecordManager getInstance() {
        // The first check skips locking once the instance exists; the second check, under the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (BannerCloseRecordManager.class) {
                if (instance == null) {
                    instance = new BannerCloseRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前用户ID
     */
    private String getCurrentUserId() {
        try {
            return UserInfoSp.getInstance().getTaltedexUserId();
        } catch (Exception e) {
            // Any failure while reading the id maps to "0", so the records and cache keys of such
            // calls share that id.
            return "0"; // 获取失败时使用默认ID
        }
    }

    /**
     * 生成缓存key
     */
    private String generateCacheKey(String userId, String bannerId, int maxTimes, int dayInterval) {
        // For example, user 42, banner home, maxTimes 3 and dayInterval 7 give "42_home_3_7"; a
        // different limit or window gets its own entry.
        return userId + "_" + bannerId + "_" + maxTimes + "_" + dayInterval;
    }

    /**
     * 记录banner关闭事件
     * @param bannerId banner的唯一标识
     */
    public void recordBannerClose(String bannerId) {
        // A null or empty id writes nothing.
        if (TextUtils.isEmpty(bannerId)) {
            return;
        }
        
        String userId = getCurrentUserId();
        // Window queries use only this calendar date; currentTime keeps the exact moment.
        String closeDate = dateFormat.format(new Date());
        long currentTime = System.currentTimeMillis();
        BannerCloseRecord bannerCloseRecord = new BannerCloseRecord();
        bannerCloseRecord.setUserId(userId);
        bannerCloseRecord.setBannerId(bannerId);
        bannerCloseRecord.setCloseTime(closeDate);
        bannerCloseRecord.setCreateTime(currentTime);
        bannerCloseRecordDao.insert(bannerCloseRecord);
        
        // 清除相关的缓存项
        clearCacheForBanner(userId, bannerId);
        
        AppLog.devLog("BannerCloseRecord: 新增关闭记录 - userId: " + userId + ", bannerId: " + bannerId + ", date: " + closeDate);
    }
    
    /**
     * 清除指定banner的缓存项
     */
    private void clearCacheForBanner(String userId, String bannerId) {
        // Keys are gathered first and removed in a second loop, because removing from a HashMap
        // during a for-each over its entry set throws ConcurrentModificationException.
        List<String> keysToRemove = new ArrayList<>();
        String prefix = userId + "_" + bannerId + "_";
        for (Map.Entry<String, CacheItem> entry : cacheMap.entrySet()) {
            // Matching is by substring, so every maxTimes and dayInterval cached for this user and
            // banner pair is dropped.
            if (entry.getKey().contains(prefix)) {
                keysToRemove.add(entry.getKey());
            }
        }
        for (String key : keysToRemove) {
            cacheMap.remove(key);
        }
        
        AppLog.devLog("BannerCloseRecord: 清除banner缓存 - userId: " + userId + ", bannerId: " + bannerId + ", 清除数量: " + keysToRemove.size());
    }

    /**
     * 根据maxTimes和dayInterval去数据库中查询该banner是否需要显示出来
     */
    private boolean queryShouldShowBanner(String userId, String bannerId, int maxTimes, int dayInterval) {
        Calendar calendar = Calendar.getInstance();
        String endDate = dateFormat.format(calendar.getTime());
        // With dayInterval 7, the window runs from seven days ago through today with both ends
        // included, so eight calendar dates are counted.
        calendar.add(Calendar.DATE, -dayInterval);
        String startDate = dateFormat.format(calendar.getTime());

        List<BannerCloseRecord> closeRecords = bannerCloseRecordDao.queryBuilder()
                .where(BannerCloseRecordDao.Properties.UserId.eq(userId))
                .where(BannerCloseRecordDao.Properties.BannerId.eq(bannerId))
                .where(BannerCloseRecordDao.Properties.CloseTime.ge(startDate))
                .where(BannerCloseRecordDao.Properties.CloseTime.le(endDate)).list();

        int closeCount = closeRecords.size();
        AppLog.devLog("queryShouldShowBanner:closeCount,"+ closeCount);
        // With maxTimes 3, two closes in the window give true and a third gives false; maxTimes 0
        // always gives false.
        return closeCount < maxTimes;
    }
    
    /**
     * 清理 closeTime 在指定天数之前的所有记录
     */
    public void cleanExpiredRecords(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        // With days 30, rows dated before the date 30 days ago are deleted and rows on that date
        // or later stay; there is no user filter, so rows of all users are cleaned.
        String expiredDate = dateFormat.format(calendar.getTime());
        
        List<BannerCloseRecord> expiredRecords = bannerCloseRecordDao.queryBuilder()
                .where(BannerCloseRecordDao.Properties.CloseTime.lt(expiredDate))
                .list();
        
        if (!expiredRecords.isEmpty()) {
            // deleteInTx removes all the rows in one transaction.
            bannerCloseRecordDao.deleteInTx(expiredRecords);
            AppLog.d("BannerCloseRecord: 清理过期记录 " + expiredRecords.size() + " 条，过期日期: " + expiredDate);
        }
    }
    
    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        cacheMap.clear();
        AppLog.d("BannerCloseRecord: 清除所有缓存");
    }
    
    /**
     * 清除过期缓存
     */
    public void clearExpiredCache() {
        List<String> keysToRemove = new ArrayList<>();
        for (Map.Entry<String, CacheItem> entry : cacheMap.entrySet()) {
            // Only age is checked here; an entry from an earlier day that is under five minutes
            // old stays until it ages out, although shouldShowBanner skips it.
            if (entry.getValue().isExpired()) {
                keysToRemove.add(entry.getKey());
            }
        }
        for (String key : keysToRemove) {
            cacheMap.remove(key);
        }
        
        AppLog.d("BannerCloseRecord: 清除过期缓存，清除数量: " + keysToRemove.size() + ", 剩余缓存数量: " + cacheMap.size());
    }
    
    /**
     * 获取指定天数内的关闭次数（公开API）
     */
    public int getCloseCountInDays(String bannerId, int dayInterval) {
        // Uses the same inclusive window as queryShouldShowBanner, but always reads the database
        // and never reads or writes the cache.
        if (TextUtils.isEmpty(bannerId)) {
            return 0;
        }
        
        String userId = getCurrentUserId();
        Calendar calendar = Calendar.getInstance();
        String endDate = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, -dayInterval);
        String startDate = dateFormat.format(calendar.getTime());
        List<BannerCloseRecord> closeRecords = bannerCloseRecordDao.queryBuilder()
                .where(BannerCloseRecordDao.Properties.UserId.eq(userId))
                .where(BannerCloseRecordDao.Properties.BannerId.eq(bannerId))
                .where(BannerCloseRecordDao.Properties.CloseTime.ge(startDate))
                .where(BannerCloseRecordDao.Properties.CloseTime.le(endDate)).list();
        return closeRecords.size();
    }

    /**
     * 查询 dayInterval 天内 closeTime 次数是否小于 maxTimes 次
     * 使用缓存优化查询性能
     * 1. 时间段内关闭次数小于 maxTimes 次时，会显示
     * 2. 时间段内关闭次数大于等于 maxTimes 次时，不会显示
     */
    public boolean shouldShowBanner(String bannerId, int maxTimes, int dayInterval) {
        // An empty id returns true without touching the database or the cache. Otherwise a fresh,
        // same-day cached answer is returned; on a miss the database is queried and the result
        // replaces any entry under the key.
        if (TextUtils.isEmpty(bannerId)) {
            return true; // 如果bannerId为空，默认显示
        }
        
        String userId = getCurrentUserId();
        String cacheKey = generateCacheKey(userId, bannerId, maxTimes, dayInterval);
        
        // 检查缓存
        CacheItem cacheItem = cacheMap.get(cacheKey);
        
        // Entries that are expired or were made on an earlier day are not used here. Entries leave
        // the map only through recordBannerClose, clearExpiredCache or clearAllCache.
        if (cacheItem != null && !cacheItem.isExpired()
                && dateFormat.format(new Date(cacheItem.createTime)).equals(dateFormat.format(new Date()))) {
            // 命中缓存，直接使用缓存结果
            AppLog.devLog("BannerCloseRecord: 使用缓存 - bannerId: " + bannerId + ", shouldShow: " + cacheItem.shouldShow);
            return cacheItem.shouldShow;
        }
        
        // 直接查询数据库
        boolean shouldShow = queryShouldShowBanner(userId, bannerId, maxTimes, dayInterval);
        
        // 创建新的缓存项
        cacheMap.put(cacheKey, new CacheItem(shouldShow, userId, bannerId, maxTimes, dayInterval));
        
        AppLog.devLog("BannerCloseRecord: 查询数据库 - userId: " + userId + ", bannerId: " + bannerId + ", maxTimes: " + maxTimes + ", dayInterval: " + dayInterval + ", shouldShow: " + shouldShow);
        
        return shouldShow;

    }
}
