// Stand-in for RxHttp's cache mode (rxhttp.wrapper.cahce, the library's spelling).
package rxhttp.wrapper.cahce;

/**
 * RxHttp has more modes.
 */
public enum CacheMode {
    /** Network first; a failed request is answered from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
