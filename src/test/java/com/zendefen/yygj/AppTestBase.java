package com.zendefen.yygj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnovik.andytools.utils.MD5Utils;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.TimerUtil;
import com.zendefen.yygj.backend.Backend;
import com.zendefen.yygj.base.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement: the backend is started once per
 * JVM and its address written into the app's http_url setting before any screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Requests under way: the app's network work runs on RxJava's io scheduler, counted here. */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();
    private static final Scheduler io = Schedulers.from(task -> {
        requests.incrementAndGet();
        ioThreads.execute(() -> {
            try {
                task.run();
            } finally {
                requests.decrementAndGet();
            }
        });
    });

    /**
     * What the app's code throws while RxJava hands it an answer: on a device that ends the app, here
     * RxJava reports it to its error handler, and the test fails.
     */
    private static final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void pointAppAtBackend() {
        SharePreferenceUtils.write(RuntimeEnvironment.getApplication(), "app_info", "http_url", Backend.start());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        crashes.clear();
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    /**
     * Screens of a finished test stay subscribed to the app's events: a fresh default EventBus keeps
     * them from answering the next test's events.
     */
    @After
    public void forgetScreensOfThisTest() throws Exception {
        // What this test started ends while its application stands: a screen that work changes
        // later would otherwise lay itself out at the start of the next test. The code buttons'
        // countdowns are stopped; requests and picture loads are waited for and their answers handled.
        waitUntil(() -> stopCountdowns() == 0 && requests.get() == 0 && pictureLoads().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Glide holds this test's application: a fresh Glide for the next.
        java.lang.reflect.Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /**
     * A code button's countdown (TimerUtil) ticks on a java.util.Timer thread for a minute: its
     * timer is cancelled as the last tick would, and its thread has ended once the tick under way is
     * posted. Returns how many were stopped.
     */
    private static int stopCountdowns() throws Exception {
        int stopped = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!"java.util.TimerThread".equals(thread.getClass().getName())) {
                continue;
            }
            List<Timer> countdowns = new ArrayList<>();
            Object queue = field(thread, "queue");
            synchronized (queue) {
                for (Object task : (Object[]) field(queue, "queue")) {
                    if (task != null && task.getClass().getEnclosingClass() == TimerUtil.class) {
                        countdowns.add((Timer) field(field(task, "this$0"), "mTimer"));
                    }
                }
            }
            for (Timer countdown : countdowns) {
                countdown.cancel();
            }
            if (!countdowns.isEmpty()) {
                thread.join();
            }
            stopped += countdowns.size();
        }
        return stopped;
    }

    /** Glide's loads under way, by key; each leaves once its answer is handled on the main looper. */
    private static Map<?, ?> pictureLoads() throws Exception {
        java.lang.reflect.Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        return glide.get(null) == null ? Collections.emptyMap() : (Map<?, ?>) field(field(glide.get(null), "engine"), "jobs");
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Registers a new user through the backend's own calls and stores the session as the login
     * screen does; returns the user's token.
     */
    protected static String signUp(String phone, String password) {
        call("POST", "/api/common/captcha", null, "phone", phone, "type", "0");
        String token = call("POST", "/api/user/basic/signup", null, "username", phone,
                "password", MD5Utils.encode(password), "captcha", Backend.lastCaptcha(phone, "0"))
                .getAsJsonObject("data").get("token").getAsString();
        android.content.Context app = RuntimeEnvironment.getApplication();
        SharePreferenceUtils.write(app, "app_info", "user_token", token);
        SharePreferenceUtils.write(app, "app_info", "is_login", true);
        SharePreferenceUtils.write(app, "app_info", "phone_num", phone);
        return token;
    }

    /** One call to the backend replacement, as a form (POST) or query (other methods); the answer's envelope. */
    protected static JsonObject call(String method, String path, String token, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(params[i + 1]);
        }
        boolean post = "POST".equals(method);
        Request.Builder request = new Request.Builder().url(Backend.start() + path + (post ? "" : query))
                .method(method, post ? form.build() : "GET".equals(method) ? null : new FormBody.Builder().build());
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }

    /** Runs the action while the app's requests are held back from the network: they never answer. */
    protected static void withRequestsHeld(Runnable action) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> { }));
        try {
            action.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        }
    }

    /**
     * A list's load-more that fails: its request is held back from the network, and the failure
     * reaches the screen as the app's observer reports a network error.
     */
    protected static void loadMoreFails(Runnable loadMore, IBaseView<?> screen) {
        withRequestsHeld(loadMore);
        screen.loadDataFailure(-1, "服务数据有点问题", 1);
    }

    /** Waits until every request under way has answered and its answer is handled. */
    protected static void waitForAnswers() {
        waitUntil(() -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity that the given one started last, brought up as the platform would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no screen was started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the amount into the field, then deletes its first digit with the cursor after it; gives back what is left. */
    protected static String deleteFirstDigit(Activity screen, int id, String amount) {
        android.widget.EditText field = screen.findViewById(id);
        field.setText(amount);
        field.setSelection(1);
        field.getText().delete(0, 1);
        return field.getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
