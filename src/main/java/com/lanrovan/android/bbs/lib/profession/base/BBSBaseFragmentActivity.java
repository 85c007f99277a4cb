/*
 * Generic host that instantiates the fragment class named in its launch intent and shows it in the
 * container. createIntent and createIntentWithTitle put the class and an argument bundle under
 * fixed keys, and the second also adds the title and back flag that the superclass reads. onCreate
 * reads these extras, builds a tag and calls showFragment, finishing if the class extra is absent
 * or the fragment cannot be built. Fragments that extend BBSBaseFragment report their own page
 * events and may intercept back. For any other fragment class, the activity reports page start and
 * end itself in onStart and onStop.
 */
package com.lanrovan.android.bbs.lib.profession.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;

/**
 * Base Fragment Activity
 */
public class BBSBaseFragmentActivity extends BBSBaseActivity {

    /**
     * Fragment的class对象
     */
    public Class fragmentClass;

    /**
     * 如果传入参数为 true,那么Fragment是独立页面
     */
    private final static String KEY_INDEPENDENT_PAGE = "KEY_INDEPENDENT_PAGE";

    /**
     * 当前是否Fragment的独立页面
     *
     * @param fragment 待验证的Fragment
     * @return true: 它自己就是个页面, false: 它是别人的子Fragment
     */
    public static boolean isIndependentPage(Fragment fragment) {
        // Missing arguments count as not independent.
        return fragment.getArguments() != null && fragment.getArguments().getBoolean(KEY_INDEPENDENT_PAGE, false);
    }

    /**
     * 从Activity页面跳转到Fragment
     *
     * @param activity      当前Activity
     * @param args          需要传递给Fragment的参数
     * @param fragmentClass Fragment的class类
     * @return 启动这个Activity的Intent对象
     */
    public static Intent createIntent(Context activity, Bundle args, Class<? extends Fragment> fragmentClass) {
        // The Class object travels as a Serializable extra.
        Intent intent = new Intent(activity, BBSBaseFragmentActivity.class);
        intent.putExtra("KEY_FRAGMENT_BUNDLE", args);
        intent.putExtra("KEY_FRAGMENT_CLASS", fragmentClass);
        return intent;
    }

    /**
     * 从Activity页面跳转到Fragment
     *
     * @param context       当前Activity
     * @param args          需要传递给Fragment的参数
     * @param fragmentClass Fragment的class类
     * @param title         标题文案
     * @return 启动这个Activity的Intent对象
     */
    public static Intent createIntentWithTitle(Context context, Bundle args, Class<? extends Fragment> fragmentClass, String title, boolean showBackIcon) {
        Intent intent = new Intent(context, BBSBaseFragmentActivity.class);
        intent.putExtra("KEY_FRAGMENT_BUNDLE", args);
        intent.putExtra("KEY_FRAGMENT_CLASS", fragmentClass);
        intent.putExtra("KEY_FRAGMENT_SHOW_BACK", showBackIcon);
        intent.putExtra("KEY_FRAGMENT_TITLE", title);
        return intent;
    }

    /**
     * 需要传递给Fragment的参数Bundle
     */
    public Bundle fragmentArguments;

    /**
     * 当前显示的Fragment标签
     */
    private String fragmentTag;
    /**
     * 当前显示的Fragment对象
     */
    public Fragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Anything other than a Class under this key, including a missing extra, ends the
        // activity.
        if (getIntent().getSerializableExtra("KEY_FRAGMENT_CLASS") != null &&
                getIntent().getSerializableExtra("KEY_FRAGMENT_CLASS") instanceof Class) {
            fragmentClass = (Class) getIntent().getSerializableExtra("KEY_FRAGMENT_CLASS");
            fragmentArguments = getIntent().getBundleExtra("KEY_FRAGMENT_BUNDLE");
            // For a fragment class DetailFragment the tag is
            // "DetailFragmentBBSBaseFragmentActivity"; showFragment and onBackPressed use it to
            // find the same fragment again.
            fragmentTag = fragmentClass.getSimpleName() + getClass().getSimpleName();
            showFragment();
        } else
            finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needsPointTracking()) {
            BBSPointUtils.onPageStart(fragmentClass.getName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (needsPointTracking()) {
            BBSPointUtils.onPageEnd(fragmentClass.getName());
        }
    }

    /**
     * False when onCreate finished early, when showFragment failed, or when the fragment is a
     * BBSBaseFragment, which tracks itself; this prevents double counting.
     */
    private boolean needsPointTracking() {
        return fragmentClass != null && fragment != null && !(fragment instanceof BBSBaseFragment);
    }

    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager may already hold a fragment under this tag, and
        // reusing it keeps its state instead of creating a new instance.
        fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            try {
                // Reflective creation needs an accessible no-argument constructor; any failure,
                // including a class that is not a Fragment, is caught below and closes the
                // activity.
                fragment = (Fragment) fragmentClass.newInstance();
                if (fragmentArguments == null)
                    fragmentArguments = new Bundle();
                // Marks the fragment as a standalone page unless the caller already set the key,
                // so a caller can pass false to override it.
                if (!fragmentArguments.containsKey(KEY_INDEPENDENT_PAGE))
                    fragmentArguments.putBoolean(KEY_INDEPENDENT_PAGE, true);
                fragment.setArguments(fragmentArguments);
            } catch (Throwable e) {
                finish();
                return;
            }
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(getContainerId(), fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Looks up the fragment by tag rather than through the field, so it sees the fragment
        // actually attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null && fragment instanceof BBSBaseFragment) {
            BBSBaseFragment baseFragment = (BBSBaseFragment) fragment;
            if (baseFragment.interceptBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
