/*
 * Base activity that inflates the layout id given to its constructor, then runs status bar setup
 * and the subclass's initView during onCreate.
 */
package com.renbevo.base.basic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class IBasicActivity extends AppCompatActivity {
    public IBasicActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Runs after super.onCreate, so the content layout is already set.
        initView(savedInstanceState);
    }

    private void initStatusBar() {
    }

    /**
     * 初始化ui
     * @param savedInstanceState 参数
     */
    abstract void initView(Bundle savedInstanceState);
}
