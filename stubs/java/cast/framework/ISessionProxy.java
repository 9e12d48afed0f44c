// Stands in for the Cast SDK's ISessionProxy binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IInterface;

public interface ISessionProxy extends IInterface {}
