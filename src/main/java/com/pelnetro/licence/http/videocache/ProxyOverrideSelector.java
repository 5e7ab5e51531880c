/*
 * Routes connections to one configured host and port with no proxy, and hands every other URI to
 * the ProxySelector that was the JVM-wide default before it. installProxy reads the current
 * default, wraps it and installs the wrapper as the new default. Calling it again wraps the
 * previous wrapper, so earlier overrides stay in force.
 */
package com.pelnetro.licence.http.videocache;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * You can use this class to override default apps proxy settings
 * to force route URI that matches specified {@code host} and {@code port} directly to {@link Proxy#NO_PROXY}.
 */
class ProxyOverrideSelector extends ProxySelector {

    /**
     * Fixed-size list shared by every matching select call.
     */
    private static final List<Proxy> noProxyList =
            Arrays.asList(new Proxy[]{Proxy.NO_PROXY});

    private final ProxySelector defaultSelector;
    private final String host;
    private final int port;


    ProxyOverrideSelector(ProxySelector defaultSelector, String host, int port) {
        this.defaultSelector = Preconditions.checkNotNull(defaultSelector);
        this.host = Preconditions.checkNotNull(host);
        this.port = port;
    }

    static void installProxy(String host, int port) {
        ProxySelector defaultProxySelector = ProxySelector.getDefault();
        ProxySelector proxyOverrideSelector = new ProxyOverrideSelector(defaultProxySelector, host, port);
        ProxySelector.setDefault(proxyOverrideSelector);
    }

    @Override
    public List<Proxy> select(URI uri) {
        boolean uriMatchesCriteria = host.equals(uri.getHost()) && port == uri.getPort();
        return uriMatchesCriteria ? noProxyList : defaultSelector.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        // Failures are forwarded unchanged, including those for the directly routed host.
        defaultSelector.connectFailed(uri, sa, ioe);
    }
}
