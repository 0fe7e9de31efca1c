/*
 * Handles RESTCONF GET, PUT and DELETE requests for the restful client configuration as a whole
 * and for a single network element entry keyed by ne-id. Each handler takes a connection from the
 * shared service manager and opens a read-write transaction on the shared DataBroker with it. It
 * then reads or writes the CONFIGURATION datastore and closes the connection in a finally block.
 * Passwords are encrypted before an element is stored, and both read handlers replace them with a
 * fixed mask. Datastore failures become a RestconfException carrying the access-failure code, and
 * absent entries become a DataMissingException.
 */
package com.huawei.enterprise.naas.restfulclient.restconf.api;

import com.google.common.base.Optional;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.controller.configmanager.api.Context;
import com.huawei.enterprise.controller.configmanager.api.HttpDelete;
import com.huawei.enterprise.controller.configmanager.api.HttpGet;
import com.huawei.enterprise.controller.configmanager.api.HttpPut;
import com.huawei.enterprise.controller.configmanager.api.Identifier;
import com.huawei.enterprise.controller.configmanager.api.RestconfContext;
import com.huawei.enterprise.naas.restclient.external.service.RestfulUiDependentServiceMgr;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.DataMissingException;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfgBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.NesBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.NeBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.NeKey;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.Credentials;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.Password;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.PasswordBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password.AuthPassword;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password.AuthPasswordBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Root resource path for the handlers below; the methods marked with /nes/ne/{ne-id} address one
 * element beneath it.
 */
@Identifier("/huawei-ac-restful-client:restful-client-cfg")
public class RestfulClientRestconfApi {

    private static final Logger LOGGER = LoggerFactory.getLogger(RestfulClientRestconfApi.class);

    private DataBroker getDatabroker() {
        return RestfulUiDependentServiceMgr.getInstance().getDataBroker();
    }

    /**
     * close db connection.
     *
     * @param connection db connection
     */
    private void closeConnection(Connection connection) {
        // Accepts null, so callers can pass whatever getConnection returned; a close failure is
        // only logged, so it cannot replace the handler's own result or exception.
        if (null != connection) {
            try {
                connection.close();
            } catch (SQLException e) {
                LOGGER.info("gsdb onnection failed.");
            }
        }
    }

    /**
     *get db connection.
     *
     *@return connection
     */
    private Connection getConnection() {
        return RestfulUiDependentServiceMgr.getInstance().getConnection();
    }

    /**
     * get the uuid from request uri.
     *
     * @param context of the restconf
     * @return return the uuid
     */
    private Uuid getUuid(RestconfContext context) {
        try {
            // Any failure, whether reading the parameter or building a Uuid from a value Uuid
            // rejects, is logged and turned into null, which both callers report with the
            // null-parameter code.
            String neid = context.getPathParam("ne-id", String.class, true);
            return new Uuid(neid);
        } catch (Exception e) {
            LOGGER.info("failed to get the uuid {}", e);
            return null;
        }
    }

