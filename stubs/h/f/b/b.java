// Stand-in for RxHttp's cache mode (rxhttp.wrapper.cahce.CacheMode) under its obfuscated name.
package h.f.b;

public enum b {
    /** Network first; a failed request is answered from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
