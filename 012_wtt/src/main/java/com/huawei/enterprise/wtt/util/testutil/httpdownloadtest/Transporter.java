/*
 * Downloads one HTTP URL into a directory, splitting large files into byte ranges fetched in
 * parallel and then joined into one file. The main transporter, built with the one-argument
 * constructor, sends a plain GET and needs a 200 reply with a known Content-Length. It then fixes
 * the file size and name, picks a thread count, starts transporters for indexes 1 and up that
 * share a new CountDownLatch, and streams its own range to a ".part0" file. Each sub transporter
 * sends a Range GET, needs a 206 reply, and writes its ".partN" file. The transporter with index 0
 * waits on the latch and merges the parts once the shared HttpTransportTask reports that every sub
 * task has finished.
 */
package com.huawei.enterprise.wtt.util.testutil.httpdownloadtest;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 *
 * Transporter
 *
 */
public class Transporter implements Runnable
{

    /**
     * Byte size of one download slice (512000 bytes): a file at or below it is fetched in one
     * request, and a larger file gets at most length / THRESSHOLD threads.
     */
    public static final long THRESSHOLD = 500 * 1024L;

    /**
     * Sent as the User-Agent header on every request.
     */
    public static final String HTTP_HEADER_PARAM = "Mozilla/4.0 (compatible; MSIE 5.00; Windows 98)";

    /**内置日志*/
    private static UniKitLog log = new UniKitLog(Transporter.class);

    /** latch **/
    private CountDownLatch latch;

    /**是否是主线程*/
    private boolean isMainThread = false;

    /**
     * 要传输的文件
     */
    private HttpTransportTask task;

    /**
     * 当前下载的index
     */
    private int index;

    /**
     * httpClient
     */
    private HttpClient httpClient;

    /**
     * httpGet
     */
    private HttpGet httpGet;

    /**
     * 从哪儿开始读
     */
    private long offset;

    /**
     * 要读多少
     */
    private long size;

    /**
     * downloaded
     */
    private long downloaded;

    /**
     * 子线程开始下载的时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**下载结果判断标志位*/
    private boolean testSuccess = true;


    /**
     * 构造函数
     * @param task
     */
    public Transporter(HttpTransportTask task)
    {
        // Delegates with index 0 and no latch; the main transporter creates its latch in
        // procMainThreadResponse or startSubThread, once the thread count is known.
        this(task, 0, null);
        isMainThread = true;
        this.offset = 0L;
        this.size = 0L;
        this.downloaded = 0L;
    }

    /**
     * 构造函数
     * @param task
     * @param index
     * @param latch
     */
    public Transporter(HttpTransportTask task, int index, CountDownLatch latch)
    {
        // Sub transporters receive the shared latch here; it is null for the main one until its
        // response is handled.
        this.latch = latch;
        this.task = task;
        this.index = index;
        // Each transporter gets its own client, so parallel downloads share no connection state.
        initHttpClient();
        this.offset = 0L;
        this.size = 0L;
        this.downloaded = 0L;
    }

