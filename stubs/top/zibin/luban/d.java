// Stand-in for Luban (top.zibin.luban) compress listener: start, the compressed file (e), or the
// failure.
package top.zibin.luban;

import java.io.File;

public interface d {

    void onStart();

    void e(File file);

    void onError(Throwable e);
}
