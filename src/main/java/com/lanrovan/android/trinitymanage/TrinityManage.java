package com.lanrovan.android.trinitymanage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.TrinityError;
import com.lanrovan.lib.common.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Trinity: named configuration tasks fetched from the host's Trinity server
 * (GET {server}/api/trinity/task?key={key}&{params}, the body being the task's data). Each task
 * keeps the callback it was last executed with, and every later fetch of it (refresh,
 * executeAll) reaches that callback too. Fetches run off the main thread; callbacks run on it.
 */
public class TrinityManage {
    static final String ROUTE_CONFIG_KEY = "neutronRoute";
    private static final TrinityManage INSTANCE = new TrinityManage();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final GroupTask groupTask = new GroupTask();
    private final Trinity trinity = new Trinity();
    private volatile String server;

    public static TrinityManage getInstance() {
        return INSTANCE;
    }

    public void init(String server) {
        this.server = server;
    }

    public GroupTask getGroupTask() {
        return groupTask;
    }

    public Trinity getTrinity() {
        return trinity;
    }

    public class GroupTask {
        /** Fetches the task's data for the callback, which then also gets every later fetch of it. */
        public void execute(String key, Map<String, String> params, ITrinityCallback callback) {
            Task task;
            synchronized (tasks) {
                task = new Task(key, params, callback);
                tasks.put(key, task);
            }
            fetch(task, null);
        }

        /** Fetches the task again; a task never executed is nothing to refresh. */
        public void refresh(String key) {
            Task task;
            synchronized (tasks) {
                task = tasks.get(key);
            }
            if (task != null) {
                fetch(task, null);
            }
        }

        /** Fetches every task executed so far; the callback (may be null) hears each outcome too. */
        public void executeAll(ITrinityCallback callback) {
            List<Task> all;
            synchronized (tasks) {
                all = new ArrayList<>(tasks.values());
            }
            for (Task task : all) {
                fetch(task, callback);
            }
        }
    }

    public class Trinity {
        /** The route table config of the host. */
        public void fetchRouteConfig(ITrinityCallback<String> callback) {
            fetch(new Task(ROUTE_CONFIG_KEY, null, callback), null);
        }
    }

    private static class Task {
        final String key;
        final Map<String, String> params;
        final ITrinityCallback callback;

        Task(String key, Map<String, String> params, ITrinityCallback callback) {
            this.key = key;
            this.params = params;
            this.callback = callback;
        }
    }

    private void fetch(final Task task, final ITrinityCallback extra) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String data = null;
                TrinityError error = null;
                try {
                    data = get(task);
                } catch (IOException | RuntimeException e) {
                    error = new TrinityError("trinity task " + task.key + " failed: " + e.getMessage(), e);
                }
                deliver(task.callback, data, error);
                deliver(extra, data, error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(final ITrinityCallback callback, final String data, final TrinityError error) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(data);
                }
            }
        });
    }

    private String get(Task task) throws IOException {
        if (server == null || server.isEmpty()) {
            throw new IOException("no Trinity server set");
        }
        Uri.Builder uri = Uri.parse(server).buildUpon().appendEncodedPath("api/trinity/task").appendQueryParameter("key", task.key);
        if (task.params != null) {
            for (Map.Entry<String, String> param : task.params.entrySet()) {
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            byte[] body = IOUtils.readBytes(connection.getInputStream());
            if (body == null) {
                throw new IOException("no body");
            }
            return new String(body, "UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
