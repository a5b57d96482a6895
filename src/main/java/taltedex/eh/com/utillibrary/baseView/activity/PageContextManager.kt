/*
 * Keeps a per-thread stack of page records for page tracking, alongside shared tables for Flutter
 * pages. Native pages enter through pushPage/popPage and are keyed by identity hash code; Flutter
 * pages enter through pushFlutterPage/popFlutterPage and are keyed by a generated string. Each
 * push first copies the current top into lastPage, so calls must be made on the thread whose stack
 * is meant. The Flutter tables and lastPage are plain object fields, shared by every thread, while
 * the stack itself is not.
 */
package taltedex.eh.com.utillibrary.baseView.activity

import android.app.Activity
import java.util.ArrayDeque
import java.util.Deque
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/**
 * 页面上下文管理器，负责维护页面栈，提供页面层级管理和上下文信息管理功能
 */
object PageContextManager {

    /**
     * 页面信息用于描述页面上下文
     */
    data class PageInfo(
        val pageName: String,
        val scenarioName: String,
        val instanceId: String
    )
    /**
     * Starts as an all-empty record and changes only when something is pushed; a pop never
     * restores it, so after A, B, pop B it still reports A.
     */
    private var lastPage = PageInfo("","","") // 存储上一个页面的上下文
    // 页面栈，使用ThreadLocal确保线程安全
    private val contextStack: ThreadLocal<Deque<PageInfo>> = object : ThreadLocal<Deque<PageInfo>>() {
        /**
         * Each thread gets its own empty ArrayDeque on first access, so pages pushed on one thread
         * are invisible to the others.
         */
        override fun initialValue(): Deque<PageInfo> = ArrayDeque()
    }

    // Flutter 页面的 instanceId 追踪表，用于识别栈中的 Flutter 页面
    private val flutterPageTrackingMap = mutableMapOf<String, FlutterPageTrackingInfo>()

    // Flutter 页面 instanceId 的递增序号
    private val flutterInstanceSeq = AtomicLong()
    
    // Flutter 页面与 Activity 的映射关系，用于自动清理
    private val activityToInstanceIdMap = WeakHashMap<Activity, String>()
    /**
     * Reverse of the weak map, holding the Activity strongly until popFlutterPage removes the
     * entry.
     */
    private val instanceIdToActivityMap = mutableMapOf<String, Activity>()

    /**
     * Never null, because initialValue supplies a deque for every thread.
     */
    private val stack: Deque<PageInfo> get() = contextStack.get()!!

    /**
     * 推入页面到页面栈中
     * @param page 页面对象，必须实现IPageTrackingInfo接口
     */
    fun pushPage(page: Any) {
        // Objects that do not implement the interface are logged and ignored, leaving the stack
        // and lastPage unchanged.
        if (page !is IPageTrackingInfo) {
            AppLog.d("PageContextManager: 页面未实现 IPageTrackingInfo 接口: ${page.javaClass.simpleName}")
            return
        }

        val stk = stack

        // 在推入新页面之前，先保存当前栈顶页面信息作为「上一页」
        stk.peek()?.let { topPage ->
            lastPage = topPage
            AppLog.d("PageContextManager: 保存上一个页面信息作为 lastPageInfo: $topPage")
        }

        val pageName = page.pageName
        val scenarioName = page.scenarioName
        // 自动从页面对象生成实例ID
        val instanceId = System.identityHashCode(page).toString()
        // Both names are force-unwrapped, so a tracking object that returns null throws here
        // before anything is pushed.
        val pageInfo = PageInfo(pageName!!, scenarioName!!, instanceId)
        AppLog.d("PageContextManager: pushPage - pageName: $pageName, scenarioName: $scenarioName, instanceId: ${pageInfo.instanceId}, page: ${page.javaClass.simpleName}")
        stk.push(pageInfo)
        AppLog.d("PageContextManager: 当前堆栈大小: ${stk.size}")
    }

