/*
 * Reads each path's file time on every comparison, so sorting touches the file system on each
 * compare call.
 */
package cn.alvirex.card.mvp.yimeistaging.ui.comparator;

import java.io.File;
import java.util.Comparator;

/**
 * 图片路径排序：最近修改的在前。
 */
public class PictureOrderComparator implements Comparator<String> {

    @Override
    public int compare(String path1, String path2) {
        // Swapping the arguments reverses the order; a missing file counts as time 0 and goes
        // last.
        return Long.compare(new File(path2).lastModified(), new File(path1).lastModified());
    }
}
