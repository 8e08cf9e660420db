/*
 * Stand-in (see Drive): a file's title and MIME type.
 */
package com.google.android.gms.drive;

import java.util.Properties;

public class MetadataChangeSet {

    final Properties properties = new Properties();

    public static class Builder {

        private final MetadataChangeSet metadata = new MetadataChangeSet();

        public Builder b(String title) {
            metadata.properties.setProperty("title", title);
            return this;
        }

        public Builder a(String mimeType) {
            metadata.properties.setProperty(com.google.android.gms.drive.b.c_2.b, mimeType);
            return this;
        }

        /**
         * The flag is dropped here, unlike Drive, whose builder records it.
         */
        public Builder a(boolean starred) {
            return this;
        }

        public MetadataChangeSet a() {
            return metadata;
        }
    }
}
