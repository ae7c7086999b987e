/*
 * Single-method callback interface whose onRetry signals a retry request.
 */
package com.velsania.yuwan.loading;

public interface OnRetryListener {
    void onRetry();
}
