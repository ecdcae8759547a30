package jp.co.evsato.dot_ranger_free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