    /**
     * 从页面栈中移除页面
     * @param page 页面对象，必须实现IPageTrackingInfo接口
     */
    fun popPage(page: Any) {
        // Ignored silently, mirroring pushPage, so the same object must be passed to get the same
        // identity hash.
        if (page !is IPageTrackingInfo) return

        // 自动从页面对象生成实例ID
        val instanceId = System.identityHashCode(page).toString()
        AppLog.devLog("PageContextManager: popPage - instanceId: $instanceId, page: ${page.javaClass.simpleName}")

        val stk = stack
        // 尝试从栈顶移除
        if (stk.peek()?.instanceId == instanceId) {
            stk.pop()
            AppLog.d("PageContextManager: 成功 pop 页面，当前堆栈大小: ${stk.size}")
            return
        }

        // 如果栈顶没有，则尝试在整个栈中查找并移除（处理中间移除的情况）
        val iterator = stk.iterator()
        while (iterator.hasNext()) {
            val pageInfo = iterator.next()
            if (pageInfo.instanceId == instanceId) {
                // Removal happens just before returning, so changing the deque while it is
                // iterated never reaches the iterator again. Because PageInfo is a data class,
                // remove deletes the first equal record from the head, which is the one just
                // found.
                stk.remove(pageInfo)
                AppLog.d("PageContextManager: 从堆栈中间移除页面，当前堆栈大小: ${stk.size}")
                return
            }
        }

        // Unknown pages leave the stack unchanged.
        AppLog.w("PageContextManager: 未找到要 pop 的页面 instanceId: $instanceId")
    }

        /**
     * 获取当前页面信息
     * @return 当前页面信息，如果无法获取则返回 Activity 信息
     */
    fun getCurrentPageInfo(): PageInfo {
        val stk = stack
        val peek = stk.peek()
        return if (peek != null) {
            AppLog.devLog("PageContextManager: getCurrentPageInfo - 返回栈顶元素: $peek, 堆栈大小: ${stk.size}")
            peek
        } else {
            // The stack may be empty, so this method falls back to the current Activity. If that
            // Activity is not trackable, it returns an all-empty record rather than null.
            AppLog.w("PageContextManager: getCurrentPageInfo - 堆栈为空，返回空值")
            // 如果堆栈为空，尝试获取 Activity 信息
            val currentActivity = ActivityManagerUtil.getCurrentAct()
            if (currentActivity is IPageTrackingInfo) {
                AppLog.d("PageContextManager: 堆栈为空，但当前 Activity 实现了 IPageTrackingInfo，返回 Activity 信息")
                PageInfo(
                    pageName = currentActivity.pageName,
                    scenarioName = currentActivity.scenarioName,
                    instanceId = System.identityHashCode(currentActivity).toString()
                )
            } else {
                PageInfo("", "", "")
            }
        }
    }

    /**
     * 获取上一个页面信息
     * @return 上一个页面信息，如果没有则返回空页面信息
     */
    fun getLastPageInfo(): PageInfo {
        // Returns the page that was on top at the most recent push, not the page under the current
        // top.
        AppLog.d("PageContextManager: getLastPageInfo - $lastPage")
        return lastPage
    }

    /**
     * 推入 Flutter 页面到页面栈中
     * @param pageName 页面名称
     * @param scenarioName 场景名称  
     * @param activity 承载该 Flutter 页面的 Activity，可为空
     * @return instanceId 实例ID（用于后续 pop 操作）
     */
    fun pushFlutterPage(
        pageName: String, 
        scenarioName: String,
        activity: Activity? = null
    ): String {
        // Same lastPage handling as pushPage, so native and Flutter pushes share a single notion
        // of the previous page.
        val stk = stack
        
        // 在推入新页面之前，先保存当前栈顶页面信息作为「上一页」
        stk.peek()?.let { topPage ->
            lastPage = topPage
            AppLog.d("PageContextManager: 保存上一个页面信息作为 lastPageInfo: $topPage")
        }
        
        // 生成新的 instanceId
        val instanceId = System.currentTimeMillis().toString() + "_" + System.identityHashCode(this) + "_" + flutterInstanceSeq.incrementAndGet()
        // A key in this map is what marks a stack entry as a Flutter page for
        // getTopFlutterPageInfo.
        flutterPageTrackingMap[instanceId] = FlutterPageTrackingInfo(pageName, scenarioName)
        
        // 如果传入了 Activity，建立映射关系
        if (activity != null) {
            // An Activity maps to a single instanceId, so pushing again with the same Activity
            // replaces its forward entry.
            activityToInstanceIdMap[activity] = instanceId
            instanceIdToActivityMap[instanceId] = activity
            AppLog.d("PageContextManager: 建立 Activity 与 instanceId 的映射: ${activity.javaClass.simpleName} -> $instanceId")
        }

        val pageInfo = PageInfo(pageName, scenarioName, instanceId)
        AppLog.d("PageContextManager: pushFlutterPage - pageName: $pageName, scenarioName: $scenarioName, instanceId: $instanceId")
        stk.push(pageInfo)
        AppLog.d("PageContextManager: 当前堆栈大小: ${stk.size}")
        
        // Callers must keep this string, because popFlutterPage can only find the page by it.
        return instanceId
    }

