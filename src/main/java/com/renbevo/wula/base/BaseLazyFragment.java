/*
 * Calls onFirstUserVisible once per view lifetime, the first time the fragment is resumed, has a
 * view and is marked visible to the user. Both setUserVisibleHint and onResume re-check these
 * conditions, and destroying the view arms the call again.
 */
package com.renbevo.wula.base;

/**
 * 懒加载Fragment：第一次对用户可见（已resume且userVisibleHint为true）时调用一次onFirstUserVisible
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isFirstVisible = true;

    public void onFirstUserVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a fragment whose view is rebuilt loads again the next time it is seen.
        isFirstVisible = true;
    }

    private void checkFirstVisible() {
        if (isFirstVisible && isResumed() && getUserVisibleHint() && getView() != null) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }
}
