/*
 * Hosts the post editor, pairing a repository built from the launch intent and a view with a
 * presenter whose class comes in the intent under KEY_PRESENTER. onCreate sends logged-out users
 * to login, creates the presenter by reflection through its (Activity, view, repository)
 * constructor, connects it to the view and calls start(). Later lifecycle calls and back presses
 * are forwarded to the presenter, which can reach the default back action through
 * superOnBackPressed().
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseActivity;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;

public class BBSPostActivity extends BBSBaseActivity {
    private static final String LOG_TAG = "BBSPostActivity";
    private BBSPostContract.BBSPostPresenter presenter;

    /**
     * Class is Serializable, so the presenter class can travel as an extra and be read back in
     * onCreate.
     */
    public static <T extends BBSBasePostPresenter> Intent newIntent(Activity activity, Class<T> presenterClz) {
        Intent intent = new Intent(activity, BBSPostActivity.class);
        intent.putExtra("KEY_PRESENTER", presenterClz);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(this, null);
            finish();
            return;
        }
        BBSPostContract.BBSPostRepository repository = new BBSPostRepositoryImpl();
        repository.setIntent(getIntent());
        BBSPostContract.BBSPostView uiView = new BBSPostViewImpl();
        try {
            // If the extra is missing or the class lacks that constructor, the exception lands in
            // the catch, which logs it and finishes.
            Class<? extends BBSBasePostPresenter> clz = (Class<? extends BBSBasePostPresenter>) getIntent().getSerializableExtra("KEY_PRESENTER");
            presenter = clz.getConstructor(Activity.class, BBSPostContract.BBSPostView.class, BBSPostContract.BBSPostRepository.class).
                    newInstance(this, uiView, repository);
        } catch (Exception e) {
            BBSLogUtils.error(LOG_TAG, e.toString());
            finish();
            return;
        }
        uiView.setPresenter(presenter);
        setContentView(uiView.getBottomView());
        presenter.start();
        setStatusBarColor(darkenColor(Color.WHITE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null when onCreate returned early, and Android still calls onDestroy
        // after finish() in that case.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls getPointCompat().onCameraChosen() before the presenter's own onResume, which
        // clears the recorded at position.
        presenter.getPointCompat().onCameraChosen();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only if the presenter calls superOnBackPressed().
        presenter.onBackPressed();
    }

    void superOnBackPressed() {
        super.onBackPressed();
    }
}
