package com.valtenex.rmd.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.valtenex.rmd.AppTestBase;

import java.time.Duration;
import java.util.function.BooleanSupplier;


/** Small helpers for driving the start-area screens. */
final class Ui {
    private Ui() {
    }

    /** Runs the looper with the clock moving (for delayed messages) until the condition holds. */
    static void runUntil(String what, BooleanSupplier done) {
        AppTestBase.idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }

    static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        shadowOf(a).setCurrentFocus(e);
        e.setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the shown dialog that holds it. */
    static void clickInDialog(int id) {
        AppTestBase.inDialog(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean started(Activity a, Class<?> type) {
        android.content.Intent i = shadowOf(a).peekNextStartedActivity();
        return i != null && i.getComponent().getClassName().equals(type.getName());
    }
}
