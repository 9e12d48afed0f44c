// Stands in for the Cast SDK's internal application-status parcelable; no member of it is used.
package cast.remote;

final class ApplicationStatus {}
