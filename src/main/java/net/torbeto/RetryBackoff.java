package net.torbeto;

import androidx.annotation.GuardedBy;

import java.util.concurrent.TimeUnit;

import net.time.Clock;

/**
 * To manages the exponential back off for retry logic
 */

public class RetryBackoff {

    public final Clock clock;

    /**
     * Returned for statuses that are not retryable, so the caller waits a full day.
     */
    public static final long NO_RETRY_DELAY = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_RETRY_DELAY = TimeUnit.MINUTES.toMillis(30);


    @GuardedBy("this")
    public int failureCount;

    @GuardedBy("this")
    public long backoffEndTime;

    public RetryBackoff() {
        this.clock = Clock.getInstance();
    }

    public static boolean isRetryableStatus(int status) {
        return status == 429 || (status >= 500 && status < 600);
    }

    public static boolean isSuccessStatus(int status) {
        // 401 and 404 count as success here: they clear the failure count instead of starting a
        // backoff.
        return (status >= 200 && status < 300) || status == 401 || status == 404;
    }

    /**
     * Gets the delay at which a retry should be attempted if the given status is not successful.
     *
     * @param status The HTTP response status code
     * @return a backoff delay, either a calculated exponential back off if the request is
     *         retryable, or some large number if not.
     */
    public final synchronized long getBackoffDelay(int status) {
        if (!isRetryableStatus(status)) {
            return NO_RETRY_DELAY;
        }
        // Grows as 2^failureCount milliseconds plus jitter, capped at 30 minutes (1,800,000 ms).
        // After 3 failures: 8 ms plus jitter.
        return (long) Math.min(
                Math.pow(2, this.failureCount) + clock.jitterMillis(),
                MAX_RETRY_DELAY);
    }

    /**
     * Indicates whether requests should be currently allowed. Always allowed if no requests have
     * failed. Otherwise only allowed if we are past the end of the current backoff window.
     *
     * @return Whether we should make a request now, or just sleep.
     */
    public synchronized boolean allowsRequest() {
        // Strictly after the window end; at exactly backoffEndTime requests are still blocked.
        return failureCount == 0 || clock.currentTimeMillis() > backoffEndTime;
    }

    public final synchronized void resetFailures() {
        // backoffEndTime is left as is; a zero failure count alone makes allowsRequest return
        // true.
        failureCount = 0;
    }

    public synchronized void recordResponse(int statusCode) {
        if (isSuccessStatus(statusCode)) {
            resetFailures();
            return;
        }

        // Incremented before computing the delay, so the first failure already waits 2^1 = 2 ms
        // plus jitter.
        failureCount += 1;
        long nextDelay = getBackoffDelay(statusCode);
        backoffEndTime = clock.currentTimeMillis() + nextDelay;
    }
}
