// Stand-in for Play services' ApiExceptionUtil (shrunk name a): j(status) is fromStatus.
package com.google.android.gms.common.wrappers;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b;

public final class a {
    public static b j(Status status) {
        return new b(status);
    }
}
