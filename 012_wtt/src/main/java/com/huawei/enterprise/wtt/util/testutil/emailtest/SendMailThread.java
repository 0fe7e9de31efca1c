package com.huawei.enterprise.wtt.util.testutil.emailtest;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.mail.MessagingException;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;

/**
 * Send mail thread class.
 */
public class SendMailThread extends Thread
{
    // log class
    private static UniKitLog log = new UniKitLog( EmailTest.class );

    // email address
    private String emailAddress;

    // user name
    private String username;

    // password
    private String password;

    // SMTP server
    private String sendServer;

    // send file (attachment)
    private String attachment;

    // email send speed 
    private float sendSpeed = 0.00F;

    // mail size
    private float mailSize = 0.00F;

    // whether send is over
    private volatile Boolean isSendOver = false;

    // send result
    private int sendResult = -1;

    // email login failure string
    private String emailLoginFailure = "";

    /**
     * Run method.
     */
    public void run()
    {
        // Runs on this thread; a caller polls isSendOver and then reads sendResult, sendSpeed,
        // mailSize and emailLoginFailure.
        log.info("OK3 run in 123!");
        sendResult = sendToMail();
        // Set last, so a caller that sees true also sees the result written on the line before.
        isSendOver = true;
    }

    /**
     * Send to mail method.
     * @return re - SUCCESS(0) or FAIL(-1)
     */
    private int sendToMail()
    {
        log.info("EmailTest sendToMail Start");

        // component create MultiPartEmail.
        MultiPartEmail mail = null;
        // The start time is taken before the message is built, so the measured send time also
        // covers building, serializing and the sleep below.
        long beforeTime = System.currentTimeMillis();
        try
        {
            // Any failure while building the message returns -1 and leaves emailLoginFailure
            // empty, which tells it apart from a send failure.
            mail = createMultiEmail();
        }
        catch (EmailException exp)
        {
            return -1;
        }
        catch (Exception e)
        {
            return -1;
        }
        try
        {
            log.info("EmailTest mail.buildMimeMessage() Start");
            // The MIME message must be built before getMimeMessage can be serialized; the byte
            // count written to the stream becomes mailSize.
            mail.buildMimeMessage();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            log.info("EmailTest mail.getMimeMessage Start");
            mail.getMimeMessage().writeTo(os);
            log.info("EmailTest mailSize = os.size Start"); 
            mailSize = os.size();
            log.info("EmailTest mailSize = os.size end"); 
        }
        catch (IOException ex)
        {
            return -1;
        }
        catch (MessagingException ex)
        {
            return -1;
        }
        catch (EmailException exp)
        {
            return -1;
        }
        catch (Exception e)
        {
            return -1;
        }

        // Send Email
        try
        {
            log.info("EmailTest mail.send() Start");
            // Sends the message that was already built and measured above, so mailSize matches
            // what goes out.
            mail.sendMimeMessage();
            log.info("sendmailsize:" + mailSize);
           //Sleep time of Mail transmission(Based on the Assumption that Mail speed is 200KB/s)
            float tempsize = mailSize;
            // The sleep is mailSize / 200 milliseconds, which is 200 bytes per millisecond; for
            // example 409600 bytes gives a 2048 ms sleep.
            long msize = (long) tempsize;
            Thread.sleep(msize / 200L);
            log.info("EmailTest mail.send() end");
            long afterTime = System.currentTimeMillis();
            long sendTime = afterTime - beforeTime;
            log.info("EmailTest mail.send() sendTime:" + sendTime);
            DecimalFormat df = new DecimalFormat("0.00");
            // Bytes per ms times 1000 gives bytes per second, and dividing by 1024 gives KB/s; for
            // example 409600 bytes in 2500 ms is 160.00 KB/s. sendTime of 0 gives a float infinity
            // or NaN, not an exception.
            float speed = mailSize * 1000 / (sendTime * 1024L);
            String strSpeed = df.format(speed);
            // Formatting and parsing back rounds the speed to two decimals.
            sendSpeed = df.parse(strSpeed).floatValue();
        }
        catch (EmailException exp)
        {
            // Every EmailException from the send is reported as a user name or password error,
            // whatever the real cause.
            log.info("EmailException: " + exp.toString());
            sendSpeed = 0.00F;

            // Record error information.
            emailLoginFailure = I18nResource.getResource("wtt.testmgr.email.label.usrnamepassworderror") + I18nResource.getResource("wtt.testmgr.email.label.comma");
            return -1;
        }
        catch (Exception e)
        {
            // Other failures, including an interrupted sleep, return -1 but leave sendSpeed and
            // emailLoginFailure unchanged.
            log.info("Exception： " + e.toString());
            return -1;
        }

        log.info("EmailTest sendToMail End");
        return 0;
    }

