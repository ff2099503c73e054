// Part of the Realm stand-in (see Realm.java): the options are kept, the store is in memory.
package io.realm;

public class RealmConfiguration {
    private final long schemaVersion;

    private RealmConfiguration(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public static class Builder {
        private long schemaVersion;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** Nothing to migrate in memory. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /** Nothing to compact in memory. */
        public Builder compactOnLaunch() {
            return this;
        }

        /**
         * Unlike Realm, nothing reads the schema version.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion);
        }
    }
}
