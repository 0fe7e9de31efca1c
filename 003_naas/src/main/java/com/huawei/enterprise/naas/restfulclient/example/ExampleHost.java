/*
 * Plays the platform host's role for the restful client. It builds a Spring context holding an
 * in-memory data broker and a key update manager, starts the activator, then drives REST calls
 * through a RESTCONF dispatcher. main puts two devices and reads them back both through REST and
 * straight from the store. It then replaces one device, deletes another, runs a key update and
 * finally deletes the whole configuration.
 */
package com.huawei.enterprise.naas.restfulclient.example;

import com.google.common.base.Optional;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.controller.configmanager.RestconfDispatcher;
import com.huawei.enterprise.naas.keyupdate.impl.KeyUpdateListenerMgr;
import com.huawei.enterprise.naas.restclient.external.service.RestfulUiDependentServiceMgr;
import com.huawei.enterprise.naas.restfulclient.restconf.api.RestfulClientRestconfApi;
import com.huawei.enterprise.naas.restfulclient.ui.activator.RestfulClientUiActivator;

import java.sql.Connection;
import java.util.Arrays;

import org.opendaylight.controller.md.sal.binding.impl.InMemoryDataBroker;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfgBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.NesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.NeBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.PasswordBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password.AuthPasswordBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Does the controller platform's part for the restful client component: a Spring context with the
 * data broker and key update service creates the activator, then REST calls go through the RESTCONF
 * framework and a key update is run.
 */
public final class ExampleHost {

    /**
     * RESTCONF path of the container; paths for a single device append /nes/ne/ and the ne-id.
     */
    public static final String ROOT = "/huawei-ac-restful-client:restful-client-cfg";

    private ExampleHost() {
    }

    /**
     * @return the Spring context with the started activator
     */
    public static AnnotationConfigApplicationContext startContext(KeyUpdateListenerMgr keyUpdate)
            throws InterruptedException {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Both beans are registered as singletons before register and refresh, so they already
        // exist when refresh creates the activator.
        context.getBeanFactory().registerSingleton("bindingDataBroker", new InMemoryDataBroker());
        context.getBeanFactory().registerSingleton("keyUpdateListenerMgr", keyUpdate);
        context.register(RestfulClientUiActivator.class);
        context.refresh();
        // Waits for the activator's initial thread, found by name; getAllStackTraces lists only
        // live threads, so a thread that has already ended is not joined and the loop just falls
        // through.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("Thread-RestfulClientUiActivator-initial".equals(thread.getName())) {
                thread.join();
            }
        }
        return context;
    }

    /**
     * Builds one device entry on port 443 with timeout 30 and password credentials; no key is set,
     * so NeBuilder derives the key from neId.
     */
    public static Ne ne(String neId, String ip, String user, String password) {
        return new NeBuilder().setNeId(new Uuid(neId)).setIp(ip).setPort(443).setTimeout(30L)
                .setCredentials(new PasswordBuilder().setAuthPassword(new AuthPasswordBuilder().setUserName(user)
                        .setPassword(new Password(password)).build()).build())
                .build();
    }

    /**
     * @return the configuration as stored, read past the REST API
     */
    public static RestfulClientCfg stored() throws Exception {
        // The connection comes from the dependent service manager and is closed by
        // try-with-resources after the read; get() blocks until the read future completes.
        try (Connection connection = RestfulUiDependentServiceMgr.getInstance().getConnection()) {
            Optional<RestfulClientCfg> cfg = RestfulUiDependentServiceMgr.getInstance().getDataBroker()
                    .newReadWriteTransaction(connection).read(LogicalDatastoreType.CONFIGURATION,
                            InstanceIdentifier.builder(RestfulClientCfg.class).build()).get();
            // Gives null when the container is absent from the store.
            return cfg.orNull();
        }
    }

    public static void main(String[] args) throws Exception {
        KeyUpdateListenerMgr keyUpdate = new KeyUpdateListenerMgr();
        // Closing the context at the end of the try shuts down the beans it started.
        try (AnnotationConfigApplicationContext context = startContext(keyUpdate)) {
            RestconfDispatcher rest = new RestconfDispatcher();
            rest.register(new RestfulClientRestconfApi());
            String id1 = "6f1c3c2e-1b7e-4a53-9a3e-0a2f4c1d2e01";
            String id2 = "6f1c3c2e-1b7e-4a53-9a3e-0a2f4c1d2e02";

            // Writes the whole container with two devices that share one IP but differ in ne-id
            // and credentials.
            rest.invoke("PUT", ROOT, new RestfulClientCfgBuilder().setNes(new NesBuilder().setNe(
                    Arrays.asList(ne(id1, "127.0.0.1", "admin", "Secret-1"), ne(id2, "127.0.0.1", "ops", "Secret-2")))
                    .build()).build());
            System.out.println("GET  whole: " + rest.invoke("GET", ROOT, null));
            System.out.println("stored:     " + stored());
            // Targets only the second device by its ne-id and gives it a new password.
            System.out.println("PUT  one:   " + rest.invoke("PUT", ROOT + "/nes/ne/" + id2, ne(id2, "127.0.0.1", "ops", "Secret-3")));
            System.out.println("GET  one:   " + rest.invoke("GET", ROOT + "/nes/ne/" + id2, null));
            System.out.println("DEL  one:   " + rest.invoke("DELETE", ROOT + "/nes/ne/" + id1, null));
            System.out.println("GET  whole: " + rest.invoke("GET", ROOT, null));
            // Triggers the key update on the same manager the activator was given; stored() is
            // printed again so the stored credentials can be compared with the earlier read.
            keyUpdate.updateKey(KeyType.SHARE, "common_shared");
            System.out.println("after key update, stored: " + stored());
            System.out.println("DEL  whole: " + rest.invoke("DELETE", ROOT, null));
            // If this GET throws once the container is gone, the exception is printed and main
            // still closes the context.
            try {
                rest.invoke("GET", ROOT, null);
            } catch (Exception e) {
                System.out.println("GET  whole: " + e);
            }
        }
    }
}
