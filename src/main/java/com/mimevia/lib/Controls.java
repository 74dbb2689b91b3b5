/*
 * Turns gesture callbacks into queued tap, long-press and pan events that native code consumes
 * later. Each gesture callback builds an Event, and dispatch adds it under a lock to one static
 * list. pollEvents drains that list in arrival order into the native onTap, onLongPress and
 * onScroll methods. onTouchEvent must also receive raw touches, so that an ACTION_UP can close a
 * pan or long press with a RECOGNIZED event.
 */
package com.mimevia.lib;

import android.content.ContextWrapper;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Controls implements OnGestureListener {

    /**
     * Statuses cross to native code as ordinal(): NONE 0, BEGAN 1, CHANGED 2, CANCELLED 3,
     * RECOGNIZED 4. Reordering the constants changes what native code receives.
     */
    private enum GestureStatus {
        NONE, BEGAN, CHANGED, CANCELLED, RECOGNIZED, FAILED, POSSIBLE
    }

    public boolean isScrolling = false;
    public boolean isLongPressing = false;

    public final ContextWrapper context;
    public final View view;
    /**
     * The list is static, so every Controls instance feeds the same queue; every access to it here
     * is synchronized on the list.
     */
    public final static List<Event> events = new ArrayList();

    static class Event {

        enum Type {
            TAP, LONG_PRESS, PAN
        }

        public Type type;
        public GestureStatus status;
        public int x;
        public int y;

        public Event(Type type, GestureStatus status, float x, float y) {
            this.type = type;
            this.status = status;
            // Coordinates are truncated toward zero, so 12.7 becomes 12.
            this.x = (int)x;
            this.y = (int)y;
        }
    }

    public native static void onLongPress(int x, int y, int status);

    public native static void onScroll(int x, int y, int status);

    public native static void onTap(int x, int y);

    public Controls(ContextWrapper context, View view) {
        this.context = context;
        this.view = view;
    }

    public static void pollEvents() {
        // The native calls run while the lock is held, so a dispatch from another thread waits
        // until the whole batch is delivered and cleared. Clearing after the loop means each event
        // is delivered once.
        synchronized (events) {
            for (Event event : events)
                switch (event.type) {
                    case TAP:
                        onTap(event.x, event.y);
                        break;
                    case LONG_PRESS:
                        onLongPress(event.x, event.y, event.status.ordinal());
                        break;
                    case PAN:
                        onScroll(event.x, event.y, event.status.ordinal());
                        break;
                }
            events.clear();
        }
    }

    public static void dispatch(Event event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        final Event lp = new Event(Event.Type.LONG_PRESS, GestureStatus.BEGAN, event.getX(), event.getY());
        dispatch(lp);
        isLongPressing = true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        GestureStatus stage = GestureStatus.CHANGED;
        // A drag yields BEGAN on its first scroll callback and CHANGED after that, and isScrolling
        // stays set until ACTION_UP. For example, three scroll callbacks followed by a lift give
        // statuses 1, 2, 2, 4.
        if (!isScrolling) {
            isScrolling = true;
            stage = GestureStatus.BEGAN;
        }
        // Only the current position from e2 is sent; dx and dy are not used.
        final Event pan = new Event(Event.Type.PAN, stage, e2.getX(), e2.getY());
        dispatch(pan);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        final Event tap = new Event(Event.Type.TAP, GestureStatus.RECOGNIZED, event.getX(), event.getY());
        dispatch(tap);
        return true;
    }

    public void onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            Event endScroll = null;
            // If both a pan and a long press are active, only the pan is ended here, and
            // isLongPressing stays set until the next ACTION_UP.
            if (isScrolling) {
                isScrolling = false;
                endScroll = new Event(Event.Type.PAN, GestureStatus.RECOGNIZED, e.getX(), e.getY());
            }
            else if (isLongPressing) {
                isLongPressing = false;
                endScroll = new Event(Event.Type.LONG_PRESS, GestureStatus.RECOGNIZED, e.getX(), e.getY());
            }
            else
                return;
            dispatch(endScroll);
        }
    }
}
