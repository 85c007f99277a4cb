/*
 * Keeps a process-wide list of refresh-token listeners and notifies each of success or failure in
 * the order added; RefreshTokenObservable calls these after each network refresh ends.
 */
package com.lanrovan.android.usersdksocialsecurity;

import java.util.ArrayList;

final public class LrRefreshTokenObserver {
    private static final LrRefreshTokenObserver instance = new LrRefreshTokenObserver();

    ArrayList<IRefreshTokenListener> IRefreshTokenListenerList = new ArrayList<IRefreshTokenListener>();

    public static LrRefreshTokenObserver getInstance() {
        return instance;
    }

    private LrRefreshTokenObserver (){}

    /**
     * Listeners are never removed and duplicates are kept, so adding one listener twice notifies
     * it twice.
     */
    public void  addListener(IRefreshTokenListener iRefreshTokenListener){
        IRefreshTokenListenerList.add(iRefreshTokenListener);
    }

    public void onRefreshSuccess(){
        for (int i = 0 ;i< IRefreshTokenListenerList.size();i++){
            IRefreshTokenListenerList.get(i).onRefreshSuccess();
        }
    };

    public void onRefreshFail(){
        for (int i = 0 ;i< IRefreshTokenListenerList.size();i++){
            IRefreshTokenListenerList.get(i).onRefreshFail();
        }
    };
}
