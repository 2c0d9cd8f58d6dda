// Stand-in for LoadSir 1.3.x (com.kingja.loadsir), used because that library is not served here.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One state page (loading, empty, error...) laid over a registered target. */
public abstract class Callback {
    private View rootView;

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** true consumes a tap on the page; false passes it to the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Whether the target's own content stays visible under this page. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** The page's view, inflated into parent on first use. */
    public View getRootView(final ViewGroup parent, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onReloadEvent(v.getContext(), v) && listener != null) {
                        listener.onReload(v);
                    }
                }
            });
            parent.addView(rootView);
        }
        return rootView;
    }
}
