/*
 * Stand-in for Google Play services' Scope: names an OAuth scope that a GoogleApiClient asks for.
 */
package com.google.android.gms.common.api;

/**
 * Keeps no scope string, unlike the real Scope.
 */
public final class Scope {
}
