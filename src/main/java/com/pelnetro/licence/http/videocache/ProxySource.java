/*
 * Byte source that is opened at an offset, read into buffers, sized and closed, each step able to
 * throw ProxyCacheException.
 */
package com.pelnetro.licence.http.videocache;

public interface ProxySource {

    int read(byte[] buffer) throws ProxyCacheException;
    long length() throws ProxyCacheException;
    void open(long offset) throws ProxyCacheException;
    void close() throws ProxyCacheException;
}
