/*
 * Keeps a fixed, ordered list of theme drawable ids and publishes it through LiveData as soon as
 * the view model is created. The custom entry comes first, so it lands at position 0, the only
 * tile whose label fires the header action in ThemeRecyclerViewAdapter.
 */
package themepicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import themeconfig.UrlPrefixes
import themeresources.ThemeDrawables

class ThemeViewModel: ViewModel() {
    val themes: MutableLiveData<List<Int>> = MutableLiveData()

    private val themeIds = listOf(
        UrlPrefixes.customThemeResource(),
        UrlPrefixes.flatThemeResource(),
        ThemeDrawables.theme16,
        ThemeDrawables.theme11,
        ThemeDrawables.theme15,
        ThemeDrawables.theme01,
        ThemeDrawables.theme02,
        ThemeDrawables.theme03,
        ThemeDrawables.theme04,
        ThemeDrawables.theme05,
        ThemeDrawables.theme06,
        ThemeDrawables.theme07,
        ThemeDrawables.theme08,
        ThemeDrawables.theme09,
        ThemeDrawables.theme10,
        ThemeDrawables.theme14,
        ThemeDrawables.theme12,
        ThemeDrawables.theme13
    )


    fun getThemeList(): MutableLiveData<List<Int>> = themes

    init{
        // This assigns value rather than calling postValue, so creation must happen on the main
        // thread.
        themes.value = themeIds}


}
