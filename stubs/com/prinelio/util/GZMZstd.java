// Stands in for the maker's native zstd library (com.prinelio.util.GZMZstd, a JNI wrapper that is
// not in the first commit). Only the members its callers use (ManifestRepository, ZstdFactoryLambda,
// GZAppPresenter); the work is handed on to aircompressor's pure-Java zstd decoder and Commons
// Compress's tar reader, so it runs the same on Arm and x86.
package com.prinelio.util;

import android.content.res.AssetManager;
import android.util.Log;

import io.airlift.compress.zstd.ZstdInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GZMZstd {
    private static final String TAG = "GZMZstd";
    private static volatile Object loggerDelegate;

    public static void setLoggerDelegate(Object delegate) {
        loggerDelegate = delegate;
    }

    /** Decompresses one .zst file into targetDirectory/targetFileName. */
    public boolean decompress(String zstFilePath, String targetDirectory, String targetFileName) {
        File target = new File(targetDirectory, targetFileName);
        try (InputStream in = new ZstdInputStream(new BufferedInputStream(new FileInputStream(zstFilePath)));
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Failed to decompress " + zstFilePath, e);
            target.delete();
            return false;
        }
    }

    /** Decompresses a zstd-compressed tar file and extracts its entries under targetDirectory. */
    public boolean decompressAndExtract(String archivePath, String targetDirectory) {
        try (InputStream in = new FileInputStream(archivePath)) {
            extract(in, new File(targetDirectory));
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Failed to extract " + archivePath, e);
            return false;
        }
    }

    /** Same as decompressAndExtract, reading the archive from the app's assets. */
    public boolean decompressAndExtractAsset(AssetManager assets, String assetPath, String targetDirectory) {
        try (InputStream in = assets.open(assetPath)) {
            extract(in, new File(targetDirectory));
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Failed to extract asset " + assetPath, e);
            return false;
        }
    }

    private static void extract(InputStream compressed, File targetDirectory) throws IOException {
        String root = targetDirectory.getCanonicalPath() + File.separator;
        try (TarArchiveInputStream tar = new TarArchiveInputStream(new ZstdInputStream(new BufferedInputStream(compressed)))) {
            TarArchiveEntry entry;
            while ((entry = tar.getNextEntry()) != null) {
                File file = new File(targetDirectory, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    Log.w(TAG, "Skipping entry outside the target: " + entry.getName());
                } else if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (entry.isFile()) {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(tar, out);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