    /**
     * Create multi part email method.
     * @return mail - MultiPartEmail object
     * @throws EmailException 
     *           if an error occurred in creating the email
     */
    private MultiPartEmail createMultiEmail() throws EmailException
    {
        log.info("EmailTest createMultiEmail Start");
        log.info("attachment: " + attachment);
        log.info("sendServer: " + sendServer);
        log.info("emailAddress: " + emailAddress);
        log.info("username：　" + username);
        // The password itself is never logged; only a mask is written.
        log.info("password：　" + "******");

        // Create email object.
        MultiPartEmail mail = new MultiPartEmail();

        // Add email attachment
        EmailAttachment attach = new EmailAttachment();

        // File name
        log.info("createMultiEmail() attach.setPath Start");
        // The attachment path is read when the message is built, not here, so a missing file fails
        // later in buildMimeMessage.
        attach.setPath(attachment);
        log.info("createMultiEmail() attach.setDisposition Start");
        attach.setDisposition(EmailAttachment.ATTACHMENT);
        log.info("createMultiEmail() mail.attach Start");
        mail.attach(attach);

        // SMTP server
        log.info("createMultiEmail() mail.setHostName Start");
        mail.setHostName(sendServer);

        // setup Charset
        log.info("createMultiEmail() mail.setCharset Start");
        mail.setCharset("utf-8");

        // Setup sender email address
        log.info("createMultiEmail() mail.setFrom Start");
        mail.setFrom(emailAddress);

        // Setup receiver email address
        log.info("createMultiEmail() mail.addTo Start");
        // The sender and the receiver are the same address, so the test mail is sent to the
        // account itself.
        mail.addTo(emailAddress);

        // Setup authentication
        log.info("createMultiEmail() mail.setHostName Start");
        // The same user name and password are used for SMTP authentication on every send.
        mail.setAuthentication(username, password);

        log.info("EmailTest createMultiEmail End");
        return mail;
    }

    /**
     * Get EmailAddress method.
     * @return String - EmailAddress
     */
    public String getEmailAddress()
    {
        return emailAddress;
    }

    /**
     * Set EmailAddress method.
     * @param emailAddress - EmailAddress String
     */
    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    /**
     * Get UserName method.
     * @return String - UserName
     */
    public String getUsername()
    {
        return username;
    }

    /**
     * Set UserName method.
     * @param username - UserName String
     */
    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * Get Password method.
     * @return String - Password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * Set Password method.
     * @param password - Password String
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Get SendServer method.
     * @return String - SendServer
     */
    public String getSendServer()
    {
        return sendServer;
    }

    /**
     * Set SendServer method.
     * @param sendServer - SendServer String
     */
    public void setSendServer(String sendServer)
    {
        this.sendServer = sendServer;
    }

    /**
     * Get Attachment method.
     * @return String - Attachment
     */
    public String getAttachment()
    {
        return attachment;
    }

    /**
     * Set Attachment method.
     * @param attachment - Attachment String
     */
    public void setAttachment(String attachment)
    {
        this.attachment = attachment;
    }

    /**
     * Get SendSpeed method.
     * @return float - SendSpeed
     */
    public float getSendSpeed()
    {
        return sendSpeed;
    }

    /**
     * Set SendSpeed method.
     * @param sendSpeed - SendSpeed float
     */
    public void setSendSpeed(float sendSpeed)
    {
        this.sendSpeed = sendSpeed;
    }

    /**
     * Get MailSize method.
     * @return float - MailSize
     */
    public float getMailSize()
    {
        return mailSize;
    }

    /**
     * Set MailSize method.
     * @param mailSize - MailSize float
     */
    public void setMailSize(float mailSize)
    {
        this.mailSize = mailSize;
    }

    /**
     * Is send over？
     * @return Boolean
     */
    public Boolean isSendOver()
    {
        return isSendOver;
    }

    /**
     * Set isSendOver method.
     * @param sendOver - isSendOver Boolean
     */
    public void setSendOver(Boolean sendOver)
    {
        this.isSendOver = sendOver;
    }

    /**
     * Get SendResult method.
     * @return int - SendResult
     */
    public int getSendResult()
    {
        return sendResult;
    }

    /**
     * Set SendResult method.
     * @param sendResult - SendResult int
     */
    public void setSendResult(int sendResult)
    {
        this.sendResult = sendResult;
    }

    /**
     * Get EmailLoginFailure method.
     * @return String - EmailLoginFailure
     */
    public String getEmailLoginFailure()
    {
        return emailLoginFailure;
    }

    /**
     * Set EmailLoginFailure method.
     * @param emailLoginFailure - EmailLoginFailure String
     */
    public void setEmailLoginFailure(String emailLoginFailure)
    {
        this.emailLoginFailure = emailLoginFailure;
    }
}
