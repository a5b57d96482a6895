/*
 * Registers the Flutter bridge pieces the app needs: native method-call handlers go to
 * NativeMethodCallDispatcher, route adapt mappers go to RouteAdaptMappers, and
 * RoutePathReplaceManager is initialised. registerAll runs these three steps in that order, and
 * each step can also be called on its own. Each call builds new handler and mapper instances.
 */
package taltedex.eh.com.ehpremomapp.main.util;

import com.taltedex.common.flutter.FlutterHandler;
import com.taltedex.common.flutter.OldPathAdaptMapper;
import com.taltedex.common.flutter.v3_0.NativeMethodCallDispatcher;
import com.taltedex.common.flutter.v3_0.RouteAdaptMappers;
import com.taltedex.common.flutter.v3_0.RoutePathReplaceManager;
import com.taltedex.common.flutter.v3_0.ThemeMethodCallHandler;
import com.taltedex.taltedex.payment.utils.PaymentProvider;
import com.taltedex.taltedex.payment.utils.PaymentRouteAdaptMapper;

import taltedex.eh.com.consultation.utils.ConsultationFlutterProvider;
import taltedex.eh.com.ehpremomapp.main.flutter.A4in1ChartMenuMethodCallHandler;
import taltedex.eh.com.ehpremomapp.main.flutter.PrivacyMethodCallHandler;
import taltedex.eh.com.ehpremomapp.main.testplan.TestPlanMethodCallHandler;
import taltedex.eh.com.pregnancy_plan.utils.PregnancyProvider;
import taltedex.eh.com.profile.service.ProfileProvider;
import taltedex.eh.com.profile.view.reminder.ReminderProvider;

public class ManualRegisterManager {

    // 后续出现的 Handler、AdaptMapper，请自行在此注册一下，
    // 为便于查看与维护，请按层次罗列对应 注册方法，或在 Provider 中注册
    public static void registerAll() {
        // Handlers are registered before the route mappers and path replacers; new registration
        // methods belong in this sequence.
        registerNativeMethodCallHandlers();
        registerRouteAdaptMappers();
        registerRoutePathReplacers();
    }

    /**
     * Registers handlers in three groups: module providers, standalone handlers from the main app,
     * and general handlers such as FlutterHandler and ThemeMethodCallHandler.
     */
    public static void registerNativeMethodCallHandlers() {
        // /////////////////////////////////////////////////////////////////////
        // 模块 Provider 中的 Handler
        // /////////////////////////////////////////////////////////////////////
        NativeMethodCallDispatcher.registerHandler(new PregnancyProvider());
        NativeMethodCallDispatcher.registerHandler(new ProfileProvider());
        NativeMethodCallDispatcher.registerHandler(new ReminderProvider());
        NativeMethodCallDispatcher.registerHandler(new PaymentProvider());
        NativeMethodCallDispatcher.registerHandler(new ConsultationFlutterProvider());

        // /////////////////////////////////////////////////////////////////////
        // 不在模块中的单个 Handler
        // /////////////////////////////////////////////////////////////////////
        NativeMethodCallDispatcher.registerHandler(new A4in1ChartMenuMethodCallHandler());
        NativeMethodCallDispatcher.registerHandler(new TestPlanMethodCallHandler());
        NativeMethodCallDispatcher.registerHandler(new PrivacyMethodCallHandler());
        // /////////////////////////////////////////////////////////////////////
        // 其他 Handler
        // /////////////////////////////////////////////////////////////////////
        NativeMethodCallDispatcher.registerHandler(new FlutterHandler());
        NativeMethodCallDispatcher.registerHandler(new ThemeMethodCallHandler());
    }

    public static void registerRouteAdaptMappers() {
        // Mappers are added in sequence, the old-path mapper first and then the payment mapper.
        RouteAdaptMappers.addMapper(new OldPathAdaptMapper());

        RouteAdaptMappers.addMapper(new PaymentRouteAdaptMapper());
    }

    public static void registerRoutePathReplacers() {
        // Unlike the other two steps, this only initialises the shared INSTANCE and registers
        // nothing itself.
        RoutePathReplaceManager.INSTANCE.init();
    }

}
