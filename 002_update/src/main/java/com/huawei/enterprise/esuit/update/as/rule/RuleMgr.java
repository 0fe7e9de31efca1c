/*
 * Reads and writes update rule XML through JAXB, with a context built from ObjectFactory so that
 * the Configuration tree maps to the rule schema. Callers take the single shared instance from
 * getIstance. Through it they can read a whole Configuration, just its download list or just its
 * ConfigFile from a local file, write a Configuration back to an existing file, or fetch the
 * download list from an update.xml entry inside a zip archive served at a URL. Failures are
 * logged, not thrown, so callers see them only as a null, empty or default result, or as nothing
 * written.
 */
package com.huawei.enterprise.esuit.update.as.rule;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Document rule update management class
 * 
 * 
 */
public final class RuleMgr {

    private static final Logger log = Logger.getLogger(RuleMgr.class);
    
    /**
     * Created lazily on the first getIstance call; the synchronized getter keeps two concurrent
     * first calls from making two instances.
     */
    private static RuleMgr instance = null;
    
    private RuleMgr() {
//        nothing to do
    }
    
    /**
     * based on the singleton pattern, so that the class has only one instance
     * 
     * @return instance of the class RuleMgr
     */
    public static synchronized RuleMgr getIstance() {
        if (null == instance) {
            instance = new RuleMgr();
        }
        return instance;
    }
    
    /**
     * Get configuration information
     * 
     * @param file Download File 
     * @return InforDownloadParse.Configuration configuration information
     */
    public Configuration getConfiguration(File file) {
        Configuration result = null;
        try {
            // A null path, a missing path or a directory skips parsing, and the method returns
            // null, the same as on a parse failure.
            if (null != file && file.isFile()) {
                JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
                if (null != context) {
                    Unmarshaller unmarshaller = context.createUnmarshaller();
                    result = (Configuration) unmarshaller.unmarshal(file);
                }
            }
        } catch (JAXBException e) {
            log.error(e);
        }

        return result;
    }

    /**
     * Obtain download file information rules
     * 
     * @param file downloaded file
     * @return DownloadFile list
     */
    public List<DownloadFile> getDownloadFiles(File file) {
        // Starts as an empty list, so a missing file or a JAXB error gives an empty list rather
        // than null.
        List<DownloadFile> result = new ArrayList<DownloadFile>();
        try {
            if (null != file && file.isFile()) {
                JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
                if (null != context) {
                    Unmarshaller unmarshaller = context.createUnmarshaller();
                    Configuration config = (Configuration) unmarshaller.unmarshal(file);
                    // Returns the live list held by the parsed Configuration; if the XML has no
                    // downloadFile elements, getDownloadFile creates an empty one.
                    result = config.getDownloadFile();
                }
            }
        } catch (JAXBException e) {
            log.error(e);
        }
        return result;
    }

    /**
     * set download file information rules
     * 
     * @param conf configuration object
     * @param file downloaded file
     */
    public void setDownloadFiles(Configuration conf, File file) {
        try {
            // Writes only over a file that already exists as a regular file; for a new path
            // nothing is written and nothing is logged.
            if (null != file && file.isFile()) {
                JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
                if (null != context) {
                    Marshaller marshaller = context.createMarshaller();

                    // set the properties of format printing
                    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                    // Replaces the whole file contents with conf, indented because of the
                    // formatted-output property.
                    marshaller.marshal(conf, file);
                }
            }
        } catch (JAXBException e) {
            log.error(e);
        }
    }

    /**
     * Get Download File rule information
     * 
     * @param uri URL
     * @return DownloadFile list
     */
    public List<DownloadFile> getDownloadFiles(String uri) {
        List<DownloadFile> result = new ArrayList<DownloadFile>();
        try {

            // A null or empty uri skips the fetch and returns the empty list.
            if (null != uri && !uri.isEmpty()) {
                URL url = new URL(uri);

                // The cast expects an http or https URL, and the response body is read as a zip
                // archive.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                ZipInputStream input = new ZipInputStream(conn.getInputStream());
                if (null != input) {
                    ZipEntry entry = null;
                    while ((entry = input.getNextEntry()) != null) {
                        // Compares the full entry name while ignoring case, so only an update.xml
                        // at the archive root matches; for example Update.XML matches but
                        // rules/update.xml does not.
                        if (!entry.isDirectory() && "update.xml".equalsIgnoreCase(entry.getName())) {
                            JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
                            if (null != context) {
                                Unmarshaller unmarshaller = context.createUnmarshaller();
                                // parse the remote rule file without resolving external entities
                                SAXParserFactory factory = SAXParserFactory.newInstance();
                                factory.setNamespaceAware(true);
                                // With both external entity features off, entity references in the
                                // downloaded XML are not loaded from outside the archive.
                                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                                XMLReader reader = factory.newSAXParser().getXMLReader();
                                // The InputSource wraps the zip stream itself, which at this point
                                // yields only the bytes of the current entry.
                                SAXSource source = new SAXSource(reader, new InputSource(input));
                                Configuration config = (Configuration) unmarshaller.unmarshal(source);
                                result = config.getDownloadFile();
                                // Stops at the first matching entry, so any later update.xml
                                // entries are never read.
                                break;
                            }
                        }
                    }
                    input.close();
                }
            }
        } catch (JAXBException e) {
            // JAXB, parser and SAX errors keep the empty list, while a bad URL or an I/O error
            // sets the result to null, so callers must handle both outcomes.
            log.error(e);
        } catch (ParserConfigurationException e) {
            log.error(e);
        } catch (SAXException e) {
            log.error(e);
        } catch (MalformedURLException e) {
            result = null;
            log.error(e);
        } catch (IOException e) {
            result = null;
            log.error(e);
        }
        return result;
    }

    /**
     * Get the profile information
     * 
     * @param config the downloaded file
     * @return ConfigFile  the configuration information
     */
    public ConfigFile getConfigFile(String config) {
        // The string is treated as a local file path, not a URL.
        return this.getConfigFile(new File(config));
    }

    /**
     * Get the profile information
     * 
     * @param file the downloaded file
     * @return ConfigFile  the configuration information
     */
    public ConfigFile getConfigFile(File file) {
        // A missing file or a parse error gives this fresh default ConfigFile, but a file that
        // parses without a configFile element makes the result null.
        ConfigFile result = new ConfigFile();
        try {
            if (null != file && file.isFile()) {
                JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
                if (null != context) {
                    Unmarshaller unmarshaller = context.createUnmarshaller();
                    Configuration config = (Configuration) unmarshaller.unmarshal(file);
                    result = config.getConfigFile();
                }
            }
        } catch (JAXBException e) {
            log.error(e);
        }
        return result;
    }
}
