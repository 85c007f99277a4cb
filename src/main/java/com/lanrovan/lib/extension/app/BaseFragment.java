package com.lanrovan.lib.extension.app;

import com.trello.rxlifecycle.components.support.RxFragment;

public class BaseFragment extends RxFragment {
}
