// Stand-in for LoadSir 1.3.x (com.kingja.loadsir), used because that library is not served here.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps the target in a frame that holds it and the state pages, and switches between them:
 * showCallback shows one page over (and, unless the page keeps it, instead of) the target;
 * showSuccess shows the target alone.
 */
public class LoadService {
    private final View content;
    private final FrameLayout frame;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Class<? extends Callback> current;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, LoadSir loadSir) {
        this.onReloadListener = onReloadListener;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        }
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        frame = new FrameLayout(content.getContext());
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
        // Each service gets its own page objects, since a page's view belongs to one frame.
        for (Callback callback : loadSir.callbacks) {
            Callback own;
            try {
                own = callback.getClass().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                own = callback;
            }
            callbacks.put(callback.getClass(), own);
        }
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
        }
        View page = callback.getRootView(frame, onReloadListener);
        for (int i = 1; i < frame.getChildCount(); i++) {
            frame.getChildAt(i).setVisibility(frame.getChildAt(i) == page ? View.VISIBLE : View.GONE);
        }
        content.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        current = callbackClass;
    }

    public void showSuccess() {
        for (int i = 1; i < frame.getChildCount(); i++) {
            frame.getChildAt(i).setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
        current = null;
    }

    /** The page shown now, or null while the target itself is shown. */
    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }
}
