package com.calmedor.zhipai.custom;

/** Base of the tab screens that are not MyActivity's own; it adds nothing of its own yet. */
public abstract class BaseActivity extends MyActivity {
}
