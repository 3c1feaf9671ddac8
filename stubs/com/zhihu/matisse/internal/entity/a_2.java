// Stand-in for Matisse (com.zhihu.matisse) capture strategy: where a photo taken from the picker
// would be kept (public or private storage) and the FileProvider authority that shares it.
package com.zhihu.matisse.internal.entity;

public class a_2 {

    public final boolean isPublic;
    public final String authority;

    public a_2(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