    /**
     * run
     */
    public void run()
    {
        //记录子线程开始下载的时间
        //子线程是否已经开始过的标志，downloaded表示已下载过的字节数
        if (0L == this.downloaded)
        {
            //主线程或者第一次到子线程的时候是真实时间
            this.startTime = System.currentTimeMillis();
        }
        else
        {
            //再次进入子线程的时候是根据下载进度加上缺失时间点
            this.startTime = this.task.getSubTask()[index].getStartTime() + 30000L;
        }
        // Written before the request so the sub task record has a start time even if the request
        // then fails.
        this.task.getSubTask()[index].setStartTime(this.startTime);
        if (this.isMainThread)
        {
            this.task.setStartTime(this.startTime);
        }

        // The search for a path slash begins after the scheme length, so a URL with nothing after
        // the host stops the run here and flags an error on the task.
        String strUrl = this.task.getStrUrl();
        int startIndex = "http://".length();
        int slashIndex = strUrl.indexOf('/', startIndex);
        if (-1 == slashIndex)
        {
            task.setIretHappenError(0);
            return;
        }
        // Builds the GET; for sub transporters this also works out the byte range and records it
        // on the sub task.
        initHttpRequest();
        HttpResponse rsp = null;
        try
        {
            // A failure here never reaches judge, so each catch counts down the latch itself;
            // otherwise the index-0 transporter would wait forever in await.
            rsp = this.httpClient.execute(httpGet);
        }
        catch (ClientProtocolException e)
        {
        	log.error(e.getMessage());
            task.setIretHappenError(0);
            if (null != this.latch)
            {
                this.latch.countDown();
            }
            log.info("setIretHappenError, run() execute(httpGet) ClientProtocolException");
            return;
        }
        catch (IOException e)
        {
            // Setting the thread count to 0 when index is 0 marks the whole task as not
            // downloading.
            this.testSuccess = false;
            if (null != this.latch)
            {
                this.latch.countDown();
            }
            if (0 == this.index)
            {
                this.task.setThreadCount(0);
            }
            log.error("testSuccess=" + testSuccess + ", HttpDownload Failed -> httpClient.execute(httpGet) IOException");
            log.error("IOException content: " + e.getStackTrace());
            return;
        }

        // judge does the whole transfer, including writing the part file, and returns 0 only when
        // the response was accepted and saved.
        int ret = judge(rsp);
        if (0 != ret)
        {
            task.setIretHappenError(0);
            if (null != this.latch)
            {
                this.latch.countDown();
            }
            return;
        }
        //记录子线程结束的时间
        this.endTime = System.currentTimeMillis();
        //将子线程的结束时间记录在子线程对象中
        this.task.getSubTask()[this.index].setEndTime(this.endTime);
        //调用latch.countDown()方法到
        this.latch.countDown();
        // Only the main transporter and index 0 collect results; the main transporter always has
        // index 0.
        if (this.isMainThread || 0 == this.index)
        {
            if (!this.isMainThread)
            {
                log.info("ready to mergeFile");
            }
            try
            {
                // This blocks until every thread holding this latch has counted down. A thread
                // that returns early on error counts down before returning.
                this.latch.await();
                // The task end time is taken only after the last range has counted down, so it
                // spans the slowest thread.
                this.task.setEndTime(System.currentTimeMillis());
                //所有子线程结束后，任务的石锤结束时间即取当前系统时间
                if (this.task.isAllFinish())
                {
                    log.info("mergeFile() start");
                    this.mergeFile();
                	log.info("mergeFile() end");                   
                }
            }
            catch (InterruptedException e)
            {
                this.testSuccess = false;
                log.error("testSuccess=" + testSuccess + ", at run end, HttpDownload Failed -> latch.await()");
                log.error("InterruptedException: " + e.getStackTrace());
            }
        }
    }

    /**
     * 根据httpResponse的情况，做下一步判断
     * @param rsp HttpResponse
     * @return  int类型的处理结果
     */
    private int judge(HttpResponse rsp)
    {
        if (null != rsp)
        {
            int status = rsp.getStatusLine().getStatusCode();
            // Only the main transporter accepts 200; any other status or transporter goes to the
            // 206 branch below.
            if (HttpStatus.SC_OK == status && this.isMainThread)
            {
                // A negative Content-Length means the server sent no size, and the ranges cannot
                // be split without one.
                if (rsp.getEntity().getContentLength() < 0)
                {
                    this.testSuccess = false;
                    log.info("testSuccess=" + testSuccess + ", in judge() content length unknown");
                    return -1;
                }
                try
                {
                    this.procMainThreadResponse(rsp);
                }
                catch(BusinessException e)
                {
                    this.testSuccess = false;
                    log.info("testSuccess=" + testSuccess + ", in judge() HttpStatus, BusinessException");
                    log.info("BusinessException: " + e.getStackTrace());
                    return -1;
                }
            }
            else
            {
                // A sub transporter needs 206 Partial Content, showing the server honoured the
                // Range header; the sub task is marked failed otherwise.
                if (HttpStatus.SC_PARTIAL_CONTENT != status)
                {
                    this.testSuccess = false;
                    log.info("testSuccess=" + testSuccess + ", in judge() subThread not get 206 statusCode, BusinessException");
                    this.task.getSubTask()[index].setStat(false);
                    return -1;
                }
                try
                {
                    this.procSubThreadRespose(rsp);
                }
                catch (BusinessException e)
                {
                    this.testSuccess = false;
                    log.info("testSuccess=" + testSuccess + ", in judge() SC_PARTIAL_CONTENT, BusinessException");
                    log.info("BusinessException: " + e.getStackTrace());
                    return -1;
                }
            }

            //子线程下载完毕
            if (this.downloaded >= this.size)
            {
                // The sub task is marked complete only when the whole range was received; saveFile
                // can stop early if the task is disabled.
                this.task.getSubTask()[index].setStat(true);
            }

            return 0;
        }
        // A null response is treated like a failed connection, and index 0 also zeroes the thread
        // count.
        this.testSuccess = false;

        if (0 == this.index)
        {
            this.task.setThreadCount(0);
        }
        log.info("testSuccess=" + testSuccess + ", in judge() rsp=null");
        return -1;
    }

