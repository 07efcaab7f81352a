// Stands in for the analytics agent: page, event and user calls are accepted and nothing is
// recorded or sent.
package com.analytics.agent;

import android.content.Context;

public class EventTracker {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void bindUser(String userId) {
    }

    public static void unbindUser() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
