/*
 * Drives the restful client RESTCONF API end to end. Each test starts an application context wired
 * to a key update manager, registers the API with a dispatcher, and sends PUT, GET and DELETE
 * requests either to the config root or to a single device path. Reads must mask passwords, while
 * the stored copy fetched through ExampleHost.stored holds a ciphertext that decrypts back to the
 * plain value. Key updates are triggered directly on the manager and must change the part of each
 * stored ciphertext before the first colon. Rejected or missing requests are checked by the exact
 * exception message.
 */
package com.huawei.enterprise.naas.restfulclient.restconf.api;

import static com.huawei.enterprise.naas.restfulclient.example.ExampleHost.ROOT;
import static com.huawei.enterprise.naas.restfulclient.example.ExampleHost.ne;
import static com.huawei.enterprise.naas.restfulclient.example.ExampleHost.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.controller.configmanager.RestconfDispatcher;
import com.huawei.enterprise.naas.keyupdate.impl.KeyUpdateListenerMgr;
import com.huawei.enterprise.naas.restfulclient.example.ExampleHost;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.DataMissingException;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfException;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfgBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.NesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.NeBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.Password;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.PasswordBuilder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Job of the restful client component through its activator and the RESTCONF framework.
 */
public class RestfulClientRestconfApiTest {

    /**
     * Two fixed device ids in UUID form; path requests need a well-formed id, because a malformed
     * one such as not-a-uuid is rejected.
     */
    private static final String ID1 = "6f1c3c2e-1b7e-4a53-9a3e-0a2f4c1d2e01";

    private static final String ID2 = "6f1c3c2e-1b7e-4a53-9a3e-0a2f4c1d2e02";

    /**
     * Passed to startContext, so updateKey calls on this instance reach the component that the
     * test writes through.
     */
    private final KeyUpdateListenerMgr keyUpdate = new KeyUpdateListenerMgr();

    private final RestconfDispatcher rest = new RestconfDispatcher();

    private AnnotationConfigApplicationContext context;

    @Before
    public void start() throws Exception {
        // Each test gets its own context, which stop closes after the test.
        this.context = ExampleHost.startContext(this.keyUpdate);
        this.rest.register(new RestfulClientRestconfApi());
    }

    @After
    public void stop() {
        this.context.close();
    }

    /**
     * Digs the password value out of a device whose credentials are the password case; another
     * case throws ClassCastException, and null credentials throw NullPointerException.
     */
    private static String password(Ne ne) {
        return ((Password) ne.getCredentials()).getAuthPassword().getPassword().getValue();
    }

    /**
     * Reads the persisted, encrypted password of the device at index in the stored list, not the
     * masked view the API returns.
     */
    private static String storedPassword(int index) throws Exception {
        return password(stored().getNes().getNe().get(index));
    }

    /**
     * Decrypts with the shared key type and the same key name that the key update tests rotate,
     * which turns the stored ciphertext back into plain text.
     */
    private static String decrypt(String encrypted) throws Exception {
        return String.valueOf(CipherManager.getInstance().decrypt(encrypted.toCharArray(), KeyType.SHARE,
                "common_shared"));
    }

    /**
     * Passes only if the call throws DataMissingException with exactly this message; a normal
     * return fails the test, and any other exception propagates.
     */
    private void assertMissing(String method, String path) throws Exception {
        try {
            this.rest.invoke(method, path, null);
            fail(method + " " + path);
        } catch (DataMissingException e) {
            assertEquals("publicinfocode.data.not.exist.0x00c80014", e.getMessage());
        }
    }

    /**
     * Catches any RestconfException, so subclasses such as DataMissingException also pass when
     * their message matches code.
     */
    private void assertRejected(String method, String path, Object body, String code) throws Exception {
        try {
            this.rest.invoke(method, path, body);
            fail(method + " " + path);
        } catch (RestconfException e) {
            assertEquals(code, e.getMessage());
        }
    }

