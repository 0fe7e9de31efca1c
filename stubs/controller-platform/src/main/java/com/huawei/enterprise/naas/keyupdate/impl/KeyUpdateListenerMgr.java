package com.huawei.enterprise.naas.keyupdate.impl;

import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.naas.keyupdate.api.IDBKeyUpdateListener;
import com.huawei.enterprise.naas.keyupdate.api.IKeyUpdateListenerMgr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platform's key update service: updates a key, then tells every registered
 * listener to re-encrypt its data.
 */
public class KeyUpdateListenerMgr implements IKeyUpdateListenerMgr {
    private final List<IDBKeyUpdateListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerKeyUpdateListener(IDBKeyUpdateListener listener) {
        this.listeners.add(listener);
    }

    /**
     * @param keyType type of the updated key
     * @param keyName name of the updated key
     * @throws Exception what a listener throws
     */
    public void updateKey(KeyType keyType, String keyName) throws Exception {
        CipherManager.getInstance().updateKey(keyType, keyName);
        for (IDBKeyUpdateListener listener : this.listeners) {
            listener.onEvent();
        }
    }
}
