/*
 * Authenticates a user against the configured servers and, on success, issues a three-month
 * license for this machine. authorization checks the user id format, confirms that the W3 server
 * answers with a page containing W3_HOST, and sends Basic credentials through a URLConnection. It
 * then waits for a ServerConnectionChecker thread that shares the connection, resultCode and
 * waiting fields with this object. Only when every step succeeds are the user-directory and system
 * license copies written through GuardOperation.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.util.EntityUtils;

/**
 * 〈W3认证服务器认证〉
 * 
 */
public class W3Authorization {
    static UniKitLog log = new UniKitLog(W3Authorization.class);

    private static final String DOWNLOAD_ERROR_TAG = "download_error";

    private static final long RETRY_INTERVAL_MS = 1000;

    private static final String W3_HOST = "w3.example";

    /**
     * One to three letters followed by one or more digits, such as "ab123"; anything else gives
     * code 7 before any network call.
     */
    private static final String USER_ID_PATTERN = "^[a-zA-Z]{1,3}[0-9]+$";

    /**
     * Set by this object and cleared by ServerConnectionChecker.
     */
    volatile boolean waiting;

    /**
     * Package-private and shared with the checker thread started in
     * requestAuthorizationFromServer, which receives this object.
     */
    URLConnection connection;

    /**
     * Reset to 1 before each wait, so it reads as failure unless it is assigned while waiting is
     * true.
     */
    int resultCode = 1;

    private String userId;

    private String password;

