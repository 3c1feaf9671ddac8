/*
 * Subclasses FileProvider unchanged, inheriting all of its file-sharing behaviour.
 */
package cn.alvirex.card.mvp.common.file;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
