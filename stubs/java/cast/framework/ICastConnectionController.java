// Stands in for the Cast SDK's ICastConnectionController binder interface (obfuscated in the SDK).
package cast.framework;

import android.os.IInterface;

public interface ICastConnectionController extends IInterface {}