    @Test
    public void putGetDeleteAndKeyUpdate() throws Exception {
        // Writes two devices in one root PUT; the index 1 reads below rely on the stored list
        // keeping this order.
        this.rest.invoke("PUT", ROOT, new RestfulClientCfgBuilder().setNes(new NesBuilder().setNe(
                Arrays.asList(ne(ID1, "127.0.0.1", "admin", "Secret-1"), ne(ID2, "127.0.0.1", "ops", "Secret-2")))
                .build()).build());
        RestfulClientCfg cfg = (RestfulClientCfg) this.rest.invoke("GET", ROOT, null);
        assertEquals(2, cfg.getNes().getNe().size());
        // The API view masks the password as six asterisks, while the stored copy at the same
        // index decrypts to the plain value.
        assertEquals("******", password(cfg.getNes().getNe().get(1)));
        assertEquals("ops", ((Password) cfg.getNes().getNe().get(1).getCredentials()).getAuthPassword().getUserName());
        assertEquals("Secret-2", decrypt(storedPassword(1)));

        // A single-device PUT replaces ID2 in place: its stored password stays at index 1, and the
        // GET by id returns port 443.
        this.rest.invoke("PUT", ROOT + "/nes/ne/" + ID2, ne(ID2, "127.0.0.1", "ops", "Secret-3"));
        Ne one = (Ne) this.rest.invoke("GET", ROOT + "/nes/ne/" + ID2, null);
        assertEquals("******", password(one));
        assertEquals(Integer.valueOf(443), one.getPort());
        assertEquals("Secret-3", decrypt(storedPassword(1)));

        // Once ID1 is deleted, ID2 is the only stored device, which is why the checks below read
        // index 0.
        this.rest.invoke("DELETE", ROOT + "/nes/ne/" + ID1, null);
        assertMissing("GET", ROOT + "/nes/ne/" + ID1);

        String before = storedPassword(0);
        this.keyUpdate.updateKey(KeyType.SHARE, "common_shared");
        // The key update must change the part of the ciphertext before the first colon, while the
        // new ciphertext still decrypts to the latest password.
        assertNotEquals(before.split(":")[0], storedPassword(0).split(":")[0]);
        assertEquals("Secret-3", decrypt(storedPassword(0)));

        // Deleting the root removes everything, so even a GET on the root reports missing.
        this.rest.invoke("DELETE", ROOT, null);
        assertMissing("GET", ROOT);
    }

    @Test
    public void badRequestsAreRejectedUnwritten() throws Exception {
        // A null body, an empty device list and a malformed id all give this same code; a password
        // credential without auth-password gets the invalid-parameter code instead.
        String code = "publicinfocode.para.is.null.0x00c8000d";
        assertRejected("PUT", ROOT, null, code);
        assertRejected("PUT", ROOT, new RestfulClientCfgBuilder().setNes(new NesBuilder()
                .setNe(Collections.<Ne>emptyList()).build()).build(), code);
        assertRejected("GET", ROOT + "/nes/ne/not-a-uuid", null, code);
        assertRejected("DELETE", ROOT + "/nes/ne/not-a-uuid", null, code);
        Ne noAuth = new NeBuilder(ne(ID1, "127.0.0.1", "admin", "x")).setCredentials(new PasswordBuilder().build())
                .build();
        assertRejected("PUT", ROOT + "/nes/ne/" + ID1, noAuth, "publicinfocode.para.invalid.0x00c8000c");
        // None of the rejected requests may have stored anything.
        assertNull(stored());
    }

    @Test
    public void unknownDeviceIsMissing() throws Exception {
        // With only ID1 stored, both reading and deleting ID2 report missing instead of returning
        // normally.
        this.rest.invoke("PUT", ROOT + "/nes/ne/" + ID1, ne(ID1, "127.0.0.1", "admin", "Secret-1"));
        assertMissing("GET", ROOT + "/nes/ne/" + ID2);
        assertMissing("DELETE", ROOT + "/nes/ne/" + ID2);
    }

    @Test
    public void deviceWithoutCredentialsIsReadAndKeptByKeyUpdate() throws Exception {
        // A device with null credentials is accepted and is read back with null credentials, both
        // in the full config and by id.
        this.rest.invoke("PUT", ROOT + "/nes/ne/" + ID1,
                new NeBuilder(ne(ID1, "127.0.0.1", "admin", "x")).setCredentials(null).build());
        this.rest.invoke("PUT", ROOT + "/nes/ne/" + ID2, ne(ID2, "127.0.0.1", "ops", "Secret-2"));
        RestfulClientCfg cfg = (RestfulClientCfg) this.rest.invoke("GET", ROOT, null);
        assertNull(cfg.getNes().getNe().get(0).getCredentials());
        assertEquals("******", password(cfg.getNes().getNe().get(1)));
        assertNull(((Ne) this.rest.invoke("GET", ROOT + "/nes/ne/" + ID1, null)).getCredentials());

        String before = storedPassword(1);
        // The key update re-encrypts the device that has a password and leaves the device without
        // credentials untouched.
        this.keyUpdate.updateKey(KeyType.SHARE, "common_shared");
        assertNull(stored().getNes().getNe().get(0).getCredentials());
        assertNotEquals(before.split(":")[0], storedPassword(1).split(":")[0]);
        assertEquals("Secret-2", decrypt(storedPassword(1)));
    }

    @Test
    public void keyUpdateWithoutConfigWritesNothing() throws Exception {
        // With no config stored, a key update must not create one.
        this.keyUpdate.updateKey(KeyType.SHARE, "common_shared");
        assertNull(stored());
        assertMissing("GET", ROOT);
    }
}
