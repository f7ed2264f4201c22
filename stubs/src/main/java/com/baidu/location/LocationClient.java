/* Stand-in for the Baidu Location SDK's LocationClient: no positioning. A run or test calls
 * LocationClient.deliver(BDLocation); each started client hands that fix to its registered
 * listeners on the main looper. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final List<LocationClient> STARTED = new CopyOnWriteArrayList<>();
    private static Handler handler;

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return STARTED.contains(this);
    }

    /**
     * This stub only marks the client as started and ignores the option. The Baidu SDK begins
     * positioning and sends fixes repeatedly by the scan span; here listeners hear only what
     * deliver passes.
     */
    public void start() {
        if (!isStarted()) {
            STARTED.add(this);
        }
    }

    public void stop() {
        STARTED.remove(this);
    }

    /** Hands one fix to the listeners of every started client, on the main looper. */
    public static void deliver(final BDLocation location) {
        synchronized (LocationClient.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        for (final LocationClient client : STARTED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (client.isStarted()) {
                        for (BDLocationListener listener : client.listeners) {
                            listener.onReceiveLocation(location);
                        }
                    }
                }
            });
        }
    }
}
