package chrriis.dj.nativeswing.swtimpl.components;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIObserverService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;

/**
 * Stand-in for DJ Native Swing's XPCOM access to the embedded XULRunner (kept with the XULRunner
 * stand-ins because it hands out their interfaces): a service manager in this JVM that serves the
 * observer service ("@mozilla.org/observer-service;1"). A browser fires its HTTP notifications
 * through {@link nsIObserverService#notifyObservers}.
 */
public final class MozillaXPCOM
{
    private MozillaXPCOM()
    {
    }
    
    /**
     * The XPCOM entry points.
     */
    public static final class Mozilla
    {
        private static final ServiceManager SERVICE_MANAGER = new ServiceManager();
        
        private Mozilla()
        {
        }
        
        public static nsIServiceManager getServiceManager()
        {
            return SERVICE_MANAGER;
        }
    }
    
    /**
     * Serves the services by contract id; an unknown contract id gives null.
     */
    private static final class ServiceManager implements nsIServiceManager
    {
        private final Map<String, nsISupports> services = new ConcurrentHashMap<String, nsISupports>();
        
        ServiceManager()
        {
            services.put("@mozilla.org/observer-service;1", new ObserverService());
        }
        
        public nsISupports getServiceByContractID(String aContractID, String aIID)
        {
            nsISupports service = services.get(aContractID);
            return null == service ? null : service.queryInterface(aIID);
        }
        
        public nsISupports queryInterface(String iid)
        {
            return org.mozilla.xpcom.Mozilla.queryInterface(this, iid);
        }
    }
    
    /**
     * Observers by topic, notified in the order they were added.
     */
    private static final class ObserverService implements nsIObserverService
    {
        private final Map<String, List<nsIObserver>> observers = new ConcurrentHashMap<String, List<nsIObserver>>();
        
        /**
         * ownsWeak is ignored and every observer is held strongly, unlike XPCOM, which keeps only
         * a weak reference when ownsWeak is true.
         */
        public void addObserver(nsIObserver anObserver, String aTopic, boolean ownsWeak)
        {
            observers.computeIfAbsent(aTopic, t -> new CopyOnWriteArrayList<nsIObserver>()).add(anObserver);
        }
        
        public void notifyObservers(nsISupports aSubject, String aTopic, String someData)
        {
            List<nsIObserver> list = observers.get(aTopic);
            if (null != list)
            {
                for (nsIObserver observer : list)
                {
                    observer.observe(aSubject, aTopic, someData);
                }
            }
        }
        
        public nsISupports queryInterface(String iid)
        {
            return org.mozilla.xpcom.Mozilla.queryInterface(this, iid);
        }
    }
}
