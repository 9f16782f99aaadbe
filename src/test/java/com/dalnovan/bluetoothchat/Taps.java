/*
 * Sends a touch down and a touch up to a view and then runs the main looper.
 */
package com.dalnovan.bluetoothchat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** A finger's tap as the host delivers it: a touch down and up, then the main looper runs. */
final class Taps {

    static void tap(View view) {
        // Both events are at (1,1), inside the view. idle then runs the click that the view posts
        // on touch up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
