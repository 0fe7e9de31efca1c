/*
 * A Spring component that, once its dependencies are injected, starts a named background thread.
 * That thread stores the injected data broker in RestfulUiDependentServiceMgr and then registers a
 * DeviceCfgKeyUpdateListener with the key update manager.
 */
package com.huawei.enterprise.naas.restfulclient.ui.activator;

import com.huawei.enterprise.naas.keyupdate.api.IKeyUpdateListenerMgr;
import com.huawei.enterprise.naas.restclient.external.service.RestfulUiDependentServiceMgr;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component(value = "RestfulClientUiActivator")
public class RestfulClientUiActivator {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestfulClientUiActivator.class);

    @Resource(name = "bindingDataBroker")
    private DataBroker dataBroker;

    @Autowired
    private IKeyUpdateListenerMgr keyUpdateListenerMgr;

    @PostConstruct
    private void start() {
        // Running initial on its own thread lets the post-construct step return at once. An
        // exception there is only logged by the handler below, so the listener may stay
        // unregistered.
        Thread startThread = new Thread(this::initial, "Thread-RestfulClientUiActivator-initial");
        startThread.setUncaughtExceptionHandler((th, ex) -> {
            LOGGER.error("Thread: {} catch exception {}.", th.getName(), ex);
        });
        startThread.start();
    }

    /**
     * start.
     */
    public void initial() {
        LOGGER.info("RestfulPluginUiActivator begin to start");

        // save base plane service.
        RestfulUiDependentServiceMgr.getInstance().setDataBroker(dataBroker);

        // The broker is saved before registration because the listener reads it from the shared
        // manager whenever an event arrives.
        LOGGER.info("Register key update Listener.");
        keyUpdateListenerMgr.registerKeyUpdateListener(new DeviceCfgKeyUpdateListener());

        LOGGER.info("RestfulPluginUiActivator end.");
    }
}
