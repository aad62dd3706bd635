/*
 * Mutable serializable record of one file: a name, a URI string, a selection flag and two long
 * timestamps. Identity rests on the URI alone, so equals treats holders with the same URI as the
 * same file whatever their name, dates or selection.
 */
package com.prilaria.reader.pdfreader.pdf.model;

import java.io.Serializable;

public class FilesMainHolder implements Serializable {

    private String fileName, fileUri;
    private boolean isSelected;
    private long fileDate;
    /**
     * Not set by any constructor; stays 0 until setFileAccess is called.
     */
    private long fileAccess;

    /**
     * Leaves the name null, both timestamps 0 and selection false; it still works as a URI-only
     * key, since equals compares only fileUri.
     */
    public FilesMainHolder(String fileUri) {
        this.fileUri=fileUri;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a FilesMainHolder;
        // the receiver's fileUri must be non-null or the comparison throws NullPointerException.
        if (obj.getClass() == this.getClass()) {
            final FilesMainHolder other = (FilesMainHolder) obj;
            if(this.fileUri.equals(other.getFileUri())) {
                return true;
            }
        }
        return false;
    }

    public FilesMainHolder(String fileName, String fileUri, boolean isSelected) {
        this.fileName=fileName;
        this.fileUri=fileUri;
        this.isSelected=isSelected;
    }

    public FilesMainHolder(String fileName, String fileUri, long fileDate, boolean isSelected) {
        this.fileName=fileName;
        this.fileUri=fileUri;
        this.isSelected=isSelected;
        this.fileDate=fileDate;
    }

    public long getFileAccess() {
        return fileAccess;
    }

    public long getFileDate() {
        return fileDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUri() {
        return fileUri;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFileAccess(long fileAccess) {
        this.fileAccess = fileAccess;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
