package com.lanrovan.lib.extension.app;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;

public class BaseFragmentActivity extends RxFragmentActivity {
}
