package app.inflate

/**
 * Observes and may modify inflate requests and the results coming back.
 * An interceptor calls [Chain.proceed] in order to obtain a result.
 */
interface Interceptor {
  /**
   * Returns its own result, or calls chain.proceed, possibly with a changed request, to reach the
   * inflater.
   */
  fun intercept(chain: Chain): InflateResult

  /**
   * A handle to inflater in the chain of responsibility. A call to [proceed] will eventually
   * return a result from the view inflater.
   */
  interface Chain {
    /** @return the inflate request. */
    fun request(): InflateRequest

    /**
     * Proceeds toward view inflate.
     */
    fun proceed(request: InflateRequest): InflateResult
  }
}
