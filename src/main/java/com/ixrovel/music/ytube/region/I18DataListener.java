package com.ixrovel.music.ytube.region;

import a.g.c.b.a.c.e_2;

public interface I18DataListener {
    /**
     * Called on the main thread; the result may be null.
     */
    void fetchedCountryCode(e_2 i18SupportCountriesResult);
}
