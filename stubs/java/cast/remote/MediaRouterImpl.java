// Stands in for the Cast SDK's internal IMediaRouter implementation; nothing here creates one.
package cast.remote;

abstract class MediaRouterImpl extends MediaRouterStub {}
