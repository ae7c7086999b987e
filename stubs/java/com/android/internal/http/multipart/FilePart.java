// Stand-in for the platform's hidden multipart file part (com.android.internal.http.multipart.FilePart),
// written from its caller (fragment.UserEditAvatarFragment). Headers and framing come from
// commons-httpclient 3.1's Part.
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * A file sent as a form field: Content-Disposition with the field name and the file name, a
 * content type guessed from the file name, binary transfer encoding, then the file's bytes.
 */
public class FilePart extends Part {

    private final String name;
    private final File file;

    public FilePart(String name, File file) throws FileNotFoundException {
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("File is not a readable file: " + file);
        }
        this.name = name;
        this.file = file;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getContentType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public String getCharSet() {
        return null;
    }

    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    @Override
    protected void sendDispositionHeader(OutputStream out) throws IOException {
        super.sendDispositionHeader(out);
        out.write(EncodingUtil.getAsciiBytes("; filename="));
        out.write(QUOTE_BYTES);
        out.write(EncodingUtil.getAsciiBytes(file.getName()));
        out.write(QUOTE_BYTES);
    }

    @Override
    protected void sendData(OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    @Override
    protected long lengthOfData() throws IOException {
        return file.length();
    }
}
