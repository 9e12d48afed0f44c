/*
 * Declares an API interface that has no endpoints.
 */
package com.bradefen.store.network.apis;

public interface VersionApiService {
}
