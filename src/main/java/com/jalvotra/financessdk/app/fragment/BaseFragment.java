/*
 * Base fragment that turns lifecycle and hide/show events into onFragmentShow and onFragmentHide
 * calls. These fire only when the visible-in-front state actually changes. It also reports page
 * start and end through ViewPage and forwards hidden changes to child fragments. It keeps the root
 * view for findViewById and a lazily created CompositeSubscription that onDestroy cancels.
 */
package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.IFragmentInteraction;
import com.lanrovan.lib.common.utils.InputMethodUtil;
import com.jalvotra.point.page.ViewPage;

import java.lang.reflect.Field;

import rx.subscriptions.CompositeSubscription;

/**
 * 其他Fragment基类
 */
public abstract class BaseFragment extends Fragment implements IFragmentInteraction {
	/**
	 * Set in onCreateView and cleared in onDestroyView. Non-null means the view exists, which
	 * findViewById and isFragmentAddedAndShown rely on.
	 */
	private View mViewRoot;
	protected FragmentManager fragmentManager;
	protected CompositeSubscription mSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	mViewRoot = onSuperCreateView(inflater, container, savedInstanceState);
        // Kept so onHiddenChanged can forward hidden changes to children.
        fragmentManager = getChildFragmentManager();
        return mViewRoot;
    }
    
	@Override
	public void onDestroyView() {
		mViewRoot = null;
		onSuperDestroyView();
		super.onDestroyView();
	}
	
	public void onSuperDestroyView(){
		
	}
	
	@Override
    public void onResume() {
    	super.onResume();
    	if(isInteraction()){
    		changedInteractionStatus(true);
    	}
    	ViewPage.onPageStart(this);
    }
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
	    // On hide, isVisible turns false, so this raises onFragmentHide. On show, it raises
	    // onFragmentShow when the fragment is resumed and visible.
	    if (isInteraction()) {
	        changedInteractionStatus(true);
	    } else {
	        changedInteractionStatus(false);
	    }
	    if(hidden){
	    	ViewPage.onPageEnd(this);
	    }else{
	    	ViewPage.onPageStart(this);
	    }
	    if(fragmentManager == null){
	    	fragmentManager = getChildFragmentManager();
	    }
	    // Nested fragments get no hidden callback of their own when a parent is hidden, so every
	    // child is told here.
	    if(fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0){
			for (Fragment fragment : fragmentManager.getFragments()) {
				if(fragment != null){
					fragment.onHiddenChanged(hidden);
				}
			}
		}
	}

    @Override
	public void onPause() {
		changedInteractionStatus(false);
		super.onPause();
		ViewPage.onPageEnd(this);
	}

	@Override
	public void onStop() {
		changedInteractionStatus(false);
		super.onStop();
	}
	
    @Override
	public void onDetach() {
    	changedInteractionStatus(false);
		super.onDetach();
		// Reflection clears the support Fragment's private child manager on detach. If the field
		// is absent in the support library in use, detaching throws RuntimeException.
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
    
    @Override
    public void onDestroy() {
    	changedInteractionStatus(false);
    	cancelSubscription();
    	super.onDestroy();
    }
    
    public View findViewById(int id){
    	// Returns null before the view is created, after it is destroyed, or for an id of 0 or
    	// less.
    	if(mViewRoot != null && id > 0){
    		return mViewRoot.findViewById(id);
    	}else{
    		return null;
    	}
    }
    
    
    /**
     * 判断Fragment是否已经添加并显示
     */
    public boolean isFragmentAddedAndShown(){
    	if(mViewRoot != null && isAdded() && !isHidden()){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    public abstract View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    
    protected void toastAppError() {
        JalvotraFundEnv.getToastHelper().show(getString(R.string.fin_sdk_appErr));
    }
    
    public void hideSoftInput() {
        InputMethodUtil.hideSoftInput(getActivity());
    }
    
    private boolean interactionStatue = false;
    /**
     * Edge-triggered: onPause followed by onStop raises only one onFragmentHide, and repeated true
     * values raise only one onFragmentShow.
     */
    public void changedInteractionStatus(boolean isForeground) {
        if (this.interactionStatue != isForeground) {
            this.interactionStatue = isForeground;
            if (this.interactionStatue) {
                onFragmentShow();
            } else {
                onFragmentHide();
            }
        }
    }

    /**
     * 判断当前Fragment前台是否可见
     */
    public boolean isInteraction() {
    	// A nested fragment needs itself and its parent visible. A top-level fragment needs to be
    	// resumed and visible.
    	Fragment parent = getParentFragment();
        if (parent != null) {
            return parent.isVisible() && this.isVisible();
        } else {
            return isResumed() && this.isVisible();
        }
    }

	public void onFragmentShow() {
		
	}

	public void onFragmentHide() {
		
	}
	
	/**
	 * Created on first use. After cancelSubscription nulls it, the next call builds a fresh set.
	 */
	protected synchronized CompositeSubscription getSubscription() {
		if (mSubscription == null) {
			mSubscription = new CompositeSubscription();
		}
		return mSubscription;
	}

	protected synchronized void cancelSubscription() {
		if (mSubscription != null) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}
	}
}
