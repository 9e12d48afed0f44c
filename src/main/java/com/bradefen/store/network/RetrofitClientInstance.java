/*
 * Declares an empty class with no fields or methods.
 */
package com.bradefen.store.network;

public class RetrofitClientInstance {
}
