package com.dq15.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq15.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend stand-in, points the app at it, starts the app from
 * its launcher under Robolectric (in this JVM, through JUnit), taps "agree" on a first run's
 * agreement, follows the screens that open, and prints what the last one shows.
 * Options: --data FILE (the stand-in's data), --screenshot FILE.png, --activity CLASS or
 * --route /ROUTE/PATH (start there instead of the launcher), --decline (decline the agreement),
 * --keep SECONDS (keep the app running that long after the first print, then print the screen again),
 * --tap TEXT (before the print, tap the view showing TEXT; may be given more than once).
 */
public class AppRunner {
    public static void main(String[] a) throws Exception {
        // Robolectric loads this class again in its sandbox, so the options travel as a property
        // (mvn exec hands -Dapp.args over as one argument)
        System.setProperty("app.runner.args", String.join(" ", a).trim().replaceAll("\\s+", "\n"));
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static String[] args() {
        return System.getProperty("app.runner.args", "").split("\n");
    }

    static String option(String name) {
        String[] args = args();
        for (int i = 0; i < args.length - 1; i++) if (args[i].equals(name)) return args[i + 1];
        return null;
    }

    static boolean flag(String name) {
        for (String s : args()) if (s.equals(name)) return true;
        return false;
    }

    /** Lets the main looper run, with the app's requests answered meanwhile, for about ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's intent, with the activity that its alias targets. */
    public static Intent launcherIntent() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = pm.getActivityInfo(intent.getComponent(), 0);
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        return intent.setClassName(RuntimeEnvironment.getApplication(), target);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(c, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Starts each activity that the current one opened, until none is opened; returns the last. */
    public static Activity follow(Activity activity) throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }

    /** The first view on screen (not hidden) that shows this text. */
    static View shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void print(Activity activity, StringBuilder out) {
        out.append("== ").append(activity.getClass().getName()).append('\n');
        print(activity.getWindow().getDecorView(), 0, out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog ").append(dialog.getClass().getName()).append('\n');
            print(dialog.getWindow().getDecorView(), 0, out);
        }
    }

    static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = null;
        // ids that name a resource (a package byte), not ones a view was given in code
        if (view.getId() != View.NO_ID && (view.getId() & 0xff000000) != 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1, out);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Run {
        private static BackendServer backend;

        /**
         * The stand-in runs in the sandbox, where its pushes reach the app's IM stand-in, and before
         * the app is created, so that the Application's own requests reach it.
         */
        @BeforeClass
        public static void startBackend() throws Exception {
            backend = BackendServer.start(option("--data"));
            System.setProperty("app.api.host", backend.url());
            System.out.println("stand-in: " + backend.url());
        }

        @AfterClass
        public static void stopBackend() {
            backend.stop();
        }

        @Test
        public void run() throws Exception {
            Activity activity;
            if (option("--activity") != null) {
                activity = start(new Intent().setClassName(RuntimeEnvironment.getApplication(), option("--activity")));
            } else if (option("--route") != null) {
                Postcard postcard = ARouter.getInstance().build(option("--route"));
                LogisticsCenter.completion(postcard);
                activity = start(new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras()));
            } else {
                activity = start(launcherIntent());
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    if (flag("--decline")) {
                        dialog.findViewById(R.id.tv_title_publish_cancel).performClick();
                    } else {
                        dialog.findViewById(R.id.rbReadParent).performClick();
                        dialog.findViewById(R.id.tv_title_publish_sure).performClick();
                    }
                    settle(300);
                }
            }
            activity = follow(activity);
            settle(3000);
            String[] args = args();
            for (int i = 0; i < args.length - 1; i++) {
                if (!args[i].equals("--tap")) continue;
                View view = shown(activity.getWindow().getDecorView(), args[i + 1]);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                if (view == null) throw new IllegalArgumentException("no view shows " + args[i + 1]);
                view.performClick();
                // the clock moves on, so that the pages' scroll ends as on a device
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                activity = follow(activity);
                settle(3000);
            }
            StringBuilder out = new StringBuilder();
            print(activity, out);
            System.out.print(out);
            if (option("--keep") != null) {
                settle(Long.parseLong(option("--keep")) * 1000);
                out.setLength(0);
                print(activity, out);
                System.out.print(out);
            }
            String shot = option("--screenshot");
            if (shot != null) {
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream os = new FileOutputStream(shot)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println("screenshot: " + shot);
            }
        }
    }
}
