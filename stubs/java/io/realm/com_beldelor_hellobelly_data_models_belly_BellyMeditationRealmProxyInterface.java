// Stand-in for the accessor interface Realm's annotation processor generates for BellyMeditation (see Realm.java);
// the model implements it by hand.
package io.realm;

import java.util.Date;

/**
 * Getter and setter pairs per field; position, trimester number and voice durations are boxed, so
 * may hold null.
 */
public interface com_beldelor_hellobelly_data_models_belly_BellyMeditationRealmProxyInterface {
    String realmGet$authorName();

    void realmSet$authorName(String value);

    String realmGet$description();

    void realmSet$description(String value);

    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String value);

    String realmGet$name();

    void realmSet$name(String value);

    Integer realmGet$position();

    void realmSet$position(Integer value);

    String realmGet$shareUrl();

    void realmSet$shareUrl(String value);

    Integer realmGet$trimesterNumber();

    void realmSet$trimesterNumber(Integer value);

    Double realmGet$voiceDuration();

    void realmSet$voiceDuration(Double value);

    Long realmGet$voiceDurationMillis();

    void realmSet$voiceDurationMillis(Long value);

    String realmGet$voiceUrl();

    void realmSet$voiceUrl(String value);
}
