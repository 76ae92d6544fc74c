/*
 * Injects a TagsActivity's presenter manager and GeneralAppPreferences through the dagger
 * MembersInjector interface. The providers are held from construction and read only in
 * injectMembers. injectMembers delegates the presenter manager to MvpActivity_MembersInjector
 * before setting the preferences field itself.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TagsActivity_MembersInjector implements MembersInjector<TagsActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public TagsActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TagsActivity> create(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
    return new TagsActivity_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(TagsActivity instance) {
    // The base-class field is set first, then the preferences; if a provider throws, the later
    // fields stay unset.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly with no check, so a null preferences value is stored as given.
   */
  public static void injectPreferences(TagsActivity instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
