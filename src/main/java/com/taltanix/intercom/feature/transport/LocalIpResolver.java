/*
 * Finds the device's local IP address to advertise. It first opens a TCP connection to the AS
 * server taken from HttpManager and reads the socket's local address, and otherwise scans the
 * network interfaces. The scan keeps one candidate address per interface name that is up, not
 * loopback, not IPv6 link-local and of the requested family, then picks one by a fixed
 * interface-name priority. getInstance hands out one shared instance, and the only stored state is
 * the isUp handle looked up once when the class loads.
 */
package com.taltanix.intercom.feature.transport;

import android.text.TextUtils;
import android.util.Log;

import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalIpResolver {
    private static final Logger logger = LoggerFactory.getLogger(LocalIpResolver.class.getName());
    private static final String tag = LocalIpResolver.class.getName();
    /**
     * Stays null if the lookup fails; the interface scan then treats every interface as up.
     */
    private static Method isUpMethod;
    private static LocalIpResolver instance = null;
    
    static {
        try {
            isUpMethod = NetworkInterface.class.getDeclaredMethod("isUp");
        } catch (Exception ignore) {
        }
    }
    
    private LocalIpResolver() {
    }
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LocalIpResolver getInstance() {
        if (instance == null) {
            instance = new LocalIpResolver();
        }
        return instance;
    }
    
    /**
     * Returns null when the server connection fails and either no interface qualifies or the
     * interface list cannot be read.
     */
    public String getLocalIp(boolean isLikelyIpV6) {
        
        HashMap<String, InetAddress> map = new HashMap<>();
        try {
            // The URL is split on ':' and its first two parts are used as host and port, so it is
            // expected in host:port form.
            String serverAS = HttpManager.getInstance().getServerUrl(EnumServer.AS.valueOf());
            String[] split = serverAS.split(":");
            // Connecting makes the operating system pick the local address on the route to the
            // server, which is the address returned.
            Socket socket = new Socket(split[0], Integer.valueOf(split[1]));
            try {
                Log.d(tag, "get localhost connect to server " + serverAS + ",localIP :" + socket.getLocalAddress().getHostAddress());
                logger.debug("get localhost connect to server {},localIp : {}", serverAS, socket.getLocalAddress().getHostAddress());
                return socket.getLocalAddress().getHostAddress();
            } finally {
                socket.close();
            }
        } catch (UnknownHostException e) {
            Log.e(tag, e.toString());
            logger.error("getLocalIP throw out an exception", e);
        } catch (IOException e) {
            Log.e(tag, e.toString());
            logger.error("getLocalIP throw out an exception", e);
        }
        
        // Reached only after the connection attempt failed with UnknownHostException or
        // IOException.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface intf = interfaces.nextElement();
                try {
                    
                    if (isUpMethod != null) {
                        // If invoking isUp throws, the exception is swallowed and the interface is
                        // scanned as if it were up.
                        if (!(Boolean) isUpMethod.invoke(intf)) {
                            Log.i(tag, "interface=" + intf.getName() + " is not up");
                            continue;
                        }
                    }
                } catch (Exception ignore) {
                }
                Enumeration<InetAddress> enumAddress = intf.getInetAddresses();
                while (enumAddress.hasMoreElements()) {
                    InetAddress current = enumAddress.nextElement();
                    Log.d(tag, "interface=" + intf.getName() + " ip: " + current.getHostAddress().toString());
                    // Keys are interface names, so when an interface has several matching
                    // addresses the last one enumerated replaces the earlier ones.
                    if (!current.isLoopbackAddress() && (!(current instanceof Inet6Address) || !((Inet6Address) current).isLinkLocalAddress())
                            && (current instanceof Inet4Address && !isLikelyIpV6 || current instanceof Inet6Address && isLikelyIpV6)) {
                        map.put(intf.getName(), current);
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(tag, e.toString());
            return null;
        }
        // Priority is ppp0, then tun0, then wlan0, then the first non-usb0 entry in HashMap
        // iteration order, which is unspecified.
        if (map.size() > 0) {
            // prefer the point-to-point network link
            InetAddress addr = map.get("ppp0");
            if (addr != null) {
                String result = addr.getHostAddress().toString();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
            
            // prefer the tunnel link
            addr = map.get("tun0");
            if (addr != null) {
                String result = addr.getHostAddress().toString();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
            
            // prefer wlan0
            addr = map.get("wlan0");
            if (addr != null) {
                String result = addr.getHostAddress().toString();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
            
            for (Map.Entry<String, InetAddress> entry : map.entrySet()) {
                InetAddress current = entry.getValue();
                String interfaceName = entry.getKey();
                // skip over the usb network interface
                if (interfaceName.equals("usb0")) {
                    continue;
                }
                
                return current.getHostAddress();
            }
            
            // default
            InetAddress addrLast;
            // Reached only when every entry is usb0, so this returns the usb0 address.
            addrLast = map.values().iterator().next();
            return addrLast.getHostAddress();
        } else
            return null;
    }
}
