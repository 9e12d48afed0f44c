// Stands in for the Cast SDK's internal device-controller listener stub; the tasks only carry it.
package cast.remote;

final class CastHost {}
