package com.lanrovan.android.bbs.sdk.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.utils.ObjectAnimatorUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.sdk.BBSLaunchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A home-tab publish button whose behaviour depends on sceneMode. In mode 0, tapping the central
 * layout toggles expand and collapse; each replaces the running animators with a new set that
 * fades and slides the menu buttons, and the question and thread buttons act only while expanded.
 * In mode 1, bindClicks hides the open and close buttons and shows the tips image, and a tap goes
 * straight to asking a question. setGreyMode or setSceneMode must be called before bindClicks,
 * because bindClicks reads the mode once to set visibility. The click handlers read the mode again
 * on every tap.
 */
public class PostAnimationView extends LinearLayout {

    /**
     * The constructor's context, the same object getContext() returns; it is cast to Activity when
     * a screen is launched, so the view must be hosted in an Activity.
     */
    private Context context;
    /**
     * 中心点按钮
     */
    private ImageView openButton;

    /**
     * 中心点拉起的按钮
     */
    private ImageView closeButton;

    /**
     * 按钮1
     */
    private ImageView questionButton;

    /**
     * 按钮2
     */
    private ImageView threadButton;

    private RelativeLayout postLayout;

    private ImageView tipsImage;

    private ImageView bgImage;

    /**
     * Holds the animators currently owned by the view; each expand or collapse cancels them and
     * rebuilds the list.
     */
    private final List<ObjectAnimator> animators;

    /**
     * Menu state: it makes repeated expand or collapse calls no-ops and gates the two menu
     * buttons.
     */
    private boolean expanded;

    /**
     * 5 dp converted to pixels, passed as the off-position value of the menu buttons' translation
     * animators.
     */
    private int offset;

    /**
     * Only stored; its effect reaches the view through setSceneMode.
     */
    private boolean greyMode;
    /**
     * 0 gives the expanding menu and 1 gives direct question asking; it defaults to 0.
     */
    private int sceneMode;


    public PostAnimationView(Context context) {
        this(context, null);
    }

    public PostAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        animators = new ArrayList<>();

        LayoutInflater.from(getContext()).inflate(R.layout.postmenuanimation, this);
        openButton = (ImageView) findViewById(R.id.home_tab_post_open);
        closeButton = (ImageView) findViewById(R.id.home_tab_post_close);
        questionButton = (ImageView) findViewById(R.id.home_tab_post_tips);
        threadButton = (ImageView) findViewById(R.id.home_tab_post_thread);
        postLayout = (RelativeLayout) findViewById(R.id.home_tab_post_layout);
        tipsImage = (ImageView) findViewById(R.id.bbs_home_tab_tips_img);
        bgImage = (ImageView) findViewById(R.id.bbs_home_tab_bg);

