// Stand-in for Realm (see Realm.java). Each name is one in-memory store.
package io.realm;

public class RealmConfiguration {
    final String name;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public static class Builder {
        private String name = "default.realm";
        private boolean allowWritesOnUiThread;

        public Builder allowWritesOnUiThread(boolean allow) {
            allowWritesOnUiThread = allow;
            return this;
        }

        // The store lives in memory only, so there is never an old schema to migrate.
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
