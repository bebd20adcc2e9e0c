package app.search

import nh.b_2
import qh.f_2
import qh.t_2

interface SuggestionService {
    @f_2("search")
    fun searchSuggestions(
        @t_2("client") client: String,
        @t_2("client") firefox: String,
        @t_2("ds") dataSource: String,
        @t_2("q") query: String
    ): b_2<String>?
}
