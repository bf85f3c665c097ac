package com.torrerio.services.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.restlet.Request;

/**
 * Disk cache of REST responses of one service: one file per request URL under
 * cacheDir/md5(rootUrl)/md5(url).
 */
public class RestProviderCache {
    private final File dir;

    public RestProviderCache(String restServiceRootURL, File cacheDir) {
        dir = new File(cacheDir, DigestUtils.md5Hex(String.valueOf(restServiceRootURL)));
    }

    private File file(Request request) {
        return new File(dir, DigestUtils.md5Hex(request.getMethod() + " " + request.getResourceRef()));
    }

    /**
     * The cached bytes, or null when the request was never cached.
     */
    public byte[] getCache(Request request) {
        File f = file(request);
        try {
            return f.isFile() ? FileUtils.readFileToByteArray(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void cache(Request request, byte[] data) {
        try {
            FileUtils.writeByteArrayToFile(file(request), data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is held open between calls.
     */
    public void close() {
    }

    public void clearCache() {
        FileUtils.deleteQuietly(dir);
    }
}
