/*
 * Eagerly created singleton that forwards register, unregister and post to EventBus.getDefault().
 */
package com.mitazo.geniedata.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装：与 EventBus.getDefault() 为同一总线（MainActivity 直接订阅默认总线）。
 * 事件为字符串，如 "home_refresh"、"selected_product_refresh"、"selected_agency_refresh"。
 */
public class AppEventBus {

    private static final AppEventBus INSTANCE = new AppEventBus();

    private AppEventBus() {
    }

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so this check makes repeated register
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        // In the same way, unregistering an object that is not registered does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
