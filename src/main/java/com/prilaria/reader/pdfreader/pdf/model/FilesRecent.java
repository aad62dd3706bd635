/*
 * Serializable pair of a file URI string and a long access time. Two instances are equal when they
 * share a URI, regardless of access time, so a List search such as indexOf finds the entry for a
 * URI whatever time it was recorded with.
 */
package com.prilaria.reader.pdfreader.pdf.model;

import java.io.Serializable;

public class FilesRecent implements Serializable {

    private String fileUri;
    private long fileDateAccess;

    public FilesRecent(String fileUri, long fileDateAccess) {
        this.fileUri = fileUri;
        this.fileDateAccess = fileDateAccess;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass never matches; the receiver's fileUri must
        // be non-null, otherwise the comparison throws NullPointerException. For example,
        // ("a.pdf", 5) equals ("a.pdf", 9).
        if (obj.getClass() == this.getClass()) {
            if (obj instanceof FilesRecent) {
                final FilesRecent other = (FilesRecent) obj;
                if (this.fileUri.equals(other.getFileUri())) {
                    return true;
                }
            } else if (obj instanceof FilesMainHolder) {
                final FilesMainHolder other = (FilesMainHolder) obj;
                if (this.fileUri.equals(other.getFileUri())) {
                    return true;
                }
            } else if (obj instanceof String) {
                final String other = (String) obj;
                if (this.fileUri.equals(other)) {
                    return true;
                }
            }

        }
        return false;
    }

    public long getFileDateAccess() {
        return fileDateAccess;
    }

    public String getFileUri() {
        return fileUri;
    }

    /**
     * Changing the time does not affect equality.
     */
    public void setFileDateAccess(long fileDateAccess) {
        this.fileDateAccess = fileDateAccess;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }
}
