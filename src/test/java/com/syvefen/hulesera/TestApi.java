/*
 * Shared by all tests: runs one JobApiServer per JVM and switches the api.base system property
 * between it and a dead port, and tests switch it even between requests of one activity. waitFor
 * polls a condition while draining the main looper, and every test uses it after clicks that set
 * off network work on other threads. The paging and job-extra helpers build on start() and
 * waitFor.
 */
package com.syvefen.hulesera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import jobapi.JobApiServer;

/**
 * Starts the job API stand-in once on a free port, points the app at it, and waits on the main
 * looper for answers that arrive from the network thread.
 */
public final class TestApi {

    /**
     * Null until the first start(); start() is synchronized so two callers cannot start two
     * servers.
     */
    private static String base;

    public static synchronized String start() {
        if (base == null) {
            int port = new JobApiServer(Paths.get("stubs/jobapi")).start(0);
            base = "http://127.0.0.1:" + port + "/";
        }
        // Set on every call, not only the first, so a later start() undoes offline().
        System.setProperty("api.base", base);
        return base;
    }

    /** Points the app at a closed port, so every request fails. */
    public static void offline() {
        System.setProperty("api.base", "http://127.0.0.1:1/");
    }

    /**
     * Gives up after 15 s of wall time. Between checks it runs all due main-looper tasks and
     * sleeps 20 ms so background threads can post. The final idle() runs whatever was posted as
     * the condition turned true.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "json" extra the app sends for job id, taken from the stand-in's job/get pages (starts it). */
    public static String jobExtra(String id) throws Exception {
        // Only pages 0 to 2 are searched; a job beyond the third page ends in the AssertionError.
        for (int page = 0; page < 3; page++) {
            String url = start() + "JobApi/index.php/api/job/get?page=" + page;
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                for (app.model.JobDetails job : app.core.Utils.parseJobs(new String(in.readAllBytes(), "UTF-8"), "job")) {
                    if (job.id.equals(id)) {
                        return new Gson().toJson(job);
                    }
                }
            }
        }
        throw new AssertionError("no job " + id);
    }

    /** A scroll to the end of the list that fails offline, then scrolls until a new request goes out. */
    public static void loadMoreAfterAFailure(View list, java.util.function.Supplier<Object> request) {
        offline();
        list.scrollBy(0, 100000);
        // The failed request object is captured before going back online; the wait keeps scrolling
        // until the field holds a different object, meaning a new request went out.
        Object failed = request.get();
        start();
        waitFor(() -> {
            list.scrollBy(0, 100000);
            return request.get() != failed;
        });
    }

    /** A pull down by 300 px from the top of the view, as a finger would drag it. */
    public static void pull(View view) {
        // All three events share one timestamp; moving y from 50 to 350 is the 300 px drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 350, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 350, 0));
    }
}
