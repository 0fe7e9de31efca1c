/*
 * Re-encrypts the device passwords held in the RESTful client configuration when a key update
 * event arrives. onEvent takes a database connection and the data broker from
 * RestfulUiDependentServiceMgr and reads the RestfulClientCfg container in one read-write
 * transaction. It rebuilds each Ne entry that has a password with a newly encrypted value, then
 * merges the rebuilt nes list back in a second transaction on the same connection. The connection
 * is closed on every exit path, and any failure is logged and rethrown to the caller.
 */
package com.huawei.enterprise.naas.restfulclient.ui.activator;

import com.google.common.base.Optional;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.naas.keyupdate.api.IDBKeyUpdateListener;
import com.huawei.enterprise.naas.restclient.external.service.RestfulUiDependentServiceMgr;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfgBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.NesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.NeBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.Password;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.PasswordBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password.AuthPasswordBuilder;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceCfgKeyUpdateListener implements IDBKeyUpdateListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceCfgKeyUpdateListener.class);

    /**
     * The broker is looked up on each call rather than cached, so it sees the one that
     * RestfulClientUiActivator stores before registering this listener.
     */
    private DataBroker getDatabroker() {
        return RestfulUiDependentServiceMgr.getInstance().getDataBroker();
    }

    private Connection getConnection() {
        return RestfulUiDependentServiceMgr.getInstance().getConnection();
    }

    /**
     * Accepts null so the finally block can always call it. A close failure is only logged, so it
     * never replaces an exception already thrown by onEvent.
     */
    private void closeConnection(Connection connection) {
        if (null != connection) {
            try {
                connection.close();
            } catch (SQLException e) {
                LOGGER.info("gsdb onnection failed.");
            }
        }
    }

    /**
     * update event: re-encrypts the stored device passwords.
     */
    @Override
    public void onEvent() throws Exception {
        // Taken before the try, so the finally below closes it on every path, including the early
        // returns when the config or its nes list is missing.
        Connection connection = getConnection();
        try {
            //获取restful_client_cfg内容到restfulClient
            Optional<RestfulClientCfg> restfulClient =
                    getDatabroker().newReadWriteTransaction(connection).read(LogicalDatastoreType.CONFIGURATION,
                            InstanceIdentifier.builder(RestfulClientCfg.class).build())
                        .get();
            // These builders start empty and are filled from the stored config; when the config is
            // absent nothing is written.
            RestfulClientCfgBuilder restfulClientCfgBuilder = new RestfulClientCfgBuilder();
            NesBuilder nesBuilder = new NesBuilder();
            List<Ne> newNeList = new ArrayList<>();
            if (restfulClient.isPresent()) {
                RestfulClientCfg restfulClientCfg = restfulClient.get();
                LOGGER.info("[Restfulclient] The restfulClient is present");
                // A config without a nes container or list has no password to re-encrypt.
                if (restfulClientCfg.getNes() == null || restfulClientCfg.getNes().getNe() == null) {
                    return;
                }
                //依次到Ne对象
                for (Ne ne : restfulClientCfg.getNes().getNe()) {
                    // An Ne without a stored password (no Password credentials, AuthPassword or
                    // password value) is written back as it is.
                    if (!(ne.getCredentials() instanceof Password)
                            || ((Password) ne.getCredentials()).getAuthPassword() == null
                            || ((Password) ne.getCredentials()).getAuthPassword().getPassword() == null) {
                        newNeList.add(ne);
                        continue;
                    }
                    Password passwordBefore = (Password) ne.getCredentials();
                    AuthPasswordBuilder authPasswordBuilder = new AuthPasswordBuilder();
                    // The user name is carried over unchanged; only the password value is
                    // replaced.
                    authPasswordBuilder.setUserName(passwordBefore.getAuthPassword().getUserName());

                    //获取老密文密码
                    char[] passwdBeforeStr = passwordBefore.getAuthPassword().getPassword().getValue().toCharArray();
                    // The stored ciphertext is decrypted and the plaintext encrypted again with
                    // the same key type and domain name, so the value written back is whatever
                    // CipherManager now produces for that plaintext.
                    CipherManager cipherManager = CipherManager.getInstance();
                    //解出明文密码后重新加密
                    char[] passwdAfterStr = cipherManager.encrypt(
                            cipherManager.decrypt(passwdBeforeStr, KeyType.SHARE, "common_shared"), KeyType.SHARE,
                            "common_shared");
                    authPasswordBuilder.setPassword(
                            new org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password(
                                    String.valueOf(passwdAfterStr)));


                    // The new Ne is built from the old entry's port, timeout, id, key and ip plus
                    // the new credentials; no other field of the old entry is copied.
                    PasswordBuilder passwordBuilder = new PasswordBuilder();
                    passwordBuilder.setAuthPassword(authPasswordBuilder.build());
                    NeBuilder neBuilder = new NeBuilder();
                    neBuilder.setCredentials(passwordBuilder.build());
                    neBuilder.setPort(ne.getPort());
                    neBuilder.setTimeout(ne.getTimeout());
                    neBuilder.setNeId(ne.getNeId());
                    neBuilder.setKey(ne.getKey());
                    neBuilder.setIp(ne.getIp());
                    newNeList.add(neBuilder.build());
                }
                // The list holds every Ne in its original order, changed or not, so the merged
                // container keeps the entries that have no password. For example, three entries of
                // which one lacks a password give a list of three, two of them re-encrypted.
                nesBuilder.setNe(newNeList);
                restfulClientCfgBuilder.setNes(nesBuilder.build());
            } else {
                LOGGER.info("[Restfulclient] The object restful client cfg is not exist");
                return;
            }
            // The write is reached only when the config was present and had a nes list; it uses a
            // second read-write transaction on the same connection.
            getDatabroker().newReadWriteTransaction(connection)
                    .hwMergeToLeaf(LogicalDatastoreType.CONFIGURATION,
                            InstanceIdentifier.builder(RestfulClientCfg.class).build(),
                            restfulClientCfgBuilder.build(),true);
        } catch (Exception e) {
            // Logged and rethrown so the key update caller still sees the failure. Nothing is
            // written when the read or an encryption step throws, because the merge comes last.
            LOGGER.warn("[Restfulclient] DeviceCfgKeyUpdateListener DeviceMgrException.", e);
            throw e;
        } finally {
            closeConnection(connection);
        }
    }
}
