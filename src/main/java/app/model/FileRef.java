package app.model;

import java.io.Serializable;

/**
 * A file reference identified by path, with a timestamp.
 */
public class FileRef implements Serializable {
    public String path;
    public long timestamp;

    public FileRef(String path, long timestamp) {
        this.path = path;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Only an object whose class is exactly FileRef passes the first check. Equality then rests on
     * path alone, and this.path must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == null || obj.getClass() != FileRef.class) {
            return false;
        }
        if (obj instanceof FileRef) {
            if (this.path.equals(((FileRef) obj).getPath())) {
                equal = true;
            }
            return equal;
        } else if (obj instanceof RecentFile) {
            if (this.path.equals(((RecentFile) obj).getPath())) {
                equal = true;
            }
            return equal;
        } else if (obj instanceof String) {
            if (this.path.equals(obj)) {
                equal = true;
            }
            return equal;
        } else {
            return false;
        }
    }
}