    /**
     * 初始化httpClient
     */
    public void initHttpClient()
    {
        this.httpClient = new DefaultHttpClient();
        // Requests use HTTP/1.1, which the Range header used by sub transporters belongs to.
        this.httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        this.httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, HTTP_HEADER_PARAM);
    }

    /**
     * 初始化httpRequest
     */
    private void initHttpRequest()
    {
        // Sending the URL itself as Referer, plus the no-cache headers, makes every thread ask for
        // the same resource the same way.
        this.httpGet = new HttpGet(this.task.getStrUrl());
        httpGet.addHeader("Accept", "*/*");
        httpGet.addHeader("Referer", this.task.getStrUrl());
        //其次的分段传送
        if (!this.isMainThread)
        {
            // Index 0 also takes the division remainder, so its range is the longest and starts at
            // offset 0.
            if (0 == index)
            {
                size = getLeftBytes() + getPartSize();
            }
            else
            {
                //每个子线程计算其开始下载的地方，结束下载的地方。
                size = getPartSize();
                // Example: a 2,000,000 byte file on 3 threads has part size 666666 and remainder
                // 2, so index 1 starts at 666668 and index 2 at 1333334, ending exactly at
                // 2000000.
                offset = getLeftBytes() + index * this.size;
            }
            //计算分段的大小、开始位置及结束位置
            log.info("initHttpRequest() size:" + size);
            log.info("initHttpRequest() index:" + index);
            log.info("initHttpRequest() offset:" + offset);

            // The range bounds are stored before adding progress, so they always describe the
            // whole slice.
            this.task.getSubTask()[index].setFileSize(size);
            this.task.getSubTask()[index].setStartDownloadPlace(offset);
            this.task.getSubTask()[index].setEndDownloadPlace(offset + size);
            //如果子线程下载已经有了进度，则下次进入的时候根据记录的进度偏移起点开始下载
            offset += downloaded;
            // An open-ended range starting after the bytes already downloaded; the end is not
            // sent, and saveFile stops once the slice's size is reached.
            String range = "bytes=" + offset + "-";
            //设置http的request中断点信息
            httpGet.addHeader("Range", range);
        }
        // Connection close stops the client from keeping the socket open after each range.
        httpGet.addHeader("Pragma", "no-cache");
        httpGet.addHeader("Cache-Control", "no-cache");
        httpGet.addHeader("Connection", "close");
    }

    /**
     * getLeftBytes
     * @return long
     */
    private long getLeftBytes()
    {
        // Remainder of the file size divided by the thread count; these extra bytes go to index 0.
        return this.task.getFileSize() % this.task.getThreadCount();
    }

    /**
     * getPartSize
     * @return long
     */
    private long getPartSize()
    {
        // Whole-number bytes per thread; together with the remainder the ranges cover the file
        // with no gap.
        return this.task.getFileSize() / this.task.getThreadCount();
    }

    /**
     * mergeFile
     */
    @SuppressWarnings("resource")
	private void mergeFile()
    {
        // The merged file has the task's name with no suffix, beside its ".partN" pieces.
        String path = this.task.getDir() + "/" + this.task.getFileName();
        File file = new File(path);
        FileChannel partChnl = null;
		FileChannel fileChannel = null;

        try
        {
            // An existing file is reused; it is opened read-write and overwritten from offset 0.
            if (file.createNewFile())
            { 
            }
            else
            {
                log.info("createfile fail");
            }

            // Mapping file-size bytes below sets the target's length and lets each part be read
            // straight into it.
            RandomAccessFile rndAccessFile = new RandomAccessFile(path, "rw");
            fileChannel = rndAccessFile.getChannel();
            //将RandomAccessFile中的内容输出
            MappedByteBuffer buffer =
                fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, this.task.getFileSize());
            // Uses the task's current thread count, which must match the number of ".partN" files
            // written.
            int threadCount = this.task.getThreadCount();
            for (int i = 0; i < threadCount; i++)
            {
                //逐个读取分段文件，输出到主文件
                String partFile = path + ".part" + i;
                RandomAccessFile raf = new RandomAccessFile(partFile, "rw");
                partChnl = raf.getChannel();
                // Each read moves the shared buffer's position forward, so parts are appended in
                // index order and land at their right offsets only if each part holds exactly its
                // range.
                while (partChnl.read(buffer) > 0)
                {
                	log.info(partFile);
                }
                partChnl.close();
                raf.close();
            }
            // Flushes the mapped data to disk before the channel is closed.
            fileChannel.force(true);
            fileChannel.close();
            rndAccessFile.close();
        }
        catch (IOException e)
        {
            this.testSuccess = false;
            log.error("testSuccess=" + testSuccess + ", HttpDownload Failed -> mergeFile() IOException");
            log.error("IOException: " + e.getStackTrace());
        }
        finally
        {
            // The finally block closes whatever the try did not reach; partChnl holds only the
            // last part opened.
            if (null != fileChannel)
            {
                try
                {
                    fileChannel.close();
                }
                catch (IOException e)
                {
                    log.error("channel close error");
                }
            }
            if (null != partChnl)
            {
                try
                {
                    partChnl.close();
                }
                catch (IOException e)
                {
                    log.error("channel close error");
                }
            }
        }
    }

    /**
     * catch main threadHttpStatus.SC_OK
     *
     */
    private void procMainThreadResponse(HttpResponse rsp)
        throws BusinessException
    {
        // The main response's Content-Length becomes the size of the whole file for every
        // transporter.
        long len = rsp.getEntity().getContentLength();
        this.task.setFileSize(len);//文件的大小

        // Provisional slice for index 0 using the configured thread count; startSubThread may
        // recompute it.
        size = getPartSize() + getLeftBytes();
        this.task.getSubTask()[index].setFileSize(size);
        // The file name has to be known before any part file is created.
        this.procFileName(rsp);
        // A small file is saved whole by this thread alone, with a latch of 1 that its own
        // countDown in run releases.
        if (len <= THRESSHOLD)
        { //优化逻辑，文件太小不分段
            size = len;
            this.task.setThreadCount(1);
            this.task.getSubTask()[index].setFileSize(size);
            this.latch = new CountDownLatch(1);
            for (int i = 1; i < this.task.getThreadCount(); i++)
            {
                this.task.getSubTask()[i].setStat(true);
            }
        }
        else
        {
            // Starts the other transporters, which then request their ranges while this thread
            // streams the body of the first response.
            this.startSubThread(rsp, len);
        }

        // The main transporter's range always begins at 0; size is final at this point.
        this.task.getSubTask()[index].setStartDownloadPlace(0);
        this.task.getSubTask()[index].setEndDownloadPlace(size);
        //主线程下载并保存文件
        this.saveFile(rsp);
    }

    /**
     * saveFile
     * @param rsp
     * @throws BusinessException
     */
    @SuppressWarnings("resource")
	private void saveFile(HttpResponse rsp)
        throws BusinessException
    {

        // A failure to create the directory is only logged; createNewFile below then raises an
        // IOException, which becomes a BusinessException.
        File dir = new File(this.task.getDir());
        if (!dir.exists())
        {
            if (dir.mkdirs())
            {

            }
            else
            {
                log.info("create dir fail");
            }
        }
        // Each index writes its own part file, so threads never share a write channel.
        String path = this.task.getDir() + "/" + this.task.getFileName() + ".part" + index;
        File file = new File(path);
        FileChannel fileChannel = null;
        
        try
        {
            // An existing part file is reused; mapping size bytes from 0 overwrites it from the
            // start.
            if (file.createNewFile())
            {
            }
            else
            {
                log.info("createfile fail");
            }
            log.info("Transporter.java saveFile() createNewFile succ,  path = " + path);
            RandomAccessFile rndAccessFile = new RandomAccessFile(path, "rw");
            fileChannel = rndAccessFile.getChannel();
            //将传输流输出到fileChannel中
            ReadableByteChannel byteChannel = Channels.newChannel(rsp.getEntity().getContent());
            // The part file is mapped to exactly size bytes, so the buffer cannot take more than
            // the slice even if the server sends more.
            MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, size);
            int curReadLen = 0;//当前读取的长度
            // Stops when the task is disabled or the stream ends; progress is published to the sub
            // task after each read so others can watch it.
            while (this.task.isEnable() && (curReadLen = byteChannel.read(buffer)) > -1)
            { 	
                this.downloaded += curReadLen;
				// Caps progress at size, since the last read can pass the end of the slice.
				this.downloaded = (this.downloaded > this.size) ? this.size : this.downloaded;
                //每个循环更新子线程下载的进度		
                this.task.getSubTask()[index].setDownloaded(this.downloaded);
                //would quit cycle when required
                if(this.downloaded >= this.size){
					log.info("saveFile OK and break, index = " + index);
					break;
                }
							
            }
            fileChannel.force(true);
            fileChannel.close();
            rndAccessFile.close();

            // Drains and releases the response entity; a sub transporter that stopped at its range
            // end leaves the rest of the body unread until this call.
            EntityUtils.consume(rsp.getEntity());
            log.info("EntityUtils.consume end");
  
        }
        catch (IOException e)
        {
            log.error("HttpDownload Failed -> saveFile() IOException");
            log.info("IOException: " + e.getStackTrace());
            // Every I/O or other failure becomes a BusinessException, which judge turns into a
            // failed result.
            throw new BusinessException(e, "wtt.util.testutil.httpdownloadtest.downloadfilefail", null);
        }
        catch (Exception e)
        {
            log.error("HttpDownload Failed -> saveFile() Exception");
            log.info("Exception: " + e.getStackTrace());
            throw new BusinessException(e, "wtt.util.testutil.httpdownloadtest.downloadfilefail", null);
        }
        finally
        {
            if (null != fileChannel)
            {
                try
                {
                    fileChannel.close();
                }
                catch (IOException e)
                {
                    log.error("channel close error");
                }
            }
        }
    }

    /**
     * startSubThread
     * @param rsp
     * @param len
     */
    private void startSubThread(HttpResponse rsp, long len)
    {
        // Only the presence of Accept-Ranges is checked, not its value; without it the download
        // stays on one thread.
        Header accRng = rsp.getLastHeader("Accept-Ranges");
        if (accRng != null)
        {
            // Example: 2,000,000 / 512000 gives 3 threads; a length below the slice size would
            // give 0, which is raised to 1 here.
            int threadCount = (int)(len / THRESSHOLD);
            if (threadCount <= 0)
            {
                threadCount = 1;
                size = len;
            }
            // Lowers the task's thread count when the file yields fewer slices, and recomputes
            // this thread's slice for the new count.
            if (threadCount < this.task.getThreadCount())
            {//考虑小文件的问题
                this.task.setThreadCount(threadCount);
                size = getPartSize() + getLeftBytes();
                this.task.getSubTask()[index].setFileSize(size);
            }
            else
            {
                threadCount = this.task.getThreadCount();
            }
            // The latch counts this main thread too, so it reaches zero only when every range,
            // index 0 included, has counted down.
            this.latch = new CountDownLatch(threadCount);
            if (threadCount > 1)
            {
                for (int i = 1; i < threadCount; i++)
                {
                    // Sub transporters start at index 1; index 0 is this thread's own range.
                    Transporter transporter = new Transporter(this.task, i, this.latch);
                    new Thread(transporter).start();
                }
            }
        }
        else
        {
            // With no range support the whole file is one slice and one thread.
            size = len;
            this.task.setThreadCount(1);
            this.task.getSubTask()[index].setFileSize(size);
            this.latch = new CountDownLatch(1);
        }
    }

    /**
     * procFileName
     * @param rsp
     */
    private void procFileName(HttpResponse rsp)
    {
        String fileName = this.task.getFileName();
        // A name set on the task takes precedence; headers and the URL are used only when it is
        // null or blank.
        if (fileName == null || fileName.trim().isEmpty())
        {
            fileName = "";
            Header cnt = rsp.getLastHeader("Content-Disposition");

            if (cnt != null)
            {
                String str = "";
                try
                {
                    // The header value is URL-decoded as ISO-8859-1; on failure str stays empty
                    // and the URL fallback below is used.
                    str = URLDecoder.decode(cnt.getValue(), "ISO-8859-1");
                }
                catch (UnsupportedEncodingException e)
                {
                    log.error("HttpDownload Failed -> procMainThreadResponse procFileName UnsupportedEncodingException");
                    log.error("UnsupportedEncodingException: " + e.getStackTrace());
                }

                // Only a quoted filename value is recognised, e.g. filename="report.pdf" gives
                // report.pdf.
                Pattern ptn = Pattern.compile("filename=\"([^\"]+)\"");
                Matcher match = ptn.matcher(str);
                if (match.find())
                {
                    fileName = match.group(1).trim();
                    fileName = this.replaceFileName(fileName, '_'); //替换特殊字符
                    this.task.setFileName(fileName);
                }

            }
            if (fileName.isEmpty())
            {
                Pattern ptn = Pattern.compile(".+/(.+?)$");
                Matcher match = ptn.matcher(this.task.getStrUrl());
                if (match.find())
                {
                    fileName = match.group(1).trim();
                    fileName = this.replaceFileName(fileName, '_');
                    this.task.setFileName(fileName);
                }
            }
        }
    }

    /**
     * procSubThreadRespose
     * @param rsp
     * @throws BusinessException
     */
    private void procSubThreadRespose(HttpResponse rsp)
        throws BusinessException
    {
        this.saveFile(rsp);
    }

    /**
     * 对文件的特定字符进行替换
     * @param fileName
     * @return
     */
    private String replaceFileName(String fileName, Character cha)
    {

        // Matches one of the characters \ / : ? " < > |, which cannot appear in file names on
        // common file systems.
        String regExp = "[\\\\/:?\"<>|]"; //要过滤的正则表达式
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(fileName);

        String replacedFileName = fileName;
        //循环遍历
        while (matcher.find())
        {
            replacedFileName = replacedFileName.replaceFirst(regExp, String.valueOf(cha));
        }
        return replacedFileName;
    }

	
	/**
	 * getter
	 * @return boolean
	 */
	public boolean isTestSuccess() {
		// Stays true unless a request, response check, save or merge step failed in this
		// transporter.
		return testSuccess;
	}

	/**
	 * setter
	 * @param testSuccess
	 */
	public void setTestSuccess(boolean testSuccess) {
		this.testSuccess = testSuccess;
	}

	/**
	 * Byte length of this transporter's slice, set during request setup or response handling.
	 */
	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Bytes received so far; when it is nonzero, run and initHttpRequest resume from it instead of
	 * starting over.
	 */
	public long getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(long downloaded) {
		this.downloaded = downloaded;
	}

	/**
	 * The main transporter's latch is replaced once the thread count is decided, so a value read
	 * earlier may be null.
	 */
	public CountDownLatch getLatch() {
		return latch;
	}

	public void setLatch(CountDownLatch latch) {
		this.latch = latch;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Only the main transporter accepts a 200 reply and decides how the file is split.
	 */
	public boolean isMainThread() {
		return isMainThread;
	}

	public void setMainThread(boolean isMainThread) {
		this.isMainThread = isMainThread;
	}

}
