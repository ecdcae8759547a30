/*
 * Thin wrapper over android.util.Log in which each log level is switched by its own constant flag.
 * As the flags stand, verbose, debug and info calls return without logging, while warn and error
 * calls pass their tag, message and optional throwable to the platform log.
 */
package com.ralnevan.android.utils;

/**
 * @class MLog
 * 
 * @brief Log class for Ralnevan SDK.
 */
public class MLog {

    /**
     * The flags are compile-time constants, so turning a level on or off means changing the flag
     * here and rebuilding. Each flag gates both overloads of its level, the one with a Throwable
     * and the one without.
     */
    private static final boolean VERBOSE = false;
    private static final boolean DEBUG = false;
    private static final boolean INFO = false;
    private static final boolean WARN = true;
    private static final boolean ERR = true;

    public static void v(final String tag, final String msg) {
        if (VERBOSE) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void v(final String tag, final String msg, final Throwable tr) {
        if (VERBOSE) {
            android.util.Log.v(tag, msg, tr);
        }
    }

    public static void d(final String tag, final String msg) {
        if (DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void d(final String tag, final String msg, final Throwable tr) {
        if (DEBUG) {
            android.util.Log.d(tag, msg, tr);
        }
    }

    public static void i(final String tag, final String msg) {
        if (INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void i(final String tag, final String msg, final Throwable tr) {
        if (INFO) {
            android.util.Log.i(tag, msg, tr);
        }
    }

    public static void w(final String tag, final String msg) {
        if (WARN) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(final String tag, final String msg, final Throwable tr) {
        if (WARN) {
            android.util.Log.w(tag, msg, tr);
        }
    }

    public static void e(final String tag, final String msg) {
        if (ERR) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(final String tag, final String msg, final Throwable tr) {
        if (ERR) {
            android.util.Log.e(tag, msg, tr);
        }
    }

}