    public W3Authorization(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    /**
     * 认证
     * 
     * @return 执行结果 0:成功 7:用户名不合法 其他:认证失败
     */
    public int authorization() {
    	
    	//对用户名校验
        if (!userId.matches(USER_ID_PATTERN)) {
            //用户名不匹配
            return 7;
        }
        
        // 获取认证服务器地址
        String urlStr = GuardResourceUtil
                .getLicenseProperties(GuardResourceUtil.LICENSE_HTTPAUTH_URL);
        
        // 连接W3服务器
        String w3Domain = GuardResourceUtil
                .getLicenseProperties(GuardResourceUtil.LICENSE_W3_URL);
        //检查W3服务是否可用，如果可用就发起认证请求
        int errorCode = this.checkW3Reachable(w3Domain);
        // Code 6 (unreachable) stops the flow before any credentials are sent.
        if (0 != errorCode) {
            return errorCode;
        }
        
        //发送认证请求
		errorCode = this.requestAuthorizationFromServer(this.userId,
				this.password, urlStr);
		if (0 != errorCode) {
			return errorCode;
		}

    	//获取当前主机的ESN信息
        String esn = ESNManager.getEsnNo();
        
        //获取使用到期时间(当前时间3个月后)
        String endTime = DateUtil.dateAddMonth(DateUtil.getStringDate(), 3);
        
        //生成授权文件
        GuardInfo guardInfo = new GuardInfo(null, esn, endTime, "0");
        
        // The new license has no contract number, this machine's ESN and an end time three months
        // from now. It is saved to the user directory first, and a failure there skips the system
        // copy.
        errorCode = GuardOperation.saveLicenseFile(guardInfo);
        if (0 != errorCode) {
            // 生成授权文件失败
            return errorCode;
        }
        errorCode = GuardOperation.saveLicenseFileToSystem(guardInfo);
        
        return errorCode;

    }

    /**
     * 检查W3服务器是否可达
     * 
     * @param w3Domain W3服务器地址
     * @return 执行结果 0:可达 6:不可达
     */
    private int checkW3Reachable(String w3Domain) {
        // Starts at 6 and becomes 0 only when the response body contains W3_HOST; exceptions leave
        // it at 6.
        int resultCode = 6;

        // 取得新建httpclient
        DefaultHttpClient httpClient = this.createHttpClient();
        if (null == httpClient) {
            return resultCode;
        }
        
        // 创建一个GET方式请求.
        HttpGet httpGet = new HttpGet(w3Domain);
        try {
            // 发送请求取得HTTP响应结果
            HttpResponse response = httpClient.execute(httpGet);
            // 校验response
            if(responseContainsW3Host(response)){
            	resultCode = 0;
            }
        } catch (ClientProtocolException e) {
            log.error("W3 can not reach.", e);
        } catch (IOException e) {
            log.error("W3 can not reach.", e);
        } finally {
            // 关闭连接,释放资源
            httpClient.getConnectionManager().shutdown();
        }
        // 返回结果
        return resultCode;
    }

    /**
     * Reads the whole body in 4096-byte chunks using the platform default charset and checks it
     * for the W3_HOST text; any read error counts as unreachable.
     */
    private boolean responseContainsW3Host(HttpResponse response) {
        boolean reachable = false;
        // 取得返回实体
        HttpEntity entity = response.getEntity();
        InputStream instream = null;
        StringBuffer resultContent = new StringBuffer();
        try {
            if (entity != null) {
                instream = entity.getContent();
                byte[] buffer = new byte[4096];
                int len = -1;
                while ((len = instream.read(buffer)) != -1) {
                    String content = new String(buffer, 0, len);
                    resultContent.append(content);
                }
            }

            // 释放以获取的对象
            EntityUtils.consume(entity);
            
            reachable = resultContent.toString().contains(W3_HOST);
        } catch (IllegalStateException ise) {
            // 读取CONTENT异常
            log.error("checkHttpResponse fail", ise);
            reachable = false;
        } catch (IOException e) {
            // 读取CONTENT异常
            log.error("checkHttpResponse fail", e);
            reachable = false;
        } finally {
            if (null != instream) {
                try {
                    instream.close();
                } catch (IOException e) {
                    // 关闭流异常
                    log.error("checkHttpResponse fail", e);
                }
            }
        }
        
        return reachable;
    }

    /**
     * 使用用户名和密码向认证服务器发起认证请求
     * 
     * @param username 用户名
     * @param password 密码
     * @param urlStr 认证服务器地址
     * @return 执行结果 0:成功 1:失败
     */
    private int requestAuthorizationFromServer(String username, String password,
            String urlStr) {
        try {
            URL url = new URL(urlStr);
            String userInfo = username + ":" + password;
            // Builds an HTTP Basic credential as Base64 of user:password; for "ab1:pw" the header
            // becomes "Basic YWIxOnB3".
            String head = Base64.encodeBase64String(userInfo.getBytes());
            // Removes CRLF line breaks from the encoded value, because a header value must fit on
            // one line.
            head = head.replaceAll("\r\n", "");
            connection = url.openConnection();
            connection.setRequestProperty("Authorization", "Basic " + head);

        } catch (UnknownHostException e) {
            log.error(e.getMessage());
            return 1;
        } catch (IOException e) {
            log.info(e.getMessage());
            return 1;
        }

        // waiting is set before the thread starts, so the loop below cannot read a stale false and
        // return early.
        waiting = true;
        resultCode = 1;
        Thread validation = new ServerConnectionChecker(this);
        validation.setName(this.getClass().getName());
        validation.start();

        // Polls once every RETRY_INTERVAL_MS with no time limit; an interruption is logged and the
        // wait goes on.
        while (waiting) {
            // 等待
            try {
                Thread.currentThread();
                Thread.sleep(RETRY_INTERVAL_MS);
            } catch (InterruptedException e) {
                // 异常
                log.error(e.getMessage());
            }
        }

        // 身份验证响应码
        return resultCode;
    }

    /**
     * 创建HttpClient
     * 
     * @return DefaultHttpClient
     */
    private DefaultHttpClient createHttpClient() {
        // 新建httpClient
        DefaultHttpClient defaultHttpClient = null;
        try {
            // Passing null managers to init uses the JVM's default key and trust managers, so
            // server certificates are checked against the default trust store.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用默认的信任管理器校验服务器证书
            sslContext.init(null, null, null);
            // Host names are checked with the browser-compatible verifier of HttpClient.
            SSLSocketFactory socketFactory = new SSLSocketFactory(sslContext,
                    SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Registers plain http on port 80 and https on port 443, so the configured W3 URL may
            // use either scheme.
            schemeRegistry.register(new Scheme("http", 80, PlainSocketFactory
                    .getSocketFactory()));
            schemeRegistry.register(new Scheme("https", 443, socketFactory));

            // Initialize ThreadSafeClientConnManager using this schemeRegistry
            ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(
                    schemeRegistry);

            // Pass the clientConnectionManagert to intiailize DefaultHttpClient
            defaultHttpClient = new DefaultHttpClient(clientConnectionManager);
        } catch (NoSuchAlgorithmException e) {
            // 创建HttpClient异常
            log.error("W3 can not reach.", e);
        } catch (KeyManagementException e) {
            // 创建HttpClient异常
            log.error("W3 can not reach.", e);
        }

        // Null when TLS setup fails; checkW3Reachable then reports 6.
        return defaultHttpClient;
    }
}
