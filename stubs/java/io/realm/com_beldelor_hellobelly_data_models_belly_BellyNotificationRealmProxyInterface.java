// Stand-in for the accessor interface Realm's annotation processor generates for BellyNotification (see Realm.java);
// the model implements it by hand.
package io.realm;

import java.util.Date;

public interface com_beldelor_hellobelly_data_models_belly_BellyNotificationRealmProxyInterface {
    Date realmGet$createdAt();

    void realmSet$createdAt(Date value);

    long realmGet$discussionId();

    void realmSet$discussionId(long value);

    int realmGet$eventsCount();

    void realmSet$eventsCount(int value);

    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$message();

    void realmSet$message(String value);

    String realmGet$name();

    void realmSet$name(String value);

    long realmGet$notifiableId();

    void realmSet$notifiableId(long value);

    String realmGet$notifiableType();

    void realmSet$notifiableType(String value);

    boolean realmGet$read();

    void realmSet$read(boolean value);
}
