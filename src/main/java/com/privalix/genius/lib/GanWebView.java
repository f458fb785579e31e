/*
 * Extends the platform WebView so that a rightward swipe goes back through the page history. On
 * each touch-down while history exists, it asks a matching ancestor layout not to intercept, so
 * the rest of the gesture reaches this view. onTouchEvent records where the finger went down, and
 * on release compares horizontal positions to decide whether to call goBack. The public motion
 * fields carry that state from the down event to the up event, and forbiddenSwipeBack switches the
 * gesture off. vueGoBack is a separate, script-driven way back.
 */
package com.privalix.genius.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

public class GanWebView extends WebView {

    private static final String TAG = "GanWebView";

    public GanWebView(Context context) {
        super(context);
    }

    public GanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GanWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GanWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When true, a swipe never triggers goBack; all other touch handling still goes to the
     * superclass.
     */
    public boolean forbiddenSwipeBack = false;
    public float startMotionX;
    public float endMotionX;
    public float startMotionY;
    public float endMotionY;
    /**
     * Signed horizontal travel from the last ACTION_DOWN to ACTION_UP, truncated to int; a
     * positive value means the finger moved right.
     */
    public int motionDistance;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only touch-down is checked, and only while history exists; with no history the ancestor
        // keeps intercepting as usual.
        if (action == MotionEvent.ACTION_DOWN && canGoBack()) {
            ViewParent parent = getParent();
            // Walks up the ancestors and stops at the first one whose runtime class name equals
            // the given string exactly.
            while (parent != null) {
                if (parent.getClass().getName().equals("com.android.internal.widget.SwipeDismissLayout")) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                parent = parent.getParent();
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // getAction() is compared unmasked, so secondary-pointer events fall to default and leave
        // the recorded positions unchanged.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startMotionX = event.getX();
                startMotionY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                endMotionX = event.getX();
                endMotionY = event.getY();

                // Example: down at x=40 and up at x=180 gives 140, which is over 100, so the view
                // goes back; up at x=120 gives 80 and does nothing.
                motionDistance = (int) (endMotionX - startMotionX);
                if (motionDistance > 100 && !forbiddenSwipeBack && canGoBack()) {
                    goBack();
                    // Returning here means the superclass never sees this ACTION_UP.
                    return false;
                }
                break;
            default:
        }

        return super.onTouchEvent(event);
    }

    /**
     * 返回前一个界面
     */
    public void vueGoBack() {
        Log.w(TAG, "vueGoBack: ");
        // The script runs asynchronously in the page, and the callback only logs the result it
        // receives as a JSON string.
        evaluateJavascript("javascript:window.GanRouter.back()", value -> {
            Log.w(TAG, "onReceiveValue: " + value);
        });
    }
}