    /**
     * 从页面栈中移除 Flutter 页面
     * @param instanceId 实例ID
     */
    fun popFlutterPage(instanceId: String) {
        // Same top-first, then full-scan search as popPage, but every removal also drops the
        // Flutter tracking key and both Activity mappings.
        AppLog.d("PageContextManager: popFlutterPage - instanceId: $instanceId")
        
        val stk = stack
        // 尝试从栈顶移除
        if (stk.peek()?.instanceId == instanceId) {
            stk.pop()
            flutterPageTrackingMap.remove(instanceId)
            
            // 清理映射关系
            instanceIdToActivityMap.remove(instanceId)?.let {
                activityToInstanceIdMap.remove(it)
            }
            
            AppLog.d("PageContextManager: 成功 pop Flutter 页面，当前堆栈大小: ${stk.size}")
            return
        }

        // 如果栈顶没有，则尝试在整个栈中查找并移除
        val iterator = stk.iterator()
        while (iterator.hasNext()) {
            val pageInfo = iterator.next()
            if (pageInfo.instanceId == instanceId) {
                stk.remove(pageInfo)
                flutterPageTrackingMap.remove(instanceId)
                
                // 清理映射关系
                instanceIdToActivityMap.remove(instanceId)?.let {
                    activityToInstanceIdMap.remove(it)
                }
                
                AppLog.d("PageContextManager: 从堆栈中间移除 Flutter 页面，当前堆栈大小: ${stk.size}")
                return
            }
        }

        // When the id is not on the stack, the tracking and Activity maps are left as they were.
        AppLog.w("PageContextManager: 未找到要 pop 的 Flutter 页面 instanceId: $instanceId")
    }

    /**
     * 根据 Activity 自动清理对应的 Flutter 页面
     * @param activity 关联的 Activity
     */
    fun popFlutterPageByActivity(activity: Activity) {
        // Lookup goes through the weak map, so an Activity pushed without being passed here has no
        // entry and nothing is removed.
        val instanceId = activityToInstanceIdMap[activity]
        if (instanceId != null) {
            AppLog.d("PageContextManager: 通过 Activity 自动移除 Flutter 页面: ${activity.javaClass.simpleName}, instanceId: $instanceId")
            popFlutterPage(instanceId)
        } else {
            AppLog.d("PageContextManager: Activity ${activity.javaClass.simpleName} 没有关联的 Flutter 页面")
        }
    }



    /**
     * 获取最上层的 Flutter 页面信息
     * @return 最上层 Flutter 页面信息，如果栈中没有 Flutter 页面则返回 null
     */
    fun getTopFlutterPageInfo(): PageInfo? {
        // ArrayDeque iterates from the head, where push inserts, so the first match is the topmost
        // Flutter page. For example, with stack Native2, Flutter1, Native1, this returns Flutter1.
        val stk = stack
        // 查找栈中第一个 Flutter 页面
        for (pageInfo in stk) {
            if (flutterPageTrackingMap.containsKey(pageInfo.instanceId)) {
                AppLog.d("PageContextManager: 找到最上层的 Flutter 页面: $pageInfo")
                return pageInfo  // 直接返回 PageInfo 对象
            }
        }

        AppLog.d("PageContextManager: 堆栈中没有找到 Flutter 页面")
        return null
    }

    /**
     * Only the presence of its key in flutterPageTrackingMap is used in this class; its names are
     * stored but never read here.
     */
    private class FlutterPageTrackingInfo(
        private val pageName: String,
        private val scenarioName: String
    ) : IPageTrackingInfo {
        override fun getPageName(): String = pageName

        override fun getScenarioName(): String = scenarioName
    }
}
