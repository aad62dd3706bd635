/*
 * Serializable record of a file entry keyed by path, holding a display name, a date, a starred
 * flag and a last-opened time that is set separately.
 */
package app.model;

import java.io.Serializable;

public class RecentFile implements Serializable {
    /**
     * The constructor does not assign this field, so it stays 0 until setLastOpened is called.
     */
    public long lastOpened;
    public long date;
    public String name;
    public String path;
    public boolean starred;

    public RecentFile(String name, String path, long date, boolean starred) {
        this.name = name;
        this.path = path;
        this.starred = starred;
        this.date = date;
    }

    public long getLastOpened() {
        return this.lastOpened;
    }

    public long getDate() {
        return this.date;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public void setLastOpened(long lastOpened) {
        this.lastOpened = lastOpened;
    }

    /**
     * Equality rests only on path, so name, date and starred are ignored. Objects must be exactly
     * RecentFile, and this.path must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        // Checking the exact runtime class means a subclass instance never equals a RecentFile,
        // and null yields false before the cast below.
        if (obj == null || obj.getClass() != RecentFile.class) {
            return false;
        }
        if (this.path.equals(((RecentFile) obj).getPath())) {
            equal = true;
        }
        return equal;
    }
}
