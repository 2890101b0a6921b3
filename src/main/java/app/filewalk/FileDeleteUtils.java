/*
 * Deletes a file or a whole directory tree through a FileTreeWalk with direction 2, which yields
 * each directory's entries before the directory itself.
 */
package app.filewalk;

import kotlin.collections.AbstractIterator;
import util.HashUtil;

import java.io.File;

/**
 * 文件工具
 *
 */
public class FileDeleteUtils extends HashUtil {

    public static final boolean deleteRecursively(File file) {
        FileTreeWalk walk = new FileTreeWalk(file, 2);
        AbstractIterator<File> iterator = walk.new WalkIterator();
        // true only if every visited file is gone afterwards
        boolean result = true;
        while (iterator.hasNext()) {
            File it = iterator.next();
            // One failure keeps result false, yet later entries are still deleted.
            if (!(it.delete() || !it.exists()) || !result) {
                result = false;
            }
        }
        return result;


    }
}
