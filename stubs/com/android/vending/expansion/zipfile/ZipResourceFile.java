/*
 * Stand-in for the APK expansion zip library's ZipResourceFile: reads a real zip file's central
 * directory and gives each entry with its name and, for an entry stored without compression (as
 * media in expansion files are), an AssetFileDescriptor over its bytes inside the zip.
 */
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ZipResourceFile {
    public static final class ZipEntryRO {
        public final File mFile;
        public final String mFileName;
        public final int mMethod;
        public final long mOffset;
        public final long mCompressedLength;

        ZipEntryRO(File file, String fileName, int method, long offset, long compressedLength) {
            mFile = file;
            mFileName = fileName;
            mMethod = method;
            mOffset = offset;
            mCompressedLength = compressedLength;
        }

        /** The entry's bytes as a descriptor, or null when the entry is compressed. */
        public AssetFileDescriptor getAssetFileDescriptor() {
            if (mMethod != 0) {
                return null;
            }
            try {
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
                return new AssetFileDescriptor(pfd, mOffset, mCompressedLength);
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * Entries are kept in a list in read order, so a name found in both the main and the patch
     * file appears twice here; the library keys its entries by name, so the later file's entry
     * replaces the earlier one there.
     */
    private final List<ZipEntryRO> entries = new ArrayList<ZipEntryRO>();

    void addPatchFile(File zip) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(zip, "r")) {
            long eocd = f.length() - 22;
            while (eocd >= 0 && readInt(f, eocd) != 0x06054b50) {
                eocd--;
            }
            if (eocd < 0) {
                throw new IOException("not a zip file: " + zip);
            }
            int count = readShort(f, eocd + 10);
            long cd = readInt(f, eocd + 16) & 0xffffffffL;
            for (int i = 0; i < count; i++) {
                int method = readShort(f, cd + 10);
                long compressed = readInt(f, cd + 20) & 0xffffffffL;
                int nameLength = readShort(f, cd + 28);
                int extraLength = readShort(f, cd + 30);
                int commentLength = readShort(f, cd + 32);
                long local = readInt(f, cd + 42) & 0xffffffffL;
                byte[] name = new byte[nameLength];
                f.seek(cd + 46);
                f.readFully(name);
                long data = local + 30 + readShort(f, local + 26) + readShort(f, local + 28);
                entries.add(new ZipEntryRO(zip, new String(name, StandardCharsets.UTF_8), method, data, compressed));
                cd += 46 + nameLength + extraLength + commentLength;
            }
        }
    }

    public ZipEntryRO[] getAllEntries() {
        return entries.toArray(new ZipEntryRO[0]);
    }

    private static int readShort(RandomAccessFile f, long at) throws IOException {
        f.seek(at);
        return f.read() | f.read() << 8;
    }

    private static int readInt(RandomAccessFile f, long at) throws IOException {
        f.seek(at);
        return f.read() | f.read() << 8 | f.read() << 16 | f.read() << 24;
    }
}
