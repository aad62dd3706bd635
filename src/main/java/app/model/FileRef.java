package app.model;

import java.io.Serializable;

/**
 * A file reference identified by name, with a timestamp.
 */
public class FileRef implements Serializable {
    public String name;
    public long timestamp;

    public FileRef(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only an object whose class is exactly FileRef passes the first check. Equality then rests on
     * name alone, and this.name must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == null || obj.getClass() != FileRef.class) {
            return false;
        }
        if (obj instanceof FileRef) {
            if (this.name.equals(((FileRef) obj).getName())) {
                z = true;
            }
            return z;
        } else if (obj instanceof RecentFile) {
            if (this.name.equals(((RecentFile) obj).getPath())) {
                z = true;
            }
            return z;
        } else if (obj instanceof String) {
            if (this.name.equals((String) obj)) {
                z = true;
            }
            return z;
        } else {
            return false;
        }
    }
}
