/*
 * Runs one page load on its own thread: when testTimes is 0 it sets it to 1 and builds the hidden
 * browser through displayFrame; otherwise it reloads through navigateUrl in the static browser
 * already created.
 */
package com.huawei.enterprise.wtt.util.testutil.webbrowertest;

public class BrowserThread extends Thread
{
    private HttpObjInfo httpObjInfo;
    
    private HttpBrowserTest httpBrowserTest;
    
    public BrowserThread(HttpBrowserTest test, HttpObjInfo httpObj)
    {
        this.httpBrowserTest = test;
        httpObjInfo = httpObj;
    }
    
    @Override
    public void run()
    {
        BrowserComponent browser = new BrowserComponent(httpObjInfo, httpBrowserTest);
        if (0 == httpObjInfo.getTestTimes())
        {
            httpObjInfo.setTestTimes(1);
            browser.displayFrame();
        }
        else
        {
            browser.navigateUrl();
        }
    }
    
}