        offset = BBSDensityUtil.dpToPx(openButton.getContext(), 5.0F);
    }

    public void bindClicks() {
        // Applied only when bindClicks runs; switching to mode 0 later does not show these views
        // again.
        if (sceneMode == 1) {
            bgImage.setVisibility(View.GONE);
            tipsImage.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }

        postLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BBSPointUtils.trackClick("jizhangsdk_home_publish_click");
                // The mode is read on every tap, so changing it after binding changes what a tap
                // does.
                if (sceneMode == 0) {
                    if (expanded) {
                        collapse();
                    } else {
                        expand();
                    }
                } else if (sceneMode == 1) {
                    PointSDK.track("newsdk_homepage_ask");
                    BBSTipsLaunchUtils.launchAskQuestion((Activity) context);
                }
            }
        });

        questionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while collapsed, so buttons that have faded out cannot launch
                // anything.
                if (!expanded) {
                    return;
                }
                PointSDK.track("newsdk_homepage_ask");
                BBSPointUtils.trackClick("jizhangsdk_home_publish_question_click");
                BBSTipsLaunchUtils.launchAskQuestion((Activity) getContext());
            }
        });

        threadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!expanded) {
                    return;
                }
                PointSDK.track("newsdk_homepage_thread");
                BBSPointUtils.trackClick("jizhangsdk_home_publish_article_click");
                BBSLaunchUtils.launchPostThread((Activity) getContext());
            }
        });
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        // Running animators are cancelled first, so an expand that interrupts a collapse does not
        // fight the animators still running on the same views.
        synchronized (animators) {
            if (!animators.isEmpty()) {
                for (ObjectAnimator animator : animators) {
                    animator.cancel();
                }
                animators.clear();
            }

            // Each collapse animator mirrors the expand animator for the same view with start and
            // end values swapped; for example, the close button rotates 45 to 90 here and 90 to 45
            // in collapse.
            animators.add(ObjectAnimatorUtils.alphaAnimator(openButton, 1, 1, 0, 100, 0, null));
            animators.add(ObjectAnimatorUtils.alphaAnimator(closeButton, 0, 0, 1, 300, 100, null));
            animators.add(ObjectAnimatorUtils.rotationAnimator(closeButton, 45, 45, 90, 300, 100, null));

            if (sceneMode == 0) {
                animators.add(ObjectAnimatorUtils.alphaAnimator(threadButton, 0, 0, 1, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationAnimator(threadButton,
                        offset, offset, 0, 100, 100, PathInterpolatorCompat.create(0.42f, 0f, 1f, 1f)));

                animators.add(ObjectAnimatorUtils.alphaAnimator(questionButton, 0, 0, 1, 100, 200, null));
                animators.add(ObjectAnimatorUtils.translationAnimator(questionButton, offset, offset, 0, 100, 200, PathInterpolatorCompat.create(0.42f, 0f, 1f, 1f)));
            } else if (sceneMode == 1) {
                // In mode 1 the thread button is set GONE and nothing in this class makes it
                // visible again.
                threadButton.setVisibility(View.GONE);

                animators.add(ObjectAnimatorUtils.alphaAnimator(questionButton, 0, 0, 1, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationAnimator(questionButton, offset, offset, 0, 100, 200, PathInterpolatorCompat.create(0.42f, 0f, 1f, 1f)));
            }
        }
        for (ObjectAnimator animator : animators) {
            animator.start();
        }
    }

    public void collapse() {
        if (!expanded) {
            return;
        }

        expanded = false;
        synchronized (animators) {
            if (!animators.isEmpty()) {
                for (ObjectAnimator animator : animators) {
                    animator.cancel();
                }
                animators.clear();
            }

            // Reverses expand: the open button reappears, the close button fades and turns back,
            // and the menu buttons fade and slide out by offset.
            animators.add(ObjectAnimatorUtils.alphaAnimator(openButton, 0, 0, 1, 100, 300, null));
            animators.add(ObjectAnimatorUtils.alphaAnimator(closeButton, 1, 1, 0, 300, 0, null));
            animators.add(ObjectAnimatorUtils.rotationAnimator(closeButton, 90, 90, 45, 300, 0, null));

            if (sceneMode == 0) {
                animators.add(ObjectAnimatorUtils.alphaAnimator(threadButton, 1, 1, 0, 100, 200, null));
                animators.add(ObjectAnimatorUtils.translationAnimator(threadButton, 0, 0, offset, 100, 200, PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)));

                animators.add(ObjectAnimatorUtils.alphaAnimator(questionButton, 1, 1, 0, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationAnimator(questionButton, 0, 0, offset, 100, 100, PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)));
            } else if (sceneMode == 1) {
                animators.add(ObjectAnimatorUtils.alphaAnimator(questionButton, 1, 1, 0, 100, 100, null));
                animators.add(ObjectAnimatorUtils.translationAnimator(questionButton, 0, 0, offset, 100, 100, PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)));
            }

            for (ObjectAnimator animator : animators) {
                animator.start();
            }
        }
    }

    public void setGreyMode(boolean greyMode) {
        this.greyMode = greyMode;
        // true selects scene 0 (the expanding menu) and false selects scene 1 (direct ask);
        // visibility updates only when bindClicks runs afterwards.
        setSceneMode(greyMode ? 0 : 1);
    }

    public void setSceneMode(int mode) {
        sceneMode = mode;
    }
}
