// Stands in for the Cast SDK's internal cast-client factory; the session only carries it.
package cast.remote;

public final class CastClientFactory {}
