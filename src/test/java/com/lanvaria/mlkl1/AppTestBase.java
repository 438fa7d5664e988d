package com.lanvaria.mlkl1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.activity.AdActivity;
import com.lanvaria.mlkl1.activity.LauncherActivity;
import com.lanvaria.mlkl1.activity.LoginActivity;
import com.lanvaria.mlkl1.manager.ActivityManager;
import com.lanvaria.mlkl1.utils.SPUtils;
import com.lanvaria.mlkl1.wxapi.WXPayEntryActivity;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import stubserver.StubServer;
import stubserver.Store;

/**
 * Runs the app under Robolectric against the backend stand-in, fresh from its seed for every test,
 * and drives it as a user would: screens are followed from the intents the app itself sends, and a
 * screen that closes hands its result back to the one that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seed's user. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static final String PAY_PASSWORD = "666666";

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();
    private static final Map<Activity, Integer> REQUEST_CODES = new HashMap<>();
    private static final Map<String, String> BROKEN = Collections.synchronizedMap(new HashMap<String, String>());
    private static final Map<String, String> SCHEMES = Collections.synchronizedMap(new HashMap<String, String>());

    @BeforeClass
    public static void startBackend() {
        StubServer.start();
    }

    /**
     * A fresh backend, and a fresh install in a fresh process, as each test's application is: the statics an
     * earlier test's application left behind (the preferences SPUtils keeps, the login and push-alias flags,
     * the screens ActivityManager keeps) are dropped. Glide outlives them too: the picture loads an earlier test left
     * running lost their replies with its main looper, and a load of the same picture would wait on them forever.
     */
    @Before
    public void freshBackend() throws Exception {
        Store.load();
        CONTROLLERS.clear();
        REQUEST_CODES.clear();
        BROKEN.clear();
        SCHEMES.clear();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            String path = request.url().encodedPath();
            SCHEMES.put(path, request.url().scheme());
            if (!BROKEN.containsKey(path)) {
                return chain.proceed(request);
            }
            if (BROKEN.get(path) == null) {
                throw new IOException("connection dropped");
            }
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), BROKEN.get(path))).build();
        }).build());
        Field preferences = SPUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        MyApplication.loginStatus = false;
        MyApplication.SendBind = false;
        ActivityManager.closeBaseACtivity();
        Field engine = Glide.class.getDeclaredField("engine");
        engine.setAccessible(true);
        Field jobs = Engine.class.getDeclaredField("jobs");
        jobs.setAccessible(true);
        ((Map<?, ?>) jobs.get(engine.get(Glide.get(RuntimeEnvironment.getApplication())))).clear();
    }

    /**
     * From now on the app's calls to {@code path} fail as a dropped connection does ({@code reply} null) or get
     * {@code reply} (a refusal's body) in place of the backend's answer, until {@link #mend} or the test's end.
     */
    protected static void breakPath(String path, String reply) {
        BROKEN.put(path, reply);
    }

    /** The scheme (http or https) of the app's last call to {@code path}, or null. */
    protected static String schemeOf(String path) {
        return SCHEMES.get(path);
    }

    /** A refusal's body, as the backend writes one. */
    protected static final String REFUSED = "{\"code\":40,\"message\":\"服务繁忙\",\"data\":null}";
    /** A success that carries no data. */
    protected static final String NO_DATA = "{\"code\":0,\"message\":\"\",\"data\":null}";

    protected static void mend(String path) {
        BROKEN.remove(path);
    }

    /** Runs what is due on the main looper, waiting (in real time) for replies until {@code done} holds. */
    protected static void waitFor(String what, Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the backend's replies have arrived and nothing is left to run. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Moves the main looper's clock on (delayed posts, countdowns). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen the app started from {@code from}, created and resumed as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T screen = controller.get();
        CONTROLLERS.put(screen, controller);
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            shadowOf(from).getNextStartedActivityForResult();
            REQUEST_CODES.put(screen, forResult.requestCode);
        }
        return screen;
    }

    /** Waits for {@code from} to start a screen, then follows it. */
    protected static <T extends Activity> T awaitScreen(final Activity from, Class<T> type) {
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return follow(from, type);
    }

    /**
     * {@code screen} has closed (or is closed now): its result goes back to {@code to}, which comes to the
     * front again, as the system does.
     */
    protected static void back(Activity screen, Activity to) {
        if (!screen.isFinishing()) {
            screen.finish();
        }
        Integer requestCode = REQUEST_CODES.get(screen);
        if (requestCode != null) {
            shadowOf(to).callOnActivityResult(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        ActivityController<? extends Activity> controller = CONTROLLERS.get(screen);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ActivityController<? extends Activity> caller = CONTROLLERS.get(to);
        if (caller != null) {
            caller.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does and follows it to the screen it opens (the ad or the main screen). */
    protected static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        final LauncherActivity launcher = controller.get();
        waitFor("the launch to leave the start screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(launcher).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(launcher).peekNextStartedActivity();
        try {
            return follow(launcher, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launch, on to the main screen (skipping the start-up ad as a user would). */
    protected static MainActivity launchMain() {
        Activity screen = launch();
        if (screen instanceof AdActivity) {
            click(screen, R.id.tv_time);
            return follow(screen, MainActivity.class);
        }
        return (MainActivity) screen;
    }

    /** Selects a tab of the main screen (0 home, 1 news, 2 cart, 3 "my"). */
    protected static void tab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        settle();
    }

    /** Logs the seed's user in through the "my" tab and the login screen, back on the "my" tab. */
    protected static void login(MainActivity main) {
        login(main, PHONE, PASSWORD);
    }

    protected static void login(MainActivity main, String phone, String password) {
        tab(main, 3);
        click(main, R.id.iv_head);
        final LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
        waitFor("the login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        back(login, main);
        settle();
    }

    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps {@code view} and waits for the toast it brings. */
    protected static String toastAfter(View view) {
        ShadowToast.reset();
        click(view);
        waitFor("a toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastToast() != null;
            }
        });
        return lastToast();
    }

    /** WeChat's answer to a payment, delivered to the app's pay entry as WeChat delivers it. */
    protected static void wechatAnswers(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = answer;
        MMessageActV2.send(app, args);
        Intent fromWechat = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).setup();
    }
}
