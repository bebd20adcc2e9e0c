/*
 * Callback that receives the fetched i18n language list, which may be null.
 */
package com.ixrovel.music.ytube.region;

import com.google.api.services.youtube.model.I18nLanguageListResponse;

public interface I18DataListener {
    void fetchedCountryCode(I18nLanguageListResponse i18SupportCountriesResult);
}
