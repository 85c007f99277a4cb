package com.lanrovan.android.point;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The id of the tracking session that every tracked event carries. A new session starts when the
 * user logs in or out.
 */
public class PointTraceSessionManager {

    private static final PointTraceSessionManager INSTANCE = new PointTraceSessionManager();

    private final List<ISessionChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String sessionId = UUID.randomUUID().toString();

    public static PointTraceSessionManager getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Starts a new session and tells the listeners. */
    public void renewSession() {
        String oldSession = sessionId;
        sessionId = UUID.randomUUID().toString();
        for (ISessionChangeListener listener : listeners) {
            listener.onSessionChanged(oldSession, sessionId);
        }
    }

    public void addSessionChangeListener(ISessionChangeListener listener) {
        listeners.add(listener);
    }

    public interface ISessionChangeListener {
        void onSessionChanged(String oldSession, String newSession);
    }
}