    @HttpGet
    public RestfulClientCfg getRestfulClientCfg() throws RestconfException {
        LOGGER.info("run into the get restful client cfg");
        Connection connection = getConnection();
        try {
            // Reads the whole configuration root and blocks on the future; an interruption or a
            // read failure arrives as one of the two exceptions caught below.
            Optional<RestfulClientCfg> restfulClient = getDatabroker().newReadWriteTransaction(connection)
                    .read(LogicalDatastoreType.CONFIGURATION,
                    InstanceIdentifier.builder(RestfulClientCfg.class).build()).get();
            if (!restfulClient.isPresent()) {
                LOGGER.info("The object restful client cfg is not exist");
                // This exception is not one of the two caught types, so it propagates unchanged,
                // and the finally block still closes the connection.
                throw new DataMissingException("publicinfocode.data.not.exist.0x00c80014",
                        RpcError.ErrorType.APPLICATION, "", new String[] {"device configuration"});
            } else {
                LOGGER.info("The restfulClient is present");
                RestfulClientCfg restfulClientCfg = restfulClient.get();
                // A fresh configuration is built instead of returning the stored one, so only the
                // nes list is carried over and each element passes through removePassword.
                RestfulClientCfgBuilder restfulClientCfgBuilder = new RestfulClientCfgBuilder();
                NesBuilder nesBuilder = new NesBuilder();
                List<Ne> newNeList = new ArrayList<>();
                // A stored config without a nes container or list is returned with an empty list.
                Nes storedNes = restfulClientCfg.getNes();
                List<Ne> neList = (storedNes == null || storedNes.getNe() == null)
                        ? new ArrayList<Ne>() : storedNes.getNe();
                // For example, a stored list of two elements with passwords yields a response of
                // two elements, each showing the password as "******".
                for (Ne ne : neList) {
                    newNeList.add(removePassword(ne));
                }
                nesBuilder.setNe(newNeList);
                restfulClientCfgBuilder.setNes(nesBuilder.build());
                return restfulClientCfgBuilder.build();
            }
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("occur exception when oper the datastore {}", e.getMessage());
            throw new RestconfException("publicinfocode.access.db.failed.0x00c80001", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        } finally {
            closeConnection(connection);
        }
    }

    @HttpPut
    public void putRestfulClientCfg(RestfulClientCfg restfulClientCfg) throws RestconfException {
        LOGGER.info("run into the put restful client cfg");
        // A missing body is rejected before any connection is opened.
        if (null == restfulClientCfg) {
            LOGGER.error("The input restful clientcfg is null ");
            throw new RestconfException("publicinfocode.para.is.null.0x00c8000d", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        }
        Nes nes = restfulClientCfg.getNes();
        // A missing nes container and an empty element list are both rejected with the same
        // null-parameter code.
        List<Ne> neList = (nes == null) ? null : nes.getNe();
        if (null == neList || neList.isEmpty()) {
            LOGGER.error("The input restful neList is null ");
            throw new RestconfException("publicinfocode.para.is.null.0x00c8000d", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        }
        // Each element is stored through the single-element handler, with its own connection and
        // transaction; if one fails, the elements before it stay stored and the rest are not
        // attempted.
        for (Ne ne : neList) {
            putRestfulClientNeCfg(ne);
        }
    }

    @HttpDelete
    public void deleteRestfulClientCfg() throws RestconfException {
        LOGGER.info("run into the delete restful client cfg");
        Connection connection = getConnection();
        try {
            // Removes the whole configuration root without checking that it exists first; any
            // exception, checked or not, becomes the access-failure RestconfException.
            getDatabroker().newReadWriteTransaction(connection)
                    .hwDelete(LogicalDatastoreType.CONFIGURATION,
                           InstanceIdentifier.builder(RestfulClientCfg.class).build());
        } catch (Exception e) {
            LOGGER.error("InterruptedException occurs  when delete RestfulClientCfg {}", e.getMessage());
            throw new RestconfException("publicinfocode.access.db.failed.0x00c80001", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        } finally {
            closeConnection(connection);
        }
    }

    @Identifier("/nes/ne/{ne-id}")
    @HttpGet
    public Ne getRestfulClientNeCfg(@Context RestconfContext context) throws RestconfException {
        Uuid uuid = getUuid(context);
        if (uuid == null) {
            LOGGER.error("can not get the uuid");
            throw new RestconfException("publicinfocode.para.is.null.0x00c8000d", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        }
        LOGGER.info("begin to get the the ne id cfg {}", uuid.toString());
        Connection connection = getConnection();
        try {
            // The path runs from the root through the nes container to the list entry selected by
            // NeKey built from the path ne-id.
            Optional<Ne> neOption = getDatabroker().newReadWriteTransaction(connection).read(
                    LogicalDatastoreType.CONFIGURATION,
                    InstanceIdentifier.builder(RestfulClientCfg.class).child(Nes.class).child(Ne.class,
                            new NeKey(uuid)).build()).get();
            if (!neOption.isPresent()) {
                LOGGER.info("The object is not exist");
                throw new DataMissingException("publicinfocode.data.not.exist.0x00c80014",
                        RpcError.ErrorType.APPLICATION, "", new String[] {"device of this ne-id"});
            }
            // The stored password is never returned; the response carries the mask from
            // removePassword.
            return removePassword(neOption.get());
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("InterruptedException occurs when get RestfulClientNeCfg {}", e.getMessage());
            throw new RestconfException("publicinfocode.access.db.failed.0x00c80001", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        } finally {
            LOGGER.info("finally close db connection");
            closeConnection(connection);
        }
    }

    @Identifier("/nes/ne/{ne-id}")
    @HttpPut
    public void putRestfulClientNeCfg(Ne ne) throws RestconfException {

        /* a Password credential must carry an AuthPassword */
        validate(ne);
        // The key comes from the ne-id in the request body; this handler reads no path parameter.
        Uuid uuid = ne.getNeId();
        if (uuid == null) {
            LOGGER.error("can not get the uuid");
            throw new RestconfException("publicinfocode.para.is.null.0x00c8000d", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        }
        LOGGER.info("begin to put the the ne id cfg {}", uuid.toString());
        Connection connection = getConnection();
        try {
            // Stores the copy built by encryptPwd, not the request object, under the element's
            // key.
            getDatabroker().newReadWriteTransaction(connection)
                    .hwPut(LogicalDatastoreType.CONFIGURATION,
                            InstanceIdentifier.builder(RestfulClientCfg.class).child(Nes.class)
                                    .child(Ne.class, new NeKey(uuid)).build(), encryptPwd(ne), true);
        } catch (Exception e) {
            // Catching Exception here also turns an IllegalStateException from getEncryptPwd into
            // the same access-failure code used for datastore errors.
            LOGGER.error("InterruptedException occurs when put RestfulClientNeCfg {}", e.getMessage());
            throw new RestconfException("publicinfocode.access.db.failed.0x00c80001", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        } finally {
            closeConnection(connection);
        }
    }

    @Identifier("/nes/ne/{ne-id}")
    @HttpDelete
    public void deleteRestfulClientNeCfg(@Context RestconfContext context) throws RestconfException {
        Uuid uuid = getUuid(context);
        if (uuid == null) {
            LOGGER.error("can not get the uuid");
            throw new RestconfException("publicinfocode.para.is.null.0x00c8000d", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        }
        LOGGER.info("begin to delete the the ne id cfg {}", uuid.toString());
        Connection connection = getConnection();
        try {
            // The existence check uses its own connection and transaction, which are closed before
            // the delete below starts.
            Optional<Ne> neOption = getDatabroker().newReadWriteTransaction(connection)
                    .read(LogicalDatastoreType.CONFIGURATION,
                            InstanceIdentifier.builder(RestfulClientCfg.class).child(Nes.class)
                                    .child(Ne.class, new NeKey(uuid)).build()).get();
            if (!neOption.isPresent()) {
                LOGGER.info("The object is not exist");
                // A missing element is reported as DataMissingException; the delete step is then
                // never reached.
                throw new DataMissingException("publicinfocode.data.not.exist.0x00c80014",
                        RpcError.ErrorType.APPLICATION, "", new String[] {"device of this ne-id"});
            }
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("InterruptedException occurs when oper the datastore {}", e.getMessage());
            throw new RestconfException("publicinfocode.access.db.failed.0x00c80001", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        } finally {
            LOGGER.info("finally close db connection");
            closeConnection(connection);
        }

        // The delete runs on a second connection and transaction, separate from the check above.
        connection = getConnection();
        try {
            getDatabroker().newReadWriteTransaction(connection)
                    .hwDelete(LogicalDatastoreType.CONFIGURATION,
                            InstanceIdentifier.builder(RestfulClientCfg.class).child(Nes.class)
                                    .child(Ne.class, new NeKey(uuid)).build());
        } catch (Exception e) {
            LOGGER.info("InterruptedException occurs when delete RestfulClientNeCfg {}", e.getMessage());
            throw new RestconfException("publicinfocode.access.db.failed.0x00c80001", RpcError.ErrorType.APPLICATION,
                    null, new String[0]);
        } finally {
            LOGGER.info("finally close db connection");
            closeConnection(connection);
        }
    }

    /**
     * Throws an unchecked exception if encryption fails, so the put reports an error and nothing
     * is stored.
     */
    private String getEncryptPwd(char[] pwd) {
        String encryptPwd = "";
        try {
            // Encrypts with the shared key type and the named key shown.
            CipherManager cipherManager = CipherManager.getInstance();
            // String.valueOf converts the encrypt result into the string stored as the password
            // value.
            encryptPwd = String.valueOf(
                    cipherManager.encrypt(pwd, KeyType.SHARE, "common_shared"));
        } catch (CipherException e) {
            LOGGER.error("InterruptedException occurs  when get EncryptPwd {}", e.getMessage());
            throw new IllegalStateException("encrypt password failed");
        }
        return encryptPwd;
    }

    /**
     * Builds a new element that copies key, ne-id, port, timeout and ip unchanged from the
     * request.
     */
    private Ne encryptPwd(Ne originalNe) {
        NeBuilder nebuilder = new NeBuilder();
        nebuilder.setKey(originalNe.getKey());
        nebuilder.setNeId(originalNe.getNeId());
        nebuilder.setPort(originalNe.getPort());
        nebuilder.setTimeout(originalNe.getTimeout());
        nebuilder.setIp(originalNe.getIp());
        Credentials credentials = originalNe.getCredentials();
        // Only Password credentials are rebuilt; an element with any other credential type, or
        // none, is stored without credentials.
        if (credentials instanceof Password) {
            // On the put path, validate has already rejected a Password without AuthPassword, so
            // this value is non-null there.
            AuthPassword originalAuthPassword = ((Password) credentials).getAuthPassword();
            PasswordBuilder currentPwdBuilder = new PasswordBuilder();
            AuthPasswordBuilder currentAuthPwdAuthBuilder = new AuthPasswordBuilder();
            // When no password value is given, the user name is still stored, with no password
            // set.
            if (null != originalAuthPassword.getPassword()) {
                currentAuthPwdAuthBuilder.setPassword(
                        new org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password(
                                getEncryptPwd(originalAuthPassword.getPassword().getValue().toCharArray())));
            }
            currentAuthPwdAuthBuilder.setUserName(originalAuthPassword.getUserName());
            // For example, user "admin" with password "x" is stored with user "admin" and the
            // encrypted form of "x".
            nebuilder.setCredentials(currentPwdBuilder.setAuthPassword(currentAuthPwdAuthBuilder.build()).build());
        }
        return nebuilder.build();
    }

    private void validate(Ne ne) throws RestconfException {
        Credentials credentials = ne.getCredentials();
        // Only Password credentials are checked; other credential types and absent credentials
        // pass unchanged.
        if (credentials instanceof Password) {
            AuthPassword password = ((Password) credentials).getAuthPassword();
            if (password == null) {
                throw new RestconfException("publicinfocode.para.invalid.0x00c8000c", RpcError.ErrorType.APPLICATION,
                        null, new String[] {"AuthPassword"});
            }
        }

    }

    private Ne removePassword(Ne ne) throws RestconfException {
        Credentials credentials = ne.getCredentials();
        // An entry without Password credentials carrying an AuthPassword is returned without
        // credentials.
        Password passwordBefore = (credentials instanceof Password) ? (Password) credentials : null;
        AuthPassword authBefore = (passwordBefore == null) ? null : passwordBefore.getAuthPassword();

        // The masked credential is built before it is known whether it will be used.
        AuthPasswordBuilder authPasswordBuilder = new AuthPasswordBuilder();
        authPasswordBuilder.setUserName(authBefore == null ? null : authBefore.getUserName());
        // The mask replaces whatever was stored, so it appears even when the stored AuthPassword
        // had no password value.
        authPasswordBuilder.setPassword(
                new org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password("******"));

        PasswordBuilder passwordBuilder = new PasswordBuilder();
        passwordBuilder.setAuthPassword(authPasswordBuilder.build());

        NeBuilder neBuilder = new NeBuilder();
        if (authBefore != null) {
            neBuilder.setCredentials(passwordBuilder.build());
        }
        // The remaining fields are copied as stored; for example, a stored element with user
        // "admin" and an encrypted password comes back with user "admin" and password "******",
        // and one without credentials comes back without them.
        neBuilder.setPort(ne.getPort());
        neBuilder.setTimeout(ne.getTimeout());
        neBuilder.setNeId(ne.getNeId());
        neBuilder.setKey(ne.getKey());
        neBuilder.setIp(ne.getIp());
        return neBuilder.build();
    }

}
