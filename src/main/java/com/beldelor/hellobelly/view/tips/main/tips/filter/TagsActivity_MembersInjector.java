/*
 * Supplies a TagsActivity with a presenter manager and general app preferences through Dagger's
 * MembersInjector contract. The constructor and create just keep the two providers. Each
 * injectMembers call gets one value from each provider, passes the presenter manager to the MVP
 * activity base injector, and then assigns the GeneralAppPreferences field. The static
 * injectPreferences sets only that field.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsActivity_MembersInjector
    implements MembersInjector<TagsActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public TagsActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TagsActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new TagsActivity_MembersInjector(
        presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(TagsActivity instance) {
    // Goes through MvpActivity_MembersInjector's static method because the presenter manager field
    // sits on the base activity, and is set before this activity's own field.
    MvpActivity_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(TagsActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
